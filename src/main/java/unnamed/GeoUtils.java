/*
 * Geographic helpers: a haversine distance between two latitude/longitude points, and a range
 * check measured from the fixed POINT_A.
 */
package unnamed;

import com.beldania.laynfleet.core.model.GeoPoint;

public abstract class GeoUtils {

    public static final GeoPoint POINT_A = new GeoPoint(-26.57537, 27.68133);
    public static final GeoPoint POINT_B = new GeoPoint(-26.45600, 27.77087);
    public static final GeoPoint POINT_C = new GeoPoint(-26.4568052, 27.7678277);

    /** Great-circle distance in meters between two points (haversine formula). */
    public static double distanceMeters(GeoPoint a, GeoPoint b) {

        // Multiplying atan2 by the diameter gives 2 * R * atan2, the haversine central-angle
        // distance for a mean radius of 6,371,000 m.
        final int EARTH_DIAMETER_M = 12_742_000;
        double lat1 = Math.toRadians(a.getLat());
        double lat2 = Math.toRadians(b.getLat());
        // Deltas are converted after subtraction. Crossing the antimeridian gives a delta near 2π,
        // but the square of sin of its half still matches the short way round.
        double deltaLat = Math.toRadians(b.getLat() - a.getLat());
        double deltaLng = Math.toRadians(b.getLng() - a.getLng());
        double haversine = Math.sin(deltaLat / 2) * Math.sin(deltaLat / 2)
            + Math.cos(lat1) * Math.cos(lat2)
            * Math.sin(deltaLng / 2) * Math.sin(deltaLng / 2);
        double sqrtHaversine = Math.sqrt(haversine);
        // Taking atan2 of the two roots, rather than asin, keeps the result accurate for nearly
        // antipodal points.
        double sqrtRemainder = Math.sqrt(1 - haversine);
        return Math.atan2(sqrtHaversine, sqrtRemainder) * EARTH_DIAMETER_M;
    }

    /**
     * Returns true if the given point lies within 175933 meters of POINT_A.
     */
    public static boolean isWithinRange(GeoPoint driverLocation) {
        double distance = distanceMeters(POINT_A, driverLocation);
        // The comparison is inclusive, so a point exactly 175933 m away counts as in range.
        return distance <= 175933.0;
    }
}
