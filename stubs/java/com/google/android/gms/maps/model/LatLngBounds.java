// Google Maps stand-in: the smallest box holding the points included in its builder.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    final LatLng southwest;
    final LatLng northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.POSITIVE_INFINITY;
        private double east = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng point) {
            south = Math.min(south, point.a);
            north = Math.max(north, point.a);
            // Longitudes take a plain minimum and maximum here, unlike Google Maps, whose builder
            // may wrap across the 180° meridian.
            west = Math.min(west, point.b);
            east = Math.max(east, point.b);
            return this;
        }

        /** Throws when no point was included. */
        public LatLngBounds build() {
            if (south > north) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
