/*
 * Lets the user build a recording file name by choosing one option for each naming type. The name
 * is shown as a prefix followed by name-and-suffix pieces joined by "_", and both the chosen
 * options and the typed suffixes are stored. beanList holds the naming configuration from
 * settings: each type with its list of options. editableBeans has the same shape but holds each
 * option's per-device suffix in its en field. selectedIndexes holds one chosen option per type,
 * lined up by position with both lists. showAtCenter restores the stored choices and fills the
 * text; each spinner change stores the choices and rebuilds the text; confirm splits the edited
 * text back into suffixes, saves them and passes the text to the callback.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.iot.cloud.sdk.util.StringUtils;
import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.RecordDataGetFileNameAdapter;
import com.belrero.trifohome.bean.RecordDataNameArray;
import com.belrero.trifohome.bean.RecordDataNameBean;
import com.belrero.trifohome.recorddata.AppRecordType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.theme2.ThemeResources;
import app.util.DecorationUtils;
import app.util.DeviceManager;
import app.util.SettingsStore;
import callback.RecordNameCallback;

/**
 * 修改录记名称弹窗
 *
 */

public class RecordNameEditPopup extends BasePopup {
    private RecordNameCallback callback;
    private List<RecordDataNameBean> beanList;
    private RecordDataGetFileNameAdapter fileNameAdapter;
    private EditText editText;
    /**
     * The constructor overwrites this value. It selects the prefix, the title and the stored
     * selection slot that is used.
     */
    private int recordType = AppRecordType.APP_RECORD_MOVE.getValue();
    private TextView titleView;
    /**
     * restoreSelection empties and refills this list, and onItemSelected writes into it by type
     * index, so the popup must have been shown before a spinner change is handled.
     */
    private List<Integer> selectedIndexes = new ArrayList<>();
    private List<RecordDataNameBean> editableBeans;
    /**
     * Serialization type used when editableBeans is written back to settings.
     */
    Type typeToken = new TypeToken<List<RecordDataNameBean>>() {
    }.getType();
    private Context context;

    public RecordNameEditPopup(Context context, int type) {
        super(context);
        this.context = context;
        this.recordType = type;
        // setTitleForType writes into titleView, which is assigned in initView, so initView must
        // already have run at this point.
        setTitleForType(type);
    }

    private void onConfirm(View view) {
        /**
         * 信息保存
         * */
        saveNames();
        // Suffixes are saved before the callback runs. The callback gets the full edited text, and
        // the popup is not dismissed here.
        if (callback != null) {
            callback.onConfirm(editText.getText().toString());
        }
    }

