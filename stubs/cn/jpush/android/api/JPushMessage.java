// Stand-in for the JPush client's cn.jpush.android.api.JPushMessage (push service, not served): the answer to a
// tag/alias request.
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class JPushMessage implements Serializable {
    private final int sequence;
    private final Set<String> tags;
    private final int errorCode;

    JPushMessage(int sequence, Set<String> tags, int errorCode) {
        this.sequence = sequence;
        this.tags = tags == null ? null : new HashSet<>(tags);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", tags=" + tags + ", errorCode=" + errorCode + "}";
    }
}
