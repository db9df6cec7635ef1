// Stand-in for Huawei Map Kit's Marker, written for this project: a marker on a HuaweiMap until removed.
package com.huawei.hms.maps.model;

import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final List<Object> onMap;

    public Marker(MarkerOptions options, List<Object> onMap) {
        this.options = options;
        this.onMap = onMap;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public void remove() {
        onMap.remove(this);
    }
}