    /**
     * Splits the edited name back into one suffix per type. Position i in selectedIndexes,
     * beanList and editableBeans always refers to the same type. With names ["kitchen","floor"]
     * and text "s_kitchen1_floor2", the suffixes become "1" and "2". With no selected index
     * (no naming configuration) nothing is saved.
     */
    private void saveNames() {
        // Reloaded from storage so suffixes are written into the latest saved list rather than an
        // older copy.
        editableBeans = loadBeans();
        /**
         * 获取edittext文件夹命名
         * */
        String text = editText.getText().toString();
        /**
         * 获取edittext里每一项命名
         * */
        List<String> everyFileName = new ArrayList<>();
        // Option names are read from beanList, the configuration, and not from editableBeans,
        // whose en fields hold suffixes.
        for (int i = 0; i < selectedIndexes.size(); i++) {
            int optionIndex = selectedIndexes.get(i);
            RecordDataNameBean recordDataNameBean = beanList.get(i);
            RecordDataNameArray recordDataTypeArray = recordDataNameBean.getRecordDataTypeArray();
            List<RecordDataNameArray.TypeNameBean> nameArray = recordDataTypeArray.getName_array();
            RecordDataNameArray.TypeNameBean typeNameBean = nameArray.get(optionIndex);
            String en = typeNameBean.getEn();
            everyFileName.add(en);
        }
        if (everyFileName.isEmpty()) {
            return;
        }
        String prefix = prefixForType(recordType);
        // Text that does not start with the prefix is parsed as a whole.
        String remainingText = text.startsWith(prefix) ? text.substring(prefix.length()) : text;
        String secondStr;
        String firstStr;
        String secondStrWithKey;
        for (int i = 0; i < everyFileName.size() - 1; i++) {
            firstStr = everyFileName.get(i);
            String nextStr = everyFileName.get(i + 1);
            secondStr = "";
            // A type whose own name or whose next type's name is empty gets an empty suffix.
            if (TextUtils.isEmpty(firstStr) == false && TextUtils.isEmpty(nextStr) == false) {
                secondStrWithKey = "_" + nextStr;
                int indexFirst = remainingText.indexOf(firstStr);
                // If the name is not in the remaining text, the suffix stays empty and the search
                // for the next name starts from the same text.
                if (indexFirst >= 0) {
                    // 截掉已匹配部分，后续项在剩余文本中查找
                    remainingText = remainingText.substring(indexFirst + firstStr.length());
                    // The suffix is everything before "_" plus the next name. If that marker is
                    // missing, the suffix is empty.
                    secondStr = substringBefore(remainingText, secondStrWithKey);
                }
            }
            int optionIndex = selectedIndexes.get(i);
            RecordDataNameBean recordDataNameBean = editableBeans.get(i);
            RecordDataNameArray recordDataTypeArray = recordDataNameBean.getRecordDataTypeArray();
            List<RecordDataNameArray.TypeNameBean> nameArray = recordDataTypeArray.getName_array();
            RecordDataNameArray.TypeNameBean typeNameBean = nameArray.get(optionIndex);
            typeNameBean.setEn(secondStr);
        }

        int lastOptionIndex = selectedIndexes.get(everyFileName.size() - 1);
        String lastOne = everyFileName.get(everyFileName.size() - 1);
        // The last suffix is everything after the first occurrence of the last name in the text
        // left after the earlier names, or "" if that name is absent.
        int lastIndexOf = remainingText.indexOf(lastOne);
        String lastOneFileStr = "";
        String substringLastStr = "";
        // For example, remaining text "1_floor2" with last name "floor" gives index 2, then
        // "floor2", then suffix "2".
        if (lastIndexOf != -1) {
            substringLastStr = remainingText.substring(lastIndexOf);
            lastOneFileStr = substringLastStr.substring(lastOne.length());
        }
        RecordDataNameBean recordDataNameBean = editableBeans.get(everyFileName.size() - 1);
        RecordDataNameArray recordDataTypeArray = recordDataNameBean.getRecordDataTypeArray();
        List<RecordDataNameArray.TypeNameBean> lastNameArray = recordDataTypeArray.getName_array();
        RecordDataNameArray.TypeNameBean typeNameBean = lastNameArray.get(lastOptionIndex);
        typeNameBean.setEn(lastOneFileStr);

        // Stored under the current device's id, so each device keeps its own suffixes.
        String json = App.getGson().toJson(editableBeans, typeToken);
        SettingsStore.setRecordDataNameAllSuffix(DeviceManager.getCurrentDevice().iotId, json);
    }


