/*
 * Opens ServerListPopup for a country code, taps one row of its RecyclerView, and checks what the
 * item listener received, the temporary cloud pick in SettingsStore, and that the popup closed.
 * For "HK" the tapped cloud is passed on and stored. For "DE" the tap only closes the popup.
 */
package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.belrero.trifohome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.util.SettingsStore;
import config.AppConfig;

/** The cloud list under a country: a multi-cloud country keeps the cloud tapped, another only closes. */
@RunWith(RobolectricTestRunner.class)
public class ServerListPopupTest {

    /**
     * Last cloud type passed to the item listener; null means the listener was not called.
     */
    private Integer chosen;

    private ServerListPopup show(Activity activity, String country) {
        ServerListPopup popup = new ServerListPopup(activity, country);
        popup.setItemListener((view, position, cloudType) -> chosen = cloudType);
        popup.showWithDim(activity, activity.getWindow().getDecorView());
        // Idling the main looper runs the work posted while the popup was shown.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    private static void tapRow(ServerListPopup popup, int row) {
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_server_list);
        // Measuring and laying out the list makes it bind its rows, so
        // findViewHolderForAdapterPosition returns a holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void multiCloudCountryKeepsTheTappedCloud() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ServerListPopup popup = show(activity, "HK");
        // Rows are addressed as region constant minus one, so REGION_EU - 1 is expected to be the
        // REGION_EU row.
        tapRow(popup, AppConfig.REGION_EU - 1);
        assertEquals(Integer.valueOf(AppConfig.REGION_EU), chosen);
        assertEquals(AppConfig.REGION_EU, SettingsStore.getCurCloudTypeTmp("HK"));
        assertFalse(popup.isShowing());

        chosen = null;
        // DE's stored pick is read before the tap, so the test can show that the tap left it
        // unchanged.
        int before = SettingsStore.getCurCloudTypeTmp("DE");
        ServerListPopup other = show(activity, "DE");
        tapRow(other, AppConfig.REGION_CN - 1);
        assertNull(chosen);
        assertEquals(before, SettingsStore.getCurCloudTypeTmp("DE"));
        assertFalse(other.isShowing());
    }
}
