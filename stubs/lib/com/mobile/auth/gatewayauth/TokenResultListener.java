// Stand-in for Alibaba number auth (com.mobile.auth.gatewayauth), not served by any registry: only the members this app uses.
package com.mobile.auth.gatewayauth;

/**
 * Receives results as TokenRet JSON strings.
 */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
