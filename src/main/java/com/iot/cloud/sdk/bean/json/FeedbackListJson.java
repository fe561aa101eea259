/*
 * Carries a list of Feedback entries in the field commFeedback, its JSON key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.Feedback;
import java.util.ArrayList;

public class FeedbackListJson {
    public ArrayList<Feedback> commFeedback;
}
