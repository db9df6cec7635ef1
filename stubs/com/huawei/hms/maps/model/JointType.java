// Stand-in for Huawei Map Kit's JointType, written for this project.
package com.huawei.hms.maps.model;

public final class JointType {
    public static final int DEFAULT = 0;
    public static final int BEVEL = 1;
    public static final int ROUND = 2;

    private JointType() {}
}
