/*
 * Carries a list of Integer keys in the field keys, its JSON key.
 */
package com.iot.cloud.sdk.bean.json;

import java.util.ArrayList;

public class GetSubValideKeyListJson {
    public ArrayList<Integer> keys;
}
