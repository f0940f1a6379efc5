// Stand-in for MobPush (com.mob.pushsdk), not served by any registry: only the members this app uses.
package com.mob.pushsdk;

/**
 * A custom (in-app) push message.
 */
public class MobPushCustomMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
