/*
 * Holds the process-wide SDK state behind one static instance and exposes it through static
 * methods. The init-style entry points create the instance, give the request layers a shared
 * context and error reporter, and resolve app credentials. They then load the cached user and
 * products from encrypted preferences on a Worker and start MQTTService. Feature managers are
 * created lazily by double-checked getters, each in a plain variant built with false and a sync
 * variant built with true. Package code pushes in the user and product lists through setUser,
 * setProductList and setProductIds; a logged-in user with a non-empty id list triggers an MQTT
 * subscription, and logout paths clear memory and preferences and notify need-login listeners on
 * the main thread. Most static accessors go through getInstance, so one of the init methods must
 * run first.
 */
package com.iot.cloud.sdk.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.annotation.Keep;

import cn.jpush.android.api.JPushInterface;

import com.iot.cloud.sdk.async.Worker;
import com.iot.cloud.sdk.bean.CloudMessage;
import com.iot.cloud.sdk.bean.CloudMessageType;
import com.iot.cloud.sdk.bean.EncryptData;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Product;
import com.iot.cloud.sdk.bean.User;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.IConnectionStatusListener;
import com.iot.cloud.sdk.callback.INeedLoginListener;
import com.iot.cloud.sdk.mqtt.MQTTClientHelper;
import com.iot.cloud.sdk.util.CryptoUtils;
import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.util.NetStatusUtil;
import com.iot.cloud.sdk.util.PackageUtils;
import com.iot.cloud.sdk.util.SdkErrorDatabase;
import com.iot.cloud.sdk.util.SdkErrorUtils;
import com.iot.cloud.sdk.util.SerializeUtils;
import com.iot.cloud.sdk.util.SharedPreferencesUtils;
import com.iot.cloud.sdk.util.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public abstract class IotCloudSDK {
    
    /**
     * Implemented by the subclass and called by init, initWithPush and setAppIdAndToken to fill
     * appId and appToken.
     */
    protected abstract void initAppCredentials(String appId, String appToken);
    
    /**
     * Called from registerDeviceLocation, and only when pushEnabled is true.
     */
    protected abstract void bindTags(Set<String> tags);
    
    /**
     * Reached through initPushLocation, so it runs only after push has been initialized.
     */
    protected abstract void requestAppLocation();
    
    /**
     * Receives the id resolved by saveRegistrationId, and only when that id is non-empty.
     */
    protected abstract void setRegistrationId(String id);
    
    /**
     * Filled by initAppCredentials; after notCall they stay null until setAppIdAndToken runs.
     */
    protected String appId;
    protected String appToken;
    /**
     * Assigned in the subclass constructor; getContext reads it for the storage, service and
     * network calls below.
     */
    protected Context context;
    
    /**
     * Null or isNull() means no session; getUser, getUserToken and getUserId then reload it from
     * preferences, and clearUserCache resets it.
     */
    protected volatile User user;
    
    /**
     * When loadProducts fills them, productIds holds the ids of products in the same order;
     * setProductList and setProductIds replace the two independently.
     */
    private volatile ArrayList<Product> products;
    private volatile ArrayList<Integer> productIds;
    
    /**
     * Dereferences instance directly, so before init this throws NullPointerException without the
     * message getInstance gives.
     */
    public static String getAppId() {
        return instance.appId;
    }
    
    public static String getAppToken() {
        return instance.appToken;
    }
    
    /**
     * The lint warning is suppressed because the singleton holds a Context; whichever init method
     * runs first assigns it once.
     */
    @SuppressLint("StaticFieldLeak")
    protected static volatile IotCloudSDK instance = null;
    
    /**
     * Each field is created by its getter on first use; the plain and sync fields of one manager
     * are guarded by the same class lock.
     */
    protected static volatile UserManager userManager = null;
    protected static volatile DeviceManager deviceManager = null;
    protected static volatile DataManager dataManager = null;
    protected static volatile GroupManager groupManager = null;
    protected static volatile RoomManager roomManager = null;
    protected static volatile OTAManager otaManager = null;
    protected static volatile FamilyManager familyManager = null;
    protected static volatile MultiLinkManager multiLinkManager = null;
    protected static volatile SceneRuleManager sceneRuleManager = null;
    
    protected static volatile UserManager syncUserManager = null;
    protected static volatile DeviceManager syncDeviceManager = null;
    protected static volatile DataManager syncDataManager = null;
    protected static volatile GroupManager syncGroupManager = null;
    protected static volatile RoomManager syncRoomManager = null;
    protected static volatile OTAManager syncOtaManager = null;
    protected static volatile MultiLinkManager syncMultiLinkManager = null;
    protected static volatile SceneRuleManager syncSceneRuleManager = null;
    public static OnErrorMessageListener sListener;
    protected static volatile FamilyManager syncFamilyManager = null;
    protected static volatile BleDeviceManager bleDeviceManager = null;
    @Deprecated
    protected static volatile OldMultiRuleManager oldMultiRuleManager = null;
    
    /**
     * Installed by setMQTTClientHelper; while it is null, sendCloudMessage falls back to
     * MQTTService, and subscribe and reset calls do nothing.
     */
    static volatile MQTTClientHelper mqttClientHelper;
    
    public static final int DISPENSE_TIMEOUT = 3000;//dispense code默认超时时间
    
    static String spareString;
    static int spareInt;
    public static String getDispenseIp() {
        return "dispatch.cloud.example";
    }
    public static int getDispensePort() {
        return 8990;
    }
    private static SdkErrorUtils sdkError;
    /**
     * Created on first registration and iterated by notifyNeedLogin on the main thread.
     */
    private static List<INeedLoginListener> needLoginListeners;
    /**
     * Handed to the MQTT helper only inside setMQTTClientHelper, so a listener set later reaches
     * the helper only when a new helper is installed.
     */
    private static IConnectionStatusListener connectionListener;

    protected static String appVersion;

    protected static String appName;

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getAppName() {
        return appName;
    }

    /**
     * Restores the session at startup: execute decrypts the user and products from preferences. On
     * success it requests the app location if push is on, subscribes the cached product ids and
     * starts MQTTService. On failure it wipes the in-memory cache and all preferences, then starts
     * the service anyway.
     */
    private static void loadCachedUserAsync() {
        Worker.Work work = new Worker.Work() {
            @Override
            public void execute() {
                loadUser(getContext());
                loadProducts(getContext());
            }
            
            @Override
            public void onSuccess() {
                LogUtils.e("" + instance.productIds);
                initPushLocation();
                // Subscribes before the service is started here; if no MQTT helper is installed
                // yet, subscribeProducts does nothing.
                onUserAndProductReady();
                startCloudService();
            }
            
            @Override
            public void onError(Exception e) {
                // A decryption or deserialization failure is treated as a corrupt cache, so the
                // whole preference store is cleared, not just the user entry.
                clearUserCache();
                SharedPreferencesUtils.clearAll(getContext());
                startCloudService();
            }
        };
        new Worker(work).execute();
    }
    
    /**
     * The location lookup is tied to push: it only runs once initPush has set pushEnabled.
     */
    private static void initPushLocation() {
        if (pushEnabled) {
            instance.requestAppLocation();
        }
    }
    
    public static String getSdkVersion() {
        return "3.2.3";
    }
    
    /**
     * 获取调度服务地址, 动态配置优先于默认配置
     */
    public static String getDynamicDispenseIp() {
        // dynamicHostConfig is null only before init or setHostAndPort; a present but invalid
        // config also falls back to the built-in host.
        DynamicConfig dynConfig = getDynamicHostConfig();
        if (dynConfig != null && dynConfig.isConfigValid()) {
            return dynConfig.getDispatchHost();
        }
        return getDispenseIp();
    }
    
    /**
     * 获取调度服务端口, 动态配置优先于默认配置
     */
    public static int getDynamicDispensePort() {
        // Same rule as the host: the config's API port serves as the dispatch port only when the
        // config is valid; otherwise 8990 is returned.
        DynamicConfig dynConfig = getDynamicHostConfig();
        if (dynConfig != null && dynConfig.isConfigValid()) {
            return dynConfig.getApiPort();
        }
        return getDispensePort();
    }
    
    /**
     * Evaluated once during class initialization; getTag returns this value.
     */
    private static final String tag = getCompanyPackageName();
    
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    
    public static String getCompanyCloudName() {
        return "IOTCLOUD";
    }
    
    public static String getCompanyPackageName() {
        return "com.iot.cloud.sdk";
    }
    
    /**
     * From the constants above this is ".permission.IOTCLOUD_MESSAGE", and messageAction is
     * "com.iot.cloud.sdk.intent.MESSAGE_RECEIVED".
     */
    private static final String messagePermissionSuffix = ".permission." + getCompanyCloudName() + "_MESSAGE";
    private static final String messageAction = getCompanyPackageName() + ".intent.MESSAGE_RECEIVED";
    /**
     * Bound to the main looper, so need-login callbacks run on the UI thread whatever thread calls
     * notifyNeedLogin.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    
    /**
     * Double-checked lazy creation: the volatile read skips locking once the field is set, and the
     * second null check under the lock stops two threads from each building a manager. The plain
     * and sync getters share UserManager.class as their lock.
     */
    @Keep
    public static UserManager getUserManager() {
        if (userManager == null) {
            synchronized (UserManager.class) {
                if (userManager == null) {
                    userManager = new UserManagerImpl(false);
                }
            }
        }
        return userManager;
    }
    
    /**
     * Same pattern with true passed to the implementation; it caches an instance separate from
     * getUserManager's.
     */
    @Keep
    public static UserManager getSyncUserManager() {
        if (syncUserManager == null) {
            synchronized (UserManager.class) {
                if (syncUserManager == null) {
                    syncUserManager = new UserManagerImpl(true);
                }
            }
        }
        return syncUserManager;
    }
    
    @Keep
    public static RoomManager getRoomManager() {
        if (roomManager == null) {
            synchronized (RoomManager.class) {
                if (roomManager == null) {
                    roomManager = new RoomManagerImpl(false);
                }
            }
        }
        return roomManager;
    }
    
    @Keep
    public static RoomManager getSyncRoomManager() {
        if (syncRoomManager == null) {
            synchronized (RoomManager.class) {
                if (syncRoomManager == null) {
                    syncRoomManager = new RoomManagerImpl(true);
                }
            }
        }
        return syncRoomManager;
    }
    
    @Keep
    public static GroupManager getGroupManager() {
        if (groupManager == null) {
            synchronized (GroupManager.class) {
                if (groupManager == null) {
                    groupManager = new GroupManagerImpl(false);
                }
            }
        }
        return groupManager;
    }
    
    @Keep
    public static GroupManager getSyncGroupManager() {
        if (syncGroupManager == null) {
            synchronized (GroupManager.class) {
                if (syncGroupManager == null) {
                    syncGroupManager = new GroupManagerImpl(true);
                }
            }
        }
        return syncGroupManager;
    }
    
    /**
     * Both data managers are AppDataApi instances that differ only in the constructor flag.
     */
    @Keep
    public static DataManager getDataManager() {
        if (dataManager == null) {
            synchronized (DataManager.class) {
                if (dataManager == null) {
                    dataManager = new AppDataApi(false);
                }
            }
        }
        return dataManager;
    }
    
    @Keep
    public static DataManager getSyncDataManager() {
        if (syncDataManager == null) {
            synchronized (DataManager.class) {
                if (syncDataManager == null) {
                    syncDataManager = new AppDataApi(true);
                }
            }
        }
        return syncDataManager;
    }
    
    @Keep
    public static DeviceManager getDeviceManager() {
        if (deviceManager == null) {
            synchronized (DeviceManager.class) {
                if (deviceManager == null) {
                    deviceManager = new DeviceManagerImpl(false);
                }
            }
        }
        return deviceManager;
    }
    
    @Keep
    public static DeviceManager getSyncDeviceManager() {
        if (syncDeviceManager == null) {
            synchronized (DeviceManager.class) {
                if (syncDeviceManager == null) {
                    syncDeviceManager = new DeviceManagerImpl(true);
                }
            }
        }
        return syncDeviceManager;
    }
    
    /**
     * Locks DeviceManager.class, the same monitor as the device manager getters, so their first
     * creations wait on each other.
     */
    @Deprecated
    @Keep
    public static OldMultiRuleManager getOldMultiRuleManager() {
        if (oldMultiRuleManager == null) {
            synchronized (DeviceManager.class) {
                if (oldMultiRuleManager == null) {
                    oldMultiRuleManager = new MultiRuleApiImpl(false);
                }
            }
        }
        return oldMultiRuleManager;
    }
    
    /**
     * This getter keeps its own syncSceneRuleManager field, apart from the sceneRuleManager field
     * that getSceneRuleManager uses.
     */
    @Keep
    public static SceneRuleManager getSyncSceneRuleManager() {
        if (syncSceneRuleManager == null) {
            synchronized (MultiLinkManager.class) {
                if (syncSceneRuleManager == null) {
                    syncSceneRuleManager = new SceneRuleImpl(true);
                }
            }
        }
        return syncSceneRuleManager;
    }
    
    /**
     * Locks MultiLinkManager.class, which it shares with the sync scene-rule getter and both
     * multi-link getters.
     */
    @Keep
    public static SceneRuleManager getSceneRuleManager() {
        if (sceneRuleManager == null) {
            synchronized (MultiLinkManager.class) {
                if (sceneRuleManager == null) {
                    sceneRuleManager = new SceneRuleImpl(false);
                }
            }
        }
        return sceneRuleManager;
    }
    
    @Keep
    public static MultiLinkManager getMultiLinkManager() {
        if (multiLinkManager == null) {
            synchronized (MultiLinkManager.class) {
                if (multiLinkManager == null) {
                    multiLinkManager = new MultiLinkManagerImpl(false);
                }
            }
        }
        return multiLinkManager;
    }
    
    @Keep
    public static MultiLinkManager getSyncMultiLinkManager() {
        if (syncMultiLinkManager == null) {
            synchronized (MultiLinkManager.class) {
                if (syncMultiLinkManager == null) {
                    syncMultiLinkManager = new MultiLinkManagerImpl(true);
                }
            }
        }
        return syncMultiLinkManager;
    }
    
    @Keep
    public static OTAManager getOTAManager() {
        if (otaManager == null) {
            synchronized (OTAManager.class) {
                if (otaManager == null) {
                    otaManager = new OtaApiImpl(false);
                }
            }
        }
        return otaManager;
    }
    
    @Keep
    public static OTAManager getSyncOTAManager() {
        if (syncOtaManager == null) {
            synchronized (OTAManager.class) {
                if (syncOtaManager == null) {
                    syncOtaManager = new OtaApiImpl(true);
                }
            }
        }
        return syncOtaManager;
    }
    
    @Keep
    public static FamilyManager getFamilyManager() {
        if (familyManager == null) {
            synchronized (FamilyManager.class) {
                if (familyManager == null) {
                    familyManager = new FamilyManagerImpl(false);
                }
            }
        }
        return familyManager;
    }
    
    @Keep
    public static FamilyManager getSyncFamilyManager() {
        if (syncFamilyManager == null) {
            synchronized (FamilyManager.class) {
                if (syncFamilyManager == null) {
                    syncFamilyManager = new FamilyManagerImpl(true);
                }
            }
        }
        return syncFamilyManager;
    }
    
    /**
     * Builds a DeviceManagerApi under the RoomManager.class monitor; there is no sync variant of
     * this manager.
     */
    @Keep
    public static BleDeviceManager getBleDeviceManager() {
        if (bleDeviceManager == null) {
            synchronized (RoomManager.class) {
                if (bleDeviceManager == null) {
                    bleDeviceManager = new DeviceManagerApi(false);
                }
            }
        }
        return bleDeviceManager;
    }
    
    /**
     * Null until one of the init methods has run.
     */
    public static SdkErrorUtils getSDKError() {
        return sdkError;
    }
    
    /**
     * Throws NullPointerException with the getInstance message before init, so every preference
     * and service helper here depends on init having run.
     */
    public static Context getContext() {
        return getInstance().context;
    }
    
    public static String getTag() {
        return tag;
    }
    
    @Keep
    public static IotCloudSDK getInstance() {
        Objects.requireNonNull(instance, "CloudSDK instance is null");
        return instance;
    }
    
    public static MQTTClientHelper getMQTTClientHelper() {
        return mqttClientHelper;
    }
    
    /**
     * Lazily restores the session: a missing or empty user triggers a reload of the user and
     * products from encrypted preferences. Failures are swallowed, so the result can still be
     * null.
     */
    public static User getUser() {
        if (getInstance().user == null || getInstance().user.isNull()) {
            try {
                loadUser(getContext());
                loadProducts(getContext());
            } catch (Exception e) {
            }
        }
        return getInstance().user;
    }
    
    /**
     * Same reload as getUser; returns an empty string when no user could be restored.
     */
    public static String getUserToken() {
        if (getInstance().user == null || getInstance().user.isNull()) {
            try {
                loadUser(getContext());
                loadProducts(getContext());
            } catch (Exception e) {
            }
        }
        return getInstance() != null && getInstance().user != null ? getInstance().user.userToken : "";
    }
    
    /**
     * Returns 0 when no user is cached or restorable; unlike getUser, a failed reload is printed.
     */
    public static int getUserId() {
        Objects.requireNonNull(instance, "you must init firstly");
        if (instance.user == null || instance.user.isNull()) {
            try {
                loadUser(getContext());
                loadProducts(getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance != null && instance.user != null ? instance.user.userId : 0;
    }
    
    /**
     * Reads the EncryptData saved under "user" by setUserIdAndToken, decrypts it to a serialized
     * string and deserializes a User, replacing whatever was in memory.
     */
    private static void loadUser(Context context) {
        EncryptData data = (EncryptData) SharedPreferencesUtils.get(IotCloudSDK.getContext(), "user");
        CryptoUtils cryptoUtils = CryptoUtils.getInstance(context);
        String json = cryptoUtils.aesDecrypt(data);
        instance.user = (User) SerializeUtils.string2Object(json);
    }
    
    /**
     * Same decryption for the "product" key. productIds is rebuilt from scratch each time, so a
     * null product list leaves an empty id list rather than null. For example, products with ids
     * 12 and 40 give productIds [12, 40].
     */
    private static void loadProducts(Context context) {
        
        EncryptData data = (EncryptData) SharedPreferencesUtils.get(IotCloudSDK.getContext(), "product");
        CryptoUtils cryptoUtils = CryptoUtils.getInstance(context);
        String json = cryptoUtils.aesDecrypt(data);
        LogUtils.d("缓存数据 " + json);
        instance.products = (ArrayList<Product>) SerializeUtils.string2Object(json);
        instance.productIds = new ArrayList<>();
        if (getInstance().products != null) {
            for (Product product : instance.products) {
                instance.productIds.add(product.productId);
            }
        }
    }
    
    
    /**
     * Set only by initPush; it gates both location requests and tag binding.
     */
    private static boolean pushEnabled; // 推送是否已初始化
    
    /**
     * Runs once per process: the null check under the class lock turns later calls into no-ops,
     * even with different credentials. The request layers get the context and error reporter
     * first; the instance must be assigned before initAppCredentials and loadCachedUserAsync,
     * which both go through it.
     */
    @Keep
    public static void init(Context context, String appId, String appToken) {
        if (instance == null) {
            synchronized (IotCloudSDK.class) {
                if (instance == null) {
                    // Kept if setHostAndPort ran before init, so a host configured early survives
                    // initialization.
                    if (dynamicHostConfig == null) {
                        dynamicHostConfig = new DynamicConfig(context);
                    }
                    new SdkErrorDatabase(context).getReadableDatabase().close();
                    sdkError = new SdkErrorUtils(context);
                    ApiRequest.setContext(context);
                    ApiRequest.setSdkError(sdkError);
                    ApiRequest.init(context);
                    
                    ApiStringRequest.setContext(context);
                    ApiStringRequest.setSdkError(sdkError);
                    ApiStringRequest.init(context);
                    instance = new IotCloudSDKImpl(context);
                    // Taken from the manifest's debuggable flag at init; setDebugMode can override
                    // it later.
                    debugMode = isDebuggable(context);
                    instance.initAppCredentials(appId, appToken);
                    loadCachedUserAsync();
                    // Read from the package at init, so both stay null until then.
                    appVersion = PackageUtils.getVersionName(context);
                    appName = PackageUtils.getAppName(context);
                }
            }
        }
    }
    
    /**
     * 初始化jpush
     */
    @Deprecated
    public static void initPush(Context context) {
        // Sets the flag first, then starts JPush and stores its registration id;
        // saveRegistrationId reads instance.context, so an instance must already exist.
        pushEnabled = true;
        JPushInterface.init(context);
        saveRegistrationId(JPushInterface.getRegistrationID(context));
    }
    
    /**
     * Differs from init in order: the instance is created first because initPush, called right
     * after, stores the registration id through it.
     */
    @Keep
    public static void initWithPush(Context context, String appId, String appToken) {
        if (instance == null) {
            synchronized (IotCloudSDK.class) {
                if (instance == null) {
                    if (dynamicHostConfig == null) {
                        dynamicHostConfig = new DynamicConfig(context);
                    }
                    instance = new IotCloudSDKImpl(context);
                    initPush(context);
                    new SdkErrorDatabase(context).getReadableDatabase().close();
                    sdkError = new SdkErrorUtils(context);
                    ApiRequest.setContext(context);
                    ApiRequest.setSdkError(sdkError);
                    ApiRequest.init(context);

                    ApiStringRequest.init(context);
                    ApiStringRequest.setContext(context);
                    ApiStringRequest.setSdkError(sdkError);
                    debugMode = isDebuggable(context);
                    instance.initAppCredentials(appId, appToken);
                    loadCachedUserAsync();
                    appVersion = PackageUtils.getVersionName(context);
                    appName = PackageUtils.getAppName(context);
                }
            }
        }
    }
    
    /**
     * Does everything init does except resolve app credentials, so appId and appToken stay null
     * until setAppIdAndToken is called.
     */
    @Deprecated
    @Keep
    public static void notCall(Context context) {
        if (instance == null) {
            synchronized (IotCloudSDK.class) {
                if (instance == null) {
                    if (dynamicHostConfig == null) {
                        dynamicHostConfig = new DynamicConfig(context);
                    }
                    new SdkErrorDatabase(context).getReadableDatabase().close();
                    sdkError = new SdkErrorUtils(context);
                    ApiRequest.setContext(context);
                    ApiRequest.setSdkError(sdkError);
                    ApiRequest.init(context);
                    
                    ApiStringRequest.setContext(context);
                    ApiStringRequest.setSdkError(sdkError);
                    ApiStringRequest.init(context);
                    instance = new IotCloudSDKImpl(context);
                    debugMode = isDebuggable(context);
                    loadCachedUserAsync();
                    appVersion = PackageUtils.getVersionName(context);
                    appName = PackageUtils.getAppName(context);
                }
            }
        }
    }
    
    /**
     * Ignores the tags unless push was initialized; the set passed in may itself gain the
     * location's province in bindTags.
     */
    public static void registerDeviceLocation(Set<String> tags) {
        if (pushEnabled) {
            instance.bindTags(tags);
        }
    }
    
    @Deprecated
    @Keep
    public static void setAppIdAndToken(String appId, String appToken) {
        // Throws NullPointerException before init; it resolves credentials the same way init does,
        // including the manifest fallback for empty values.
        instance.initAppCredentials(appId, appToken);
    }
    
    /**
     * Logs a user in from an existing id and token. It sets the in-memory user first, then saves
     * the encrypted user under "user" so loadUser can restore it after a restart. It then requests
     * the product list with callbacks that discard the result. Any exception is printed and not
     * rethrown, so a failed save still leaves the in-memory user set.
     */
    public static void setUserIdAndToken(int userId, String userToken) {
        try {
            User user = new User(userId, userToken);
            setUser(user);
            CryptoUtils cryptoUtils = CryptoUtils.getInstance(getContext());
            EncryptData data = cryptoUtils.aesEncrypt("user", SerializeUtils.object2String(user));
            SharedPreferencesUtils.save(IotCloudSDK.getContext(), "user", data);
            getDeviceManager().getProductList(new ICallback<List<Product>>() {
                @Override
                public void onError(ErrorMessage errorMessage) {
                }
                
                @Override
                public void onSuccess(List<Product> data) {
                
                }
            });
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Static, although setDebugMode below is an instance method; init sets it from isDebuggable.
     */
    private static boolean debugMode; // default release mode
    
    public void setDebugMode(boolean enable) {
        debugMode = enable;
    }
    
    /**
     * Filled only by setVerifyHost; the list is null and the flag false until then.
     */
    private static List<String> verifyHostNames;
    private static boolean verifyHost;
    
    
    
    public interface OnErrorMessageListener {
        void onTestErrorMessage(ErrorMessage errorMessage);
    }
    
    public static boolean isVerifyHostName() {
        return verifyHost;
    }
    
    public static List<String> getVerifyHostNameArr() {
        return verifyHostNames;
    }
    
    /**
     * 是否开启验证SSL证书Hostname
     *
     * @param isVerifyHostName 默认false
     */
    public static void setVerifyHost(boolean isVerifyHostName, List<String> list) {
        verifyHost = isVerifyHostName;
        verifyHostNames = list;
    }
    
    /**
     * An empty id from JPush falls back to the stored one, and a non-empty id is saved first. For
     * example, if JPush returns empty and storage holds an earlier id, that stored id reaches
     * setRegistrationId; if both are empty, nothing is passed on.
     */
    private static void saveRegistrationId(String registrationId) {
        if (StringUtils.isEmpty(registrationId)) {
            registrationId = SharedPreferencesUtils.getRegistratioinId(IotCloudSDK.getInstance().context);
        } else {
            SharedPreferencesUtils.saveRegistratioinId(IotCloudSDK.getInstance().context, registrationId);
        }
        if (!StringUtils.isEmpty(registrationId)) {
            instance.setRegistrationId(registrationId);
        }
    }
    
    
    /**
     * Any failure reading ApplicationInfo counts as a release build.
     */
    private static boolean isDebuggable(Context context) {
        try {
            return ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {
        }
        return false;
    }
    
    public static boolean isDebugMode() {
        return debugMode;
    }
    
    /**
     * 获取当前网络类型
     */
    public static int getNetStatus() {
        return NetStatusUtil.GetNetype(IotCloudSDK.getContext());
    }
    
    /**
     * The channel number becomes the device id string; for example, channel 2 is sent as "2".
     */
    public static void sendShared(int productId, int channel) {
        sendShared(productId, String.valueOf(channel));
    }
    
    /**
     * Builds a share-type message with an empty payload and sends it through CloudMessage itself
     * rather than through the MQTT helper.
     */
    public static void sendShared(int productId, String deviceId) {
        Context context = getContext();
        CloudMessage cloudMessage = CloudMessage.create(productId, deviceId, CloudMessageType.TYPE_SHARE, "");
        cloudMessage.send(context);
    }
    
    /**
     * contains detects duplicates, so registering the same listener twice keeps one entry; a null
     * listener can be added and is skipped at dispatch.
     */
    public static void setNeedLoginListener(INeedLoginListener listener) {
        if (needLoginListeners == null) {
            needLoginListeners = new ArrayList<>();
        }
        if (!needLoginListeners.contains(listener)) {
            needLoginListeners.add(listener);
        }
    }
    
    public static void setConnectionStatusListener(IConnectionStatusListener listener) {
        connectionListener = listener;
    }
    
    /**
     * Posting to the main handler makes delivery asynchronous: callers return before listeners
     * run. kick is true only when called from logoutForNotice.
     */
    static void notifyNeedLogin(final boolean kick) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (needLoginListeners == null) {
                    return;
                }
                for (INeedLoginListener listener : needLoginListeners) {
                    if (listener != null) {
                        listener.onNeedLogin(getContext(), kick);
                    }
                }
            }
        });
    }
    
    public static String getMessagePermissionSuffix() {
        return messagePermissionSuffix;
    }
    
    public static String getMessageAction() {
        return messageAction;
    }
    
    /**
     * Only resets an installed MQTT client; it does not start the service.
     */
    public static void restartMQTTService() {
        resetMQTTClient();
    }
    
    public static void startMQTTService() {
        startCloudService();
    }
    
    public static void sendCloudMessage(CloudMessage message) {
        LogUtils.e("IotCloudSDK sendCloudMessage");
        // Reads the volatile field once, so the null check and the send use the same helper even
        // if setMQTTClientHelper runs in between.
        MQTTClientHelper helper = mqttClientHelper;
        if (helper != null) {
            LogUtils.e("IotCloudSDK send direct");
            helper.sendCloudMessage(message);
        } else {
            // 没有MQTT客户端时先启动服务, 再通过服务发送
            LogUtils.e("IotCloudSDK send service");
            // Starts the service, then starts it again with the message as the Parcelable extra
            // "message". A failed cast or start is caught and only printed.
            startMQTTService();
            try {
                Intent intent = new Intent(getContext(), MQTTService.class);
                intent.putExtra("message", (Parcelable) message);
                getContext().startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Before init sdkError is null and the throwable is ignored. The text collects e's stack
     * trace, then each cause's trace in chain order, and the text so far is logged at every step.
     * The final string goes to uploadExceptionToServer.
     */
    public static void uploadException(Throwable e) {
        if (sdkError != null) {
            java.io.StringWriter sw = new java.io.StringWriter();
            java.io.PrintWriter pw = new java.io.PrintWriter(sw);
            e.printStackTrace(pw);
            Throwable cause = e.getCause();
            while (cause != null) {
                cause.printStackTrace(pw);
                LogUtils.e("错误 ", "result = " + sw.toString());
                cause = cause.getCause();
            }
            pw.close();
            String result = sw.toString();
            sdkError.uploadExceptionToServer(result);
        }
    }
    
    /**
     * Full logout that reports kick = true. It clears the shared cache, memory and preferences
     * before resetting MQTT, so listeners are notified after the session is gone.
     */
    public static void logoutForNotice() {
        LogUtils.e("userLogout");
        CommonCache.cleanAll();
        clearUserCache();
        SharedPreferencesUtils.clearAll(getContext());
        resetMQTTClient();
        notifyNeedLogin(true);
    }
    
    /**
     * Same sequence as logoutForNotice, but with kick = false.
     */
    public static void logout() {
        LogUtils.e("userLogout");
        CommonCache.cleanAll();
        clearUserCache();
        SharedPreferencesUtils.clearAll(getContext());
        resetMQTTClient();
        notifyNeedLogin(false);
    }
    
    /**
     * Lighter logout: CommonCache and the MQTT client are left as they are; only the user,
     * products and preferences are cleared.
     */
    public static void innerLogout() {
        LogUtils.e("innerLogout");
        clearUserCache();
        SharedPreferencesUtils.clearAll(getContext());
        notifyNeedLogin(false);
    }
    
    /**
     * Always reloads from preferences, overwriting the in-memory user; any exception during the
     * reload is taken to mean a login is needed.
     */
    public static boolean isNeedLogin() {
        LogUtils.e("isNeedLogin");
        try {
            loadUser(getContext());
            loadProducts(getContext());
            if (getInstance().user == null || getInstance().user.isNull()) {
                LogUtils.e("isNeedLogin true");
                return true;
            } else {
                LogUtils.e("isNeedLogin false");
                return false;
            }
        } catch (Exception e) {
            LogUtils.e("isNeedLogin true");
            return true;
        }
    }
    
    /**
     * Goes through getInstance, so it throws before init.
     */
    private static void clearUserCache() {
        getInstance().user = null;
        getInstance().products = null;
        getInstance().productIds = null;
    }
    
    /**
     * Login entry for package code; it also requests the app location when push is on.
     */
    static void setUser(User u) {
        getInstance().user = u;
        initPushLocation();
    }
    
    /**
     * Fire-and-forget request whose callbacks ignore both outcomes.
     */
    private static void fetchProductList() {
        getDeviceManager().getProductList(new ICallback<List<Product>>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
            }
            
            @Override
            public void onSuccess(List<Product> data) {
            }
        });
    }
    
    /**
     * Subscription happens only when a logged-in user and at least one product id are both
     * present. For example, ids [5] with no user stores the list but subscribes nothing.
     */
    static void setProductIds(ArrayList<Integer> products) {
        getInstance().productIds = products;
        if (instance.user != null && !instance.user.isNull() && instance.productIds != null && instance.productIds.size() > 0) {
            onUserAndProductReady();
        }
    }
    
    /**
     * productIds is left as it is, so the id list changes only through setProductIds or
     * loadProducts.
     */
    static void setProductList(ArrayList<Product> products) {
        getInstance().products = products;
        
    }
    
    /**
     * The new helper is dereferenced right away, so null throws; the listener stored at this
     * moment is the one it receives.
     */
    static void setMQTTClientHelper(MQTTClientHelper pmqttClientHelper) {
        mqttClientHelper = pmqttClientHelper;
        mqttClientHelper.onConnectionStatus(connectionListener);
    }
    
    public static ArrayList<Product> getProductList() {
        return getInstance().products;
    }
    
    /**
     * When ids are missing and a user is logged in, a product fetch is started, but the current
     * list, which can be null or empty, is returned at once.
     */
    public static ArrayList<Integer> getProductIdList() {
        if ((getInstance().productIds == null || getInstance().productIds.size() <= 0) && getInstance().user != null && !getInstance().user.isNull()) {
            fetchProductList();
        }
        return getInstance().productIds;
    }
    
    private static void onUserAndProductReady() {
        LogUtils.e("onGetUserAndProduct");
        subscribeProducts(getInstance().productIds);
    }
    
    /**
     * No-op until an MQTT helper is installed; getUserId may itself reload the user from
     * preferences.
     */
    static void subscribeProducts(ArrayList<Integer> productIdList) {
        if (mqttClientHelper != null) {
            mqttClientHelper.subscribeMQTT(productIdList, getUserId());
        }
    }
    
    static void resetMQTTClient() {
        if (mqttClientHelper != null) {
            mqttClientHelper.resetMQTTClient();
        }
    }
    
    /**
     * Failures to start MQTTService are printed and swallowed, so callers get no indication.
     */
    static void startCloudService() {
        try {
            Intent cloudService = new Intent(IotCloudSDK.getContext(), MQTTService.class);
            getContext().startService(cloudService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Built by the init methods when absent and replaced whole by setHostAndPort; the
     * getDynamicDispense methods read it.
     */
    private static volatile DynamicConfig dynamicHostConfig = null;

    public static DynamicConfig getDynamicHostConfig() {
        return dynamicHostConfig;
    }

    public static void setHostAndPort(Context context, String apiUrl, String fileUrl, String dispatchHost, int apiPort) {
        // The cloud.* system properties point the SDK at another cloud, e.g. a stand-in on this machine.
        apiUrl = System.getProperty("cloud.api.url", apiUrl);
        // Each property, when set, replaces the matching argument; Integer.getInteger returns
        // apiPort when the property is missing or not a valid integer, so an apiPort of 8990 stays
        // 8990 when it is unset.
        fileUrl = System.getProperty("cloud.file.url", fileUrl);
        dispatchHost = System.getProperty("cloud.dispatch.host", dispatchHost);
        apiPort = Integer.getInteger("cloud.dispatch.port", apiPort);
        // Replaces any earlier config, including the one init builds; init keeps this one if it
        // was set beforehand.
        dynamicHostConfig = new DynamicConfig(context, apiUrl, fileUrl, dispatchHost, apiPort);
    }
}
