/*
 * Gson-mapped description of one cleaning task within a task state list, with six string fields
 * bound to snake_case JSON keys. Every value, counts included, stays a string as delivered.
 * Nothing here converts or checks them.
 */
package com.belrero.trifohome.bean;

import com.google.gson.annotations.SerializedName;

public class CleanTasksDTO {

    /**
     * Any key missing from the JSON leaves its field null. No initializers supply defaults.
     */
    @SerializedName("area_id")
    private String areaId;

    @SerializedName("clean_task_state")
    private String cleanTaskState;

    /**
     * Gson also accepts a JSON number into a String field, so clean_times arrives as text either
     * way. Comparing it with current_clean_times requires parsing by the caller.
     */
    @SerializedName("clean_times")
    private String cleanTimes;

    @SerializedName("clean_type")
    private String cleanType;

    @SerializedName("clean_work_mode")
    private String cleanWorkMode;

    @SerializedName("current_clean_times")
    private String currentCleanTimes;

    public String getAreaId() {
        return areaId;
    }

    public String getCleanTaskState() {
        return cleanTaskState;
    }

    public String getCleanTimes() {
        return cleanTimes;
    }

    public String getCleanType() {
        return cleanType;
    }

    public String getCleanWorkMode() {
        return cleanWorkMode;
    }

    public String getCurrentCleanTimes() {
        return currentCleanTimes;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCleanTaskState(String cleanTaskState) {
        this.cleanTaskState = cleanTaskState;
    }

    public void setCleanTimes(String cleanTimes) {
        this.cleanTimes = cleanTimes;
    }

    public void setCleanType(String cleanType) {
        this.cleanType = cleanType;
    }

    public void setCleanWorkMode(String cleanWorkMode) {
        this.cleanWorkMode = cleanWorkMode;
    }

    public void setCurrentCleanTimes(String currentCleanTimes) {
        this.currentCleanTimes = currentCleanTimes;
    }
}
