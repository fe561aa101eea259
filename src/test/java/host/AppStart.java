package host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.cloud.CloudHostConfig;
import app.cloud.ResultCallback;
import app.device.command.RobotRig;
import app.util.SettingsStore;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.DeviceListAcitity;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.cloud.StandInCloud;
import standin.robot.RobotLink;
import standin.robot.RobotUdp;
import standin.robot.StandInRobot;

/**
 * The host's part of a start, as Android would do it ({@link Host}): the Application and the
 * launcher Activity from the manifest, then every Activity and Service the app itself starts.
 * Each screen is printed with its visible texts and saved as a PNG under target/screens/.
 * Run: mvn -B -q test-compile exec:exec@start (-Dstart.signedIn=true: with a stored login, the
 * device list, then the robot's screen as a tap on its row opens it).
 */
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Screens.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screens {

        private static final int MAX_SCREENS = 10;
        private static final String EMAIL = "owner@example.org";

        private static StandInCloud cloud;
        private static StandInCloud.Device device;
        protected static StandInRobot robot;
        private static RobotLink link;
        private static RobotUdp udp;

        /**
         * The stand-in cloud and one stand-in robot on this machine, started before the app so
         * that its host setting (system properties read by the SDK) already points at them; the
         * robot answers LAN search as on the phone's network; the device's key store, where the SDK
         * keeps the key of the signed-in user it stores; and the phone's trust in the stand-in's
         * certificate, which its static host serves pages with.
         */
        @BeforeClass
        public static void startStandIns() throws Exception {
            AndroidKeyStoreStandIn.install();
            StandInTrust.install();
            cloud = new StandInCloud().start(0);
            cloud.applySystemProperties();
            device = cloud.addDevice("standin-robot-1", "standin-token-1", 1008276975, "02:00:00:00:00:01");
            robot = new StandInRobot(device.iotId, device.productId, device.mac, false);
            link = new RobotLink(robot);
            link.connect("tcp://127.0.0.1:" + cloud.mqttPort());
            udp = new RobotUdp(robot, device.iotToken, 30001);
        }

        @AfterClass
        public static void stopStandIns() throws Exception {
            udp.close();
            link.disconnect();
            cloud.stop();
        }

        /**
         * What an earlier run of the app leaves: the privacy terms accepted, an account signed in
         * on the app's own cloud start (stored by the SDK), the robot bound to it.
         */
        public static void signIn(StandInCloud cloud, String email, StandInCloud.Device device) {
            SettingsStore.setNeedShowPrivacy(false);
            new CloudHostConfig().init(RuntimeEnvironment.getApplication(), new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                }

                @Override
                public void onError(int code, String message) {
                }
            });
            RobotRig.sync(cb -> IotCloudSDK.getUserManager().getRegisterEmailCode(email, cb));
            RobotRig.sync(cb -> IotCloudSDK.getUserManager().registerEmail(email, "secret-1", cloud.lastCode(email), cb));
            CloudDevice cloudDevice = new CloudDevice(device.iotId);
            cloudDevice.setIotToken(device.iotToken);
            String bound = RobotRig.bind(cloudDevice);
            if (!"ok".equals(bound)) {
                throw new AssertionError("bind: " + bound);
            }
        }

        @Test
        public void start() throws Exception {
            walk(Boolean.getBoolean("start.signedIn"));
        }

        /** The start, each screen shown; signed in, on to the robot's screen. */
        protected static Host walk(boolean signedIn) throws Exception {
            File dir = new File("target/screens");
            dir.mkdirs();
            if (signedIn) {
                signIn(cloud, EMAIL, device);
            }
            Host host = Host.launch();
            int n = 1;
            // each screen the app opens by itself, until one stays for 15 s (the splash's 1.5 s
            // runs on the looper's clock, which a busy machine steps slower than real time)
            for (Activity shown = null; host.top() != shown && n <= MAX_SCREENS; n++) {
                shown = host.top();
                Activity seen = shown;
                host.until(() -> host.top() != seen, 15000);
                show(seen, n, dir);
            }
            if (signedIn && host.top() instanceof DeviceListAcitity) {
                // the user taps the robot's row: its screen opens and asks the robot for its state
                RecyclerView list = host.top().findViewById(R.id.rec_device_list);
                host.until(() -> list.getAdapter().getItemCount() > 0, 60000);
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 720, 1280);
                ((View) list.getChildAt(0).findViewById(R.id.item_device_list_name).getParent()).performClick();
                Activity listScreen = host.top();
                host.until(() -> host.top() != listScreen, 60000);
                host.until(() -> !robot.getLog().isEmpty(), 60000);
                host.run(3000);
                show(host.top(), n, dir);
                System.out.println("  the robot was told: " + robot.getLog());
            }
            return host;
        }

        private static void show(Activity activity, int n, File dir) throws Exception {
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen " + n + ": " + activity.getClass().getName());
            System.out.println("  texts: " + visibleTexts(root, new ArrayList<>()));
            save(root, new File(dir, String.format("%02d-%s.png", n, activity.getClass().getSimpleName())));
        }

        private static List<String> visibleTexts(View view, List<String> texts) {
            if (!view.isShown()) {
                return texts;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    visibleTexts(group.getChildAt(i), texts);
                }
            }
            return texts;
        }

        private static void save(View root, File file) throws Exception {
            int width = Math.max(root.getWidth(), 1);
            int height = Math.max(root.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  saved: " + file);
        }
    }
}
