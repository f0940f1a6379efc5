// Stand-in for Mob SMS (cn.smssdk), not served by any registry: only the members this app uses.
package cn.smssdk;

/**
 * Receives the results of SMSSDK calls; subclasses override afterEvent.
 */
public class EventHandler {
    public EventHandler() {
    }

    /**
     * event 2 is "get verification code"; result -1 is "complete".
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
