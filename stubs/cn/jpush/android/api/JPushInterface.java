// Stand-in for the JPush client (not served): push stays off; the registration id is a random
// id made once per process, and tags are only kept.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    private static String registrationId;
    private static Set<String> tags = Collections.emptySet();

    public static synchronized void init(Context context) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags = newTags;
    }
}