    @Override
    void initView(Context context) {
        // The width is 90% of the screen width.
        setWidth((int) (App.getScreenWidth() * 0.9f));
        setHeight(height);
        View contentView = App.getLayoutInflater().inflate(R.layout.popup_edit_record_file_name, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerViewRecordName);
        Button buttonOk = contentView.findViewById(R.id.buttonRecordOk);
        Button buttonCancel = contentView.findViewById(R.id.buttonRecordCancel);
        titleView = contentView.findViewById(R.id.dialogTitle);
        editText = contentView.findViewById(R.id.editTextName);
        /**
         * 解析文件命名配置
         * */
        String recordNames = SettingsStore.getRecordDataFileName();
        // With no configuration, beanList is empty, no type rows are shown, and confirming saves
        // nothing.
        if (TextUtils.isEmpty(recordNames) == false) {
            beanList = parseBeans(recordNames);
        } else {
            beanList = new ArrayList<>();
        }
        // Loaded here so restoreSelection has suffixes to read for the first display.
        editableBeans = loadBeans();
        // The adapter starts with the first option's name of each type as its labels.
        List<String> typeNames = extractEnNames(beanList);
        fileNameAdapter = new RecordDataGetFileNameAdapter(typeNames, beanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Types are laid out side by side, one spinner per type.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(DecorationUtils.createPlainDivider(context));
        buttonOk.setOnClickListener(view -> onConfirm(view));
        fileNameAdapter.setSpinnerListener((typeIndex, position) -> onItemSelected(typeIndex, position));
        buttonCancel.setOnClickListener(view -> onCancel(view));
        recyclerView.setAdapter(fileNameAdapter);
        contentView.setBackgroundResource(
                ThemeResources.popupBackground);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void showAtCenter(View parent) {
        // Restoring before each show makes the spinners and the text match the stored state every
        // time the popup opens.
        restoreSelection(recordType);
        super.showAtCenter(parent);
    }

    /**
     * 当返回的数据为空的时候被调用
     */
    private List<RecordDataNameBean> createEmptyBeans() {
        // Copies the shape of beanList, type by type and option by option, using new TypeNameBean
        // objects. This keeps indexes into the suffix list in line with the configuration before
        // any suffix has been saved.
        List<RecordDataNameBean> beans = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            RecordDataNameBean recordDataNameBean = beanList.get(i);
            RecordDataNameArray sourceArray = recordDataNameBean.getRecordDataTypeArray();
            List<RecordDataNameArray.TypeNameBean> sourceNames = sourceArray.getName_array();

            RecordDataNameBean recordDataNameBeanTmp = new RecordDataNameBean();
            recordDataNameBeanTmp.setType_key(recordDataNameBean.getType_key());
            RecordDataNameArray recordDataNameArrayTmp = new RecordDataNameArray();
            List<RecordDataNameArray.TypeNameBean> typeNameBeanTmp = new ArrayList<>();
            for (int j = 0; j < sourceNames.size(); j++) {
                RecordDataNameArray.TypeNameBean blankName = new RecordDataNameArray.TypeNameBean();
                typeNameBeanTmp.add(blankName);
            }
            recordDataNameArrayTmp.setName_array(typeNameBeanTmp);
            recordDataNameBeanTmp.setRecordDataTypeArray(recordDataNameArrayTmp);
            beans.add(recordDataNameBeanTmp);

        }
        return beans;
    }

    /**
     * 返回的数据不为空的时候被调用
     */
    private List<RecordDataNameBean> parseBeans(String result) {
        // The configuration is a JSON object that maps each type key to an array of options. Type
        // positions follow the order returned by keys().
        List<RecordDataNameBean> beans = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                RecordDataNameBean beanTmp = new RecordDataNameBean();
                String key = keys.next();
                beanTmp.setType_key(key);
                // Each array is wrapped as an object with a name_array member so Gson can read it
                // as a RecordDataNameArray.
                String nameObject = "{\"name_array\":" + jsonObject.getString(key) + "}";
                RecordDataNameArray recordDataNameArray = App.getGson().fromJson(nameObject, RecordDataNameArray.class);
                beanTmp.setRecordDataTypeArray(recordDataNameArray);
                beans.add(beanTmp);
            }
        } catch (JSONException e) {
            // On malformed JSON, the types parsed before the error are kept and returned.
            e.printStackTrace();
        }
        return beans;
    }

    /**
     * 取每个类型第一项的英文命名
     * */
    private List<String> extractEnNames(List<RecordDataNameBean> beanList) {
        List<String> everyEn = new ArrayList<>();
        for (RecordDataNameBean recordDataNameBean : beanList) {
            RecordDataNameArray recordDataTypeArray = recordDataNameBean.getRecordDataTypeArray();
            List<RecordDataNameArray.TypeNameBean> nameArray = recordDataTypeArray.getName_array();
            // Types with no options are skipped, so the result can be shorter than beanList.
            if (nameArray.size() > 0) {
                String en = nameArray.get(0).getEn();
                everyEn.add(en);
            }
        }
        return everyEn;
    }

    private List<String> trimByType(List<String> getFileNames, int recordType) {
        List<String> concretedNames = getFileNames;
        if (concretedNames.size() > 0) {
            // Clean-depth types show only the first two names. subList returns a view, so later
            // set calls on the result write into the given list; other types get the given list
            // itself.
            if (recordType == AppRecordType.APP_RECORD_CLEAN_DEPTH.getValue() || recordType == AppRecordType.APP_RECORD_CLEAN_RGB_DEPTH.getValue()) {
                concretedNames =getFileNames.subList(0,2);
            }
        }
        return concretedNames;
    }

    private String prefixForType(int type) {
        // Unknown types get an empty prefix, so nothing is prepended or stripped.
        if (type == AppRecordType.APP_RECORD_CLEAN_DEPTH.getValue()) {
            return "c-pcd_";
        } else if (type == AppRecordType.APP_RECORD_CLEAN_RGB_DEPTH.getValue()) {
            return "c-rgb-pcd_";
        } else if (type == AppRecordType.APP_RECORD_MOVE.getValue()) {
            return "s_";
        } else if (type == AppRecordType.APP_RECORD_MOVE_RGB.getValue()) {
            return "s-rgb_";
        } else if (type == AppRecordType.APP_RECORD_MOVE_DEPTH.getValue()) {
            return "s-pcd_";
        } else {
            return "";
        }
    }

    private List<String> collectEnNames(List<RecordDataNameBean> beanList, List<Integer> optionIndexes) {
        List<String> enNames = new ArrayList<>();
        if (beanList != null && beanList.size() > 0) {
            // Builds one entry per index j: the suffix of option optionIndexes[j] in type j. A
            // missing suffix becomes "" so positions stay aligned, and the result is empty when
            // either input is empty.
            if (optionIndexes.size() > 0) {
                int size = optionIndexes.size();
                for (int j = 0; j < size; j++) {
                    //List<-type_ key*1->RecordArray *1->List<*n->TypeName
                    int index = optionIndexes.get(j);
                    RecordDataNameBean recordDataNameBeanTmp = beanList.get(j);
                    RecordDataNameArray recordDataTypeArray = recordDataNameBeanTmp.getRecordDataTypeArray();
                    List<RecordDataNameArray.TypeNameBean> nameArray = recordDataTypeArray.getName_array();
                    String en = nameArray.get(index).getEn();
                    if (TextUtils.isEmpty(en) == false) {
                        enNames.add(en);
                    } else {
                        enNames.add("");
                    }
                }
            }
        }
        return enNames;
    }

    private String buildFileName(List<String> typeNames, List<String> recordDataTypenames, int recordType) {
        int size = typeNames.size();
        StringBuilder stringBuilder = new StringBuilder();
        // Example for a move type with names ["kitchen","floor"] and suffixes ["1",""]: "s_", then
        // "kitchen1_", then "floor", giving "s_kitchen1_floor". recordDataTypenames must have at
        // least as many entries as typeNames.
        stringBuilder.append(prefixForType(recordType));
        String separator = "_";
        for (int i = 0; i < size; i++) {
            // The last piece gets no trailing separator.
            if (i == size - 1) {
                separator = "";
            }
            String typeEnName = "";
            String recordDataTypeName = recordDataTypenames.get(i);
            if (TextUtils.isEmpty(recordDataTypeName) == false) {
                typeEnName = recordDataTypeName;
            }else {
                typeEnName ="";
            }
            stringBuilder.append(typeNames.get(i)).append(typeEnName).append(separator);
        }
        return stringBuilder.toString();
    }

    private boolean isMoveType(int recordType) {
        // The three move types share one stored selection slot.
        return recordType == AppRecordType.APP_RECORD_MOVE.getValue() ||
                recordType == AppRecordType.APP_RECORD_MOVE_RGB.getValue() ||
                recordType == AppRecordType.APP_RECORD_MOVE_DEPTH.getValue();
    }

    private void onCancel(View view) {
        dismiss();
    }

    /**
     * 处理edittext中的命名分割成每项的命名
     */
    public static String substringBefore(String str, String separator) {
        // Returns "" when the separator is absent. For example, ("12", "_floor") gives "", and
        // ("1_floor2", "_floor") gives "1".
        int pos = str.indexOf(separator);
        if (pos < 0) {
            return "";
        } else {
            String substringStr = "";
            try {
                substringStr = str.substring(0, pos);
            } catch (Exception e) {
                e.printStackTrace();
                substringStr = "";
            }
            return substringStr;
        }
    }

    /**
     * typeIndex is the type row and position is the chosen option within that type.
     */
    private void onItemSelected(int typeIndex, int position) {
        // The option names for this type's row; position indexes into them.
        List<String> typeNames = RecordDataGetFileNameAdapter.getTypeNames(beanList.get(typeIndex), false);
        List<String> fileNames = fileNameAdapter.getNames();
        if (typeNames != null && typeNames.size() > 0) {
            // The adapter's label list is changed in place.
            fileNames.set(typeIndex, typeNames.get(position));
            selectedIndexes.set(typeIndex, position);
            // Stored as text that restoreSelection later splits on "," to rebuild selectedIndexes.
            String join = StringUtils.join(selectedIndexes, ",");
            if (isMoveType(recordType)) {
                SettingsStore.setRecordDataMovePosition(DeviceManager.getCurrentDevice().iotId, join);
            } else if (recordType == AppRecordType.APP_RECORD_CLEAN_DEPTH.getValue() || recordType == AppRecordType.APP_RECORD_CLEAN_RGB_DEPTH.getValue()) {
                SettingsStore.setRecordDataRgbPcdPosition(DeviceManager.getCurrentDevice().iotId, join);
            }
            // Reloaded so the text uses the latest saved suffixes. The rebuilt text replaces
            // anything the user typed but did not confirm.
            editableBeans = loadBeans();
            List<String> recordDataTypesNames = collectEnNames(editableBeans, selectedIndexes);
            editText.setText(buildFileName(fileNames, recordDataTypesNames, recordType));
        }
    }

    private List<RecordDataNameBean> loadBeans() {
        // With no saved suffixes, a blank list shaped like the configuration is used instead.
        String saved = SettingsStore.getRecordDataNameAllSuffix(DeviceManager.getCurrentDevice().iotId);
        return TextUtils.isEmpty(saved) ? createEmptyBeans() : parseBeanList(saved);
    }

    public static List<RecordDataNameBean> parseBeanList(String result) {
        Type type = new TypeToken<List<RecordDataNameBean>>() {
        }.getType();
        // Reads the suffix JSON that saveNames writes back into a list of beans.
        return App.getGson().fromJson(result, type);
    }

    private void restoreSelection(int type) {
        // fileNames is the adapter's label list or a view of it, so setting its entries changes
        // what the adapter holds.
        List<String> fileNames = trimByType(fileNameAdapter.getNames(), type);
        String positions;
        String[] split;
        List<String> parts;
    
        // The branch tests the recordType field; showAtCenter passes that same value as type, so
        // the two agree.
        if (isMoveType(recordType)) {
            positions = SettingsStore.getRecordDataMovePosition(DeviceManager.getCurrentDevice().iotId);
            selectedIndexes = new ArrayList<>();
            if (!TextUtils.isEmpty(positions)) {
                // For example, stored "1,0" gives selectedIndexes [1, 0], and label 0 becomes the
                // name of option 1 in type 0.
                split = positions.split(",");
                parts = Arrays.asList(split);
                for (int i = 0; i < parts.size(); i++) {
                    int optionIndex = Integer.parseInt(parts.get(i));
                    selectedIndexes.add(optionIndex);
    
                                    RecordDataNameBean bean = beanList.get(i);
                                    RecordDataNameArray array = bean.getRecordDataTypeArray();
                                    List<RecordDataNameArray.TypeNameBean> nameArray = array.getName_array();
                                    RecordDataNameArray.TypeNameBean nameBean = nameArray.get(optionIndex);
                                    String en = nameBean.getEn();
                                    fileNames.set(i, en);
                }
            } else {
                // When nothing is stored, option 0 is chosen for every shown label.
                for (int i = 0; i < fileNames.size(); i++) {
                    selectedIndexes.add(0);
                }
            }
        } else if (recordType == AppRecordType.APP_RECORD_CLEAN_DEPTH.getValue() || recordType == AppRecordType.APP_RECORD_CLEAN_RGB_DEPTH.getValue()) {
            // The two clean types share this slot.
            positions = SettingsStore.getRecordDataRgbPcdPosition(DeviceManager.getCurrentDevice().iotId);
            selectedIndexes = new ArrayList<>();
            if (!TextUtils.isEmpty(positions)) {
                split = positions.split(",");
                parts = Arrays.asList(split);
    
                for (int i = 0; i < parts.size(); i++) {
                    int optionIndex = Integer.parseInt(parts.get(i));
                    selectedIndexes.add(optionIndex);
                    RecordDataNameBean bean = beanList.get(i);
                    RecordDataNameArray array = bean.getRecordDataTypeArray();
                    List<RecordDataNameArray.TypeNameBean> nameArray = array.getName_array();
                    RecordDataNameArray.TypeNameBean nameBean = nameArray.get(optionIndex);
                    String en = nameBean.getEn();
                    fileNames.set(i, en);
                }
            } else {
                for (int i = 0; i < fileNames.size(); i++) {
                    selectedIndexes.add(0);
                }
            }
        }
        // For types in neither group, selectedIndexes keeps its previous contents.
        List<String> recordDataTypeNames = collectEnNames(editableBeans, selectedIndexes);
        if (editText!=null) {
            editText.setText(buildFileName(fileNames, recordDataTypeNames, type));
        }
        // The adapter gets the restored labels and choices, so its spinners match the text.
        fileNameAdapter.setData(fileNames,selectedIndexes);
    }

    public void setCallback(RecordNameCallback callback) {
        this.callback = callback;
    }

    private void setTitleForType(int type) {
        // Types outside these five leave the title as it was inflated.
        if (type == AppRecordType.APP_RECORD_MOVE.getValue()) {
            titleView.setText(context.getResources().getString(R.string.record_name_edit_title));
        } else if (type == AppRecordType.APP_RECORD_MOVE_RGB.getValue()) {
            titleView.setText(context.getResources().getString(R.string.image_name_edit_title));
        } else if (type == AppRecordType.APP_RECORD_MOVE_DEPTH.getValue()) {
            titleView.setText(context.getResources().getString(R.string.depth_data_edit_title));
        } else if (type == AppRecordType.APP_RECORD_CLEAN_RGB_DEPTH.getValue()) {
            titleView.setText(context.getResources().getString(R.string.rgbd_data_edit_title));
        } else if (type == AppRecordType.APP_RECORD_CLEAN_DEPTH.getValue()) {
            titleView.setText(context.getResources().getString(R.string.clean_depth_data_edit_title));
        }
    }
}
