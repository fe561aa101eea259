/*
 * String mode codes "0" to "3" for none, scrubbing, drying and mixed. They are strings so they
 * compare directly with VivaCleanParams.curWorkCleanMode.
 */
package com.belrero.trifohome.bean.viva;

public interface VivaCleanModeValue {
    String ModeDrying = "2";
    String ModeMixed = "3";
    String ModeNone = "0";
    String ModeScrubbing = "1";
}
