// Stand-in for MobPush (com.mob.pushsdk), not served by any registry: only the members this app uses.
package com.mob.pushsdk;

import android.content.Context;

/**
 * Receives push messages and the results of tag and alias operations.
 */
public interface MobPushReceiver {
    void onCustomMessageReceive(Context context, MobPushCustomMessage message);

    void onNotifyMessageReceive(Context context, MobPushNotifyMessage message);

    void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message);

    void onTagsCallback(Context context, String[] tags, int operation, int errorCode);

    void onAliasCallback(Context context, String alias, int operation, int errorCode);
}
