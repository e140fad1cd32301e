package service.location;

import p.a.a.a.model.Coordinates;

/**
 * Implemented by the GMS and Huawei trackers. Results go to the LocationListener given at
 * construction.
 */
public interface LocationTracker {
    interface LocationListener {
        void onLocation(Coordinates location);
    }

    void startTracking();
}
