/*
 * Single-field holder for the int meshNetId of a mesh network.
 */
package com.iot.cloud.sdk.bean.json;

public class AddMeshNetworkJson {
    public int meshNetId;
}
