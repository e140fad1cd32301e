package app.place.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import p.a.a.a.model.LocalizedProvince;

/**
 * Captures the same List<LocalizedProvince> type for Gson.
 */
public class PlaceListTypeTokenAlt extends TypeToken<List<LocalizedProvince>> {
    public PlaceListTypeTokenAlt(PlaceSearchController placeSearchController) {
    }
}
