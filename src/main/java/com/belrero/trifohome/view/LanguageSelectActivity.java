/*
 * Lists the app's languages from a string array, marks the saved one with a check icon, and
 * switches the app language when a row is tapped. A tap maps the row to a language code and stores
 * it through CountryDefaults. It then refreshes MPSelectActivity's locale arrays and posts
 * SC_REFRESH with a 200 ms delay. handleMessage then reloads resources, rebuilds the list and
 * tells the rest of the app. Leaving the screen through the back button or the system back key
 * reapplies the language with CountryDefaults.refreshLanguage before the exit animation.
 */
package com.belrero.trifohome.view;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.LanguageSelectAdapter;
import com.belrero.trifohome.bean.SettingItem;
import com.belrero.trifohome.view.base.BaseActivity;

import event.LanguageChangeEvent;
import app.listener2.SimpleViewListener;
import app.listener2.ItemClickListener;
import app.locale.CountryDefaults;
import app.lucy.map.LucyMapBuilder;
import presenter.BlankPresenter;
import org.greenrobot.eventbus.EventBus;
import app.theme2.ThemeResources;
import app.util.DecorationUtils;
import app.util.RoomDataUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.util.TimeFormats;

import java.util.ArrayList;
import java.util.List;

public class LanguageSelectActivity extends BaseActivity<SimpleViewListener, BlankPresenter>
        implements SimpleViewListener {

    @BindView(R.id.rec_language_mode)
    RecyclerView mRecLanguagekMode;

    /**
     * buildSettingItems replaces this list whole when the screen starts and on each refresh, and
     * the adapter is given each new list.
     */
    private List<SettingItem> settingItems = new ArrayList<>();
    private LanguageSelectAdapter adapter;

    /**
     * Message code for the delayed refresh posted after a language tap.
     */
    private static final int SC_REFRESH = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language_select;
    }

    @Override
    public void initListener() {
        // The presenter is created here with this activity as its view.
        presenter = new BlankPresenter(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void closeActivity() {
        // The chosen language is applied again before the activity finishes, on every way out of
        // this screen.
        CountryDefaults.refreshLanguage(this);
        super.closeActivity();
        overridePendingTransition(0, R.anim.right_to_left);
    }

    @Override
    protected void initData() {
        setTitleRes(R.string.S5561);

        settingItems = buildSettingItems();

        adapter = new LanguageSelectAdapter(settingItems, new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Row index and language code are the same for rows 0 through 9, so the order of
                // R.array.languages must follow the language codes; any later row selects code 1.
                int type = positionToLanguage(position);
                applyLanguage(type);
                MPSelectActivity.refreshLocaleArrays();
                // The list is not rebuilt here; handleMessage does that when SC_REFRESH arrives
                // 200 ms later.
                handler.sendEmptyMessageDelayed(SC_REFRESH, 200);
            }
        });
        mRecLanguagekMode.setLayoutManager(new LinearLayoutManager(this));
        mRecLanguagekMode.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
        mRecLanguagekMode.setAdapter(adapter);
    }

    private void applyLanguage(int type) {
        CountryDefaults.setLanguage(this, type);
    }

    private List<SettingItem> buildSettingItems() {
        List<SettingItem> items = new ArrayList<>();

        // Example: a saved language of 3 puts the check on row 3; a value outside 0 to 9 puts it
        // on row 1.
        int position = languageToPosition(SettingsStore.getSelectedLanguage());

        String[] languages = activityResources.getStringArray(R.array.languages);

        for (int i = 0; i < languages.length; i++) {
            String name = languages[i];
            SettingItem item = new SettingItem();
            item.setName(name);
            item.setValue("");
            if (i == position) {
                // Only the selected row gets the arrow and the checked icon; other rows have no
                // image set.
                item.setDisplayArrow(true);
                item.setImgResDrawable(ThemeResources.checkedIcon);
            } else {
                item.setDisplayArrow(false);
            }
            items.add(item);
        }

        return items;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Order matters: activityResources must be replaced before buildSettingItems, because the list
        // labels are read from it. The event, push rebinding and room names then pick up the new
        // language.
        if (msg.what == SC_REFRESH) {
            TimeFormats.reloadFormats();
            activityResources = getResources();
            setTitleString(App.getContext().getResources().getString(R.string.S5561));
            settingItems = buildSettingItems();
            adapter.setItems(settingItems);
            EventBus.getDefault().post(new LanguageChangeEvent(0));
            App.bindPushRegistration();

            // Room type names are recomputed so the map labels use the new language.
            LucyMapBuilder.roomNames = RoomDataUtils.getRoomTypeNames();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor)
                .setStatusBarOverlay(false).apply();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        closeActivity();
    }

    /**
     * Row index maps to the same language code for 0 through 9; any other index falls back to 1.
     */
    private int positionToLanguage(int position) {
        switch (position) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            default:
                return 1;
        }
    }

    /**
     * This is the inverse of positionToLanguage: the identity for 0 through 9, with 1 as the
     * fallback. It is public and static, so it can be called without an instance.
     */
    public static int languageToPosition(int language) {
        switch (language) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            default:
                return 1;
        }
    }
}
