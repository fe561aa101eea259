package config;

/**
 * The app's credentials for the IoT cloud (the SDK signs every request with them) and a hex
 * helper for logging device frames. The values stand as placeholders, like the other secrets of
 * the cleaned code.
 */
public class CloudCredentials {

    public static String getAppId() {
        return "<app-id>";
    }

    public static String getAppToken() {
        return "<app-token>";
    }

    /** Bytes as upper-case hex pairs separated by spaces. */
    public static String bytesToString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
