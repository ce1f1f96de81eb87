/*
 * Runs nearby_page in its map style against a fix fed to Robolectric's shadow LocationManager. It
 * checks the markers the page builds and the camera bounds it sets. The fix is simulated before
 * the page opens, so it is already there when the page looks for a location. Map fields such as
 * camera, bounds, infoWindowMarker and selectedMarker are read with ReflectionHelpers. A second
 * test follows the store map's selected marker through its delayed hide.
 */
package com.almetra.nearby;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.time.Duration;
import java.util.Locale;

import com.almetra.scan.CardsTestSupport;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.e_2;
import com.almetra.mapview.MapViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.almetra.listview.ListsTestSupport;

/** The map style of nearby_page, from a fix given to the location service. */
@RunWith(RobolectricTestRunner.class)
public class NearbyJobTest {

    @After
    public void tearDown() throws Exception {
        // Undoes ListsTestSupport.start, which openPage and startApp reach through
        // CardsTestSupport.
        ListsTestSupport.stop();
    }

    @Test
    public void placesAroundTheFixBecomeMarkersInsideTheCamera() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(13.7466);
        fix.setLongitude(100.5393);
        // The fix carries the current time, and the GPS provider is enabled before the fix is
        // simulated.
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);

        final NearbyMapActivity page = (NearbyMapActivity) CardsTestSupport.openPage(NearbyMapActivity.class, "nearby_1382936617133336", null);
        // waitFor polls until the places from the server have become markers. The first of the
        // four markers is the current location.
        waitFor(() -> page.markers != null && page.markers.size() == 4);

        assertEquals("Current Location", page.markers.get(0).b());
        assertEquals("Bean Corner Station", page.markers.get(1).b());
        assertEquals("Bean Corner Riverside", page.markers.get(2).b());
        // Only the " km." suffix is checked, so the computed distance itself may change without
        // failing the test.
        assertTrue(page.markers.get(2).c().endsWith(" km."));
        // The camera fits the box of all markers: south-west and north-east corners.
        LatLngBounds bounds = ReflectionHelpers.getField(ReflectionHelpers.getField(page.map, "camera"), "bounds");
        LatLng sw = ReflectionHelpers.getField(bounds, "southwest"), ne = ReflectionHelpers.getField(bounds, "northeast");
        // The fix's 13.7466 lies between the two first values, and its 100.5393 is the north-east
        // second value, so the box includes the fix. The 1e-6 tolerance absorbs floating-point
        // rounding.
        assertEquals(13.7237, sw.a, 1e-6);
        assertEquals(100.5018, sw.b, 1e-6);
        assertEquals(13.7563, ne.a, 1e-6);
        assertEquals(100.5393, ne.b, 1e-6);

        // Under a locale that writes decimals with a comma the request still carries the fix.
        Locale locale = Locale.getDefault();
        // The old default is restored in finally, so a failure here does not leave the German
        // locale in place for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            // open reuses the app and server that openPage already started, so startApp is not
            // called again.
            final NearbyMapActivity again = (NearbyMapActivity) CardsTestSupport.open(NearbyMapActivity.class, "nearby_1382936617133336", null);
            waitFor(() -> again.markers.size() == 4);
            assertEquals("Bean Corner Station", again.markers.get(1).b());
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** The store map selects its first store; that store's marker shows its info window. */
    @Test
    public void storeMapSelectedMarkerShowsItsWindow() throws Exception {
        final MapViewActivity page = (MapViewActivity) CardsTestSupport.openPage(MapViewActivity.class, "store_page", null);
        // Selection happens after the stores load, so the test polls until selectedMarker is set.
        waitFor(() -> ReflectionHelpers.getField(page, "selectedMarker") != null);
        e_2 marker = ReflectionHelpers.getField(page, "selectedMarker");
        assertEquals("Bean Corner Station", marker.b());
        // The map's infoWindowMarker is the very marker that was selected, which means its window
        // is showing.
        assertEquals(marker, ReflectionHelpers.getField(ReflectionHelpers.getField(page, "map"), "infoWindowMarker"));
        // HideMarkerInfoTask hides it 400 ms after the update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second of main-looper time, well past the 400 ms delay, no marker's window is
        // showing.
        assertEquals(null, ReflectionHelpers.getField(ReflectionHelpers.getField(page, "map"), "infoWindowMarker"));
    }
}
