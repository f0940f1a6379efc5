/*
 * Plays the default notification sound through RingtoneManager, and sets its volume to 0.2 when
 * isAndroid10Q() returns true; the Context extension only forwards to the plain function.
 */
package top.garlavik.msite

import android.content.Context
import android.media.RingtoneManager

@JvmName("playNotificationOf") fun Context.playNotification(): Unit = playNotification(this)
fun playNotification(context: Context){
    printInfo("play notification")
    val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val notification = RingtoneManager.getRingtone(context , uri)
    if ( isAndroid10Q()){
        notification.volume = 0.2f
    }
    notification.play()
}
