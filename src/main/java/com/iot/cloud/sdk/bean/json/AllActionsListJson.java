/*
 * Wraps OldMultiAction entries in an ArrayList field named list.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.OldMultiAction;
import java.util.ArrayList;

public class AllActionsListJson {
    public ArrayList<OldMultiAction> list;
}
