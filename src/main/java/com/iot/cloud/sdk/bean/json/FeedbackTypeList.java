/*
 * Carries a list of FeedbackType entries in the field feedbackType, its key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.FeedbackType;
import java.util.ArrayList;

public class FeedbackTypeList {
    public ArrayList<FeedbackType> feedbackType;
}
