/*
 * Group returned by GroupManager, holding an int id, a name and an int pid.
 */
package com.iot.cloud.sdk.bean;

public class Group {
    public int id;
    public String name;
    public int pid;
}
