// Stand-in for Huawei Map Kit's BitmapDescriptorFactory, written for this project.
package com.huawei.hms.maps.model;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0f;
    public static final float HUE_GREEN = 120.0f;
    public static final float HUE_AZURE = 210.0f;

    private BitmapDescriptorFactory() {}

    /** The default marker in a hue from 0 to 360 degrees. */
    public static BitmapDescriptor defaultMarker(float hue) {
        if (hue < 0 || hue >= 360) throw new IllegalArgumentException("Hue must be in [0, 360)");
        return new BitmapDescriptor(hue);
    }
}
