/*
 * Factory methods that return RecyclerView item decorations, each set up with one of the app's
 * divider drawables. Each call creates a new instance for the given context.
 */
package app.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import com.belrero.trifohome.R;
import com.belrero.trifohome.customview.DividerDecorationDeleteLastLine;
import com.belrero.trifohome.customview.GridItemDecoration;

public class DecorationUtils {

    /**
     * Uses the same divider drawable as createDivider, but on the custom last-line decoration
     * class with 1 as its second argument.
     */
    public static RecyclerView.ItemDecoration createDividerWithoutLast(Context context) {
        DividerDecorationDeleteLastLine divider = new DividerDecorationDeleteLastLine(context, 1);
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        return divider;
    }

    public static DividerItemDecoration createDivider(Context context) {
        // VERTICAL draws a line below each item.
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        return divider;
    }

    /**
     * Draws vertical-list dividers like createDivider, but with the divider10dp drawable.
     */
    public static DividerItemDecoration createThinDivider(Context context) {
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider10dp));
        return divider;
    }

    /**
     * With HORIZONTAL, the support-library decoration draws each divider along the right edge of
     * an item, which suits horizontally scrolling lists.
     */
    public static DividerItemDecoration createPlainDivider(Context context) {
        // Without setDrawable, the theme's listDivider drawable is used.
        return new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
    }

    /**
     * The grid decoration receives 0 as its second argument and the padded divider drawable.
     */
    public static GridItemDecoration createGridDivider(Context context) {
        GridItemDecoration divider = new GridItemDecoration(context, 0);
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_with_padding));
        return divider;
    }
}
