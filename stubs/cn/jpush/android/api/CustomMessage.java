// Stand-in for the JPush client's cn.jpush.android.api.CustomMessage (push service, not served): a pushed message.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message=" + message + ", extra=" + extra + "}";
    }
}
