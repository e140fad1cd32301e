package service.location;

import app.data.local.store.db.access.Databases;

import app.net.service.ApiCallbacks;
import app.api.model.TravelerResponse;
import p.a.a.a.model.Coordinates;

import th.co.telvorix.covid19.location.LocationJobService;
import timber.log.Timber;

/**
 * A location is handled only after the profile fetch succeeds. On error it is logged and never
 * handled.
 */
public class LocationSyncCallback implements ApiCallbacks.RegisterListener {
    public final LocationJobService service;
    public final Coordinates location;

    public LocationSyncCallback(LocationJobService service, Coordinates location) {
        this.service = service;
        this.location = location;
    }

    @Override
    public void onError(String error) {
        Timber.d("onFail: %s", error);
    }

    @Override
    public void onSuccess(TravelerResponse response) {
        // Saved before the detention loop so loadProfile sees the same data.
        AppUtils.saveProfile(response.getData());

        Databases.clearPlaces();
        Databases.createPlaces(2);

        if(response.getData().getDetention().size() > 0) {
            for (int i = 0; i < response.getData().getDetention().size(); i++) {
                // Only the first two detentions, and only those whose getClearDetention() equals
                // 1, are passed on.
                if (i < 2) {
                    if (response.getData().getDetention().get(i).getClearDetention() == 1) {
                        Databases.updatePlace(Databases.loadPlaces().get(i).id,
                                response.getData().getDetention().get(i));
                    }
                }
            }
        }

        // Runs even when no detention qualified.
        LocationJobService.handleLocation(service, location);
    }
}
