// Stand-in for Huawei Map Kit's Polyline, written for this project: a line on a HuaweiMap until removed.
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final PolylineOptions options;
    private final List<Object> onMap;

    public Polyline(PolylineOptions options, List<Object> onMap) {
        this.options = options;
        this.onMap = onMap;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.points);
    }

    public void remove() {
        onMap.remove(this);
    }
}
