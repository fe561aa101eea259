/*
 * Declares two notifications that each carry a raw byte array.
 */
package app.listener2;

import json.BaseView;

public interface MapDataListener extends BaseView {
    void onMapData(byte[] msg);
    void onMapBytes(byte[] bytes);
}
