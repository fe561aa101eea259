/*
 * Drives the network-info and feedback presenters against a robot rig started fresh for each test.
 * Each presenter gets a proxy screen that records every call made on it. The test then waits for a
 * named callback and checks the arguments it carried.
 */
package app.device.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.listener2.FeedbackView;
import app.listener2.NetworkListener;
import app.util.DeviceManager;
import app.util.SettingsStore;

import com.belrero.trifohome.bean.NetInfoBean;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import presenter.FeedbackPresenter;
import presenter.NetInfoPresenter;

/**
 * Jobs of the device settings screens, through their presenters, against the stand-in robot on
 * the stand-in cloud (127.0.0.1): network info (and the reply format it checks) and feedback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "standin.robot")
public class SettingsJobsTest {
    private RobotRig rig;
    /**
     * Copy-on-write, so a test can stream the list while a presenter callback adds to it, without
     * a ConcurrentModificationException.
     */
    private final List<Object[]> calls = new CopyOnWriteArrayList<>();

    /** A screen: records every call the presenter makes on it, as {name, args...}. */
    @SuppressWarnings("unchecked")
    private <V> V screen(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // A call is stored as its method name followed by its arguments, so onNetInfo(bean)
            // becomes {"onNetInfo", bean}; a method with no arguments gets args == null and a
            // one-element array.
            Object[] call = new Object[1 + (args == null ? 0 : args.length)];
            call[0] = method.getName();
            if (args != null) {
                System.arraycopy(args, 0, call, 1, args.length);
            }
            calls.add(call);
            // Boolean-returning methods answer false, because null cannot be unboxed to a
            // primitive; every other method gets null.
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
    }

    private Object[] awaitCall(String name) {
        RobotRig.await(() -> calls.stream().anyMatch(c -> name.equals(c[0])));
        // Returns the earliest recorded call with that name; its arguments start at index 1.
        return calls.stream().filter(c -> name.equals(c[0])).findFirst().get();
    }

    @Before
    public void setUp() throws Exception {
        rig = new RobotRig().start(false);
        // Saved as the current device, so code that looks up the current device finds the rig's
        // robot.
        DeviceManager.saveDevice(rig.device);
    }

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    @Test
    public void netInfoShowsTheRobotsWifi() {
        NetInfoPresenter presenter = new NetInfoPresenter(screen(NetworkListener.class));
        presenter.initDevice(rig.device);
        presenter.observeNetInfo();
        presenter.toggleNetInfo();
        NetInfoBean info = (NetInfoBean) awaitCall("onNetInfo")[1];
        assertEquals("standin-wifi", info.getWifiName());
        assertEquals("127.0.0.1", info.getIpAddress());
        assertEquals(RobotRig.MAC, info.getMacAddress());
        presenter.releaseNetInfo();
    }

    @Test
    public void netInfoInTheFormatNoLongerSupportedIsIgnored() {
        NetInfoPresenter presenter = new NetInfoPresenter(screen(NetworkListener.class));
        presenter.initDevice(rig.device);
        presenter.observeNetInfo();
        presenter.toggleNetInfo();
        // the robot now says it speaks JSON: the plain ALL_INFO reply on its way is dropped
        SettingsStore.setSupportAllInfoJson(rig.device.iotId, "1");
        RobotRig.idleFor(1500);
        // After 1.5 s of idling, not one onNetInfo may have reached the screen.
        assertTrue(calls.stream().noneMatch(c -> "onNetInfo".equals(c[0])));
        // A second request, made after the flag is set, must reach the screen.
        presenter.toggleNetInfo();
        awaitCall("onNetInfo");
        presenter.releaseNetInfo();
    }

    @Test
    public void feedbackSentIsConfirmedByTheRobot() {
        FeedbackPresenter presenter = new FeedbackPresenter(screen(FeedbackView.class));
        presenter.bindDevice(rig.device);
        presenter.registerPushListener();
        presenter.submitFeedback(true, "missed the hallway", "hallway");
        awaitCall("onSubmitSuccess");
        // Success must come without the screen being asked to show any toast.
        assertTrue(calls.stream().noneMatch(c -> "showToastMessage".equals(c[0])));
        presenter.release();
    }
}
