/*
 * Checks two LAN exchanges of device binding against a RobotUdp that answers for a StandInRobot on
 * port 30001: handing Wi-Fi credentials to the robot in AP mode, and finding the robot by product
 * id in a device search. setUp builds the robot and its UDP endpoint and initialises the SDK;
 * tearDown closes the endpoint, so the port is free for the next test. Both tests store the
 * asynchronous callback's outcome in an AtomicReference and wait on it with RobotRig.await.
 */
package app.device.command;

import static org.junit.Assert.assertEquals;

import app.cloud.DeviceManager;
import app.cloud.ResultCallback;

import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.udp.APNetBindWorkController;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.robot.RobotUdp;
import standin.robot.StandInRobot;

/**
 * The LAN jobs of binding: AP-mode provisioning and the device search, through the app's
 * classes, answered by the stand-in robot on port 30001 of a loopback address (the broadcast setting points there).
 */
@RunWith(RobolectricTestRunner.class)
public class LanProvisioningTest {
    private StandInRobot robot;
    private RobotUdp udp;

    @Before
    public void setUp() throws Exception {
        // The robot gets the same id, product and MAC that the search assertions compare against.
        robot = new StandInRobot(RobotRig.IOT_ID, RobotRig.PRODUCT_ID, RobotRig.MAC, false);
        udp = new RobotUdp(robot, RobotRig.IOT_TOKEN, 30001);
        RobotRig.initSdk();
    }

    @After
    public void tearDown() {
        udp.close();
    }

    @Test
    public void apProvisioningHandsTheWifiToTheRobot() {
        AtomicReference<String> result = new AtomicReference<>();
        // The controller is given the SDK handle that RobotRig.initSdk returns; setUp has already
        // called it once.
        new APNetBindWorkController(RobotRig.initSdk()).start("home-wifi", "pass-1234", null, 10000,
                new APNetBindWorkController.Listener() {
                    @Override
                    public void onSuccess() {
                        result.set("ok");
                    }

                    @Override
                    public void onError(ErrorMessage message) {
                        // An error is recorded as text with its code, so the equality check below
                        // prints it on failure.
                        result.set("error " + message.getCode());
                    }
                });
        RobotRig.await(() -> result.get() != null);
        assertEquals("ok", result.get());
        // udp keeps what the robot received, so these checks prove the credentials reached it and
        // not only that the callback ran.
        assertEquals("home-wifi", udp.getSsid());
        assertEquals("pass-1234", udp.getPassword());
    }

    @Test
    public void deviceSearchFindsTheRobotOfTheProductsAsked() {
        AtomicReference<DeviceBean> found = new AtomicReference<>();
        DeviceManager devices = new DeviceManager();
        devices.startDeviceSearch(Collections.singletonList(RobotRig.PRODUCT_ID), 10000, new ResultCallback<DeviceBean>() {
            @Override
            public void onSuccess(DeviceBean device) {
                // compareAndSet keeps the first device reported; any later report does not
                // overwrite it.
                found.compareAndSet(null, device);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        RobotRig.await(() -> found.get() != null);
        devices.stopDeviceSearch();
        assertEquals(RobotRig.IOT_ID, found.get().iotId);
        assertEquals(RobotRig.PRODUCT_ID, found.get().productId);
        // The MAC is upper-cased before comparing, so the letter case the search reports does not
        // matter.
        assertEquals(RobotRig.MAC, found.get().deviceMac.toUpperCase());
    }
}
