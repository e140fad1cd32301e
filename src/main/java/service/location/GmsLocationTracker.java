package service.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import p.a.a.a.model.Coordinates;
import timber.log.Timber;

/**
 * One-shot tracker over the Google Play services fused client. Each startTracking call delivers at
 * most one batch of locations.
 */
public class GmsLocationTracker implements LocationTracker {
    public LocationTracker.LocationListener callback;
    public FusedLocationProviderClient fusedClient;

    public GmsLocationTracker(Context context, LocationTracker.LocationListener callback) {
        this.fusedClient = LocationServices.getFusedLocationProviderClient(context);
        this.callback = callback;
    }

    /**
     * Permission lint is suppressed, so callers must already hold location permission or the
     * request can fail.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void startTracking() {
        LocationCallback gmsCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Removing the callback on the first result stops further updates. Every location
                // in that batch is still forwarded.
                fusedClient.removeLocationUpdates(this);
                for (Location location : locationResult.getLocations()) {
                    // The mock flag is kept so listeners can tell mock positions apart.
                    Coordinates coordinates = new Coordinates(location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.isFromMockProvider());
                    Timber.d("onLocationResult: " + coordinates.latitude + "," + coordinates.longitude + " (" + coordinates.accuracy + ")");
                    callback.onLocation(coordinates);
                }
            }
        };

        if (fusedClient != null) {
            // Start requesting location.
            LocationRequest mLocationRequest = new LocationRequest();
            // The 10 s interval and 5 s fastest interval only bound how soon the first fix can
            // arrive.
            mLocationRequest.setInterval(10000L);
            mLocationRequest.setFastestInterval(5000L);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            fusedClient.requestLocationUpdates(mLocationRequest, gmsCallback, null);
        }
    }
}
