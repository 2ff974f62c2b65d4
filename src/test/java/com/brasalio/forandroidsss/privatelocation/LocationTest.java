/*
 * Records a premium_year purchase and installs the store before building MainActivity, then opens
 * LocationActivity from the drawer's geolocation entry. Entered coordinates start LocationService,
 * which the test builds itself from the started intent. The service must push each chosen point to
 * both gps and network, checked through getLastKnownLocation. ShadowTestProviders records which
 * test providers exist, so the test can finally check that stopping through the notification's
 * action and destroying the service removes them all. An out-of-range latitude must only raise a
 * toast.
 */
package com.brasalio.forandroidsss.privatelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import c.b.a.a.d_2;
import com.antihak.protection.R;
import com.brasalio.forandroidsss.MainActivity;
import com.brasalio.forandroidsss.StoreDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** Private geolocation: the chosen location reaches the gps and network providers until stopped. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.ShadowTestProviders.class)
public class LocationTest {

    /** The device's test providers, which Robolectric's LocationManager lacks: a set location is reported. */
    @Implements(LocationManager.class)
    public static class ShadowTestProviders extends ShadowLocationManager {
        /**
         * Holds names added and not yet removed; setTestProviderLocation checks it, and the test
         * expects it empty at the end.
         */
        final Set<String> testProviders = new HashSet<>();

        @Implementation
        protected void addTestProvider(String name, boolean network, boolean satellite, boolean cell, boolean cost,
                                       boolean altitude, boolean speed, boolean bearing, int power, int accuracy) {
            // Only the name is kept; the capability flags, power and accuracy are ignored.
            testProviders.add(name);
        }

        @Implementation
        protected void setTestProviderEnabled(String name, boolean enabled) {
            // Passes through to ShadowLocationManager's provider switch, so getLastKnownLocation
            // can report for that name.
            setProviderEnabled(name, enabled);
        }

        @Implementation
        protected void setTestProviderLocation(String name, Location location) {
            // Rejects names never added, as the platform does with IllegalArgumentException, so a
            // service that skips addTestProvider fails here.
            if (!testProviders.contains(name)) throw new IllegalArgumentException(name);
            // simulateLocation takes no provider name, so the name argument is only checked above.
            simulateLocation(location);
        }

        @Implementation
        protected void removeTestProvider(String name) {
            testProviders.remove(name);
        }
    }

    static void enter(Activity activity, String lat, String lng) {
        ((EditText) activity.findViewById(R.id.edit_latitude)).setText(lat);
        ((EditText) activity.findViewById(R.id.edit_longitude)).setText(lng);
        activity.findViewById(R.id.btn_start).performClick();
    }

    static void awaitReported(LocationManager manager, double lat, double lng) throws InterruptedException {
        // Waits up to 60 × 100 ms, about 6 s, for both providers to match.
        for (int i = 0; i < 60; i++) {
            Location gps = manager.getLastKnownLocation("gps");
            Location network = manager.getLastKnownLocation("network");
            // Compares doubles exactly, so the service must report the parsed text unchanged; for
            // example, "48.8584" must give 48.8584.
            if (gps != null && network != null && gps.getLatitude() == lat && gps.getLongitude() == lng
                    && network.getLatitude() == lat && network.getLongitude() == lng) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("providers do not report " + lat + ", " + lng);
    }

    @Test
    public void chosenLocationReportedUntilStopAction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StoreDevice.installStore();
        d_2.recordPurchase("premium_year");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles one second so MainActivity's posted startup work runs before the drawer click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clears earlier starts, so the next activity and service read come from the drawer click
        // and the start button.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(app).clearStartedServices();
        main.findViewById(R.id.drawer_geolocation).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity activity = Robolectric.buildActivity(LocationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // A latitude of 91 is beyond ±90, so a range toast is expected and no service starts.
        enter(activity, "91", "2.2945");
        assertEquals(activity.getString(R.string.geolocation_error_range), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        enter(activity, "48.8584", "2.2945");
        Intent started = shadowOf(app).getNextStartedService();
        // Robolectric does not run started services by itself, so the service is built from the
        // captured intent and given start id 1.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        awaitReported(manager, 48.8584, 2.2945);

        // A second start while the service runs must move both providers to the new point.
        enter(activity, "-33.8568", "151.2153");
        awaitReported(manager, -33.8568, 151.2153);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service's notification is looked up by id 116.
        Notification notification = shadowOf(notifications).getNotification(116);
        // The first action's PendingIntent holds the broadcast intent aimed at ServiceStopper.
        Intent stop = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(ServiceStopper.class.getName(), stop.getComponent().getClassName());
        // The receiver is called directly, since the PendingIntent is not fired here.
        new ServiceStopper().onReceive(app, stop);
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Destruction must remove both test providers for the set to end up empty.
        service.destroy();
        assertTrue(((ShadowTestProviders) Shadow.extract(manager)).testProviders.isEmpty());
    }
}
