/*
 * Background job that takes one location fix, writes it to the journey table, then either posts it
 * to the server or queues it. onStartJob picks a tracker, starts it and always schedules the next
 * job. Fixes come back through a JobLocationListener into handleLocation, which asks for more
 * fixes while accuracy is poor. recordLocation then stores the best fix and, when connected, sends
 * it with its relation to two stored places. Offline, it saves the fix to the "myLocation"
 * database. The fields keep the tracker, job parameters and sampling state between these
 * callbacks.
 */
package th.co.telvorix.covid19.location;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;

import androidx.room.Room;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.App;
import app.journey.db.JourneyDaoImpl;
import app.journey.db.JourneyEntity;
import app.location.db.LocationDaoImpl;
import app.location.db.LocationEntity;
import app.place.db.Place;
import service.location.AppUtils;
import service.location.GmsLocationTracker;
import service.location.HuaweiLocationTracker;
import service.location.JobLocationListener;
import service.location.JobServiceCallback;
import service.location.LocationTracker;
import p.a.a.a.model.Coordinates;
import app.net.service.ApiClient;
import app.net.service.IdlingCallback;
import app.net.service.SettingsCallback;
import app.data.local.store.db.access.Databases;

import th.co.telvorix.covid19.CovidApplication;
import th.co.telvorix.covid19.db.location.LocationDatabase;
import th.or.nectec.ddc_care.R;

import timber.log.Timber;

public class LocationJobService extends JobService {

  public static final int JOB_ID = 0;
  /**
   * Stays null when neither service is available, and then no tracking starts.
   */
  public LocationTracker locationProvider;
  /**
   * Kept so recordLocation can call jobFinished after the fix arrives.
   */
  public JobParameters params;

  @Override public boolean onStartJob(JobParameters params) {
    this.params = params;
    boolean tracking = false;
    JobLocationListener listener = new JobLocationListener(this);

    // GmsLocationTracker is preferred. HuaweiLocationTracker is tried only when the first check
    // fails.
    if(AppUtils.isGoogleServiceAvailable(this)) {
      locationProvider = new GmsLocationTracker(this, listener);
    }else if(AppUtils.isHuaweiServiceAvailable(this)) {
      locationProvider = new HuaweiLocationTracker(this, listener);
    }

    // Tracking starts only with a tracker, location permission and location turned on; the job
    // reschedules either way.
    if (locationProvider != null && AppUtils.hasLocationPermissions(this)) {
      if (AppUtils.isLocationEnabled(this)) {
        locationProvider.startTracking();
        tracking = true;
      } else {
        Timber.d("onGrant: GPS disabled");
      }
    }
    // Runs whether or not tracking started, so the next job is queued even without permission.
    AppUtils.scheduleLocationJob(App.getInstance().context, false);
    // true keeps the job running until recordLocation has handled the fix.
    return tracking;
  }

  @Override public boolean onStopJob(JobParameters params) {
    // Returning true asks JobScheduler to run the job again after it was stopped early.
    return true;
  }

  @Override public void onTaskRemoved(Intent rootIntent) {
    super.onTaskRemoved(rootIntent);
    Timber.d("onTaskRemoved: ");
  }

  /**
   * Best inaccurate fix seen so far. sampleCount counts such fixes since the last recorded one.
   */
  public Coordinates lastLocation;
  public int sampleCount = 0;

  // Collects up to 10 inaccurate fixes and records the most accurate one
  public static void handleLocation(LocationJobService instance, Coordinates location) {
    // Fixes are dropped when no username is stored.
    if (AppUtils.getUsername(App.getInstance().context).isEmpty()) {
      return;
    }
    // Example: fixes of accuracy 350, then 250, are each kept as the better one and the tracker is
    // restarted. Once ten have been taken, the 11th inaccurate fix only triggers recording of the
    // best kept one. Any fix at 200 or below is recorded at once and resets the count.
    if (location.accuracy > 200) {
      if (instance.sampleCount == 0) {
        instance.lastLocation = location;
        instance.sampleCount++;
        instance.locationProvider.startTracking();
      }
      else if (instance.sampleCount < 10) {
        if (location.accuracy < instance.lastLocation.accuracy) {
          instance.lastLocation = location;
        }
        instance.sampleCount++;
        instance.locationProvider.startTracking();
      }
      else {
        instance.sampleCount = 0;
        instance.recordLocation(instance.lastLocation);
      }
    }else {
      instance.sampleCount = 0;
      instance.recordLocation(location);
    }
  }

