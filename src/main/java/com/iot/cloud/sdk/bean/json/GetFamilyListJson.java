/*
 * Carries a list of Family entries in the field list, its JSON key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.Family;
import java.util.ArrayList;

public class GetFamilyListJson {
    public ArrayList<Family> list;
}
