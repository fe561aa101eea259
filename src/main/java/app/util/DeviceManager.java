/*
 * Keeps the app's selected device and maps any product id to that model's theme resources and
 * control-panel object. The current device is cached in a static field guarded by lock. It is
 * restored lazily from SettingsStore, where saveDevice writes it as JSON that is AES-encrypted and
 * then Base64-encoded. Product ids come from the seven theme objects built in the static block.
 * The find methods compare an id against them in a fixed order and fall back to the default theme
 * and panel. The isCurrent helpers read the current device's id. setProductList filters incoming
 * products down to the supported models and runs on the main thread only.
 */
package app.util;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.belrero.trifohome.bean.ProductTypeValue;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.qinglian.bean.ProductBean;

import app.theme.DarkTheme;
import app.theme.FullHdAccentTheme;
import app.theme.FullHdCompactTheme;
import app.theme.FullHdTheme;
import app.theme.LightAltTheme;
import app.theme.LightTheme;
import app.theme.ThemeResources;
import app.theme.VgaTheme;
import nordarel.BotNordaRel;
import nordarel.DefaultNordaRel;
import nordarel.EmmaNordaRel;
import nordarel.LucyNordaRel;
import nordarel.MaxNordaRel;
import nordarel.MaxwellNordaRel;
import nordarel.OllieNordaRel;
import nordarel.VivaNordaRel;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager {

    /**
     * Guards currentDevice in getCurrentDevice and saveDevice; the synchronized static methods
     * lock the class object instead, which is a separate monitor.
     */
    public static Object lock = new Object();

    /**
     * Only holds products that passed filterProductsByType; setProductList replaces the whole list
     * rather than editing it.
     */
    private static ArrayList<ProductBean> productList = new ArrayList<>();


    private static Gson gson = new Gson();
    /**
     * Null until getCurrentDevice restores it from the store or saveDevice sets it.
     */
    private static DeviceBean currentDevice;
    private static ArrayList<DeviceBean> deviceList = new ArrayList<>();


    /**
     * Each theme's getProductId() value is the product id that the find and is methods
     * compare against.
     */
    public static ThemeResources defaultProductType;
    public static ThemeResources maxProductType;
    public static ThemeResources lucyProductType;
    public static ThemeResources emmaProductType;
    public static ThemeResources maxwellProductType;
    public static ThemeResources ollieProductType;
    public static ThemeResources vivaProductType;
    /**
     * Each panel pairs with the theme field of the same model; findPanelByProductId picks a panel
     * by checking that theme's id.
     */
    public static DefaultNordaRel defaultPanel;
    public static DefaultNordaRel maxPanel;
    public static DefaultNordaRel lucyPanel;
    public static DefaultNordaRel emmaPanel;
    public static DefaultNordaRel maxwellPanel;
    public static DefaultNordaRel olliePanel;
    public static DefaultNordaRel vivaPanel;

    static {
        defaultProductType = new DarkTheme();
        maxProductType = new LightTheme();
        lucyProductType = new FullHdTheme();
        emmaProductType = new VgaTheme();
        maxwellProductType = new LightAltTheme();
        ollieProductType = new FullHdAccentTheme();
        vivaProductType = new FullHdCompactTheme();
        defaultPanel = new BotNordaRel();
        maxPanel = new MaxNordaRel();
        lucyPanel = new LucyNordaRel();
        emmaPanel = new EmmaNordaRel();
        maxwellPanel = new MaxwellNordaRel();
        olliePanel = new OllieNordaRel();
        vivaPanel = new VivaNordaRel();
    }

    /**
     * Builds a new bean and copies each top-level field, so the caller can later change its own
     * bean without touching the cached device; a null argument returns null.
     */
    public static DeviceBean copyDevice(DeviceBean content) {
        DeviceBean newObj = new DeviceBean();
        if (content == null) {
            return null;
        }
        newObj.productId = content.productId;
        newObj.deviceMac = content.deviceMac;
        newObj.dataPointNum = content.dataPointNum;
        newObj.deviceIp = content.deviceIp;
        newObj.deviceType = content.deviceType;
        newObj.displayName = content.displayName;
        newObj.flag = content.flag;
        newObj.fUserId = content.fUserId;
        newObj.iotId = content.iotId;
        newObj.iotToken = content.iotToken;
        newObj.ipLocation = content.ipLocation;
        newObj.isBound = content.isBound;
        newObj.linkage = content.linkage;
        newObj.online = content.online;
        newObj.productName = content.productName;
        newObj.shared = content.shared;
        newObj.subIotId = content.subIotId;
        newObj.subsetId = content.subsetId;
        newObj.subsetName = content.subsetName;
        newObj.subsetType = content.subsetType;
        newObj.wifiType = content.wifiType;
        newObj.cloudDevice = content.cloudDevice;
        return newObj;
    }

    // Lazily restores the saved device from its encrypted, Base64-encoded form.
    public static DeviceBean getCurrentDevice() {
        synchronized (lock) {
            if (currentDevice == null) {
                String jsonStr = SettingsStore.getSaveDevicebean();
                // A missing or empty stored value, or a decryption that returns null, leaves
                // currentDevice null. The method then returns null and reads the store again on
                // the next call.
                if (TextUtils.isEmpty(jsonStr) == false) {
                    byte[] encodedValue = Base64.decode(jsonStr.getBytes(), Base64.DEFAULT);
                    // The key is the first 16 characters of the hash string and must match the key
                    // saveDevice uses to encrypt.
                    byte[] deCodeValue = AesCrypto.decrypt(encodedValue, HashUtils.md5Bytes(HashUtils.keyPartTwo).substring(0, 16));
                    if (deCodeValue != null) {
                        String jsonStrDecode = new String(deCodeValue);
                        currentDevice = gson.fromJson(jsonStrDecode, DeviceBean.class);
                    }
                }
            }

            return currentDevice;
        }
    }


    public static synchronized DefaultNordaRel getCurrentPanel() {
        // Uses the productId of whatever getCurrentDevice returns, so a device must already have
        // been saved or restored.
        return getPanelByProductId(getCurrentDevice().productId);
    }

    public static synchronized DefaultNordaRel getPanelByProductId(int pid) {
        return findPanelByProductId(pid);
    }

    public static synchronized ThemeResources getCurrentProductType() {
        return findProductType(getCurrentDevice().productId);
    }

    /**
     * Checks Max, Maxwell, Lucy, Emma, Ollie and Viva in that order; any other id, including the
     * default theme's, gives defaultPanel. If two themes shared an id, the first in this order
     * would win. Example: a pid equal to lucyProductType.getProductId() returns lucyPanel.
     */
    public static synchronized DefaultNordaRel findPanelByProductId(int pid) {
        if (pid == maxProductType.getProductId()) {

            return maxPanel;
        } else if (pid == maxwellProductType.getProductId()) {

            return maxwellPanel;
        } else if (pid == lucyProductType.getProductId()) {
            return lucyPanel;
        } else if (pid == emmaProductType.getProductId()) {
            return emmaPanel;
        } else if (pid == ollieProductType.getProductId()) {
            return olliePanel;
        } else if (pid == vivaProductType.getProductId()) {
            return vivaPanel;
        } else {
            return defaultPanel;
        }
    }


    /**
     * Returns the stored list itself, not a copy.
     */
    public static ArrayList<ProductBean> getProductList() {
        return productList;
    }

    /**
     * Uses the same order and fallback as findPanelByProductId, so for any id the theme and the
     * panel belong to the same model.
     */
    public static synchronized ThemeResources findProductType(int pid) {
        if (pid == maxProductType.getProductId()) {
            return maxProductType;
        } else if (pid == maxwellProductType.getProductId()) {
            return maxwellProductType;
        } else if (pid == lucyProductType.getProductId()) {
            return lucyProductType;
        } else if (pid == emmaProductType.getProductId()) {
            return emmaProductType;
        } else if (pid == ollieProductType.getProductId()) {
            return ollieProductType;
        } else if (pid == vivaProductType.getProductId()) {
            return vivaProductType;
        } else {
            return defaultProductType;
        }
    }

    public static boolean isCurrentEmma() {
        return isEmmaId(getCurrentDevice().productId);
    }

    public static boolean isEmmaId(int pid) {
        return emmaProductType.getProductId() == pid;
    }

    public static boolean isCurrentLucyOrOllie() {
        return isLucyOrOllieId(getCurrentDevice().productId) || isCurrentOllie();
    }

    public static boolean isLucyOrOllieId(int pid) {
        return lucyProductType.getProductId() == pid || isOllieId(pid);
    }

    /**
     * True for the Max or Maxwell ids (isMaxFamilyId).
     */
    public static boolean isCurrentMaxFamily() {
        return isMaxFamilyId(getCurrentDevice().productId);


    }

    public static boolean isCurrentM6() {
        return isM6Id(getCurrentDevice().productId);
    }

    public static boolean isM6Id(int pid) {
        // The default theme's id counts as M6 here, which matches the M6 mapping in
        // filterProductsByType.
        return defaultProductType.getProductId() == pid;
    }

    /**
     * True for the Lucy, Ollie or Viva ids.
     */
    public static boolean isCurrentLucyOrViva() {
        return isCurrentLucyOrOllie() || isCurrentViva() ;
    }

    public static boolean isMaxFamilyId(int pid) {
        return maxProductType.getProductId() == pid || maxwellProductType.getProductId() == pid;
    }

    public static boolean isCurrentMaxwell() {

        return isMaxwellId(getCurrentDevice().productId);
    }

    public static boolean isMaxwellId(int pid) {
        return maxwellProductType.getProductId() == pid;
    }

    public static boolean isCurrentOllie() {

        return isOllieId(getCurrentDevice().productId);
    }

    public static boolean isOllieId(int pid) {
        return ollieProductType.getProductId() == pid;
    }

    public static boolean isCurrentViva(){
        return isVivaId(getCurrentDevice().productId);
    }

    public static boolean isVivaId(int pid){
        return vivaProductType.getProductId() == pid;
    }

    // Lucy and Ollie clean in one work mode, with their room params under mode "0".
    public static boolean isSingleModeDevice() {
        return isCurrentLucyOrOllie();
    }

    // Map and video replies come in chunks to the models isCurrentMaxFamily matches, in one
    // piece to those isCurrentLucyOrViva matches.
    public static boolean isChunkedMode() {
        return isCurrentMaxFamily();
    }

    /**
     * Also covers Viva, unlike isSingleModeDevice, which matches only Lucy and Ollie.
     */
    public static boolean isSingleMode() {
        return isCurrentLucyOrViva();
    }

    public static void saveDevice(DeviceBean content) {
        synchronized (lock) {
            if (content != null) {
                // Caches a copy, so later changes to the caller's bean don't leak into the saved
                // device; a null argument leaves both the cache and the store unchanged.
                currentDevice = copyDevice(content);
                String json = gson.toJson(currentDevice);
                byte[] encodeValue = AesCrypto.encrypt(json, HashUtils.md5Bytes(HashUtils.keyPartTwo).substring(0, 16));
                // Base64.DEFAULT may wrap lines; getCurrentDevice decodes with the same flag.
                String saveStr = new String(Base64.encode(encodeValue, Base64.DEFAULT));
                SettingsStore.setSaveDevicebean(saveStr);
            }
        }
    }


    public synchronized static void setProductList(ArrayList<ProductBean> list) {
        // Only the main thread may replace the list; any other thread gets an
        // IllegalArgumentException. A null list on the main thread keeps the old list.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (list != null) {
                productList = filterProductsByType(list);
            }
        } else {
            throw new IllegalArgumentException("在非主线程操作");
        }
    }

    // Keeps only supported products, ordered as in the supported product list.
    private static ArrayList<ProductBean> filterProductsByType(ArrayList<ProductBean> allList) {
        ArrayList<ProductBean> validList = new ArrayList<>();
        try {
            List<String> listSupportedProducts = ProductTypeList.listSupportedProducts();
            // Holds one slot per supported name, in that list's order; names with no theme mapping
            // get null and are skipped by the loop below.
            Integer[] matchProductArray = new Integer[listSupportedProducts.size()];
            for (int i = 0; i < listSupportedProducts.size(); i++) {
                String name = listSupportedProducts.get(i);
                if (ProductTypeValue.M6.equals(name)) {
                    matchProductArray[i] = defaultProductType.getProductId();
                } else if (ProductTypeValue.MAX.equals(name)) {
                    matchProductArray[i] = maxProductType.getProductId();
                } else if (ProductTypeValue.MAXWELL.equals(name)) {
                    matchProductArray[i] = maxwellProductType.getProductId();
                } else if (ProductTypeValue.LUCY.equals(name)) {
                    matchProductArray[i] = lucyProductType.getProductId();
                } else if (ProductTypeValue.EMMA.equals(name)) {
                    matchProductArray[i] = emmaProductType.getProductId();
                } else if (ProductTypeValue.OLLIE.equals(name)) {
                    matchProductArray[i] = ollieProductType.getProductId();
                } else if(ProductTypeValue.VIVA.equals(name)){
                    matchProductArray[i] = vivaProductType.getProductId();
                } else {
                    matchProductArray[i] = null;
                }
            }
            // The outer loop runs over supported ids and the inner loop over the input. Output is
            // therefore grouped by supported order, keeps input order inside each group, and keeps
            // duplicates. Example: supported [MAX, LUCY] with input [lucyA, maxB, lucyC] gives
            // [maxB, lucyA, lucyC].
            for (int i = 0; i < matchProductArray.length; i++) {
                Integer productId = matchProductArray[i];
                if (productId == null) {
                    continue;
                }
                for (int j = 0; j < allList.size(); j++) {
                    if (productId == allList.get(j).productId) {
                        validList.add(allList.get(j));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return validList;
    }

}
