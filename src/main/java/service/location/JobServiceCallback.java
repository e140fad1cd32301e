package service.location;

import app.net.service.ApiCallbacks;

import th.co.telvorix.covid19.location.LocationJobService;

/**
 * Keeps the service for settings callbacks; no listener methods are overridden here.
 */
public class JobServiceCallback implements ApiCallbacks.SettingsListener {
    public final LocationJobService service;

    public JobServiceCallback(LocationJobService service) {
        this.service = service;
    }
}
