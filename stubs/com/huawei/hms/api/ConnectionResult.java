// Stand-in for Huawei Mobile Services' ConnectionResult codes, written for this project.
package com.huawei.hms.api;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
