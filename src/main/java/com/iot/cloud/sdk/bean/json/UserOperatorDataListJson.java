/*
 * Carries a list of OperatorData entries in the field data, its key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.OperatorData;
import java.util.ArrayList;

public class UserOperatorDataListJson {
    public ArrayList<OperatorData> data;
}
