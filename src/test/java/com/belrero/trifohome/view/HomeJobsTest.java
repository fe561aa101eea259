/*
 * Drives the app's sign-in, device-list and Wi-Fi binding screens under Robolectric against a
 * local cloud server and robot links that each test starts itself. setUp starts the cloud,
 * registers the app id and token, initialises the SDK and signs up a fresh account by email code;
 * tearDown disconnects every robot link a test opened and then stops the cloud. Tests bind robots
 * through robot(), start screens with start(), tap through click(), and read the screens each tap
 * opens through nextStarted() or awaitStarted(). The await helper lets SDK callbacks, which arrive
 * on other threads or are posted to the main looper, finish before the asserts.
 */
package com.belrero.trifohome.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.QrCodeInfo;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.device.command.RobotRig;
import app.util.DeviceManager;
import app.util.PrefKeys;
import standin.cloud.StandInCloud;
import standin.robot.RobotLink;
import standin.robot.RobotUdp;
import standin.robot.StandInRobot;

/**
 * The home and binding jobs from the screens, against the stand-in cloud (and robot) on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The same id and token are registered with the cloud in setUp and passed to IotCloudSDK.init,
     * so the two must match.
     */
    private static final String APP_ID = "home-app";
    private static final String APP_TOKEN = "home-app-token";
    /**
     * A static counter kept across tests in the same JVM, so each setUp signs up a new address:
     * home1@…, then home2@…, and so on.
     */
    private static int accounts;

    private StandInCloud cloud;
    private Application app;
    private String email;
    /**
     * Every link robot() connects is kept here, so tearDown can disconnect it before the cloud
     * stops.
     */
    private final List<RobotLink> links = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        cloud = new StandInCloud().start(0);
        cloud.addApp(APP_ID, APP_TOKEN);
        cloud.applySystemProperties();
        // the device's key store, where the SDK keeps the key of the signed-in user it stores
        host.AndroidKeyStoreStandIn.install();
        app = RuntimeEnvironment.getApplication();
        // LAN broadcasts (search, hotspot) go to this machine
        System.setProperty("cloud.udp.broadcast", RobotUdp.LAN_ADDRESS);
        IotCloudSDK.setHostAndPort(app, "https://api.unused.invalid", "https://file.unused.invalid", "dispatch.unused.invalid", 1);
        IotCloudSDK.init(app, APP_ID, APP_TOKEN);
        email = "home" + (++accounts) + "@example.org";
        // Sign-up takes two SDK calls, each reported through sdk(state): one asks for the email
        // code, the other registers with the code the cloud last issued for that address.
        AtomicReference<String> state = new AtomicReference<>();
        IotCloudSDK.getUserManager().getRegisterEmailCode(email, sdk(state));
        await(() -> state.get() != null);
        // Reset between the calls, or the second await would pass at once on the first call's
        // "ok".
        state.set(null);
        IotCloudSDK.getUserManager().registerEmail(email, "pw-home", cloud.lastCode(email), sdk(state));
        await(() -> state.get() != null);
        assertEquals("ok", state.get());
    }

    @After
    public void tearDown() throws Exception {
        // Links are closed before cloud.stop(), while the broker they use is still running.
        for (RobotLink link : links) {
            link.disconnect();
        }
        cloud.stop();
    }

    /**
     * Maps both outcomes to a non-null string, success to "ok" and failure to its error code, so
     * await(state != null) ends either way and the assert that follows can tell the two apart.
     */
    private static ISDKCallback sdk(AtomicReference<String> state) {
        return new ISDKCallback() {
            @Override
            public void onSuccess() {
                state.set("ok");
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                state.set(String.valueOf(errorMessage.getCode()));
            }
        };
    }

    /**
     * Polls for up to 60 seconds of wall-clock time. Each round idles the main looper so callbacks
     * posted to it run, then sleeps 10 ms so network threads can make progress. It fails with
     * "timed out" instead of hanging.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A robot made in the factory, bound to this account, and (if online) connected to the broker. */
    private CloudDevice robot(String iotId, int productId, String mac, boolean online) throws Exception {
        cloud.addDevice(iotId, "tok-" + iotId, productId, mac);
        CloudDevice device = new CloudDevice(iotId);
        device.setIotToken("tok-" + iotId);
        assertEquals("ok", RobotRig.bind(device));
        // An online robot is a RobotLink around a StandInRobot that takes the Emma flag from its
        // product id. It connects to the cloud's MQTT port, and the call returns only once the
        // cloud reports the device online.
        if (online) {
            RobotLink link = new RobotLink(new StandInRobot(iotId, productId, mac, DeviceManager.isEmmaId(productId)));
            link.connect("tcp://127.0.0.1:" + cloud.mqttPort());
            links.add(link);
            await(() -> cloud.isOnline(iotId));
        }
        return device;
    }

    /**
     * Reads the bound devices straight from the SDK. onError stores null, so await keeps polling
     * after an error and only a success ends the wait; otherwise the 60-second limit fails the
     * test.
     */
    private List<CloudDevice> cloudDevices() throws InterruptedException {
        AtomicReference<List<CloudDevice>> list = new AtomicReference<>();
        IotCloudSDK.getDeviceManager().getDeviceList(new ICallback<List<CloudDevice>>() {
            @Override
            public void onSuccess(List<CloudDevice> devices) {
                list.set(devices);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                list.set(null);
            }
        });
        await(() -> list.get() != null);
        return list.get();
    }

    /**
     * A fixed 720 by 1280 exact measure and layout makes a RecyclerView bind its visible rows, so
     * getChildCount and getChildAt then see them.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /** The status texts of the device rows as drawn. */
    private static List<String> rowStatuses(DeviceListAcitity list) {
        // Statuses come back in the order of the laid-out child rows, one per row currently bound.
        layout(list.mRecDeviceList);
        List<String> statuses = new ArrayList<>();
        for (int i = 0; i < list.mRecDeviceList.getChildCount(); i++) {
            TextView status = list.mRecDeviceList.getChildAt(i).findViewById(R.id.item_device_list_status);
            statuses.add(status.getText().toString());
        }
        return statuses;
    }

    /**
     * A tap on a view the user sees (shown, laid out, with a word or a picture), then the main looper
     * runs what it posted (ButterKnife re-arms its clicks there).
     */
    private static void click(View view) {
        // a frame passes (the screen is laid out) before the user sees what was just shown
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        // Fails if the view is hidden or has zero size after the frame has passed, so a tap on
        // something the user could not see makes the test fail.
        assertTrue(view + " not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        // A view counts as telling something if it is a ViewGroup, a TextView with non-empty text,
        // or any other view with a background, or an ImageView with a drawable.
        assertTrue(view + " tells nothing", view instanceof ViewGroup || (view instanceof TextView
                ? ((TextView) view).getText().length() > 0 : view.getBackground() != null
                || view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null));
        // After the click, idling the main looper runs whatever the click posted before the caller
        // asserts.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row's own view (inside the swipe frame) of the device with that name. */
    private static View row(DeviceListAcitity list, String name) {
        // The name view's parent is returned, not the swipe frame, because that parent is the view
        // the row's click handler is on.
        layout(list.mRecDeviceList);
        for (int i = 0; i < list.mRecDeviceList.getChildCount(); i++) {
            TextView nameView = list.mRecDeviceList.getChildAt(i).findViewById(R.id.item_device_list_name);
            if (name.equals(nameView.getText().toString())) {
                return (View) nameView.getParent();
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call consumes
     * one started screen, and it returns null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * setup() takes the activity through create, start and resume, and idling the main looper then
     * runs what those steps posted.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * Waits until the adapter holds exactly the expected number of rows, which needs the cloud's
     * device list to have come back.
     */
    private DeviceListAcitity startList(int rows) throws InterruptedException {
        DeviceListAcitity list = start(DeviceListAcitity.class, new Intent(app, DeviceListAcitity.class));
        await(() -> list.mRecDeviceList.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void deviceListShowsTheAccountsRobotsWithTheirStateAndRefreshes() throws Exception {
        int emma = DeviceManager.emmaProductType.getProductId();
        // One robot, bound and online, so the list must show a single row with the online status
        // and keep the no-robot view hidden.
        robot("iot-a", emma, "AA:00:00:00:00:0A", true);
        DeviceListAcitity list = startList(1);
        String online = app.getString(R.string.status_online);
        String offline = app.getString(R.string.status_offline);
        assertEquals(List.of(online), rowStatuses(list));
        assertEquals(View.GONE, list.mRelNoGcrobot.getVisibility());

        // a robot bound meanwhile shows after the list's own refresh
        robot("iot-b", emma, "AA:00:00:00:00:0B", false);
        // Moving the main looper's clock ahead 10 seconds makes the list's own timed refresh run;
        // nothing in the test asks for a refresh.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        await(() -> list.mRecDeviceList.getAdapter().getItemCount() == 2);
        List<String> statuses = rowStatuses(list);
        // Both lists are sorted before comparing, so the test checks which statuses appear but not
        // the order of the rows.
        java.util.Collections.sort(statuses);
        List<String> expected = new ArrayList<>(List.of(online, offline));
        java.util.Collections.sort(expected);
        assertEquals(expected, statuses);
    }

    @Test
    public void aSignedInStartGoesFromTheSplashStraightToTheDeviceList() throws Exception {
        robot("iot-s", DeviceManager.emmaProductType.getProductId(), "AA:00:00:00:00:15", true);
        // Signing out first makes the sign-in go through LoginActivity with the account made in
        // setUp.
        IotCloudSDK.logout();
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        ((TextView) login.findViewById(R.id.edit_login_user_name)).setText(email);
        ((TextView) login.findViewById(R.id.edit_login_user_password)).setText("pw-home");
        click(login.findViewById(R.id.btn_login));
        // Up to 15 one-second rounds for the login to reach the device list; intents for any other
        // screen are consumed along the way.
        assertNotNull(awaitStarted(DeviceListAcitity.class, 15));

        // the next start finds the stored sign-in
        start(SplashActivity.class, new Intent(app, SplashActivity.class));
        Intent home = awaitStarted(DeviceListAcitity.class, 10);
        assertNotNull(home);
        // The list is built from the intent the splash screen started, so it runs with whatever
        // extras the splash put on it.
        DeviceListAcitity list = start(DeviceListAcitity.class, home);
        await(() -> list.mRecDeviceList.getAdapter().getItemCount() == 1);
        assertEquals(List.of(app.getString(R.string.status_online)), rowStatuses(list));
        row(list, "robot-0015");
    }

    @Test
    public void removingADeviceUnbindsItInTheCloud() throws Exception {
        // The robot is bound but offline; no link is needed to delete it.
        robot("iot-c", DeviceManager.emmaProductType.getProductId(), "AA:00:00:00:00:0C", false);
        DeviceListAcitity list = startList(1);
        layout(list.mRecDeviceList);

        // swipe the row open and tap its delete item
        SwipeMenuLayout row = (SwipeMenuLayout) list.mRecDeviceList.getChildAt(0);
        SwipeMenuView menu = row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        // Scrolling the row by the menu's width opens the right swipe menu, as a swipe would;
        // click() would reject the delete item while it is still hidden.
        row.scrollTo(menu.getWidth(), 0);
        assertTrue(row.isRightMenuOpen());
        click(menu.getChildAt(0));

        // After the delete, the list is empty, the cloud has no device left for the account, and
        // the no-robot view shows again.
        await(() -> list.mRecDeviceList.getAdapter().getItemCount() == 0);
        assertEquals(0, cloudDevices().size());
        assertEquals(View.VISIBLE, list.mRelNoGcrobot.getVisibility());
    }

    @Test
    public void tappingARobotOpensItsDetailScreenByModel() throws Exception {
        int emma = DeviceManager.emmaProductType.getProductId();
        int lucy = DeviceManager.lucyProductType.getProductId();
        robot("iot-d", emma, "AA:00:00:00:00:0D", true);
        robot("iot-e", lucy, "AA:00:00:00:00:0E", true);
        DeviceListAcitity list = startList(2);
        layout(list.mRecDeviceList);
        // Drains any intent started so far, so the nextStarted() after each tap returns that tap's
        // screen.
        nextStarted();

        click(row(list, "robot-000D"));
        assertEquals(RobotEmmaDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A tap also makes the tapped robot the current device.
        assertEquals("iot-d", DeviceManager.getCurrentDevice().iotId);
        click(row(list, "robot-000E"));
        assertEquals(RobotLucyDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void addingARobotStartsFromTheProductChoiceAndWifiStepOne() throws Exception {
        int lucy = DeviceManager.lucyProductType.getProductId();
        // Both devices exist in the cloud but are not bound to this account, so the list starts
        // empty while the product choice offers two products.
        cloud.addDevice("iot-g", "tok-g", lucy, "AA:00:00:00:00:10");
        cloud.addDevice("iot-h", "tok-h", DeviceManager.maxProductType.getProductId(), "AA:00:00:00:00:11");
        DeviceListAcitity list = startList(0);
        // the empty list's add button shows once the cloud has answered that no robot is bound
        await(() -> list.mRelNoGcrobot.getVisibility() == View.VISIBLE);
        click(list.findViewById(R.id.btn_add_device));
        Intent pick = nextStarted();
        assertEquals(AddProductSelectActivity.class.getName(), pick.getComponent().getClassName());

        // the user picks the Lucy by its name
        AddProductSelectActivity products = start(AddProductSelectActivity.class, pick);
        await(() -> products.mRecSelectDevice.getAdapter() != null && products.mRecSelectDevice.getAdapter().getItemCount() == 2);
        layout(products.mRecSelectDevice);
        View lucyRow = null;
        // Walks both product rows and keeps the parent of the text that reads "Lucy"; the row's
        // position is not relied on.
        for (int i = 0; i < 2; i++) {
            TextView name = products.mRecSelectDevice.getChildAt(i).findViewById(R.id.product_name_text);
            if ("Lucy".equals(name.getText().toString())) {
                lucyRow = (View) name.getParent();
            }
        }
        assertNotNull("no product named Lucy", lucyRow);
        click(lucyRow);
        Intent stepOne = nextStarted();
        assertEquals(WifiConfigStepOneActivity.class.getName(), stepOne.getComponent().getClassName());
        // The chosen product's id must travel on to step one in the productId extra.
        assertEquals(lucy, stepOne.getIntExtra(PrefKeys.productId, 0));
    }

    @Test
    public void stepOneAsksForLocationThenGoesOnToTheNetwork() throws Exception {
        int lucy = DeviceManager.lucyProductType.getProductId();
        WifiConfigStepOneActivity step = start(WifiConfigStepOneActivity.class,
                new Intent(app, WifiConfigStepOneActivity.class).putExtra(PrefKeys.productId, lucy));
        // One second of main looper time lets the screen ask for location before the test grants
        // it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // no location permission yet: the screen asks for it
        assertNotNull(shadowOf(step).getLastRequestedPermission());
        // Granting both location permissions here lets the taps below go on to the network screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        click(step.findViewById(R.id.tv_jump_gif));
        click(step.findViewById(R.id.btn_config_wifi_next));
        Intent next = nextStarted();
        assertEquals(WifiConfigSelectNetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(lucy, next.getIntExtra(PrefKeys.productId, 0));
    }

    private Intent selectNetwork(int productId) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiConfigSelectNetActivity select = start(WifiConfigSelectNetActivity.class,
                new Intent(app, WifiConfigSelectNetActivity.class).putExtra(PrefKeys.productId, productId));
        ((TextView) select.findViewById(R.id.edit_wifi_ssid)).setText("HomeNet");
        ((TextView) select.findViewById(R.id.edit_input_wifi_password)).setText("password1");
        click(select.findViewById(R.id.btn_config_wifi_next));
        return nextStarted();
    }

    @Test
    public void theChosenNetworkGoesToTheQrCodeOrToTheEmmaHotspot() throws Exception {
        // A Lucy goes to the QR code screen with the entered network name and password in a
        // QrCodeInfo under "qrcode_info"; an Emma goes to the hotspot screen.
        Intent qr = selectNetwork(DeviceManager.lucyProductType.getProductId());
        assertEquals(WifiConfigScanQrCodeActivity.class.getName(), qr.getComponent().getClassName());
        QrCodeInfo info = qr.getParcelableExtra("qrcode_info");
        assertEquals("HomeNet", info.getSsid());
        assertEquals("password1", info.getWifiPassword());

        Intent hotspot = selectNetwork(DeviceManager.emmaProductType.getProductId());
        assertEquals(WifiConfigEmmaScanQrCodeActivity.class.getName(), hotspot.getComponent().getClassName());
    }

    @Test
    public void qrCodePathShowsTheCodeThenWaitsForTheBind() throws Exception {
        int lucy = DeviceManager.lucyProductType.getProductId();
        WifiConfigScanQrCodeActivity scan = start(WifiConfigScanQrCodeActivity.class,
                new Intent(app, WifiConfigScanQrCodeActivity.class).putExtra(PrefKeys.productId, lucy)
                        .putExtra("qrcode_info", new QrCodeInfo("HomeNet", "password1", "")));
        click(scan.findViewById(R.id.tv_jump_gif));
        click(scan.findViewById(R.id.btn_next));
        assertEquals(View.VISIBLE, scan.mIvQrcodeLarge.getVisibility());
        assertNotNull(scan.mIvQrcodeLarge.getDrawable());

        click(scan.findViewById(R.id.btn_next));
        Intent bind = nextStarted();
        assertEquals(WifiConfigBindActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("HomeNet", ((QrCodeInfo) bind.getParcelableExtra("qrcode_info")).getSsid());
    }

    /**
     * A bind screen intent for the given product, carrying the network "HomeNet" with password
     * "password1".
     */
    private Intent bindIntent(int productId) {
        return new Intent(app, WifiConfigBindActivity.class).putExtra(PrefKeys.productId, productId)
                .putExtra("qrcode_info", new QrCodeInfo("HomeNet", "password1", ""));
    }

    private WifiManager wifi() {
        return (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Sets the SSID of the shadow WifiManager's connection info, which is what screens read as the
     * network the phone is on.
     */
    private void connectedTo(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi()).setConnectionInfo(info);
    }

    /** Idles the screens a second at a time until the next started screen is of the given type. */
    private Intent awaitStarted(Class<? extends Activity> type, int seconds) throws InterruptedException {
        // Each round moves the main looper's clock ahead one second, sleeps 50 ms for network
        // threads, runs what they posted, then takes one started intent. An intent of another type
        // is consumed and dropped. After the given number of rounds it returns null, so callers
        // assert non-null.
        for (int i = 0; i < seconds; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = nextStarted();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void emmaHotspotPathHandsTheNetworkToTheRobotThenBindsIt() throws Exception {
        int emma = DeviceManager.emmaProductType.getProductId();
        // Only added to the cloud; the bind at the end of the test has to link it to the account.
        cloud.addDevice("iot-j", "tok-iot-j", emma, "AA:00:00:00:00:13");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The phone sees the robot's hotspot in a scan and is connected to it, which is the state
        // the hotspot screen expects.
        shadowOf(wifi()).setScanResults(List.of(ShadowScanResult.newInstance("EMMA-0A1B", "02:00:00:00:0a:1b", "", -40, 2437)));
        connectedTo("EMMA-0A1B");
        // The robot listens on UDP port 30001 with its token and records the network name and
        // password the app sends it.
        RobotUdp robot = new RobotUdp(new StandInRobot("iot-j", emma, "AA:00:00:00:00:13", true), "tok-iot-j", 30001);
        try {
            WifiConfigEmmaScanQrCodeActivity hotspot = start(WifiConfigEmmaScanQrCodeActivity.class,
                    new Intent(app, WifiConfigEmmaScanQrCodeActivity.class).putExtra(PrefKeys.productId, emma)
                    .putExtra("qrcode_info", new QrCodeInfo("HomeNet", "password1", "")));
            // the first step tells the user to join the robot's hotspot
            assertTrue(hotspot.mLinStepOne.isShown());
            // Up to 30 one-second rounds for the app to send the network to the robot, stopping as
            // soon as the robot has an SSID.
            for (int i = 0; i < 30 && robot.getSsid() == null; i++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                Thread.sleep(50);
            }
            assertEquals("HomeNet", robot.getSsid());
            assertEquals("password1", robot.getPassword());
            // the phone is back on the home network: the bind screen takes over
            connectedTo("HomeNet");
            Intent bind = awaitStarted(WifiConfigBindActivity.class, 15);
            assertNotNull(bind);
            assertEquals("HomeNet", ((QrCodeInfo) bind.getParcelableExtra("qrcode_info")).getSsid());
            start(WifiConfigBindActivity.class, bind);
            // The bind can take up to 40 one-second rounds, and the account must end with only the
            // robot iot-j bound.
            assertNotNull(awaitStarted(WifiConfigBindSuccessActivity.class, 40));
            assertEquals(List.of("iot-j"), cloudDevices().stream().map(CloudDevice::getIotId).collect(Collectors.toList()));
        } finally {
            // The UDP robot is closed even when an assert fails, so its port is free for the next
            // test.
            robot.close();
        }
    }

    @Test
    public void bindScreenFindsTheRobotOnTheLanAndBindsItInTheCloud() throws Exception {
        int lucy = DeviceManager.lucyProductType.getProductId();
        cloud.addDevice("iot-k", "tok-iot-k", lucy, "AA:00:00:00:00:14");
        // Here the robot is found on the LAN, with no hotspot step before it.
        RobotUdp robot = new RobotUdp(new StandInRobot("iot-k", lucy, "AA:00:00:00:00:14", false), "tok-iot-k", 30001);
        try {
            WifiConfigBindActivity bind = start(WifiConfigBindActivity.class, bindIntent(lucy));
            // while it searches, the screen does not say the robot was not found
            assertNotEquals(app.getString(R.string.pls_wait1), bind.tvWifiConfigWait.getText().toString());
            Intent success = awaitStarted(WifiConfigBindSuccessActivity.class, 40);
            assertNotNull(success);
            assertEquals(List.of("iot-k"), cloudDevices().stream().map(CloudDevice::getIotId).collect(Collectors.toList()));
            WifiConfigBindSuccessActivity done = start(WifiConfigBindSuccessActivity.class, success);
            assertEquals(app.getString(R.string.configure_wifi), ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
            // it names the robot added, as the cloud does
            TextView name = done.findViewById(R.id.title_bar_back);
            assertTrue(name.isShown());
            // The success screen puts the robot's name, "robot-0014" for MAC 00:14, in the title
            // bar's back text, and tapping the left item closes the screen.
            assertEquals("robot-0014", name.getText().toString());
            click(done.findViewById(R.id.title_bar_left));
            assertTrue(done.isFinishing());
        } finally {
            robot.close();
        }
    }

    @Test
    public void bindWithNoRobotEndsOnTheFailureScreenAfterTwoMinutes() throws Exception {
        int lucy = DeviceManager.lucyProductType.getProductId();
        WifiConfigBindActivity bind = start(WifiConfigBindActivity.class, bindIntent(lucy));
        // 125 rounds advance 125 seconds of looper time, past the two minutes the test's name
        // gives for the bind to give up when no robot answers.
        Intent failure = awaitStarted(WifiConfigBindFailureActivity.class, 125);
        assertNotNull(failure);
        assertTrue(bind.isFinishing());
        assertEquals(lucy, failure.getIntExtra(PrefKeys.productId, 0));
        WifiConfigBindFailureActivity failed = start(WifiConfigBindFailureActivity.class, failure);
        // The failure screen shows the Lucy-specific failure text, and its button closes the
        // screen.
        assertEquals(app.getString(R.string.add_device_lucy_bind_failure), failed.mTvBindFailureAttention.getText().toString());
        click(failed.findViewById(R.id.btn_config_wifi_failure));
        assertTrue(failed.isFinishing());
    }
}
