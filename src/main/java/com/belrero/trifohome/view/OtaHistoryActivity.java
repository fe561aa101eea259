/*
 * Shows a list of OTA version history entries and refreshes it from a JSON file on the cloud host.
 * On start it first fills the list from the copy cached in StoragePaths.rootDir, then downloads a
 * new copy to the same path and rebuilds the list once progress reaches 100. Each rebuild runs the
 * same steps: readOtaHistoryFile parses the file, buildOtaList asks the current panel for its
 * entries and drops those with empty localized info, and filterByVersion keeps entries not above
 * the version passed in the intent. Pull-to-refresh repeats the download, and the spinner stops
 * when the download completes or after five seconds.
 */
package com.belrero.trifohome.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.OtaHistoryAdapter;
import com.belrero.trifohome.bean.OtaHistoryBean;
import com.belrero.trifohome.view.base.BaseActivity;

import app.download.HttpHelper;
import app.download.ResponseCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import app.cloud.CloudHostConfig;

import app.util.DecorationUtils;
import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.NoopReporter;
import app.util.ScreenUtils;
import app.util.StatusBarUtil;
import app.util.StoragePaths;

import app.listener2.BareListener;

import app.theme2.ThemeResources;

import json.BaseView;

import presenter.RobotPresenter;

public class OtaHistoryActivity extends BaseActivity<BareListener, RobotPresenter> implements BareListener {
    /**
     * Static, so the host is read once, when the class is first loaded.
     */
    public static String otaHistoryUrl = "https://" + CloudHostConfig.currentHost + "/Oauth/upload/config_ota_version_history.json";

    @BindView(R.id.rec_ota_history)
    RecyclerView mRecOtaHistory;
    @BindView(R.id.refresh_layout_ota_history)
    SwipeRefreshLayout mRefreshLayoutOtaHistory;
    private OtaHistoryAdapter otaAdapter;
    /**
     * Reassigned on every rebuild, and new lists reach the adapter only through setItems.
     */
    private List<OtaHistoryBean.OtaBean> otaList = new ArrayList<>();
    /**
     * An empty or null value turns version filtering off, because TextUtils.isEmpty is true for
     * both.
     */
    private String softVersion = "";

    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> requestOtaHistory();

    @Override
    public void initListener() {
        presenter = new RobotPresenter(this);
    }

