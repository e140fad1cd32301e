/*
 * Each accessor builds its Room database on its first call, under the class lock, and reuses it
 * after that. It reads App's shared context, which must be set first. The place helpers copy the
 * same nine fields between Place rows and LocationReport. They read a row by its position in id
 * order but write it by id.
 */
package app.data.local.store.db.access;

import androidx.room.Room;

import java.util.List;

import app.App;
import app.journey.db.JourneyDao;
import app.place.db.Place;
import app.place.db.PlaceDao;
import p.a.a.a.model.LocationReport;
import th.co.telvorix.covid19.db.location.LocationDatabase;
import th.co.telvorix.covid19.db.placeDatabase.PlaceDatabase;

/**
 * The app's local store: the quarantine places (index 0 home, 1 work) in PlaceDatabase and the
 * journey log in LocationDatabase. Each database is built on first use.
 */
public final class Databases {
    public static PlaceDatabase placeDatabase;
    public static LocationDatabase journeyDatabase;

    private Databases() {
    }

    public static synchronized PlaceDao placeDao() {
        if (placeDatabase == null) {
            // allowMainThreadQueries lets these calls run on the UI thread, which Room otherwise
            // refuses.
            placeDatabase = Room.databaseBuilder(App.getInstance().context, PlaceDatabase.class, "place")
                    .allowMainThreadQueries()
                    .build();
        }
        return placeDatabase.placeDao();
    }

    public static synchronized JourneyDao journeyDao() {
        if (journeyDatabase == null) {
            journeyDatabase = Room.databaseBuilder(App.getInstance().context, LocationDatabase.class, "myLocation")
                    .allowMainThreadQueries()
                    .build();
        }
        return journeyDatabase.journeyDao();
    }

    /**
     * Every stored place row, in id order.
     */
    public static List<Place> loadPlaces() {
        return placeDao().getAllPlaces();
    }

    /**
     * Adds empty place rows until the store holds count of them.
     */
    public static void createPlaces(int count) {
        // Starts from the current row count: with one row stored, createPlaces(2) inserts one;
        // with count or more stored it inserts none.
        for (int i = loadPlaces().size(); i < count; i++) {
            placeDao().insertPlace(new Place());
        }
    }

    public static void clearPlaces() {
        for (Place place : loadPlaces()) {
            // Deletes row by row through the id of each loaded place.
            placeDao().deletePlace(place.id);
        }
    }

    /**
     * The place at index as a report; index must lie within the stored rows.
     */
    public static LocationReport getPlace(int index) {
        // An index outside the stored rows throws IndexOutOfBoundsException from List.get.
        Place place = loadPlaces().get(index);
        LocationReport report = new LocationReport();
        report.setAddress(place.getAddress());
        report.setProvince(place.getProvince());
        report.setProvinceId(place.getProvinceId());
        report.setDetectedLat(place.getDetectedLat());
        report.setDetectedLng(place.getDetectedLng());
        report.setDetectedAccuracy(place.getDetectedAccuracy());
        report.setSelectedLat(place.getSelectedLat());
        report.setSelectedLng(place.getSelectedLng());
        report.setSelectedAccuracy(place.getSelectedAccuracy());
        return report;
    }

    /**
     * Writes the report into the place row with this id.
     */
    public static void updatePlace(int id, LocationReport report) {
        // The row is written from a fresh Place, so any Place field not set below goes out with
        // the value a new Place holds.
        Place place = new Place();
        place.id = id;
        place.setAddress(report.getAddress());
        place.setProvince(report.getProvince());
        place.setProvinceId(report.getProvinceId());
        place.setDetectedLat(report.getDetectedLat());
        place.setDetectedLng(report.getDetectedLng());
        place.setDetectedAccuracy(report.getDetectedAccuracy());
        place.setSelectedLat(report.getSelectedLat());
        place.setSelectedLng(report.getSelectedLng());
        place.setSelectedAccuracy(report.getSelectedAccuracy());
        placeDao().updatePlace(place);
    }
}
