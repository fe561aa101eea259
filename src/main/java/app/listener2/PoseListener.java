/*
 * Declares notifications that deliver a LucyPoseInfo, a name, raw pose bytes and a list of
 * CleanLogItem entries.
 */
package app.listener2;

import com.belrero.trifohome.bean.CleanLogItem;
import com.belrero.trifohome.bean.LucyPoseInfo;

import json.BaseView;

import java.util.List;

public interface PoseListener extends BaseView {
    void onPoseInfo(LucyPoseInfo poseInfo);
    void onPoseName(String value);
    void onPoseBytes(byte[] poseBytes);
    void onPoseLogItems(List<CleanLogItem> itemList);
}
