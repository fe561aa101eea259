package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import standin.cloud.StandInCloud;
import standin.robot.RobotLink;
import standin.robot.StandInRobot;

/**
 * The host's part of a start, as Android would do it: the Application and the launcher Activity
 * from the manifest, then every Activity the app itself starts. Each screen is printed with its
 * visible texts and saved as a PNG under target/screens/.
 * Run: mvn -B -q test-compile exec:exec@start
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

        private static StandInCloud cloud;
        private static RobotLink robot;

        /**
         * The stand-in cloud and one stand-in robot on this machine, started before the app so
         * that its host setting (system properties read by the SDK) already points at them; and
         * the device's key store, where the SDK keeps the key of the signed-in user it stores.
         */
        @BeforeClass
        public static void startStandIns() throws Exception {
            AndroidKeyStoreStandIn.install();
            cloud = new StandInCloud().start(0);
            cloud.applySystemProperties();
            StandInCloud.Device device = cloud.addDevice("standin-robot-1", "standin-token-1", 1008276975, "02:00:00:00:00:01");
            robot = new RobotLink(new StandInRobot(device.iotId, device.productId, device.mac, false));
            robot.connect("tcp://127.0.0.1:" + cloud.mqttPort());
        }

        @AfterClass
        public static void stopStandIns() throws Exception {
            robot.disconnect();
            cloud.stop();
        }

        @Test
        public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            File dir = new File("target/screens");
            dir.mkdirs();
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            for (int n = 1; next != null && n <= MAX_SCREENS; n++) {
                Class<? extends Activity> type =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller =
                        Robolectric.buildActivity(type, next).setup();
                Activity activity = controller.get();
                // The app's background work (network, workers) runs in real time: let the main
                // looper run in steps until the screen starts the next one, for at most 5 s.
                for (int step = 0; step < 50 && shadowOf(app).peekNextStartedActivity() == null; step++) {
                    ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                    Thread.sleep(100);
                }
                View root = activity.getWindow().getDecorView();
                System.out.println("Screen " + n + ": " + type.getName());
                System.out.println("  texts: " + visibleTexts(root, new ArrayList<>()));
                save(root, new File(dir, String.format("%02d-%s.png", n, type.getSimpleName())));
                next = shadowOf(app).getNextStartedActivity();
            }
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
