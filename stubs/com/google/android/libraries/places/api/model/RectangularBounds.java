// Stand-in for the Places SDK's RectangularBounds, written for this project: a latitude/longitude rectangle.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class RectangularBounds implements LocationBias {
    private final LatLng southwest;
    private final LatLng northeast;

    private RectangularBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static RectangularBounds newInstance(LatLng southwest, LatLng northeast) {
        return new RectangularBounds(southwest, northeast);
    }

    public LatLng getSouthwest() {
        return southwest;
    }

    public LatLng getNortheast() {
        return northeast;
    }

    /** Whether the point lies inside (edges included); a rectangle across the 180th meridian wraps. */
    public boolean contains(LatLng point) {
        boolean latitude = point.latitude >= southwest.latitude && point.latitude <= northeast.latitude;
        boolean longitude = southwest.longitude <= northeast.longitude
            ? point.longitude >= southwest.longitude && point.longitude <= northeast.longitude
            : point.longitude >= southwest.longitude || point.longitude <= northeast.longitude;
        return latitude && longitude;
    }
}
