/*
 * Drives the nearby-spots flow: the near button starts the Near activity, which lists spots by
 * distance from the last known network location, and a tap starts the Mapview activity. setUp
 * enables the network provider and places the device beside Mount Fuji before each test.
 * Individual tests then switch the provider off, clear the location or withhold the permission to
 * reach the toast-and-finish and ask-for-permission paths. Tests that need the permission grant it
 * before the activity starts, because the screen checks it on creation.
 */
package jp.co.garrovia.select100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class NearTest extends AppTest {
    private LocationManager locationManager;

    @Before
    public void setUp() {
        locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // The application's LocationManager shadow sets the provider state and last location that
        // the screens read.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Beside Mount Fuji.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        // 35.36, 138.73 is close to 富士山 at 35.3606, 138.7274, so it should list first.
        location.setLatitude(35.36);
        location.setLongitude(138.73);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }

    private static void grant() {
        // Granted to the whole application, so activities built afterwards see it.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Presses near on the main menu and starts the activity it asks for. */
    private static Near startNear() {
        MainActivity activity = start();
        click(activity, R.id.near);
        // The click only records the intent; the test then builds Near from that recorded intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Near.class.getName(), intent.getComponent().getClassName());
        Near near = Robolectric.buildActivity(Near.class, intent).setup().get();
        idle();
        return near;
    }

    private static void assertNearestFirst(Near near) {
        // Only the first three rows are pinned: 白糸の滝 at 35.3125, 138.5875 comes second.
        assertEquals(Arrays.asList("富士山", "白糸の滝", "甲武信ヶ岳"),
                rows(near.getWindow().getDecorView()).subList(0, 3));
    }

    @Test
    public void nearListsClosestSpotsAndOpensMapview() {
        grant();
        Near near = startNear();
        assertNearestFirst(near);
        assertEquals(21, rows(near.getWindow().getDecorView()).size());

        tap(near.getWindow().getDecorView(), "白糸の滝");
        Intent intent = shadowOf(near).getNextStartedActivity();
        assertEquals(Mapview.class.getName(), intent.getComponent().getClassName());
        // A delta of 0 means the coordinates must pass through the extras unchanged.
        assertEquals(35.3125, intent.getDoubleExtra("ido", 0), 0);
        assertEquals(138.5875, intent.getDoubleExtra("keido", 0), 0);
        assertEquals(13, intent.getIntExtra("id", 0));
        assertEquals("日本の滝百選", intent.getStringExtra("series"));

        Mapview mapview = Robolectric.buildActivity(Mapview.class, intent).setup().get();
        assertEquals("白糸の滝", ((TextView) mapview.findViewById(R.id.name)).getText().toString());
        mapview.findViewById(R.id.openmap).performClick();
        // Mapview uses showSpot, so the geo: URI begins with the extras' ido and keido.
        assertTrue(shadowOf(mapview).getNextStartedActivity().getDataString().startsWith("geo:35.3125,138.5875"));
    }

    @Test
    public void leavingTheScreenStopsLocationUpdates() {
        grant();
        for (Class<? extends Activity> screen : Arrays.asList(Near.class, Get_location.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            // Each screen registers exactly one location listener on setup and must remove it when
            // destroyed.
            assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners().size());
            controller.destroy();
            assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        }
    }

    @Test
    public void missingPermissionIsAskedAndTheListShowsOnceGranted() {
        Near near = startNear();
        ShadowActivity.PermissionsRequest request = shadowOf(near).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // Until the permission is granted, the list stays empty.
        assertTrue(rows(near.getWindow().getDecorView()).isEmpty());

        grant();
        // Near hands this result to Near_fragment, which then fills the list.
        near.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertNearestFirst(near);
    }

    @Test
    public void networkOffToastsAndFinishes() {
        grant();
        // With the provider off, the screen toasts and finishes instead of listing anything.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Near near = startNear();
        assertEquals("Networkが無効になっています。", ShadowToast.getTextOfLatestToast());
        assertTrue(near.isFinishing());
    }

    @Test
    public void noLastLocationToastsAndFinishes() {
        grant();
        // A null last location takes the same path with its own message.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        Near near = startNear();
        assertEquals("位置情報が取得できませんでした。", ShadowToast.getTextOfLatestToast());
        assertTrue(near.isFinishing());
    }
}
