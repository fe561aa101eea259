/*
 * Keeps one AES key under a fixed alias and encrypts and decrypts strings with AES/CBC/PKCS7.
 * getInstance opens the key store, generates and stores the key if the alias is absent, and wraps
 * the store in an instance. On Android 6.0 and later the store is the AndroidKeyStore; otherwise
 * it is a default-type KeyStore persisted in the app's files directory. aesEncrypt returns Base64
 * ciphertext together with the IV the cipher picked, and aesDecrypt needs that same IV to recover
 * the text. Every instance reads the key by the same alias, so all instances share it, and
 * failures are printed and turned into a null result.
 */
package com.iot.cloud.sdk.util;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.iot.cloud.sdk.bean.EncryptData;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * <pre>
 *     desc   : AES加解密工具类
 * </pre>
 */
public class CryptoUtils {
    /**
     * 存储库文件名
     */
    public static final String STORE_FILE_NAME = "crypto";

    /**
     * 此密钥为唯一密钥，应避免删除
     */
    public static final String DEFAULT_SECRETKEY_NAME = "default_secretkey_name";


    /**
     * android key store
     */
    private KeyStore keyStore;

    /**
     * Only getInstance builds instances, and only after the store holds the key.
     */
    private CryptoUtils(KeyStore keyStore){
        this.keyStore = keyStore;
    }

    private static KeyGenerator generateKeyGenerator() throws Exception{
        KeyGenerator keyGenerator;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            /// >= 兼容至android6.0
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // On this path the key lives inside the AndroidKeyStore under this alias, usable only
            // for CBC with PKCS7 padding and without user authentication.
            keyGenerator.init(new KeyGenParameterSpec.Builder(DEFAULT_SECRETKEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(false)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
        } else {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES);
            /// 系统默认的随机源，种子数据只作为补充熵
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.setSeed(generateSeed());
            // A 128-bit key drawn from the seeded SecureRandom.
            keyGenerator.init(128, secureRandom);
        }
        return keyGenerator;
    }

