package app.device.command;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import app.cloud.CloudHostConfig;
import app.cloud.ResultCallback;

import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.api.MQTTService;
import com.iot.cloud.sdk.bean.BindDeviceInfo;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.mqtt.ReconnectBackoff;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.StandInCloud;
import standin.robot.RobotLink;
import standin.robot.StandInRobot;

/**
 * The stand-in cloud and one stand-in robot on 127.0.0.1; the app's SDK signed in to that cloud
 * with the robot bound and the MQTT subscription up. replies collects what the robot answers, as
 * the presenters read it (QLRPDataItem from the text queryText hands on).
 */
public class RobotRig {
    public static final String IOT_ID = "robot-0001";
    static final String IOT_TOKEN = "robot-token-0001";
    static final String MAC = "AA:BB:CC:DD:EE:01";
    static final int PRODUCT_ID = 3001;

    StandInCloud cloud;
    public StandInRobot robot;
    RobotLink link;
    MQTTService service;
    public DeviceBean device;
    final List<String> texts = new CopyOnWriteArrayList<>();

    RobotRig start(boolean emma) throws Exception {
        return start(emma, PRODUCT_ID);
    }

    /** The same with the robot made as this product (a screen picks its theme and parts by it). */
    public RobotRig start(boolean emma, int productId) throws Exception {
        cloud = new StandInCloud().start(0);
        cloud.addApp("test-app", "test-app-token");
        cloud.applySystemProperties();
        // as the app's cloud start does: the static host from the setting, whose certificate the phone trusts
        CloudHostConfig.currentHost = System.getProperty("cloud.static.host");
        host.StandInTrust.install();
        cloud.addDevice(IOT_ID, IOT_TOKEN, productId, MAC);
        Application app = initSdk();
        String email = "owner@example.org";
        sync(cb -> IotCloudSDK.getUserManager().getRegisterEmailCode(email, cb));
        sync(cb -> IotCloudSDK.getUserManager().registerEmail(email, "secret-1", cloud.lastCode(email), cb));
        CloudDevice cloudDevice = new CloudDevice(IOT_ID);
        cloudDevice.setIotToken(IOT_TOKEN);
        bind(cloudDevice);

        robot = new StandInRobot(IOT_ID, productId, MAC, emma);
        link = new RobotLink(robot);
        link.connect("tcp://127.0.0.1:" + cloud.mqttPort());
        await(() -> cloud.isOnline(IOT_ID));

        Intent intent = new Intent(app, MQTTService.class);
        // the backoff's delay is static: a fresh process starts at 0 (first fetch at once); one left
        // by a dropped link delays it, and background loopers run delayed work only on the paused clock
        new ReconnectBackoff().reset();
        service = Robolectric.buildService(MQTTService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        // commands are refused until the subscription is up: probe until the cloud acks one
        DeviceController probe = new DeviceController(productId, IOT_ID);
        long end = System.currentTimeMillis() + 60000;
        AtomicReference<String> ack = new AtomicReference<>("");
        while (!"ok".equals(ack.get())) {
            assertTrue("no MQTT ack: " + ack.get(), System.currentTimeMillis() < end);
            AtomicReference<String> r = new AtomicReference<>();
            probe.sendCommand(new MessageData.Builder().put("probe", 1), callback(r));
            await(() -> r.get() != null);
            ack.set(r.get());
        }
        probe.onDestroy();

        device = new DeviceBean();
        cloudDevice.productId = productId;
        device.cloudDevice = cloudDevice;
        device.iotId = IOT_ID;
        device.productId = productId;
        return this;
    }

    public void stop() throws Exception {
        // as Android does when a screen is destroyed, the windows left open (popups, which the app's
        // PopupManager keeps for the next screen) are removed: none keeps a frame pending past the test
        for (View window : new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews())) {
            WindowManagerGlobal.getInstance().removeView(window, true);
        }
        if (service != null) {
            service.onDestroy();
        }
        if (link != null) {
            link.disconnect();
        }
        if (cloud != null) {
            cloud.stop();
        }
    }

    /** What the app hands to queryText listeners: the robot's reply text. */
    public ResultCallback<String> textSink() {
        return new ResultCallback<String>() {
            @Override
            public void onSuccess(String text) {
                texts.add(text);
            }

            @Override
            public void onError(int code, String message) {
                texts.add("error " + code);
            }
        };
    }

    /** The first reply with this cmd, parsed as the presenters do; waits up to 60 s. */
    public QLRPDataItem reply(String cmd) {
        Predicate<QLRPDataItem> match = r -> cmd.equals(r.getCmd());
        await(() -> texts.stream().map(RobotRig::parse).anyMatch(match));
        QLRPDataItem item = texts.stream().map(RobotRig::parse).filter(match).findFirst().get();
        texts.removeIf(t -> match.test(parse(t)));
        return item;
    }

    static QLRPDataItem parse(String text) {
        try {
            QLRPDataItem item = App.getGson().fromJson(text, QLRPDataItem.class);
            return item != null ? item : new QLRPDataItem();
        } catch (RuntimeException e) {
            return new QLRPDataItem();
        }
    }

    /** Binds the robot (its iotId and iotToken) to the signed-in account: "ok" or "error <code>". */
    public static String bind(CloudDevice robot) {
        AtomicReference<String> bound = new AtomicReference<>();
        IotCloudSDK.getDeviceManager().bindDevice(robot, new IBindDeviceCallback() {
            @Override
            public void onSuccess(BindDeviceInfo info) {
                bound.set("ok");
            }

            @Override
            public void onError(ErrorMessage error, BindDeviceInfo info) {
                bound.set("error " + error.getCode());
            }
        });
        await(() -> bound.get() != null);
        return bound.get();
    }

    static ISDKCallback callback(AtomicReference<String> result) {
        return new ISDKCallback() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onError(ErrorMessage error) {
                result.set(String.valueOf(error.getCode()));
            }
        };
    }

    public interface Call {
        void run(ISDKCallback cb);
    }

    /** Runs one SDK call and waits for its answer, which must be success. */
    public static void sync(Call call) {
        AtomicReference<String> r = new AtomicReference<>();
        call.run(callback(r));
        await(() -> r.get() != null);
        assertTrue(r.get(), "ok".equals(r.get()));
    }

    /** The SDK pointed at the cloud named by the cloud.* settings, as the app starts it. */
    static Application initSdk() {
        Application app = RuntimeEnvironment.getApplication();
        IotCloudSDK.setHostAndPort(app, "https://api.unused.invalid", "https://file.unused.invalid", "dispatch.unused.invalid", 1);
        boolean first = !sdkStarted();
        IotCloudSDK.init(app, "test-app", "test-app-token");
        if (first) {
            // the cached user is loaded on a worker that ends by starting the MQTT service
            await(() -> shadowOf(app).peekNextStartedService() != null);
        }
        return app;
    }

    /** IotCloudSDK keeps its instance for the process (getInstance throws until init). */
    private static boolean sdkStarted() {
        try {
            IotCloudSDK.getInstance();
            return true;
        } catch (NullPointerException e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds; fails after 60 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while (to see that nothing arrives). */
    static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
