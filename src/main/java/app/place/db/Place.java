/*
 * Holds a saved place: a detected position and accuracy, a user-selected position and accuracy, an
 * address, a province name and a province id. Gson names the @Expose fields in snake_case, such as
 * detected_lat. id has no @Expose, so a Gson set to require @Expose leaves it out. PlaceDaoImpl
 * maps every field, id included, to a column of the place table.
 */
package app.place.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Place {
    /**
     * 0 marks a place not yet stored; the insert binds it through nullif(?, 0), so 0 reaches the
     * database as NULL.
     */
    public int id = 0;

    @Expose
    @SerializedName("detected_lat")
    private double detectedLat;
    @Expose
    @SerializedName("detected_lng")
    private double detectedLng;

    @Expose
    @SerializedName("selected_lat")
    private double selectedLat;
    @Expose
    @SerializedName("selected_lng")
    private double selectedLng;

    /**
     * Accuracies are floats but are stored with bindDouble, so they are widened on write and
     * narrowed again by getFloat on read.
     */
    @Expose
    @SerializedName("detected_accuracy")
    private float detectedAccuracy;
    @Expose
    @SerializedName("selected_accuracy")
    private float selectedAccuracy;

    /**
     * Unlike address and province, which start as "", provinceId starts as null. The DAO writes
     * null as SQL NULL, and reads may put null back into any of the three.
     */
    @Expose
    @SerializedName("province_id")
    private String provinceId;
    @Expose
    @SerializedName("address")
    private String address = "";
    @Expose
    @SerializedName("province")
    private String province = "";

    //Setter
    public void setDetectedLat(double detectedLat) {
        this.detectedLat = detectedLat;
    }
    public void setDetectedLng(final double detectedLng) {
        this.detectedLng = detectedLng;
    }
    public void setDetectedAccuracy(final float detectedaccuracy) {
        this.detectedAccuracy = detectedaccuracy;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public void setProvince(String province) {
        this.province = province;
    }
    public void setProvinceId(String provinceId) {this.provinceId = provinceId;}
    public void setSelectedLat(double selectedLat) {
        this.selectedLat = selectedLat;
    }
    public void setSelectedAccuracy(final float selectedaccuracy) {
        this.selectedAccuracy = selectedaccuracy;
    }
    public void setSelectedLng(final double selectedLng) { this.selectedLng = selectedLng; }

    //Getter
    public double getDetectedLat() {
        return detectedLat;
    }
    public double getDetectedLng() {
        return detectedLng;
    }

    public float getDetectedAccuracy() {
        return detectedAccuracy;
    }
    public String getAddress() {
        return address;
    }
    public String getProvince() {
        return province;
    }
    public String getProvinceId() {return provinceId;}

    public double getSelectedLat() { return selectedLat; }
    public double getSelectedLng() { return selectedLng; }
    public float getSelectedAccuracy() {
        return selectedAccuracy;
    }
}
