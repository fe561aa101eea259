/*
 * Runs the app's account, device, firmware and command calls end to end through the SDK under
 * Robolectric, against a StandInCloud created and started anew for each test. Each asynchronous
 * call is handed an Outcome that records its result. await pumps the main looper while polling for
 * that Outcome, or any other condition, and fails after sixty seconds. The SDK instance lives for
 * the whole process, so setUp repeats init every time but waits for the MQTT service start only
 * once. The register and bindRobot helpers build just the user and device state that each test
 * then checks.
 */
package com.iot.cloud.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.CloudMessage;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.bean.OTAInfo;
import com.iot.cloud.sdk.bean.OTAUpdateInfo;
import com.iot.cloud.sdk.bean.OTAUpdateProgress;
import com.iot.cloud.sdk.bean.UserInfo;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

import app.cloud.AccountManager;
import app.cloud.DeviceManager;
import app.cloud.ResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.cloud.StandInCloud;
import standin.robot.RobotLink;
import standin.robot.StandInRobot;

/** The cloud jobs through the SDK as the app calls it, against the stand-in cloud on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class CloudJobsTest {

    /**
     * The same pair is registered with the cloud in setUp and then handed to IotCloudSDK.init.
     */
    private static final String APP_ID = "test-app";
    private static final String APP_TOKEN = "test-app-token";
    /** IotCloudSDK keeps its instance for the process, as in the app. */
    private static boolean sdkStarted;
    /**
     * Replaced in every setUp and stopped in tearDown, so users, codes and devices do not carry
     * over between tests.
     */
    private StandInCloud cloud;
    private Application app;
    private final AccountManager accounts = new AccountManager();
    private final DeviceManager devices = new DeviceManager();

    /** What a callback got: null until it ran, then "ok" or the errno. */
    static final class Outcome<T> implements ICallback<T>, ISDKCallback, ResultCallback<T> {
        /**
         * Volatile so that a write from whichever thread runs the callback is seen by the polling
         * loop in await.
         */
        volatile String state;
        volatile T value;

        @Override
        public void onSuccess(T result) {
            // The value is written before state, so once a poller sees "ok" through the volatile
            // read, the value is visible too.
            value = result;
            state = "ok";
        }

        @Override
        public void onSuccess() {
            state = "ok";
        }

        @Override
        public void onError(ErrorMessage errorMessage) {
            // Error codes are kept as strings so tests can compare them with String.valueOf of an
            // errno constant, for example ERR_PASSWORD.
            state = String.valueOf(errorMessage.getCode());
        }

        @Override
        public void onError(int code, String message) {
            state = String.valueOf(code);
        }
    }

    @Before
    public void setUp() throws Exception {
        cloud = new StandInCloud().start(0);
        cloud.addApp(APP_ID, APP_TOKEN);
        cloud.applySystemProperties();
        app = RuntimeEnvironment.getApplication();
        // Names under .invalid cannot resolve, so a request that still used these hosts would fail
        // instead of reaching a real server.
        IotCloudSDK.setHostAndPort(app, "https://api.unused.invalid", "https://file.unused.invalid", "dispatch.unused.invalid", 1);
        // another test class in this sandbox may have started the process-wide SDK already
        boolean fresh = IotCloudSDK.instance == null;
        // fresh is read before this call, because init itself may set the instance that the check
        // looks at.
        IotCloudSDK.init(app, APP_ID, APP_TOKEN);
        // Only the first test of this class, and only when this class created the instance, waits
        // for the worker to start the service; later tests would wait forever, since it is not
        // started again.
        if (!sdkStarted && fresh) {
            sdkStarted = true;
            // the cached user is loaded on a worker; it ends by starting the MQTT service
            await(() -> shadowOf(app).peekNextStartedService() != null);
        }
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    /**
     * Idling the main looper on every pass runs the callbacks that the SDK posts there; without
     * it, an Outcome filled from the main thread would never change. The assertTrue fails the test
     * once sixty seconds have passed.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Returns the same Outcome so callers can read .state or .value straight away.
     */
    private static <T> Outcome<T> run(Outcome<T> outcome) throws InterruptedException {
        await(() -> outcome.state != null);
        return outcome;
    }

    /**
     * The email code is read back from the cloud with lastCode, and both steps must answer "ok".
     * Later tests act as the user registered most recently.
     */
    private String register(String email, String password) throws InterruptedException {
        assertEquals("ok", run(CloudJobsTest.<String>call(o -> accounts.getRegisterEmailCode(email, o))).state);
        String code = cloud.lastCode(email);
        assertEquals("ok", run(CloudJobsTest.<String>call(o -> accounts.registerWithEmail(email, password, code, o))).state);
        return code;
    }

    /**
     * Callers give the type argument explicitly, as in CloudJobsTest.<String>call, because a
     * lambda alone does not fix T.
     */
    private static <T> Outcome<T> call(java.util.function.Consumer<Outcome<T>> start) {
        Outcome<T> o = new Outcome<>();
        start.accept(o);
        return o;
    }

    @Test
    public void registerThenLogIn() throws Exception {
        register("ann@example.org", "secret-1");
        // Logging out first shows that getUser is filled by the login below, not left over from
        // registering.
        IotCloudSDK.logout();
        assertNull(IotCloudSDK.getUser());

        assertEquals("ok", run(CloudJobsTest.<String>call(o -> accounts.loginWithEmail("ann@example.org", "secret-1", o))).state);
        assertNotNull(IotCloudSDK.getUser());
        Outcome<UserInfo> info = run(CloudJobsTest.<UserInfo>call(o -> accounts.getUserInfo(o)));
        assertEquals("ok", info.state);
        assertEquals("ann@example.org", info.value.email);
    }

    @Test
    public void loginErrorsComeBackAsTheServersErrno() throws Exception {
        register("bob@example.org", "right");
        assertEquals(String.valueOf(StandInCloud.ERR_PASSWORD),
                run(CloudJobsTest.<String>call(o -> accounts.loginWithEmail("bob@example.org", "wrong", o))).state);
        assertEquals(String.valueOf(StandInCloud.ERR_NO_USER),
                run(CloudJobsTest.<String>call(o -> accounts.loginWithEmail("nobody@example.org", "right", o))).state);
        // a code that was never sent does not register
        assertEquals(String.valueOf(StandInCloud.ERR_CODE),
                run(CloudJobsTest.<String>call(o -> accounts.registerWithEmail("eve@example.org", "x", "123456", o))).state);
    }

    @Test
    public void expiredTokenLogsOutWithItsErrno() throws Exception {
        register("cy@example.org", "pw");
        // Null until the listener runs, so await can tell "not called yet" apart from a false kick
        // flag.
        AtomicReference<Boolean> kicked = new AtomicReference<>();
        IotCloudSDK.setNeedLoginListener((context, kick) -> kicked.set(kick));
        // With lifetime -1 the next authenticated call, getUserInfo, fails with ERR_TOKEN_EXPIRED,
        // as the assertion below checks.
        cloud.setTokenLifetime(-1);

        assertEquals(String.valueOf(StandInCloud.ERR_TOKEN_EXPIRED),
                run(CloudJobsTest.<UserInfo>call(o -> accounts.getUserInfo(o))).state);
        // The listener may run after the callback has reported the error, so it is awaited on its
        // own.
        await(() -> kicked.get() != null);
        assertTrue(kicked.get());
        assertNull(IotCloudSDK.getUser());
    }

    /**
     * Binds as the current user with the device's own token; the id returned must start with
     * "robot-".
     */
    private DeviceBean bindRobot(String iotId, String token) throws InterruptedException {
        CloudDevice device = new CloudDevice(iotId);
        device.setIotToken(token);
        DeviceBean bean = new DeviceBean(device);
        Outcome<String> bound = run(CloudJobsTest.<String>call(o -> devices.bindDevice(bean, o)));
        assertEquals("ok", bound.state);
        assertTrue(bound.value, bound.value.startsWith("robot-"));
        return bean;
    }

    @Test
    public void deviceListFollowsBindAndUnbind() throws Exception {
        // The arguments are iotId, token, productId and a MAC-style string; the 1007 given here is
        // what productId must read back as after listing.
        cloud.addDevice("iot-7", "tok-7", 1007, "AA:BB:CC:00:00:07");
        register("dan@example.org", "pw");
        assertEquals(0, run(CloudJobsTest.<ArrayList<DeviceBean>>call(o -> devices.listDevices(o))).value.size());

        DeviceBean device = bindRobot("iot-7", "tok-7");
        List<DeviceBean> list = run(CloudJobsTest.<ArrayList<DeviceBean>>call(o -> devices.listDevices(o))).value;
        assertEquals(1, list.size());
        assertEquals("iot-7", list.get(0).cloudDevice.getIotId());
        assertEquals(1007, list.get(0).cloudDevice.productId);

        assertEquals("ok", run(CloudJobsTest.<String>call(o -> devices.unbindDevice(device, o))).state);
        assertEquals(0, run(CloudJobsTest.<ArrayList<DeviceBean>>call(o -> devices.listDevices(o))).value.size());
        // a second unbind is refused: the device is no longer the user's
        assertEquals(String.valueOf(StandInCloud.ERR_NOT_BOUND),
                run(CloudJobsTest.<String>call(o -> devices.unbindDevice(device, o))).state);
    }

    @Test
    public void bindingNeedsTheDevicesTokenAndAFreeDevice() throws Exception {
        cloud.addDevice("iot-8", "tok-8", 1008, "AA:BB:CC:00:00:08");
        register("eli@example.org", "pw");
        // A wrong token gives ERR_DEVICE even though the device exists and is free.
        CloudDevice forged = new CloudDevice("iot-8");
        forged.setIotToken("guess");
        assertEquals(String.valueOf(StandInCloud.ERR_DEVICE),
                run(CloudJobsTest.<String>call(o -> devices.bindDevice(new DeviceBean(forged), o))).state);

        bindRobot("iot-8", "tok-8");
        // The bind below runs as flo while eli still holds iot-8, so it fails with
        // ERR_DEVICE_BOUND rather than ERR_DEVICE.
        register("flo@example.org", "pw");
        CloudDevice taken = new CloudDevice("iot-8");
        taken.setIotToken("tok-8");
        assertEquals(String.valueOf(StandInCloud.ERR_DEVICE_BOUND),
                run(CloudJobsTest.<String>call(o -> devices.bindDevice(new DeviceBean(taken), o))).state);
    }

    @Test
    public void offeredFirmwareIsListedAndInstalledAfterTheDownloadCommand() throws Exception {
        cloud.addDevice("iot-5", "tok-5", 1005, "AA:BB:CC:00:00:05");
        register("gus@example.org", "pw");
        bindRobot("iot-5", "tok-5");
        OTAManager ota = IotCloudSDK.getOTAManager();
        assertEquals(0, run(CloudJobsTest.<List<OTAUpdateInfo>>call(o -> ota.getAllOTAUpdateInfo(o))).value.size());
        // nothing to download yet
        assertEquals(String.valueOf(StandInCloud.ERR_PARAM), run(call(o -> ota.doDeviceCheckOTA("iot-5", o))).state);

        // Offers version 2.0.0 with a description and a total size of 1000, which the progress
        // check below reads back.
        cloud.offerFirmware("iot-5", "2.0.0", "faster", 1000);
        List<OTAUpdateInfo> offered = run(CloudJobsTest.<List<OTAUpdateInfo>>call(o -> ota.getAllOTAUpdateInfo(o))).value;
        assertEquals(1, offered.size());
        assertEquals("2.0.0", offered.get(0).mcuVersion);
        assertEquals("faster", run(CloudJobsTest.<OTAInfo>call(o -> ota.checkDeviceOTA("iot-5", o))).value.otaDesc);

        assertEquals("ok", run(call(o -> ota.doDeviceCheckOTA("iot-5", o))).state);
        // Taken right after the download command: the total is 1000, and the downloaded size is
        // still below it.
        OTAUpdateProgress progress = run(CloudJobsTest.<OTAUpdateProgress>call(o -> ota.getDeviceOTAProgress("iot-5", "2.0.0", o))).value;
        assertEquals(1000, progress.totalSizeValue);
        assertTrue(progress.downloadSizeValue < 1000);
        // Installation finishes asynchronously; once the cloud reports 2.0.0, the offer list is
        // empty again.
        await(() -> "2.0.0".equals(cloud.firmwareVersion("iot-5")));
        assertEquals(0, run(CloudJobsTest.<List<OTAUpdateInfo>>call(o -> ota.getAllOTAUpdateInfo(o))).value.size());
    }

    /**
     * Resends a clean=1 command every 100 ms while the answer starts with "-61", for up to sixty
     * seconds. After that it returns whatever came last, so a persistent -61x shows up in the
     * caller's assertEquals.
     */
    private String sendUntilAnswered(DeviceController controller) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            Outcome<Object> ack = new Outcome<>();
            controller.sendCommand(new MessageData.Builder().put("clean", 1), ack);
            await(() -> ack.state != null);
            if (!ack.state.startsWith("-61") || System.currentTimeMillis() > end) {
                return ack.state;
            }
            Thread.sleep(100);
        }
    }

    @Test
    public void commandRoundTripOverMqtt() throws Exception {
        cloud.addDevice("iot-9", "tok-9", 1009, "AA:BB:CC:00:00:09");
        register("fay@example.org", "pw");
        bindRobot("iot-9", "tok-9");

        StandInRobot robot = new StandInRobot("iot-9", 1009, "AA:BB:CC:00:00:09", false);
        RobotLink link = new RobotLink(robot);
        try {
            // the MQTT service IotCloudSDK starts: the dispatch handshake, TLS, subscribe
            Intent started = new Intent(app, MQTTService.class);
            MQTTService service = Robolectric.buildService(MQTTService.class, started).create().get();
            service.onStartCommand(started, 0, 1);
            // The helper appears once the service has connected, and DeviceController needs it in
            // order to send.
            await(() -> IotCloudSDK.getMQTTClientHelper() != null);
            DeviceController controller = new DeviceController(1009, "iot-9");

            // the SDK refuses to send (-61x) until subscribed; then the cloud says the robot is offline
            assertEquals("10", sendUntilAnswered(controller));

            // The robot connects to the cloud's MQTT port over plain TCP.
            link.connect("tcp://127.0.0.1:" + cloud.mqttPort());
            // Sending only after the cloud marks the robot online makes the answer "ok" instead of
            // the offline errno seen above.
            await(() -> cloud.isOnline("iot-9"));
            assertEquals("ok", sendUntilAnswered(controller));
            assertEquals("1", robot.getSetting("clean"));

            AtomicReference<CloudMessage> binary = new AtomicReference<>();
            controller.setBinaryPushListener(binary::set);
            // A BIND_STATE request with requestid 7 goes to the robot, and its reply comes back
            // through the binary push listener; the reply must be an "rp" for the same command and
            // requestid.
            controller.push("{\"head\":\"rq\",\"key\":\"2\",\"cmd\":\"BIND_STATE\",\"data\":\"\",\"requestid\":\"7\"}");
            await(() -> binary.get() != null);
            String reply = new String(binary.get().binaryData, StandardCharsets.UTF_8);
            assertTrue(reply, reply.contains("\"head\":\"rp\"") && reply.contains("BIND_STATE") && reply.contains("\"requestid\":\"7\""));
            // This runs inside try, so it is skipped when an assertion fails; disconnecting the
            // link in finally runs on every path.
            service.onDestroy();
        } finally {
            link.disconnect();
        }
    }
}
