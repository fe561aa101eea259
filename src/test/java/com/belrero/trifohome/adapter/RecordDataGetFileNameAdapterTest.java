/*
 * Checks that RecordDataGetFileNameAdapter puts a NiceSpinner in each RecyclerView row, fills it
 * from that row's bean's type names, and reports a choice to its spinner listener as the row's
 * adapter position and the chosen index. The test lays out a real RecyclerView in a Robolectric
 * activity so that view holders exist. It then opens one row's spinner, idles the main looper so
 * the spinner's popup is shown, and clicks an entry in the popup's list.
 */
package com.belrero.trifohome.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.RecordDataNameArray;
import com.belrero.trifohome.bean.RecordDataNameBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordDataGetFileNameAdapterTest {

    /**
     * Builds a bean with one type-name entry per argument, using the same string for cn and en so
     * the text shown does not depend on which of the two the adapter picks; no arguments give an
     * empty array.
     */
    private static RecordDataNameBean bean(String... typeNames) {
        List<RecordDataNameArray.TypeNameBean> names = new ArrayList<>();
        for (String n : typeNames) {
            RecordDataNameArray.TypeNameBean t = new RecordDataNameArray.TypeNameBean();
            t.setCn(n);
            t.setEn(n);
            names.add(t);
        }
        RecordDataNameArray array = new RecordDataNameArray();
        array.setName_array(names);
        RecordDataNameBean bean = new RecordDataNameBean();
        bean.setRecordDataTypeArray(array);
        return bean;
    }

    @Test
    public void choosingATypeInARowReportsThatRowAndTheChosenIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // Row 0 gets two names and row 1 gets three; with setData's indexes 0 and 1, the assert
        // below expects row 1 to show "cloud".
        RecordDataGetFileNameAdapter adapter = new RecordDataGetFileNameAdapter(new ArrayList<>(),
                Arrays.asList(bean("map", "cloud"), bean("map", "cloud", "photo")));
        adapter.setData(Arrays.asList("first", "second"), Arrays.asList(0, 1));
        List<int[]> chosen = new ArrayList<>();
        adapter.setSpinnerListener((row, index) -> chosen.add(new int[]{row, index}));
        list.setAdapter(adapter);
        // Measuring and laying out at 720 by 1280 makes the RecyclerView bind its rows; without it
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        NiceSpinner spinner = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.spinner);
        assertEquals("cloud", spinner.getText().toString());
        spinner.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The spinner's choices open in a PopupWindow, which is found through the application's
        // shadow after the looper has run the show.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        ListView choices = findList(popup.getContentView());
        // Position 2 of row 1's names is "photo", so the listener must be called exactly once with
        // row 1 and index 2.
        choices.performItemClick(choices, 2, 2);

        assertEquals("photo", spinner.getText().toString());
        assertEquals(1, chosen.size());
        assertArrayEquals(new int[]{1, 2}, chosen.get(0));
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null if there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
