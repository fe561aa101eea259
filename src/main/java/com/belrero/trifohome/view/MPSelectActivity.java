/*
 * Lets the user pick one country from a list and saves it as the current server country. Static
 * arrays hold parallel country codes and flag drawables, and refreshLocaleArrays chooses an index
 * order from the saved language setting and rebuilds activeCodes and activeFlagResIds through
 * remapStrings and remapInts. initData builds one MPSelectItem per active code and marks the one
 * that matches the stored country. Each row tap rebuilds the whole list around the tapped code.
 * Nothing reaches SettingsStore until Done is pressed, and the close button leaves the stored
 * country unchanged.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.MPSelectAdapter;
import com.belrero.trifohome.bean.MPSelectItem;
import com.belrero.trifohome.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import config.DefaultValues;

import app.theme2.ThemeResources;

import app.util.DecorationUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;

import app.listener2.ItemClickListener;

public class MPSelectActivity extends BaseActivity {
    @BindView(R.id.mp_title_bar_title)
    TextView mTitleBarTitle;
    @BindView(R.id.mp_tv_complete)
    TextView mTvComplete;

    @BindView(R.id.mp_rec_mp)
    RecyclerView mRecMp;


    private MPSelectAdapter mAdapter;

    /**
     * Display names loaded from the mp_map_details array in initData. buildItems indexes this
     * array by row position, so it needs an entry for every position in activeCodes.
     */
    private String[] mCountryNames;

    private List<MPSelectItem> mCountryList = new ArrayList<>();

    /**
     * Thirty-eight codes at positions 0 to 37. flagResIds, the three index arrays and the names
     * array are all read with the same positions, so adding a code means extending each of them.
     */
    public static String[] languageCodes = {
            DefaultValues.COUNTRY_CODE_0, DefaultValues.COUNTRY_CODE_1, DefaultValues.COUNTRY_CODE_2,
            DefaultValues.COUNTRY_CODE_3, DefaultValues.COUNTRY_CODE_4, DefaultValues.COUNTRY_CODE_5,
            DefaultValues.COUNTRY_CODE_6, DefaultValues.COUNTRY_CODE_7, DefaultValues.COUNTRY_CODE_8,
            DefaultValues.COUNTRY_CODE_9, DefaultValues.COUNTRY_CODE_10, DefaultValues.COUNTRY_CODE_11,
            DefaultValues.COUNTRY_CODE_12, DefaultValues.COUNTRY_CODE_13, DefaultValues.COUNTRY_CODE_14,
            DefaultValues.COUNTRY_CODE_15, DefaultValues.COUNTRY_CODE_16, DefaultValues.COUNTRY_CODE_17,
            DefaultValues.COUNTRY_CODE_18, DefaultValues.COUNTRY_CODE_19, DefaultValues.COUNTRY_CODE_20,
            DefaultValues.COUNTRY_CODE_21, DefaultValues.COUNTRY_CODE_22, DefaultValues.COUNTRY_CODE_23,
            DefaultValues.COUNTRY_CODE_24, DefaultValues.COUNTRY_CODE_25, DefaultValues.COUNTRY_CODE_26,
            DefaultValues.COUNTRY_CODE_27, DefaultValues.COUNTRY_CODE_28, DefaultValues.COUNTRY_CODE_29,
            DefaultValues.COUNTRY_CODE_30, DefaultValues.COUNTRY_CODE_31, DefaultValues.COUNTRY_CODE_32,
            DefaultValues.COUNTRY_CODE_33, DefaultValues.COUNTRY_CODE_34, DefaultValues.COUNTRY_CODE_35,
            DefaultValues.COUNTRY_CODE_36, DefaultValues.COUNTRY_CODE_37
    };

    /**
     * Each index array maps a display position to a position in languageCodes and flagResIds. As
     * listed, all three hold 0 to 37 in ascending order, so remapping with any of them gives a
     * copy in unchanged order.
     */
    public static int[] sortedIndex = {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
            13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25,
            26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37
    };

    public static int[] identityIndex = {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
            13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25,
            26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37
    };

    public static int[] altIndex = {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
            13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25,
            26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37
    };

    // Flag drawables, one per entry of languageCodes
    public static int[] flagResIds = {
            R.mipmap.ic_flag_australia, R.mipmap.ic_flag_belgium, R.mipmap.ic_flag_canada, R.mipmap.ic_flag_cn, R.mipmap.ic_flag_ger, R.mipmap.ic_flag_es_xibanya, R.mipmap.ic_flag_fr,
            R.mipmap.ic_flag_bg, R.mipmap.ic_flag_hk, R.mipmap.ic_flag_in, R.mipmap.ic_flag_it_yidali, R.mipmap.ic_flag_jp, R.mipmap.ic_flag_kg, R.mipmap.ic_flag_sa_saudi_arabia, R.mipmap.ic_flag_dk,
            R.mipmap.ic_flag_my_malaixiya, R.mipmap.ic_flag_mexico, R.mipmap.ic_flag_nl, R.mipmap.ic_flag_new_zealand, R.mipmap.ic_flag_no_nuowei, R.mipmap.ic_flag_ru, R.mipmap.ic_flag_ar, R.mipmap.ic_flag_cl,
            R.mipmap.ic_flag_id_yinni, R.mipmap.ic_flag_at_austria, R.mipmap.ic_flag_ph_feilvbin, R.mipmap.ic_flag_pl, R.mipmap.ic_flag_ch_rushi, R.mipmap.ic_flag_sg_xinjiapo, R.mipmap.ic_flag_nanfei, R.mipmap.ic_flag_fi_fenlan,
            R.mipmap.ic_flag_se_ruidian, R.mipmap.ic_flag_th_taiguo, R.mipmap.ic_flag_alianqiu, R.mipmap.ic_flag_uk, R.mipmap.ic_flag_us, R.mipmap.ic_flag_vn, R.mipmap.ic_flag_ua
    };

    // Order, codes and flags currently shown; activeCodes[i] belongs to activeFlagResIds[i].
    public static int[] activeIndex = identityIndex;
    public static String[] activeCodes = languageCodes;
    public static int[] activeFlagResIds = flagResIds;

    static {
        // Static initializers run in textual order, so the code and flag arrays above are already
        // filled when this remaps them. selectedIndex then starts at 1, and findSelectedIndex
        // returns that value if the stored country matches no code.
        refreshLocaleArrays();
        selectedIndex = 1;
    }

    /**
     * Picks the index order for the saved language setting and rebuilds
     * activeCodes and activeFlagResIds from it.
     */
    public static void refreshLocaleArrays() {
        // A value other than 0, 1 or 2 matches no case and leaves the active arrays as they were.
        // On first class load those are identityIndex, languageCodes and flagResIds.
        switch (SettingsStore.getSelectedLanguage()) {
            case 0:
                // activeIndex is set before the remap calls because both methods read it to get
                // the output order and length.
                activeIndex = sortedIndex;
                activeCodes = remapStrings(languageCodes);
                activeFlagResIds = remapInts(flagResIds);
                break;
            case 1:
                activeIndex = identityIndex;
                // Case 1 shares the source arrays rather than copying them, so activeCodes and
                // languageCodes are then the same array.
                activeCodes = languageCodes;
                activeFlagResIds = flagResIds;
                break;
            case 2:
                activeIndex = altIndex;
                activeCodes = remapStrings(languageCodes);
                activeFlagResIds = remapInts(flagResIds);
                break;
        }
    }

    /**
     * Builds a fresh list on each call, with one item per active code holding its flag, its code
     * and the name at the same row position. An item is selected when its code equals countryCode,
     * ignoring case. If no code matches, no row is selected.
     */
    private List<MPSelectItem> buildItems(String countryCode) {
        List<MPSelectItem> list = new ArrayList<>();
        for (int i = 0; i < activeCodes.length; i++) {
            MPSelectItem item = new MPSelectItem();
            item.setCountryFlagResId(activeFlagResIds[i]);
            item.setCountyCode(activeCodes[i]);
            item.setCountyName(mCountryNames[i]);
            if (activeCodes[i].equalsIgnoreCase(countryCode)) {
                item.setSelect(true);
            } else {
                item.setSelect(false);
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Static, so it outlives the activity. It holds the row position last confirmed with Done or
     * found by findSelectedIndex.
     */
    private static int selectedIndex;

    /**
     * Scans activeCodes for the stored server country, ignoring case, and records the first match.
     * With no match the previous value is returned unchanged, for example 1 right after class
     * load.
     */
    public static int findSelectedIndex() {
        String country = SettingsStore.getCurServerCountry();
        for (int i = 0; i < activeCodes.length; i++) {
            if (country.equalsIgnoreCase(activeCodes[i])) {
                selectedIndex = i;
                break;
            }
        }

        return selectedIndex;
    }

    /**
     * Reorders src by activeIndex. With activeIndex {2, 0, 1} and src {a, b, c}, the result is {c,
     * a, b}. The output length follows activeIndex, and src needs an entry at every index it
     * lists.
     */
    public static int[] remapInts(int[] src) {
        int[] dst = new int[activeIndex.length];
        for (int i = 0; i < activeIndex.length; i++) {
            dst[i] = src[activeIndex[i]];
        }
        return dst;
    }

    public static String[] remapStrings(String[] src) {
        String[] dst = new String[activeIndex.length];
        for (int i = 0; i < activeIndex.length; i++) {
            dst[i] = src[activeIndex[i]];
        }
        return dst;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mp_select;
    }

    @Override
    protected void initData() {
        setTitleRes(R.string.mp_set_select_map_title);
        mTvComplete.setVisibility(View.VISIBLE);
        mTvComplete.setText(activityResources.getString(R.string.action_done));
        // Names must be loaded before buildItems runs, because it reads one for every row.
        mCountryNames = getResources().getStringArray(R.array.mp_map_details);

        // findSelectedIndex already stores into selectedIndex. savedIndex starts from that value,
        // so pressing Done without a tap keeps the current position.
        selectedIndex = findSelectedIndex();
        savedIndex = selectedIndex;
        // selectedCode also starts as the stored country, so Done without a tap writes back the
        // same value.
        selectedCode = SettingsStore.getCurServerCountry();
        mCountryList = buildItems(selectedCode);

        mAdapter = new MPSelectAdapter(mCountryList, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rebuilding the whole list and handing it to the adapter clears the old mark and
                // selects only the tapped row. The adapter position is used as an index into
                // activeCodes, so the adapter's row order must match it.
                selectedCode = activeCodes[position];
                mCountryList = buildItems(selectedCode);
                savedIndex = position;
                mAdapter.setItems(mCountryList);
            }
        });
        mRecMp.setLayoutManager(new LinearLayoutManager(this));
        mRecMp.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
        mRecMp.setAdapter(mAdapter);

    }

    /**
     * Row position of the latest tap, copied into the static selectedIndex only when Done is
     * pressed.
     */
    private int savedIndex = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling is applied after super.onCreate, using the ThemeResources colour with
        // overlay turned off.
        StatusBarUtil.with(activity)
                .setStatusBarColor(ThemeResources.STATUS_BAR_COLOR)
                .setStatusBarOverlay(false)
                .apply();
    }

    private String selectedCode = "";

    @OnClick({R.id.mp_img_close, R.id.mp_tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Close leaves SettingsStore, DefaultValues and selectedIndex untouched, which
            // discards any tap made on this screen.
            case R.id.mp_img_close:
                closeActivity();
                break;
            case R.id.mp_tv_complete:

                // Done stores the choice in both SettingsStore and
                // DefaultValues.currentServerCountry, and moves selectedIndex to the tapped
                // position.
                selectedIndex = savedIndex;
                SettingsStore.setCurServerCountry(selectedCode);
                DefaultValues.currentServerCountry = selectedCode;
                // The result Intent carries no extras, so the chosen country is available only
                // through SettingsStore and DefaultValues.
                setResult(RESULT_CANCELED, new Intent());
                closeActivity();
                break;
        }
    }
}
