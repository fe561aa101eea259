/*
 * Popup form for two numeric mopping values, period and duty. initView fills both fields from the
 * settings stored for the current device. The confirm button sends them to the DataSelectListener
 * as one "period:duty" string and then dismisses. If either field is empty or is not a whole
 * number, the popup stays open and shows nothing. Cancel forwards to the listener's onCancel and
 * dismisses, so the listener must be set before either button is pressed.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.GsonInterface;
import com.belrero.trifohome.bean.MoppingBaseBean;
import com.belrero.trifohome.bean.MoppingBean;

import app.theme2.ThemeResources;
import app.util.DeviceManager;
import app.util.SettingsStore;

import callback.DataSelectListener;

public class MoppingPopup extends BasePopup {

    /**
     * Must be set before any button click, because both handlers call it directly.
     */
    private DataSelectListener confirmListener;

    public MoppingPopup(Context context) {
        super(context);
    }

    /**
     * Parsing as long only validates the input; the original strings are sent, not parsed numbers,
     * so "007" and "3" give "007:3".
     */
    private void onConfirm(EditText periodText, EditText dutyText, View view) {
        String periodStr = periodText.getText().toString();
        String dutyStr = dutyText.getText().toString();
        if (TextUtils.isEmpty(periodStr)) {
            return;
        }
        if (TextUtils.isEmpty(dutyStr)) {
            return;
        }
        // both values must be numeric
        try {
            Long.parseLong(periodStr);
            Long.parseLong(dutyStr);
        } catch (Exception e) {
            return;
        }
        confirmListener.onDataSelected(view, "" + periodStr + ":" + dutyStr);
        dismiss();
    }

    private void onCancelClick(View view) {
        confirmListener.onCancel(view);
        dismiss();
    }

    @Override
    void initView(Context context) {
        setWidth(width);
        setHeight(height);
        View rootView = App.getLayoutInflater().inflate(R.layout.popup_setting_mapping, null, false);
        EditText periodText = rootView.findViewById(R.id.et_peroid);
        EditText dutyText = rootView.findViewById(R.id.et_duty);

        // The stored value is JSON for a MoppingBean. The literal "OK" is blanked, and Gson
        // returns null for empty input, which falls through to a new MoppingBean with its default
        // values.
        String mappingModeInfo = SettingsStore.getMappingModeInfo(DeviceManager.getCurrentDevice().iotId);
        if ("OK".equals(mappingModeInfo)) {
            mappingModeInfo = "";
        }
        MoppingBaseBean mopping = GsonInterface.mGson.fromJson(mappingModeInfo, MoppingBean.class);
        if (mopping == null) {
            mopping = new MoppingBean();
        }
        periodText.setText(mopping.getMopping_peroid());
        // When DeviceManager.isCurrentEmma() is true, the period shown is 10 whatever value is
        // stored.
        if (DeviceManager.isCurrentEmma()) {
            periodText.setText("10");
        }
        dutyText.setText(mopping.getMopping_duty());


        Button confirmButton = rootView.findViewById(R.id.btn_confirm);
        Button cancelButton = rootView.findViewById(R.id.btn_cancel);
        confirmButton.setOnClickListener(view -> {
            onConfirm(periodText, dutyText, view);
        });
        cancelButton.setOnClickListener(this::onCancelClick);

        rootView.setBackgroundResource(ThemeResources.popupBackgroundRes);


        //设置PopupWindow是否需要获得焦点事件
        setFocusable(true);
        //设置PopupWindow是否能响应外部点击事件
        setOutsideTouchable(true);
        setContentView(rootView);
        // A transparent window background, so only the root view's themed background shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Only delegates to BasePopup, so centring behaves exactly as in the base class.
     */
    @Override
    public void showAtCenter(View anchor) {
        super.showAtCenter(anchor);
    }

    public void setConfirmListener(DataSelectListener confirmListener) {
        this.confirmListener = confirmListener;
    }

}
