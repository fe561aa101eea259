/*
 * Empty type that the scene record list calls return in lists.
 */
package com.iot.cloud.sdk.bean;

public class SceneRecord {
}
