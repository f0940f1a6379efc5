// Stand-in for MobPush (com.mob.pushsdk), not served by any registry: only the members this app uses.
package com.mob.pushsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives no pushes: it keeps the registered receivers, the alias and whether push is stopped.
 */
public class MobPush {
    private static final List<MobPushReceiver> receivers = new ArrayList<>();
    private static volatile String alias;
    private static volatile boolean stopped;

    private MobPush() {
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        synchronized (receivers) {
            receivers.add(receiver);
        }
    }

    public static void stopPush() {
        stopped = true;
    }

    public static void restartPush() {
        stopped = false;
    }

    public static void setAlias(String alias) {
        MobPush.alias = alias;
    }

    public static void deleteAlias() {
        alias = null;
    }

    public static void clearAllNotification() {
    }

    public static void cleanTags() {
    }

    /**
     * The alias last set, or null when none is set.
     */
    public static String getAlias() {
        return alias;
    }

    public static boolean isPushStopped() {
        return stopped;
    }

    public static List<MobPushReceiver> getPushReceivers() {
        synchronized (receivers) {
            return new ArrayList<>(receivers);
        }
    }
}
