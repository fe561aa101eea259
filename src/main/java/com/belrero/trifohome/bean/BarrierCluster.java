/*
 * Keeps five lists of clusters, one per obstacle kind, each cluster a List<Integer> whose contents
 * this class does not read. The constructor starts every list empty. Getters return the live
 * lists, so adding to a returned list changes this object, and setters replace a list outright.
 * BarrierClusterType numbers the five kinds 0 to 4.
 */
package com.belrero.trifohome.bean;

import java.util.ArrayList;
import java.util.List;

public class BarrierCluster {
    private List<List<Integer>> mShoeClusterList;
    private List<List<Integer>> mWireClusterList;
    private List<List<Integer>> mSockClusterList;
    private List<List<Integer>> mStandClusterList;
    private List<List<Integer>> mCurtainList;

    /**
     * Both threshold arrays are static, shared by all instances, and pair up by index; each has
     * four entries, indices 0 to 3, which matches SHOE, WIRE, SOCK and STAND.
     */
    public static int[] threshold_cluster_dis = { 4, 4, 4, 4 };
    public static int[] threshold_cluster_cnt = { 24, 15, 12, 12 };

    public BarrierCluster() {
        mShoeClusterList = new ArrayList<>();
        mWireClusterList = new ArrayList<>();
        mSockClusterList = new ArrayList<>();
        mStandClusterList = new ArrayList<>();
        mCurtainList = new ArrayList<>();
    }

    public List<List<Integer>> getCurtainList() {
        return mCurtainList;
    }

    public List<List<Integer>> getShoeClusterList() {
        return mShoeClusterList;
    }

    public List<List<Integer>> getSockClusterList() {
        return mSockClusterList;
    }

    public List<List<Integer>> getStandClusterList() {
        return mStandClusterList;
    }

    public List<List<Integer>> getWireClusterList() {
        return mWireClusterList;
    }

    public void setCurtainList(List<List<Integer>> curtainList) {
        mCurtainList = curtainList;
    }

    public void setShoeClusterList(List<List<Integer>> shoeClusterList) {
        mShoeClusterList = shoeClusterList;
    }

    public void setSockClusterList(List<List<Integer>> sockClusterList) {
        mSockClusterList = sockClusterList;
    }

    public void setStandClusterList(List<List<Integer>> standClusterList) {
        mStandClusterList = standClusterList;
    }

    public void setWireClusterList(List<List<Integer>> wireClusterList) {
        mWireClusterList = wireClusterList;
    }

    public interface BarrierClusterType {
        int SHOE = 0;
        int WIRE = 1;
        int SOCK = 2;
        int STAND = 3;
        int CURTAIN = 4;
    }
}
