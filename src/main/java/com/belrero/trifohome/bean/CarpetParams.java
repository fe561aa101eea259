/*
 * Holds three carpet settings as strings. Gson's @SerializedName binds each field to a snake_case
 * JSON key, so the Java names can change without changing the JSON.
 */
package com.belrero.trifohome.bean;

import com.google.gson.annotations.SerializedName;

public class CarpetParams {

    /**
     * carpet_avoid : 1
     * carpet_water_level : 0
     * carpet_boost_level : 1
     */

    @SerializedName("carpet_avoid")
    private String carpetAvoid;
    /**
     * The JSON key here must match the incoming key exactly; if it differs, the field stays null
     * after parsing.
     */
    @SerializedName("carpet_water_level")
    private String carpetWaterLevel;
    @SerializedName("carpet_boost_level")
    private String carpetBoostLevel;

    /**
     * Takes avoid, water level and boost level in that order, the same order that toString prints
     * them.
     */
    public CarpetParams(String carpetAvoid, String carpetWaterLevel, String carpetBoostLevel) {
        this.carpetAvoid = carpetAvoid;
        this.carpetWaterLevel = carpetWaterLevel;
        this.carpetBoostLevel = carpetBoostLevel;
    }

    public String getCarpetAvoid() {
        return carpetAvoid;
    }

    public String getCarpetBoostLevel() {
        return carpetBoostLevel;
    }

    public String getCarpetWaterLevel() {
        return carpetWaterLevel;
    }

    public void setCarpetAvoid(String carpetAvoid) {
        this.carpetAvoid = carpetAvoid;
    }

    public void setCarpetBoostLevel(String carpetBoostLevel) {
        this.carpetBoostLevel = carpetBoostLevel;
    }

    public void setCarpetWaterLevel(String carpetWaterLevel) {
        this.carpetWaterLevel = carpetWaterLevel;
    }

    @Override
    public String toString() {
        return "CarpetParams{" +
                "carpetAvoid='" + carpetAvoid + '\'' +
                ", carpetWaterLevel='" + carpetWaterLevel + '\'' +
                ", carpetBoostLevel='" + carpetBoostLevel + '\'' +
                '}';
    }

}
