// Stand-in for Huawei Map Kit's CameraUpdate, written for this project: the point a camera move goes to.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