    private void downloadOtaInfo(String otaInfoUrl) {
        NoopReporter.getInstance().report("okHttpDownloadFile" + "downloadOtaInfo otaInfo" + "url=" + otaInfoUrl);
        // Stops the spinner after 5000 ms whatever the outcome, since onFailure never stops it.
        // The null check covers the field being cleared by the binding's unbind.
        mIvBack.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefreshLayoutOtaHistory != null) {
                    mRefreshLayoutOtaHistory.setRefreshing(false);
                }
            }
        }, 5000);
        // Saves to rootDir + "ota_history.json", the exact string readOtaHistoryFile reads, so the
        // cache and the download share one file.
        HttpHelper.get(otaInfoUrl, new ResponseCallback.FileDownloadCallback(StoragePaths.rootDir, "ota_history" + ".json") {

            @Override
            public void onFailure(Call call, Exception e) {
                NoopReporter.getInstance().report("okHttpDownloadFile" + " onFailure message=" + e.getMessage());
            }

            @Override
            public void onProgress(Call call, float progress, long total) {
                super.onProgress(call, progress, total);
                NoopReporter.getInstance().report("okHttpDownloadFile" + " onProgress progress=" + progress + " total=" + total);
                // The list is rebuilt here at full progress rather than in onSuccess. Any parse or
                // filter exception is only printed, and the current list stays on screen.
                if (progress == 100) {
                    try {
                        if (mRefreshLayoutOtaHistory != null) {
                            mRefreshLayoutOtaHistory.setRefreshing(false);
                        }
                        OtaHistoryBean bean = readOtaHistoryFile();
                        otaList = buildOtaList(bean);
                        otaList = filterByVersion(otaList,softVersion);
                        // An empty result does not clear the adapter, so earlier items remain
                        // visible.
                        if (otaList.size() > 0) {
                            otaAdapter.setItems(otaList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(File response) {
                if (response != null) {
                    NoopReporter.getInstance().report("okHttpDownloadFile" + " onResponse getAbsolutePath=" + response.getAbsolutePath());
                }
            }
        });
    }

    /**
     * Never returns null. A null bean or a null list from the panel both give an empty list before
     * validity filtering.
     */
    public static List<OtaHistoryBean.OtaBean> buildOtaList(OtaHistoryBean historyBean) {
        List<OtaHistoryBean.OtaBean> list = new ArrayList<>();
        if (historyBean != null) {
            list = DeviceManager.getCurrentPanel().getOtaList(historyBean);
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        List<OtaHistoryBean.OtaBean> ota = filterValidOta(list);
        return ota;
    }

    /**
     * Returns null when Gson throws, and buildOtaList turns that into an empty list.
     */
    public static OtaHistoryBean readOtaHistoryFile() {
        String content = FileUtils2.readTextFile(StoragePaths.rootDir + "ota_history" + ".json");
        OtaHistoryBean historyBean = null;
        try {
            historyBean = BaseView.GSON.fromJson(content, OtaHistoryBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return historyBean;
    }

    private void requestOtaHistory() {
        downloadOtaInfo(otaHistoryUrl);
    }

    /**
     * Keeps entries for which compareVersion(given version, entry version) is zero or positive.
     * With an empty version or an empty list, the same input list object is returned unfiltered.
     */
    private List<OtaHistoryBean.OtaBean> filterByVersion(List<OtaHistoryBean.OtaBean> allList,String newOtaVersion) {
        if (!TextUtils.isEmpty(newOtaVersion)) {
            if (allList.size() > 0) {
                List<OtaHistoryBean.OtaBean> subList = new ArrayList<>();
                for (int i = 0; i < allList.size(); i++) {
                    OtaHistoryBean.OtaBean bean = allList.get(i);
                    if (ScreenUtils.compareVersion(newOtaVersion,bean.getOta_version()) >= 0) {
                        subList.add(bean);
                    }
                }
                return subList;
            }
        }
        return allList;
    }

    /**
     * Keeps entries whose localized info text is non-empty. An exception ends the loop early and
     * returns only the entries collected so far.
     */
    private static List<OtaHistoryBean.OtaBean> filterValidOta(List<OtaHistoryBean.OtaBean> allList) {
        List<OtaHistoryBean.OtaBean> validList = new ArrayList<>();
        try {
            for (int i = 0; i < allList.size(); i++) {
                OtaHistoryBean.OtaBean bean = allList.get(i);
                if (!TextUtils.isEmpty(OtaHistoryAdapter.localize(bean.getOta_info()))) {
                    validList.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return validList;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        setTitleString(activity.getString(R.string.ota_history));
        softVersion = getIntent().getStringExtra("new_soft_version");
        // The adapter starts with the initial empty list, and later results are pushed through
        // setItems.
        otaAdapter = new OtaHistoryAdapter(otaList);
        mRecOtaHistory.setLayoutManager(new LinearLayoutManager(this));
        mRecOtaHistory.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
        mRecOtaHistory.setAdapter(otaAdapter);
        mRefreshLayoutOtaHistory.setOnRefreshListener(refreshListener);
        // Shows the cached file from an earlier download right away, before the network request
        // below finishes.
        otaList = buildOtaList(readOtaHistoryFile());
        otaList = filterByVersion(otaList,softVersion);
        if (otaList.size() > 0) {
            otaAdapter.setItems(otaList);
        }
        downloadOtaInfo(otaHistoryUrl);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is tinted with the theme color and does not overlay the content.
        StatusBarUtil.with(activity)
                .setStatusBarColor(ThemeResources.statusBarColor)
                .setStatusBarOverlay(false)
                .apply();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ota_history;
    }

    /**
     * A tap on the title bar closes the screen.
     */
    @OnClick(R.id.title_root_rl)
    public void onViewClicked() {
        closeActivity();
    }
}
