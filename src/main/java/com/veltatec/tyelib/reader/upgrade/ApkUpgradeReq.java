/*
 * Single-field data holder for a version code that defaults to 0, with Lombok accessors.
 */
package com.veltatec.tyelib.reader.upgrade;

import lombok.Data;

@Data
public class ApkUpgradeReq {
    private int versionCode = 0;
}
