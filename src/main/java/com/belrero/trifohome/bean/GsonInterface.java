/*
 * Every implementing type inherits App's Gson as a constant.
 */
package com.belrero.trifohome.bean;

import com.google.gson.Gson;
import com.belrero.trifohome.App;

/**
 * @Description: gson全局实例
 */
public interface GsonInterface {

    Gson mGson = App.getGson();

}
