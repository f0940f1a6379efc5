// Stand-in for Alibaba number auth (com.mobile.auth.gatewayauth), not served by any registry: only the members this app uses.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A result of the number-auth helper, passed to the listeners as JSON:
 * {"code": "...", "msg": "...", "token": "..."}.
 */
public class TokenRet {
    private String code = "";
    private String msg = "";
    private String token = "";

    public TokenRet() {
    }

    public TokenRet(String code, String msg, String token) {
        this.code = code;
        this.msg = msg;
        this.token = token;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public static TokenRet fromJson(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        return new TokenRet(obj.optString("code"), obj.optString("msg"), obj.optString("token"));
    }

    public String toJsonString() {
        try {
            return new JSONObject().put("code", code).put("msg", msg).put("token", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
