/*
 * Serializes a performance sample by adding code, perfCounts and perfLatencies to the parent
 * JsonReport's JSON; a null base object or a JSONException yields null.
 */
package app.stats;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class PerfReport extends JsonReport {
    public int code;
    /**
     * Both perf values start at -1, so a report with neither set serializes them as -1.
     */
    public long perfCounts = -1L;
    public long perfLatencies = -1L;

    public PerfReport() {
    }

    /**
     * Same as calling the no-argument constructor.
     */
    public static PerfReport create() {
        return new PerfReport();
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject object = super.toJson();
            if (object == null) {
                return null;
            } else {
                object.put("code", this.code);
                object.put("perfCounts", this.perfCounts);
                object.put("perfLatencies", this.perfLatencies);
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
