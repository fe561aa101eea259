/*
 * Two int states: SUCTION is 0 and NOZZLE is 1.
 */
package com.belrero.trifohome.bean.viva;

public interface SuctionNozzleStatus {
    int NOZZLE = 1;
    int SUCTION = 0;
}
