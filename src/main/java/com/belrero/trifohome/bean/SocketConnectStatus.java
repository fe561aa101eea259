/*
 * Codes 1 and 2 for connect results; neither is 0, so an unset int field matches neither.
 */
package com.belrero.trifohome.bean;

public interface SocketConnectStatus {
    int CONNECT_SUCCESS = 1;
    int CONNECT_FAILED = 2;
}
