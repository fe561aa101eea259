/*
 * Empty record type that getRuleRecordList in MultiLinkManager returns in lists.
 */
package com.iot.cloud.sdk.bean;

public class MultiM2MRecord {
}
