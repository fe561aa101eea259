/*
 * Declares one notification that delivers a CarpetParams object.
 */
package app.listener2;

import com.belrero.trifohome.bean.CarpetParams;

import json.BaseView;

public interface CarpetListener extends BaseView {
    void onCarpetParams(CarpetParams carpetParams);
}
