/*
 * Holds the product ids and subscription type and turns them into MQTT topics, each with QoS 1.
 * The fields are volatile and the stored list is the caller's reference, not a copy. Set, merge
 * and clear each replace whole values, and readers take the list into a local before using it.
 */
package com.iot.cloud.sdk.mqtt;

import com.iot.cloud.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SubscribeInfo {
    private volatile List<Integer> productIds;
    private volatile int subscribeType;

    public void setSubscribeInfo(List<Integer> productIds, int subscribeType) {
        this.productIds = productIds;
        this.subscribeType = subscribeType;
    }


    public SubscribeRequest buildSubscribeRequest() {
        List<Integer> productIds = this.productIds;
        // Example: type 2 with ids [10, null, 11] gives topics phone/s/2/10 and phone/s/2/11 with
        // qos {1, 1}, and null ids are skipped. The method returns null when no usable info is
        // set.
        if (productIds != null && productIds.size() > 0 && subscribeType > 0) {
            StringBuilder sb = new StringBuilder(30);
            List<String> topics = new ArrayList<>();
            LogUtils.d("订阅产品 " + productIds.toString());
            for (Integer productId : productIds) {
                if (productId != null) {
                    sb.delete(0, sb.length());
                    sb.append("phone/s/")
                            .append(subscribeType)
                            .append("/").append(productId);
                    topics.add(sb.toString());
                }
            }

            String[] topicsStr = topics.toArray(new String[topics.size()]);
            int[] qos = new int[topicsStr.length];
            for (int i = 0; i < qos.length; i++) {
                qos[i] = 1;
            }

            return new SubscribeRequest(topicsStr, qos);
        }

        return null;

    }

    public boolean hasSubscribeInfo() {
        List<Integer> productIds = this.productIds;
        int subscribeType = this.subscribeType;
        return productIds != null && productIds.size() > 0 && subscribeType > 0;
    }

    public List<Integer> getProductIds() {
        return productIds;
    }

    public void clearSubscribeInfo() {
        this.productIds = null;
        this.subscribeType = 0;
    }

    public boolean isTypeChanged(int newType) {
        // Reports a change only when both the old and the new type are positive, so an unset type
        // never counts as changed.
        if (newType <= 0) {
            return false;
        }

        int oldType = this.subscribeType;

        if (oldType <= 0) {
            return false;
        }

        return oldType != newType;
    }

    /**
     * If any new non-null id is missing from the stored list, the list and type are replaced
     * outright by the new ones rather than merged, and the method returns true. Otherwise nothing
     * changes, even when the type differs.
     */
    public boolean mergeSubscribeInfo(List<Integer> newProductIds, int newType) {
        if (newProductIds == null || newProductIds.size() <= 0 || newType <= 0) {
            return false;
        }

        List<Integer> productIds = this.productIds;
        for (Integer newProductId : newProductIds) {
            if (newProductId != null && (productIds == null || !productIds.contains(newProductId))) {
                this.productIds = newProductIds;
                this.subscribeType = newType;
                return true;
            }
        }

        return false;
    }

    public static class SubscribeRequest {
        public String[] topics;
        public int[] qos;

        public SubscribeRequest(String[] topics, int[] qos) {
            this.topics = topics;
            this.qos = qos;
        }
    }
}
