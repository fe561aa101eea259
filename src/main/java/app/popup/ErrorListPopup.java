/*
 * Shows a list of error messages in a focusable drop-down under an anchor view, backed by a
 * RecyclerView and an adapter built in initAdapter, which subclasses override. setItems copies
 * entries into a shared list, and that list reaches the adapter only when showWithOffset runs.
 * showWithOffset also sizes the window to the content measured against the anchor's width and
 * places it end-aligned 9dp below the anchor.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.AbnormalAdapter;
import com.belrero.trifohome.bean.ErrorMsgItem;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;
import app.util.ScreenUtils;

public class ErrorListPopup extends PopupWindow {

    protected RecyclerView recyclerView;
    protected AbnormalAdapter adapter;
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    /**
     * Given to the adapter at construction; setItems replaces its contents and every show sends it
     * to the adapter again.
     */
    protected List<ErrorMsgItem> items = new ArrayList<>();
    private ItemClickListener listener;


    public ErrorListPopup(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The RecyclerView must be found before initAdapter runs, because overrides set their layout
     * manager and adapter on it; the zero-alpha background leaves the window transparent.
     */
    protected void initView(Context context) {
        this.setWidth(width);
        this.setHeight(height);
        View root = App.getLayoutInflater().inflate(R.layout.layout_rv_abnormal, null);
        recyclerView = root.findViewById(R.id.rv_dust_list);
        initAdapter(context);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(root);
        this.setBackgroundDrawable(new ColorDrawable(0x0000000));
    }

    protected void initAdapter(Context context) {
        adapter = new AbnormalAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Copies code, message and detail into new ErrorMsgItem objects, so later changes to the
     * caller's list do not reach the popup; the copies appear only at the next show call.
     */
    public void setItems(List<ErrorMsgItem> targetItems) {
        items.clear();
        for (ErrorMsgItem item : targetItems) {
            ErrorMsgItem errorMsgItem = new ErrorMsgItem();
            errorMsgItem.setErrorCode(item.getErrorCode());
            errorMsgItem.setErrorMsg(item.getErrorMsg());
            errorMsgItem.setErrorMsgInfomation(item.getErrorMsgInfomation());
            items.add(errorMsgItem);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
        adapter.setOnItemClickListener(listener);
        recyclerView.setAdapter(adapter);
    }

    //锚定控件弹出
    public void show(View anchor) {
        showWithOffset(anchor, 0, 0);
    }

    /**
     * Example: with a 300px anchor and content that wants 400px, the AT_MOST spec caps the
     * measured width at 300, and the window drops offY plus 9dp below the anchor.
     */
    public void showWithOffset(View anchor, int offX, int offY) {
        adapter.setErrorMsgs(items);
        // Aligned at its END, a drop-down needs its width: at WRAP_CONTENT it lands past the anchor.
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(anchor.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        setWidth(getContentView().getMeasuredWidth());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            showAsDropDown(anchor, offX, ScreenUtils.dpToPx(9) + offY, Gravity.END);
        } else {
            showAsDropDown(anchor, offX, ScreenUtils.dpToPx(9) + offY, Gravity.END);
        }
    }
}
