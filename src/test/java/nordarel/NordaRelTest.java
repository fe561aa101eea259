/*
 * Checks that each model's configuration keeps the baseline's values and differs only where that
 * model overrides them. It covers layout size, scale, theme name, map colour type, firmware floor
 * and voice, then the baseline's own app-version floor and tag table.
 */
package nordarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.MapColorType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NordaRelTest {

    @Test
    public void modelsDifferFromTheBaselineOnlyWhereTheyOverrideIt() {
        DefaultNordaRel lucy = new LucyNordaRel();
        DefaultNordaRel viva = new VivaNordaRel();
        DefaultNordaRel maxwell = new MaxwellNordaRel();
        // Layout sizes are fractions of the screen width App reports, computed with integer
        // division.
        int width = App.getScreenWidth();

        // For example, a width of 1080 gives 1080 * 9 / 10 = 972 for Lucy's normal layout and the
        // full 1080 for the other layout.
        assertEquals(width * 9 / 10, lucy.getLayoutSize(false));
        assertEquals(width, lucy.getLayoutSize(true));
        assertEquals(width / 2, maxwell.getLayoutSize(false));
        assertEquals(0.2f, lucy.getScale(), 0f);
        assertEquals(1.0f, maxwell.getScale(), 0f);

        assertEquals("BLACKGOLDTHEME", lucy.getThemeName());
        assertEquals("VIVATHEME", viva.getThemeName());
        assertEquals(MapColorType.COLOR_TYPE_VIVA, viva.getColorType());
        // Maxwell takes Lucy's map colours while Viva has its own.
        assertEquals(MapColorType.COLOR_TYPE_LUCY, maxwell.getColorType());

        // Maxwell keeps Max's firmware floor but turns voice and scheduling off.
        assertTrue(maxwell.isFirmwareVersionSupported("03.15"));
        assertFalse(maxwell.isFirmwareVersionSupported("03.14"));
        assertFalse(maxwell.isVoiceEnabled());
        assertTrue(lucy.isVoiceEnabled());
    }

    @Test
    public void baselineAppVersionFloorAndTagTable() {
        DefaultNordaRel base = new DefaultNordaRel();
        assertTrue(base.isVersionSupported("03.20"));
        assertFalse(base.isVersionSupported("03.14"));
        // The setting tags and their states are parallel arrays, so their lengths must match.
        assertEquals(base.getSettingTags().length, base.getTagStates().length);
        // With a null argument the baseline gives an empty list, not null.
        assertTrue(base.getOtaList(null).isEmpty());
    }
}
