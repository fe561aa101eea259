package host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belrero.trifohome.App;
import com.belrero.trifohome.view.RobotDetailActivity;
import com.belrero.trifohome.view.SplashActivity;
import com.iot.cloud.sdk.api.MQTTService;

import org.junit.Test;

/** The README start with a stored login, as a test. */
public class StartTest extends AppStart.Screens {

    @Override
    @Test
    public void start() throws Exception {
        Host host = walk(true);
        // the splash finished on its way to the list, and is gone
        assertFalse(App.getLifecycleCallbacks().hasActivity(SplashActivity.class.getName()));
        assertTrue(host.top() instanceof RobotDetailActivity);
        assertNotNull(host.service(MQTTService.class));
        assertTrue(robot.getLog().toString(), host.until(() -> robot.getLog().contains("11:ALL_INFO"), 60000));
    }
}
