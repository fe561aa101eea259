/*
 * Edits and syncs a device's carpet settings: the avoid flag, boost level and water level, each
 * held as a string code. fetchState, syncDevice, sendParams and loadParams call the protocol
 * object that bindDevice builds through ProtocolFactory, so bindDevice has to run first. The three
 * setters only check codes and write them into pendingParams. Nothing leaves the app until
 * sendParams serialises that object and hands the JSON to sendVoice. The loadParams callback is
 * the only code that changes currentParams, and it ends in copyToPending, which also passes
 * pendingParams to the view.
 */
package presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.CarpetParams;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import app.cloud.ResultCallback;
import app.device.command.DeviceCommandBase;
import app.device.command.ProtocolFactory;
import app.listener2.CarpetParamsListener;
import app.util.DeviceManager;
import app.util.NoopReporter;
import app.util.SettingsStore;
import json.BaseView;
import mvp.BasePresenter;

/**
 * Presenter for carpet settings. The setters edit pendingParams, sendParams sends it, and
 * loadParams keeps what the device reports as currentParams and overwrites pendingParams with it.
 */
public class CarpetParamsPresenter extends BasePresenter<CarpetParamsListener> {
    private DeviceCommandBase service;
    /**
     * Both models start with "0" in all three fields. They are final and changed field by field,
     * so getCurrentParams returns the same object that later replies overwrite in place.
     */
    private final CarpetParams currentParams = new CarpetParams("0", "0", "0");
    private final CarpetParams pendingParams = new CarpetParams("0", "0", "0");
    private DeviceBean device;

    public CarpetParamsPresenter(CarpetParamsListener carpetParamsListener) {
        super(carpetParamsListener);
    }

    /**
     * Only issues service.getCleanInfo() and returns nothing; in the shown code, device replies
     * are read only in the loadParams callback.
     */
    public void fetchState() {
        this.service.getCleanInfo();
    }

    public CarpetParams getCurrentParams() {
        return this.currentParams;
    }

    public void syncDevice() {
        this.service.disconnect();
    }

    public void copyToPending() {
        // Copies field by field because both models are final. The view then gets pendingParams
        // itself, not a copy, so later setter calls change the object it was given.
        this.pendingParams.setCarpetAvoid(this.currentParams.getCarpetAvoid());
        this.pendingParams.setCarpetBoostLevel(this.currentParams.getCarpetBoostLevel());
        this.pendingParams.setCarpetWaterLevel(this.currentParams.getCarpetWaterLevel());
        this.view.onCarpetUpdate(this.pendingParams);
    }

    public void sendParams() {
        // Sends all three pending fields, including any that still equal currentParams; nothing
        // checks whether a value changed.
        this.service.sendVoice(App.getGson().toJson(this.pendingParams));
    }

    public void setAvoid(String carpetAvoid) {
        // TextUtils.equals treats two nulls as equal, so an unchanged value only triggers the
        // report below. Any new value other than "1" or "0", null included, is stored as "0"; e.g.
        // setAvoid("2") while pending holds "1" leaves "0".
        if (!TextUtils.equals(this.pendingParams.getCarpetAvoid(), carpetAvoid)) {
            if ("1".equals(carpetAvoid) || "0".equals(carpetAvoid)) {
                this.pendingParams.setCarpetAvoid(carpetAvoid);
                return;
            } else {
                this.pendingParams.setCarpetAvoid("0");
                return;
            }
        }
        NoopReporter.getInstance().report("water level no changed");
    }

    public void setBoostEnabled(boolean enabled) {
        // The level is set only when DeviceManager.isCurrentViva() holds: true gives "3" and false
        // gives "0". Unlike setBoostLevel, there is no equality check first.
        if (DeviceManager.isCurrentViva()) {
            if (enabled) {
                this.pendingParams.setCarpetBoostLevel("3");
            } else {
                this.pendingParams.setCarpetBoostLevel("0");
            }
        } else {
            NoopReporter.getInstance().report(" only Viva product use this method to set boost");
        }
    }

    public void setBoostLevel(String boostLevel) {
        if (!TextUtils.equals(this.pendingParams.getCarpetBoostLevel(), boostLevel)) {
            // Codes "0" to "3" are kept; anything else becomes "0", e.g. "5" or null.
            if ("0".equals(boostLevel) || "1".equals(boostLevel) || "2".equals(boostLevel) || "3".equals(boostLevel)) {
                this.pendingParams.setCarpetBoostLevel(boostLevel);
                return;
            } else {
                this.pendingParams.setCarpetBoostLevel("0");
                return;
            }
        }
        NoopReporter.getInstance().report("boost level no changed");
    }

    public void bindDevice(DeviceBean deviceBean) {
        this.device = deviceBean;
        // Builds a new protocol object on every call. loadParams registers its callback with
        // whichever service is current when it runs.
        this.service = new ProtocolFactory(deviceBean).getProtocol();
    }

    /**
     * Handles only key "23" replies and ignores errors. The raw data is stored per iotId before it
     * is parsed into currentParams, which then replaces pendingParams, dropping unsent edits.
     */
    public void loadParams() {
        this.service.queryText(new ResultCallback<String>() {
            @Override
            public void onError(int errCode, String message) {
            }

            @Override
            public void onSuccess(String message) {
                if (!TextUtils.isEmpty(message)) {
                    Gson gson = BaseView.GSON;
                    QLRPDataItem qlrpDataItem = gson.fromJson(message, QLRPDataItem.class);
                    if (qlrpDataItem.getKey().equals("23")) {
                        String data = qlrpDataItem.getData();
                        // The toast appears for any SET_CARPET_PARAMS reply under key "23", even
                        // one whose data is empty and so changes no values.
                        if ("SET_CARPET_PARAMS".equals(qlrpDataItem.getCmd())) {
                            CarpetParamsPresenter.this.view.showToastMessage(App.getContext().getString(R.string.carpetparams_set_sucess));
                        }
                        if (!TextUtils.isEmpty(data)) {
                            SettingsStore.setCarpetParams(CarpetParamsPresenter.this.device.iotId, data);
                            CarpetParams carpetParams = gson.fromJson(data, CarpetParams.class);
                            CarpetParamsPresenter.this.currentParams.setCarpetAvoid(carpetParams.getCarpetAvoid());
                            CarpetParamsPresenter.this.currentParams.setCarpetBoostLevel(carpetParams.getCarpetBoostLevel());
                            CarpetParamsPresenter.this.currentParams.setCarpetWaterLevel(carpetParams.getCarpetWaterLevel());
                            // Runs only after all three fields are set, so the view receives one
                            // consistent set of values.
                            CarpetParamsPresenter.this.copyToPending();
                        }
                    }
                }
            }
        });
    }

    public void setWaterLevel(String waterLevel) {
        // Same rule as setBoostLevel: "0" to "3" are kept, anything else is stored as "0", and an
        // unchanged value is only reported.
        if (!TextUtils.equals(this.pendingParams.getCarpetWaterLevel(), waterLevel)) {
            if ("0".equals(waterLevel) || "1".equals(waterLevel) || "2".equals(waterLevel) || "3".equals(waterLevel)) {
                this.pendingParams.setCarpetWaterLevel(waterLevel);
                return;
            } else {
                this.pendingParams.setCarpetWaterLevel("0");
                return;
            }
        }
        NoopReporter.getInstance().report("water level no changed");
    }
}
