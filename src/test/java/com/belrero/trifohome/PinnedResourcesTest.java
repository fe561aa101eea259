package com.belrero.trifohome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numbers the code writes reach the resources aapt2 pinned at them. */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourcesTest {

    @Test
    public void layoutByNumberInflatesWithItsBoundViews() {
        Context context = RuntimeEnvironment.getApplication();
        // DeleteAccountActivity.getLayoutId() and its ViewBinding's btn_delete_account
        View root = LayoutInflater.from(context).inflate(2131361822, null);
        assertTrue(root.findViewById(2131230784) instanceof Button);
        assertEquals(R.id.btn_delete_account, 2131230784);
    }

    @Test
    public void stringByNumberHoldsTheMarkerTheCodeSpans() {
        // ShutdownDialogFragment spans the text at indexOf("XXX")
        assertTrue(RuntimeEnvironment.getApplication().getString(0x7f0e040d).contains("XXX"));
    }
}
