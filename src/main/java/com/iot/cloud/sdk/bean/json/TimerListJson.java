/*
 * Carries a list of Timer entries in the field timingList, its JSON key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.Timer;
import java.util.ArrayList;

public class TimerListJson {
    public ArrayList<Timer> timingList;
}
