/*
 * Declares one update notification carrying a CarpetParams object.
 */
package app.listener2;

import com.belrero.trifohome.bean.CarpetParams;

import json.BaseView;

public interface CarpetParamsListener extends BaseView {
    void onCarpetUpdate(CarpetParams carpetParams);
}