  public final void recordLocation(Coordinates location) {
    // Epoch seconds. It is stored as timeStamp, formatted into the date key and multiplied back by
    // 1000 for the HH:mm text.
    long now = System.currentTimeMillis() / 1000;

    JourneyEntity journeyEntity = new JourneyEntity();
    if (location != null) {
      journeyEntity.lat = location.latitude;
      journeyEntity.lng = location.longitude;
      journeyEntity.accuracy = location.accuracy;
      journeyEntity.timeStamp = now;
      StringBuilder address = new StringBuilder();
      try {
        Geocoder geoCoder = new Geocoder(App.getInstance().context, Locale.getDefault());
        // Blocking lookup that returns at most one address.
        List<Address> addresses = geoCoder.getFromLocation(location.latitude, location.longitude, 1);

        // No match leaves the address as an empty string, and the row is still saved.
        if (!addresses.isEmpty()) {
          Address addressObject = addresses.get(0);
          address.append(addressObject.getAddressLine(0));

          Timber.d(addressObject.getAddressLine(0));
        }

      } catch (IOException e) {
        Timber.e(e);
        address.append(location.latitude);
        address.append(", ");
        address.append(location.longitude);
      }
      journeyEntity.address = address.toString();
      // The key JourneyActivity queries by, built with the same AppUtils.formatDate call.
      journeyEntity.date = AppUtils.formatDate(App.getInstance().context, now);

      Context context = App.getInstance().context;
      String time = "00:00";
      try {
        // Uses the stored locale's language tag. Any error keeps "00:00".
        time = new SimpleDateFormat("HH:mm", Locale.forLanguageTag(AppUtils.getLocale(context)))
            .format(new Date(now * 1000));
      } catch (Exception e) {
        // keeps the default time
      }
      journeyEntity.time = time;
      JourneyDaoImpl journeyDao = (JourneyDaoImpl) Databases.journeyDao();
      // endTransaction in finally commits only if setTransactionSuccessful was reached, and
      // otherwise rolls the insert back.
      journeyDao.__db.beginTransaction();
      try {
        journeyDao.__insertionAdapterOfJourneyEntity.insert(journeyEntity);
        journeyDao.__db.setTransactionSuccessful();
      } finally {
        journeyDao.__db.endTransaction();
      }

      Timber.d("insertJourney: insert complete");
    } else {
      Timber.e("location is null");
    }

    // With is_debug_location set, the fix ends up only in the journey table: nothing is uploaded
    // or queued.
    if (getResources().getBoolean(R.bool.is_debug_location)) {
      return;
    }

    // The connectivity receiver's flag chooses between the upload and the offline queue.
    if (CovidApplication.connectivityReceiver.connected) {

      AppUtils.loadProfile();

      List<Place> places = Databases.loadPlaces();
      if (places.isEmpty()) {
        // Two places are created on first use because toLocation reads index 0, the current place,
        // and index 1, the sleeping place.
        Databases.createPlaces(2);
        places = Databases.loadPlaces();
      }
      Coordinates currentPlace = AppUtils.toLocation(places, 0);
      Coordinates sleepingPlace = AppUtils.toLocation(places, 1);
      double currentPlaceDistance = AppUtils.distanceMeters(currentPlace, location);
      double sleepingPlaceDistance = AppUtils.distanceMeters(sleepingPlace, location);
      boolean isFirstPlace = AppUtils.isWithinFirstLimit(currentPlaceDistance);
      boolean isSecondPlace = AppUtils.isWithinSecondLimit(sleepingPlaceDistance);
      // True when within the first limit of place 0 or the second limit of place 1. It is taken
      // from this first load and is what gets sent.
      final boolean inSamePlace = isFirstPlace || isSecondPlace;
      String[] distanceLimits = AppUtils.getDistanceLimits();
      String distLimit = distanceLimits[0] + "," + distanceLimits[1];
      String username = AppUtils.getUsername(this);

      // The places are loaded again and the distances recomputed. These values set locationId,
      // while inSamePlace keeps the earlier result.
      places = Databases.loadPlaces();

      if (places.isEmpty()) {
        Databases.createPlaces(2);
        places = Databases.loadPlaces();
      }

      currentPlace = AppUtils.toLocation(places, 0);
      sleepingPlace = AppUtils.toLocation(places, 1);
      currentPlaceDistance = AppUtils.distanceMeters(currentPlace, location);
      sleepingPlaceDistance = AppUtils.distanceMeters(sleepingPlace, location);
      isFirstPlace = AppUtils.isWithinFirstLimit(currentPlaceDistance);
      isSecondPlace = AppUtils.isWithinSecondLimit(sleepingPlaceDistance);
      int locationId = 0;
      // Outside both places, the nearer one wins and ties go to 0; for example 500 m and 300 m
      // gives 1. Within place 1 only gives 1, and within place 0 gives 0.
      if (!(isFirstPlace || isSecondPlace)) {
        locationId = currentPlaceDistance <= sleepingPlaceDistance ? 0 : 1;
      }
      else if (!isFirstPlace && isSecondPlace) {
        locationId = 1;
      }
      int offlineTime = 0;
      // The first fix outside stores the current time under "create_at_out_of_area". Later fixes
      // send the seconds since then, so leaving five minutes ago gives 300. Being back inside
      // resets the time to 0.
      if (!inSamePlace) {
        long startTime = App.getInstance().context.getSharedPreferences("covid", Context.MODE_PRIVATE)
            .getLong("create_at_out_of_area", 0);
        long currentTime = System.currentTimeMillis();
        if (startTime == 0) {
          AppUtils.saveCreateAtOutOfArea(App.getInstance().context, currentTime);
          startTime = currentTime;
        }
        offlineTime = (int) ((currentTime - startTime) / 1000);
      }else {
        AppUtils.saveCreateAtOutOfArea(App.getInstance().context, 0);
      }

      ApiClient apiClient = new ApiClient();
      JobServiceCallback callback = new JobServiceCallback(this);
      SharedPreferences preferences = App.getInstance().context.getSharedPreferences("covid", Context.MODE_PRIVATE);
      // Created once as a random UUID, then reused from "uid_token" on every later upload.
      String token = preferences.getString("uid_token", "");
      if (token.isEmpty()) {
        token = UUID.randomUUID().toString();
        preferences.edit().putString("uid_token", token).apply();
      }

      // Sent asynchronously. The reply goes to SettingsCallback, wrapped around this service's
      // JobServiceCallback.
      apiClient.checkupApi
          .postLocation(apiClient.deviceId, apiClient.platform, username, location.latitude, location.longitude,
              location.valid ? 1 : 0, inSamePlace, locationId, token, offlineTime, distLimit, location.accuracy)
          .enqueue(new IdlingCallback<>(new SettingsCallback(apiClient, callback)));

    } else {
      LocationEntity locationEntity = new LocationEntity();
      // Current epoch seconds as a decimal string.
      locationEntity.locationCode = Long.valueOf(System.currentTimeMillis() / 1000).toString();
      locationEntity.lat = location.latitude;
      locationEntity.lng = location.longitude;
      locationEntity.accuracy = location.accuracy;
      locationEntity.isMock = location.valid;
      locationEntity.isDone = false;

      // Opened on each offline fix with main-thread queries allowed, then closed after the insert.
      LocationDatabase locationDatabase =
          Room.databaseBuilder(App.getInstance().context, LocationDatabase.class, "myLocation")
              .allowMainThreadQueries()
              .build();
      LocationDaoImpl locationDao = (LocationDaoImpl) locationDatabase.locationDao();
      locationDao.__db.beginTransaction();
      try {
        locationDao.__insertionAdapterOfLocationEntity.insert(locationEntity);
        locationDao.__db.setTransactionSuccessful();
      } finally {
        locationDao.__db.endTransaction();
      }
      locationDatabase.close();
    }
    // Runs right after the upload is enqueued, without waiting for the reply. Passing false asks
    // JobScheduler not to reschedule, since onStartJob already did.
    jobFinished(params, false);
  }
}
