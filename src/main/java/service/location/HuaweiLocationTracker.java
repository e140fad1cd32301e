package service.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;

import p.a.a.a.model.Coordinates;
import timber.log.Timber;

/**
 * One-shot tracker over the Huawei fused location client. Each startTracking call delivers at most
 * one batch of locations.
 */
public class HuaweiLocationTracker implements LocationTracker {
    public LocationListener callback;
    public FusedLocationProviderClient fusedClient;

    public HuaweiLocationTracker(Context context, LocationListener callback) {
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
        LocationCallback huaweiCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Unregistering on the first result makes this a single fix, and no later updates
                // arrive. A batch can still hold several locations, and each one is forwarded.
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
            mLocationRequest.setInterval(10000);
            mLocationRequest.setFastestInterval(5000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            fusedClient.requestLocationUpdates(mLocationRequest, huaweiCallback, null);
        }
    }

}
