package service.location;

import app.data.local.store.db.access.Databases;

import app.App;
import p.a.a.a.model.Coordinates;
import app.net.service.ApiClient;

import th.co.telvorix.covid19.location.LocationJobService;

public class JobLocationListener implements LocationTracker.LocationListener {
    public final LocationJobService service;

    public JobLocationListener(LocationJobService service) {
        this.service = service;
    }

    @Override
    public void onLocation(Coordinates location) {
        // With stored places the location is handled at once. Otherwise the profile is
        // fetched first, and LocationSyncCallback handles the location or drops it on error.
        if(Databases.loadPlaces().size() > 0) {
            LocationJobService.handleLocation(service, location);
        } else {
            new ApiClient().registerDevice(
                    AppUtils.getUsername(App.getInstance().context),
                    AppUtils.getToken(App.getInstance().context),
                    new LocationSyncCallback(service, location));
        }
    }
}
