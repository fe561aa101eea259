/*
 * Single-field holder for the int meshNodeId of a mesh node.
 */
package com.iot.cloud.sdk.bean.json;

public class AddMeshNodeJson {
    public int meshNodeId;
}
