/*
 * Two String codes for detected object kinds; compare them with equals.
 */
package com.belrero.trifohome.bean;

public interface DetectObjectType {
    String PERSON_ = "15";
    String MOTION_ = "-1";
}
