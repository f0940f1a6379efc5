// Stand-in for Alibaba number auth (com.mobile.auth.gatewayauth), not served by any registry: only the members this app uses.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * Reaches no carrier: the environment check always passes ("600024"), and getLoginToken reports
 * the page as shown ("600001") and then a token ("600000") for the phone number in simPhone.
 * The token is that number prefixed with "onekey:". Results reach the current TokenResultListener
 * on the main thread.
 */
public class PhoneNumberAuthHelper {
    /** The number the one-key token identifies; tests may change it. */
    public static volatile String simPhone = "13800138000";

    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private volatile TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    /**
     * The one shared helper; the listener replaces the current one.
     */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void checkEnvAvailable(int type) {
        report(new TokenRet("600024", "check env success", ""));
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preLoginListener) {
        main.post(() -> preLoginListener.onTokenSuccess("stand-in"));
    }

    public void getLoginToken(Context context, int timeout) {
        report(new TokenRet("600001", "auth page shown", ""));
        report(new TokenRet("600000", "token obtained", "onekey:" + simPhone));
    }

    public void quitLoginPage() {
    }

    private void report(TokenRet ret) {
        String json = ret.toJsonString();
        main.post(() -> {
            TokenResultListener current = listener;
            if (current != null) {
                current.onTokenSuccess(json);
            }
        });
    }
}
