/*
 * Holds a trigger rule's device ids, one comparison condition and one notice action. Condition and
 * action start as empty objects, so a caller can set their fields without creating them first.
 */
package com.iot.cloud.sdk.bean.json;

/** Holder of a trigger rule: device, condition and the notice action. */
public class SaveTriggerJson {
    public String siotid;
    public String subIotId;
    public Condition condition = new Condition();
    public Action action = new Action();

    public static class Condition {
        public int id;
        public String key;
        public String symbol;
        public String value;
    }

    public static class Action {
        public String acctionMessage;
        public String actionAccount;
        public int actionType;
        public int interval;
        public int count;
    }
}
