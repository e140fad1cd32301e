/*
 * Gson model for a location report holding two positions side by side, one detected and one
 * selected, each as latitude, longitude and accuracy. It also carries an address, a province name
 * and id, and the is_clear_detention flag. Getters and setters give plain field access, and
 * nothing is validated or derived.
 */
package p.a.a.a.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationReport {

    /**
     * Starts as an empty string, so a report whose address is never set still writes the key with
     * "" instead of dropping it, since Gson skips null fields by default.
     */
    @Expose
    @SerializedName("address")
    private String address = "";

    @Expose
    @SerializedName("detected_lat")
    private double detectedLat;

    @Expose
    @SerializedName("detected_lng")
    private double detectedLng;

    @Expose
    @SerializedName("detected_accuracy")
    private float detectedAccuracy;

    /**
     * Held as an int, so Gson reads and writes is_clear_detention as a JSON number, not as true or
     * false.
     */
    @Expose
    @SerializedName("is_clear_detention")
    private int clearDetention;

    public String getAddress() {
        return address;
    }

    public float getDetectedAccuracy() {
        return detectedAccuracy;
    }

    public double getDetectedLat() {
        return detectedLat;
    }

    public double getDetectedLng() {
        return detectedLng;
    }

    public int getClearDetention() {
        return clearDetention;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    /**
     * Defaults to "" like address, while province_id below starts null and, under Gson's default
     * null handling, is left out of the output until it is set.
     */
    @Expose
    @SerializedName("province")
    private String province = "";

    @Expose
    @SerializedName("province_id")
    private String provinceId;

    /**
     * The selected_* trio mirrors detected_* but is filled only through its own setters; nothing
     * here copies one position into the other.
     */
    @Expose
    @SerializedName("selected_accuracy")
    private float selectedAccuracy;

    @Expose
    @SerializedName("selected_lat")
    private double selectedLat;

    @Expose
    @SerializedName("selected_lng")
    private double selectedLng;

    public float getSelectedAccuracy() {
        return selectedAccuracy;
    }

    public double getSelectedLat() {
        return selectedLat;
    }

    public double getSelectedLng() {
        return selectedLng;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDetectedAccuracy(float detectedAccuracy) {
        this.detectedAccuracy = detectedAccuracy;
    }

    public void setDetectedLat(double detectedLat) {
        this.detectedLat = detectedLat;
    }

    public void setDetectedLng(double detectedLng) {
        this.detectedLng = detectedLng;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setSelectedAccuracy(float selectedAccuracy) {
        this.selectedAccuracy = selectedAccuracy;
    }

    public void setSelectedLat(double selectedLat) {
        this.selectedLat = selectedLat;
    }

    public void setSelectedLng(double selectedLng) {
        this.selectedLng = selectedLng;
    }
}
