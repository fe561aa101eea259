/*
 * Carries a list of Group entries in the field groupInfo, its JSON key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.Group;
import java.util.ArrayList;

public class GroupListJson {
    public ArrayList<Group> groupInfo;
}
