/*
 * Singleton front for LibCloudCore: each public method passes its arguments to one LibCloudCore
 * routine (sha256Hex, accessRequest, accessReply, frame or unframe) and returns that result.
 * stringFromJNI and byteArrayFromJNI are the only methods that do not call LibCloudCore.
 */
package com.cloud.core.protocol;

public class CloudCore {
    // the protocol functions below are implemented by LibCloudCore, which stands in for the native library

    private CloudCore() {
    }

    private static CloudCore instance;

    /**
     * Creates the single instance lazily. The second null check inside the class lock stops two
     * threads that both passed the first check from each building an instance.
     */
    public static CloudCore getInstance() {
        if (instance == null) {
            synchronized (CloudCore.class) {
                if (instance == null) {
                    instance = new CloudCore();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the fixed prefix followed by name and does not call LibCloudCore.
     */
    public String stringFromJNI(String name) {
        return "cloudcore " + name;
    }

    public String genPassword(String password) {
        return LibCloudCore.sha256Hex(password);
    }

    public String accessRequestDisgen(byte data[], int length) {
        return LibCloudCore.accessReply(data, length);
    }

    public MessageData2 getMessageData(byte data[], int length) {
        return LibCloudCore.unframe(data, length);
    }

    public byte[] accessRequestGen() {
        // The current time in milliseconds, as a string of decimal digits, is the input to
        // accessRequest; accessRequestGenRandom takes caller-supplied bytes instead.
        byte[] now = String.valueOf(System.currentTimeMillis()).getBytes();
        return LibCloudCore.accessRequest(now, now.length);
    }

    public byte[] accessRequestGenRandom(byte[] data, int length) {
        return LibCloudCore.accessRequest(data, length);
    }

    public byte[] packageMessageData(byte[] stringData, int stringLen, int type, int userID) {
        // Frames with LibCloudCore.VERSION and a fixed 0 as the fourth argument; the two
        // deprecated variants differ only in the version value they pass.
        return LibCloudCore.frame(LibCloudCore.VERSION, type, userID, 0, stringData, stringLen);
    }

    @Deprecated
    public byte[] packageMessageDataOld(byte[] stringData, int stringLen, int type, int userID) {
        return packageMessageDataAndVersion(257, stringData, stringLen, type, userID);
    }

    @Deprecated
    public byte[] packageMessageDataAndVersion(int vertionAndMode, byte[] stringData, int stringLen, int type, int userID) {
        return LibCloudCore.frame(vertionAndMode, type, userID, 0, stringData, stringLen);
    }

    /**
     * Uses the same routine as genPassword; SdkError.toJson passes appId, app token and timestamp
     * joined into one string.
     */
    public String packageAppIdAndToken(String stringData) {
        return LibCloudCore.sha256Hex(stringData);
    }

    @Deprecated
    public void byteArrayFromJNI() {
    }
}
