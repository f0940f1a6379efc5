// Stand-in for MobPush (com.mob.pushsdk), not served by any registry: only the members this app uses.
package com.mob.pushsdk;

/**
 * A notification push message.
 */
public class MobPushNotifyMessage {
    private String content;
    private String channelName;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
