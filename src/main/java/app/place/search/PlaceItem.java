/*
 * Gson model of one place in a search result, where only latitude and longitude have getters. The
 * string fields start as empty strings, so keys absent from the JSON read as "" rather than null.
 */
package app.place.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaceItem {
    @Expose
    @SerializedName("type")
    private String type="";
    @Expose
    @SerializedName("id")
    private String placeId="";
    @Expose
    @SerializedName("name")
    private String name="";
    @Expose
    @SerializedName("lat")
    private double latitude;
    /**
     * The JSON key for this field is lon.
     */
    @Expose
    @SerializedName("lon")
    private double longitude;
    @Expose
    @SerializedName("icon")
    private String icon="";
    /**
     * Unlike the string fields, tag has no empty default and stays null when the JSON has no tag
     * array.
     */
    @Expose
    @SerializedName("tag")
    private List<String> tag = null;
    @Expose
    @SerializedName("url")
    private String url="";
    @Expose
    @SerializedName("address")
    private String address="";
    @Expose
    @SerializedName("tel")
    private String tel="";
    @Expose
    @SerializedName("contributor")
    private String contributor="";
    @Expose
    @SerializedName("verified")
    private boolean verified;
    @Expose
    @SerializedName("obsoleted")
    private boolean obsoleted;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
