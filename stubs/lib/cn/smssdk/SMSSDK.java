// Stand-in for Mob SMS (cn.smssdk), not served by any registry: only the members this app uses.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends no SMS: a verification-code request is reported as sent to every registered handler,
 * on the main thread.
 */
public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = -1;
    private static final List<EventHandler> handlers = new ArrayList<>();

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    public static void getVerificationCode(String tempCode, String country, String phone) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<EventHandler> copy;
            synchronized (handlers) {
                copy = new ArrayList<>(handlers);
            }
            for (EventHandler handler : copy) {
                handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
            }
        });
    }
}
