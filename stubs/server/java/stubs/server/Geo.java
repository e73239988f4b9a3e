/*
 * Part of the backend stand-in (see BackendServer): distances between points on the earth, for
 * the backend's searches by radius and its check-in range. It is not the real backend.
 */
package stubs.server;

final class Geo {

    private static final double EARTH_RADIUS_METERS = 6_371_000;
    private static final double METERS_PER_MILE = 1609.344;

    private Geo() {
    }

    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(a));
    }

    static double miles(double lat1, double lon1, double lat2, double lon2) {
        return meters(lat1, lon1, lat2, lon2) / METERS_PER_MILE;
    }
}
