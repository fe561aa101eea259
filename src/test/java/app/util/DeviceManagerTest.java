/*
 * Checks that DeviceManager.saveDevice keeps a device in SettingsStore without its id in plain
 * text, and rebuilds it after the in-memory copy is cleared. It also checks which panel and
 * product type each product id maps to, with defaults for unknown ids.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.belrero.trifohome.qinglian.bean.DeviceBean;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    /**
     * Clears the static currentDevice field by reflection, so the next getCurrentDevice has to
     * read the stored string instead of the cached object.
     */
    private static void forgetCachedDevice() throws Exception {
        Field f = DeviceManager.class.getDeclaredField("currentDevice");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void savedDeviceIsStoredEncryptedAndRestoredAfterTheCacheIsGone() throws Exception {
        DeviceBean bean = new DeviceBean();
        bean.iotId = "iot-4711";
        bean.productId = DeviceManager.lucyProductType.getProductId();
        bean.displayName = "Kitchen robot";
        bean.online = true;
        DeviceManager.saveDevice(bean);
        // The caller's object is copied: later changes do not reach the saved device.
        bean.displayName = "changed";

        String stored = SettingsStore.getSaveDevicebean();
        assertNotNull(stored);
        // The id must not appear as written anywhere in the stored string.
        assertFalse("stored in clear text", stored.contains("iot-4711"));

        forgetCachedDevice();
        DeviceBean restored = DeviceManager.getCurrentDevice();
        assertEquals("iot-4711", restored.iotId);
        assertEquals("Kitchen robot", restored.displayName);
        assertEquals(bean.productId, restored.productId);
        // The restored product id also selects lucyPanel as the current panel.
        assertSame(DeviceManager.lucyPanel, DeviceManager.getCurrentPanel());
    }

    @Test
    public void unknownProductIdsGetTheDefaultPanelAndTheme() {
        // -12345 matches no product, so both lookups return the defaults.
        assertSame(DeviceManager.defaultPanel, DeviceManager.findPanelByProductId(-12345));
        assertSame(DeviceManager.defaultProductType, DeviceManager.findProductType(-12345));
        int viva = DeviceManager.vivaProductType.getProductId();
        assertSame(DeviceManager.vivaPanel, DeviceManager.findPanelByProductId(viva));
    }
}
