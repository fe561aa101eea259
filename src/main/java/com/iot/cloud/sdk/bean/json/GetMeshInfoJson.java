/*
 * Carries a list of MeshNetworkInfo entries in the field meshNetInfo, its key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.MeshNetworkInfo;
import java.util.ArrayList;

public class GetMeshInfoJson {
    public ArrayList<MeshNetworkInfo> meshNetInfo;
}
