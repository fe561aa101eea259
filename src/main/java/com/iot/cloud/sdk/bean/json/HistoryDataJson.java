/*
 * Carries a list of strings in the field data, named as its JSON key.
 */
package com.iot.cloud.sdk.bean.json;

import java.util.ArrayList;

public class HistoryDataJson {
    public ArrayList<String> data;
}
