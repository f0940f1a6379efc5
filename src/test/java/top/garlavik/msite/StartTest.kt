/*
 * Robolectric tests for app start through SplashActivity. The first runs the splash from scratch:
 * it checks which server requests the splash made, what it wrote to Paper, the notification
 * channel and the consent dialog, then taps consent and follows the started MainActivity to the
 * login screen. The second signs in first, then pauses and stops the splash right after setup. It
 * checks that nothing is started while the app is in the background, and that MainActivity is
 * started once the splash is restarted and resumed.
 */
package top.garlavik.msite

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import top.garlavik.msite.databinding.AfficheLayoutBinding

class StartTest : AppTest() {
    @Test
    fun splashChecksVersionThenConsentLeadsToLogin() {
        // Requests are counted beforehand so that only those made by this splash are inspected.
        val before = server.requests.size
        val splash = startSplash()
        val apis = server.requests.drop(before).map { it.first }
        assertTrue(apis.toString(), "checkversion" in apis)
        assertEquals(0.1f, Paper.book().read("paperversion", 0f))
        // The ad-code lookup turns "110108" into a city and district joined with " - ".
        assertEquals("北京市 - 海淀区", CityCodeHelper().getCityNameFromADCode("110108"))
        val nm = splash.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(nm.getNotificationChannel("msgchannel01"))
        // The consent dialog is found by its fragment tag, and the cast fails the test if that
        // fragment is some other type.
        val dialog = splash.supportFragmentManager.findFragmentByTag("billboard dialog") as LLBillboardFragment
        println("screen: consent dialog \"${AfficheLayoutBinding.bind(dialog.requireView()).afficheTitletv.text}\" after $apis from ${server.wsUrl}")
        tap(AfficheLayoutBinding.bind(dialog.requireView()).afficheBtv0)
        // `nextStartedActivity` consumes the recorded intent, and that same intent is then used to
        // start MainActivity.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // Consent stores the server's agreement version under "acceptversion".
        assertEquals(server.agreementVersion, Paper.book().read("acceptversion", ""))
        val main = startMain(next)
        waitScreen<LoginFragment>(main)
        println("screen: login (LoginFragment)")
    }

    @Test
    fun splashSentToBackgroundDuringCheckGoesOnWhenBack() {
        signedIn()
        val ctl = Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop()
        val splash = ctl.get()
        // the app stays in the background for a few seconds: the check opens no screen meanwhile
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(30) }
        assertNull(shadowOf(splash).peekNextStartedActivity())
        assertFalse(splash.isFinishing)
        ctl.restart().resume()
        waitTimed("main screen", 20, 30000) { shadowOf(splash).peekNextStartedActivity() != null }
        // The peek above left the intent recorded, so `nextStartedActivity` reads it here.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
