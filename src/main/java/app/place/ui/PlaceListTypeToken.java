/*
 * Gson type token for List<LocalizedProvince>; the controller argument is accepted but never
 * stored.
 */
package app.place.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import p.a.a.a.model.LocalizedProvince;

public class PlaceListTypeToken extends TypeToken<List<LocalizedProvince>> {
    public PlaceListTypeToken(PlaceSearchController placeSearchController) {
    }
}
