/*
 * Serializes an event by adding its id, type, time and content to the JSON object built by the
 * parent JsonReport; a null base object or a JSONException yields null.
 */
package app.stats;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReport extends JsonReport {
    public long eventTime;
    public String eventId;
    public int eventType;
    public String eventContent;

    public EventReport() {
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject object = super.toJson();
            if (object == null) {
                return null;
            } else {
                // org.json drops a key whose value is null, so a null eventId leaves that key out.
                object.put("eventId", this.eventId);
                object.put("eventType", this.eventType);
                object.put("eventTime", this.eventTime);
                object.put("eventContent", this.eventContent == null ? "" : this.eventContent);
                return object;
            }
        } catch (JSONException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    @Override
    public String getName() {
        return super.getName();
    }
}
