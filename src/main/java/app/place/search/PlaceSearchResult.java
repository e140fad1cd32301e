/*
 * Top-level place search reply holding the paging metadata and the places list, which Gson fills
 * from the data key.
 */
package app.place.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PlaceSearchResult {
    @Expose
    @SerializedName("meta")
    private SearchMeta meta;
    @Expose
    @SerializedName("data")
    private List<PlaceItem> places = null;

    public List<PlaceItem> getPlaces() {
        // A missing data array is replaced by a new empty list stored in the field.
        if(places==null) places=new ArrayList<>();
        return places;
    }
}
