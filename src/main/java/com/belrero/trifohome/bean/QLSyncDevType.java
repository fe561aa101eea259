/*
 * Int codes for device sync actions: 0 delete, 1 add, 2 rename.
 */
package com.belrero.trifohome.bean;

public interface QLSyncDevType {
    int add_device = 1;
    int delete_device = 0;
    int update_device_name = 2;
}
