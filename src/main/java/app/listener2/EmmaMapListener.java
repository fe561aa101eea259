/*
 * Declares map notifications under the Emma prefix: grid info, grid data and position beans, plus
 * int and string values, a reset event and keyed boolean flags.
 */
package app.listener2;

import com.belrero.trifohome.bean.EmmaGridMapData;
import com.belrero.trifohome.bean.EmmaGridMapInfo;
import com.belrero.trifohome.bean.EmmaMapPosInfo;

import json.BaseView;

public interface EmmaMapListener extends BaseView {
    void onEmmaLevel(int value);
    void onEmmaScale(int value);
    void onEmmaIndex(int value);
    void onEmmaFile(String value);
    void onEmmaGroup(String value);
    void onEmmaGridInfo(EmmaGridMapInfo emmaGridMapInfo);
    void onEmmaHost(String value);
    void onEmmaPosition(EmmaMapPosInfo emmaMapPosInfo);
    void onEmmaOwner(String value);
    void onEmmaReset();
    void onEmmaGridData(EmmaGridMapData emmaGridMapData);
    void onEmmaSize(int value);
    /**
     * Carries a key with the boolean, so this one method can report many separately named flags.
     */
    void onEmmaFlag(String key,boolean value);
}
