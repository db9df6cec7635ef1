// Stand-in for Huawei Push's HmsInstanceId (com.huawei.hms.aaid), written for this project: without HMS Core no push
// token can be had, so getToken fails.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    private HmsInstanceId() {}

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) {
        throw new IllegalStateException("HMS Core is not available on this device");
    }
}