    /**
     * Packs wall-clock time, the nanosecond counter, process id, user id and the board name into
     * one array (8+8+4+4 bytes plus the board string) for setSeed.
     */
    private static byte[] generateSeed(){
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream outputStream = new DataOutputStream(byteArrayOutputStream);
            outputStream.writeLong(System.currentTimeMillis());
            outputStream.writeLong(System.nanoTime());
            outputStream.writeInt(Process.myPid());
            outputStream.writeInt(Process.myUid());
            outputStream.write(Build.BOARD.getBytes());
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            throw new SecurityException("Failed to generate seed", e);
        }
    }


    /**
     * 获取CryptoUtils对象
     * @param context 上下文
     * @return CryptoUtils 对象
     */
    public synchronized static CryptoUtils getInstance(Context context){

        /// 存储库
        File storeFile = new File(context.getFilesDir(), STORE_FILE_NAME);


        KeyStore keyStore;

        // getInstance is synchronized on the class, so concurrent callers cannot both find the
        // alias missing and each store a different key. Callers must check for null, which is
        // returned if opening the store or creating the key throws.
        try {
            /// 获取密钥仓库
            keyStore = getKeyStore(storeFile);
            /// 初始化密钥
            initKey(keyStore, storeFile);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

        return new CryptoUtils(keyStore);
    }


    private static KeyStore getKeyStore(File storeFile) throws Exception {

        KeyStore keyStore;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            /// >= 兼容至android6.0
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore takes no stream; load(null) just opens it.
            keyStore.load(null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            /// 兼容至android4.0以上
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());

            // On first use on older versions, this creates the empty backing file and starts an
            // empty store.
            if (!storeFile.exists()){
                if (storeFile.createNewFile()){
                    keyStore.load(null, null);
                }else {
                    throw new SecurityException("创建内部存储文件失败");
                }
            }else {
                // A zero-length file is treated the same as a new store.
                if (storeFile.length() <= 0){
                    keyStore.load(null, null);
                }else {
                    FileInputStream inputStream = null;
                    try {
                        inputStream = new FileInputStream(storeFile);
                        // The store is loaded without a password, matching store(outputStream,
                        // null) in storeKey.
                        keyStore.load(inputStream, null);
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An unreadable file falls back to an empty store; initKey then generates
                        // a new key and overwrites the file, so data encrypted with the old key
                        // can no longer be decrypted.
                        keyStore.load(null, null);
                    } finally {
                        if (inputStream != null){
                            inputStream.close();
                        }
                    }
                }
            }
        }else {
            // This exception is caught in getInstance, so below Android 4.0 getInstance returns
            // null.
            throw new RuntimeException("兼容至Android4.0以上");
        }
        return keyStore;
    }


    private static SecretKey getSecretKey(KeyStore keyStore){

        SecretKey secretKey = null;
        try {
            // Yields null if the alias is absent or reading fails; the callers' cipher init then
            // throws and they return null.
            secretKey = (SecretKey) keyStore.getKey(DEFAULT_SECRETKEY_NAME, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return secretKey;
    }



    /**
     * 初始化密钥
     * @param keyStore KeyStore
     * @param storeFile 存储密钥文件
     * @throws Exception 异常
     */
    private static void initKey(KeyStore keyStore, File storeFile) throws Exception {
        // An existing key is kept, so repeated getInstance calls reuse the same key and earlier
        // ciphertext stays decryptable.
        if (keyStore.containsAlias(DEFAULT_SECRETKEY_NAME)) {
            return;
        }

        KeyGenerator keyGenerator = generateKeyGenerator();

        SecretKey secretKey = keyGenerator.generateKey();

        storeKey(keyStore, storeFile, secretKey);
    }


    private static void storeKey(KeyStore keyStore, File storeFile, SecretKey secretKey) throws Exception {
        // The AndroidKeyStore persists its entries itself, so only the older path writes the store
        // out to the file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            /// >= 兼容至android6.0
            keyStore.setKeyEntry(DEFAULT_SECRETKEY_NAME, secretKey, null, null);
        } else {
            keyStore.setKeyEntry(DEFAULT_SECRETKEY_NAME, secretKey, null, null);
            FileOutputStream outputStream = null;
            try{
                outputStream = new FileOutputStream(storeFile);
                // The whole store is rewritten to the file; a failure is rethrown so getInstance
                // returns null instead of an instance whose key was not saved.
                keyStore.store(outputStream, null);
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            } finally {
                if (outputStream != null){
                    outputStream.close();
                }
            }
        }
    }




    /**
     * 使用AES加密
     *
     * @param stringData 待加密的JSON字符串
     * @return 加密数据实体类
     */
    public EncryptData aesEncrypt(String identifier, String stringData) {

        try{
            SecretKey secretKey = getSecretKey(keyStore);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // No IV is given, so the cipher generates a random one; it is read back with getIV and
            // kept with the ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            byte[] dataResult = cipher.doFinal(StringUtils.string2Bytes(stringData));

            byte[] initData = cipher.getIV();

            String encryptString = Base64.encodeToString(dataResult, Base64.NO_WRAP);

            return new EncryptData(identifier, encryptString, initData);
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }


    /**
     * AES解密
     *
     * @param encryptData 加密时生成的加密数据实体类
     * @return 解密后的字符串
     */
    public String aesDecrypt(EncryptData encryptData) {

        try{
            SecretKey secretKey = getSecretKey(keyStore);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // The text is only recovered with the IV that aesEncrypt saved for this ciphertext.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(encryptData.getIv());
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
            // NO_WRAP on both sides keeps the Base64 free of line breaks. A wrong key or altered
            // text usually fails the padding check, which yields null.
            byte[] resultBytes = cipher.doFinal(Base64.decode(encryptData.getEncryptString(), Base64.NO_WRAP));
            return StringUtils.bytes2String(resultBytes);
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }


}
