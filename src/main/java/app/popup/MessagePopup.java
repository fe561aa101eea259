/*
 * Shows a full-screen message dialog with a title, a text and one confirm icon. The setters only
 * store the title and text, and show applies them, so they must be set before it.
 * setLayoutInScreen lets the window be laid out over the whole screen.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;

import java.lang.reflect.Field;

public class MessagePopup extends PopupWindow {


    private int width = WindowManager.LayoutParams.MATCH_PARENT;
    private int height = WindowManager.LayoutParams.MATCH_PARENT;
    private TextView titleView;
    private TextView contentView;
    private String title;
    private String content;
    private ImageView actionButton;
    private View.OnClickListener clickListener;

    public MessagePopup(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Sets PopupWindow's private mLayoutInScreen field by reflection, only on API 21 and later; if
     * the field is missing or blocked, the error is printed and the popup keeps its default
     * layout.
     */
    public static void setLayoutInScreen(PopupWindow popupWindow, boolean isInScreen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(popupWindow, isInScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Views are looked up once here; the zero-alpha background keeps everything outside the
     * inflated layout transparent.
     */
    private void initView(Context context) {
        View root = App.getLayoutInflater().inflate(R.layout.layout_popup_dialog, null);
        this.setContentView(root);
        this.setWidth(width);
        this.setHeight(height);
        setLayoutInScreen(this, true);
        titleView = root.findViewById(R.id.tv_title);
        contentView = root.findViewById(R.id.tv_content);
        actionButton = root.findViewById(R.id.iv_confirm);
        this.setBackgroundDrawable(new ColorDrawable(0x0000000));
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }


    public void show(View anchor) {
        titleView.setText(title);
        contentView.setText(content);
        // The wrapper reads clickListener at tap time, so a listener set after show still applies
        // and a null one makes the tap do nothing; the popup is not dismissed here.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        // Gravity 0 at 0,0 places the full-screen window over the anchor's window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            showAtLocation(anchor,0,0,0);
        } else {
            showAtLocation(anchor,0,0,0);
        }
    }
}
