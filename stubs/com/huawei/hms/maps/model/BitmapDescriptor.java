// Stand-in for Huawei Map Kit's BitmapDescriptor, written for this project: a marker picture, here a hue.
package com.huawei.hms.maps.model;

public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
