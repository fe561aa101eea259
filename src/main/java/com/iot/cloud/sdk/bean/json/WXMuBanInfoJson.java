/*
 * Carries a list of WXMuBanInfo entries in the field template_list, its key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.WXMuBanInfo;
import java.util.ArrayList;

public class WXMuBanInfoJson {
    public ArrayList<WXMuBanInfo> template_list;
}
