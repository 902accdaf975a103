// Stand-in for the SMSSDK (SMS verification service) event callback the app subclasses.
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
