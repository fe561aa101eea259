/*
 * Computes lowercase hexadecimal MD5 digests of a string, a byte array or a file's contents. The
 * string and byte-array forms hash in one call and convert each digest byte to two hex digits
 * through toHexString and byteToHex. The file form streams the file in 8 KB chunks and formats the
 * digest through BigInteger. On failure the first two return null and the file form returns "".
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class HashUtils {
    public static byte[] keyPartOne = new byte[16];
    public static byte[] keyPartTwo = new byte[16];
    /**
     * Lowercase lookup table indexed by a value from 0 to 15.
     */
    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    // 返回形式为数字跟字符串
    private static String toHexString(byte[] b) {
        // Each byte becomes exactly two characters, so a 16-byte MD5 digest gives 32 characters.
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            resultSb.append(byteToHex(b[i]));
        }
        return resultSb.toString();
    }

    private static String byteToHex(byte b) {
        // Java bytes are signed, so adding 256 maps -128..-1 to 128..255. For example, -1 becomes
        // 255, which splits into 15 and 15 and gives "ff".
        int n = b;
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    /**
     * A null input returns null. getBytes() uses the platform default charset, so the digest of
     * non-ASCII text depends on that charset.
     */
    public static String md5String(String origin) {
        String resultString = null;
        try {
            if (origin != null) {
                MessageDigest md = MessageDigest.getInstance("MD5");
                resultString = toHexString(md.digest(origin.getBytes()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultString;
    }

    public static String md5Bytes(byte[] origin) {
        String resultString = null;
        try {
            if (origin != null) {
                MessageDigest md = MessageDigest.getInstance("MD5");
                resultString = toHexString(md.digest(origin));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultString;
    }

    /**
     * A missing or unreadable file is printed and gives "".
     */
    public static String md5File(File f) {
        FileInputStream fis = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(f);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = fis.read(buffer)) != -1) {
                // Only the bytes read in this pass are fed to the digest, so a short final chunk
                // does not include stale buffer data.
                md.update(buffer, 0, length);
            }
            // Signum 1 reads the digest as unsigned. Leading zeros are padded to 32 characters, so
            // the result matches toHexString output for the same bytes.
            BigInteger bi = new BigInteger(1, md.digest());
            return String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

}
