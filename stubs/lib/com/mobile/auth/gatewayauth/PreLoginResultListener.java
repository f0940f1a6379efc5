// Stand-in for Alibaba number auth (com.mobile.auth.gatewayauth), not served by any registry: only the members this app uses.
package com.mobile.auth.gatewayauth;

/**
 * Receives the result of accelerateLoginPage.
 */
public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
