/*
 * A prompt with a title, a styled message and two buttons: confirm runs the caller's listener and
 * then closes, while ok_button only closes. The title and message given to showBackDockDialog are
 * kept in fields, and initView pushes them into the views through the public setters. Those
 * setters can also update the texts later.
 */
package com.belrero.trifohome.ui.dialog;

import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrero.trifohome.R;

public class ManCtrlBackDockDialogFragment extends BaseDialogFragment {

    private TextView titleView;
    private TextView messageView;
    private View.OnClickListener confirmListener;

    /**
     * Used only by initView; setTitle and setMessage do not update these fields.
     */
    private String title;
    private Spanned message;

    /**
     * Title and message are stored as fields, not arguments. The returned instance lets callers
     * change the texts afterwards.
     */
    public static ManCtrlBackDockDialogFragment showBackDockDialog(FragmentActivity activity,
                                                                   String title,
                                                                   Spanned msg,
                                                                   View.OnClickListener listener) {
        ManCtrlBackDockDialogFragment dialog = new ManCtrlBackDockDialogFragment();
        dialog.title = title;
        dialog.message = msg;
        dialog.confirmListener = listener;
        dialog.show(activity.getSupportFragmentManager(), "ManCtrlBackDockDialogFragment");

        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_manual_back_dock;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        titleView = view.findViewById(R.id.gesture_title_tv);
        messageView = view.findViewById(R.id.msg_tv);

        setTitle(title);
        setMessage(message);
    }

    /**
     * Has an effect only after initView has found the views; an earlier call changes nothing. A
     * null or empty title hides the view with INVISIBLE, which keeps its space in the layout.
     */
    public void setTitle(String title) {
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else if (titleView != null) {
            titleView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null or empty message leaves the text the view already shows.
     */
    public void setMessage(Spanned msg) {
        if (messageView != null && !TextUtils.isEmpty(msg)) {
            messageView.setText(msg);
        }
    }
}
