package com.cloud.core.protocol;

public class CloudCore {
    // the protocol functions below are implemented in the native library
    static {
        // Runs once, when the class is first initialized. Every native method below depends on
        // this library being loaded; if loading fails, the class cannot be used.
        System.loadLibrary("cloudcore");
    }

    private CloudCore() {
    }

    private static CloudCore instance;

    public static CloudCore getInstance() {
        if (instance == null) {
            // The second null check, made under the lock, stops two threads that both saw null
            // from each creating an instance.
            synchronized (CloudCore.class) {
                if (instance == null) {
                    instance = new CloudCore();
                }
            }
        }
        return instance;
    }

    public native String stringFromJNI(String name);

    public native String genPassword(String qq);

    public native String accessRequestDisgen(byte qq[], int ll);

    public native MessageData2 getMessageData(byte qq[], int ll);

    public native byte[] accessRequestGen();

    public native byte[] accessRequestGenRandom(byte[] data1, int len1);

    public native byte[] packageMessageData(byte[] stringData, int stringLen, int type, int userID);

    @Deprecated
    public byte[] packageMessageDataOld(byte[] stringData, int stringLen, int type, int userID) {
        // Passes a fixed vertionAndMode of 257 to the versioned packer.
        return packageMessageDataAndVersion(257, stringData, stringLen, type, userID);
    }

    @Deprecated
    public native byte[] packageMessageDataAndVersion(int vertionAndMode, byte[] stringData, int stringLen, int type, int userID);

    public native String packageAppIdAndToken(String stringData);

    @Deprecated
    public native void byteArrayFromJNI();
}
