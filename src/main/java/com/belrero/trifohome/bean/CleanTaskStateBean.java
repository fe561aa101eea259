/*
 * Gson target for a cleaning task state message: a work mode, a plan id and a list of per-area
 * tasks. Each field is bound to its snake_case JSON key through @SerializedName.
 */
package com.belrero.trifohome.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//clean task state bean
public class CleanTaskStateBean {

    @SerializedName("app_clean_work_mode")
    private String appCleanWorkMode;

    @SerializedName("clean_plan_id")
    private String cleanPlanId;

    /**
     * Stays null when the JSON has no clean_tasks key, because Gson leaves absent fields unset.
     */
    @SerializedName("clean_tasks")
    private List<CleanTasksDTO> cleanTasks;

    public String getAppCleanWorkMode() {
        return appCleanWorkMode;
    }

    public String getCleanPlanId() {
        return cleanPlanId;
    }

    public List<CleanTasksDTO> getCleanTasks() {
        return cleanTasks;
    }

    public void setAppCleanWorkMode(String appCleanWorkMode) {
        this.appCleanWorkMode = appCleanWorkMode;
    }

    public void setCleanPlanId(String cleanPlanId) {
        this.cleanPlanId = cleanPlanId;
    }

    public void setCleanTasks(List<CleanTasksDTO> cleanTasks) {
        this.cleanTasks = cleanTasks;
    }

}
