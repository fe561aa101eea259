/*
 * Checks that SettingsStore.getCloudType falls back from a country code to its region's cloud
 * until a pick is stored, and that storing a pick leaves the temporary key unchanged.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudTypeTest {

    @Test
    public void aCountryWithoutAPickedCloudUsesItsRegionsCloud() {
        assertEquals(AppConfig.REGION_CN, SettingsStore.getCloudType("CN"));
        assertEquals(AppConfig.REGION_EU, SettingsStore.getCloudType("DE"));
        assertEquals(AppConfig.REGION_US, SettingsStore.getCloudType("AU"));

        // The stored pick overrides the fallback for "DE".
        SettingsStore.setGetCurCloudType("DE", AppConfig.REGION_US);
        assertEquals(AppConfig.REGION_US, SettingsStore.getCloudType("DE"));
        // The temporary pick is a separate key and falls back the same way.
        assertEquals(AppConfig.REGION_EU, SettingsStore.getCurCloudTypeTmp("DE"));
    }
}
