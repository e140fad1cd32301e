/*
 * Deprecated, read-only Gson model of the traveler record. It uses the same keys as
 * TravelerRecord, except that detention is one LocationReport. It has getters and no setters, so
 * its values come only from Gson parsing a reply, or from the initializers when a key is absent.
 * The implicit no-argument constructor lets Gson run those initializers, so a missing flag reads
 * 0, isTrack reads 1 and tel reads empty.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import p.a.a.a.model.LocationReport;

@Deprecated
public class TravelerRecordLegacy {

    @Expose
    @SerializedName("stopover_seat")
    private String stopoverSeat;

    @Expose
    @SerializedName("how_goto_accommodation")
    private String howGotoAccommodation;

    @Expose
    @SerializedName("cert_token")
    private String certToken;

    @Expose
    @SerializedName("daily_history")
    private String dailyHistory;

    @Expose
    @SerializedName("cert_register")
    private String certRegister;

    /**
     * A single LocationReport here. TravelerRecord maps the same key to a List, which Gson reads
     * only from a JSON array, so the two classes expect differently shaped detention values.
     */
    @Expose
    @SerializedName("detention")
    private LocationReport detention;

    /**
     * Parsed as an int while the other report times are longs, so a reply value beyond the int
     * range fails the whole parse with JsonSyntaxException.
     */
    @Expose
    @SerializedName("reported_end_at")
    private int reportedEndAt;

    @Expose
    @SerializedName("risk_person_id")
    private String riskPersonId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("lname")
    private String lname;

    @Expose
    @SerializedName("sex")
    private String sex;

    @Expose
    @SerializedName("lang")
    private String lang;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("password")
    private String password;

    @Expose
    @SerializedName("appnotification_token")
    private String appnotificationToken;

    @Expose
    @SerializedName("reset_password_token")
    private String resetPasswordToken;

    @Expose
    @SerializedName("depart_country")
    private String departCountry;

    @Expose
    @SerializedName("depart_flight")
    private String departFlight;

    @Expose
    @SerializedName("depart_seat")
    private String departSeat;

    @Expose
    @SerializedName("stopover_country")
    private String stopoverCountry;

    @Expose
    @SerializedName("stopover_flight")
    private String stopoverFlight;

    @Expose
    @SerializedName("monitor_lap")
    private int monitorLap = 0;

    @Expose
    @SerializedName("identity_type")
    private int identityType = 0;

    @Expose
    @SerializedName("age")
    private int age = 0;

    /**
     * Defaults to an empty string, so getTel is non-null when the key is missing but returns null
     * when the body sends an explicit JSON null.
     */
    @Expose
    @SerializedName("tel")
    private String tel = "";

    /**
     * Both coordinates default to 0, so a body without them reads as the point at latitude 0 and
     * longitude 0.
     */
    @Expose
    @SerializedName("last_lat")
    private double lastLat = 0;

    @Expose
    @SerializedName("last_lng")
    private double lastLng = 0;

    @Expose
    @SerializedName("confirm_case")
    private int confirmCase = 0;

    @Expose
    @SerializedName("have_close_contact")
    private int haveCloseContact = 0;

    @Expose
    @SerializedName("have_contact_traveler")
    private int haveContactTraveler = 0;

    @Expose
    @SerializedName("have_from_aboard")
    private int haveFromAboard = 0;

    @Expose
    @SerializedName("landed_at")
    private int landedAt = 0;

    @Expose
    @SerializedName("have_stopover")
    private int haveStopover = 0;

    @Expose
    @SerializedName("reported_started_at")
    private long reportedStartedAt = 0;

    @Expose
    @SerializedName("reported_quarantine_at")
    private long reportedQuarantineAt = 0;

    @Expose
    @SerializedName("reported_updated_at")
    private long reportedUpdatedAt = 0;

    @Expose
    @SerializedName("reported_count")
    private int reportedCount = 0;

    @Expose
    @SerializedName("reported_lost")
    private int reportedLost = 0;

    @Expose
    @SerializedName("reported_done")
    private int reportedDone = 0;

    @Expose
    @SerializedName("location_count")
    private int locationCount = 0;

    @Expose
    @SerializedName("is_detention_place_added")
    private int isDetentionPlaceAdded = 0;

    /**
     * Starts at 1, unlike the other flags, so a body without is_track still reads as tracked.
     */
    @Expose
    @SerializedName("is_track")
    private int isTrack = 1;

    /**
     * Returns the password exactly as it arrived in the parsed body, or null when the key was
     * absent.
     */
    public String getPassword() {
        return password;
    }

    public int getReportedCount() {
        return reportedCount;
    }

    public int getReportedDone() {
        return reportedDone;
    }

    public int getReportedEndAt() {
        return reportedEndAt;
    }

    public int getReportedLost() {
        return reportedLost;
    }

    public long getReportedQuarantineAt() {
        return reportedQuarantineAt;
    }

    public long getReportedStartedAt() {
        return reportedStartedAt;
    }

    public long getReportedUpdatedAt() {
        return reportedUpdatedAt;
    }

    public String getResetPasswordToken() {
        return resetPasswordToken;
    }

    public String getRiskPersonId() {
        return riskPersonId;
    }

    public String getSex() {
        return sex;
    }

    public String getStopoverCountry() {
        return stopoverCountry;
    }

    public String getStopoverFlight() {
        return stopoverFlight;
    }

    public String getStopoverSeat() {
        return stopoverSeat;
    }

    public String getTel() {
        return tel;
    }

    public int getAge() {
        return age;
    }

    public String getAppnotificationToken() {
        return appnotificationToken;
    }

    public String getCertRegister() {
        return certRegister;
    }

    public String getCertToken() { return certToken; };

    public String getDailyHistory() { return dailyHistory; }

    public int getConfirmCase() {
        return confirmCase;
    }

    public String getDepartCountry() {
        return departCountry;
    }

    public String getDepartFlight() {
        return departFlight;
    }

    public String getDepartSeat() { return departSeat; }

    /**
     * Returns null when the reply had no detention key. Unlike TravelerRecord.getDetention there
     * is no lazy default, so callers must check for null.
     */
    public LocationReport getDetention() { return detention; }

    public String getEmail() { return email; }

    public int getHaveCloseContact() {
        return haveCloseContact;
    }

    public int getHaveContactTraveler() {
        return haveContactTraveler;
    }

    public int getHaveFromAboard() {
        return haveFromAboard;
    }

    public int getHaveStopover() { return haveStopover; }

    public String getHowGotoAccommodation() {
        return howGotoAccommodation;
    }

    public int getIdentityType() { return identityType; }

    /**
     * Compares the stored int with 1, so 0, a missing key and any other number all read as false.
     */
    public boolean isDetentionPlaceAdded() {
        return isDetentionPlaceAdded == 1;
    }

    /**
     * True for a missing key because the field starts at 1; only an explicit value other than 1
     * turns it false.
     */
    public boolean isTrack() { return isTrack == 1; }

    /**
     * An int like getReportedEndAt, while getReportedStartedAt, getReportedQuarantineAt and
     * getReportedUpdatedAt return longs.
     */
    public int getLandedAt() {
        return landedAt;
    }

    public String getLang() { return lang; }

    public double getLastLat() {
        return lastLat;
    }

    public double getLastLng() {
        return lastLng;
    }

    public String getLname() { return lname; }

    public int getLocationCount() { return locationCount; }

    public int getMonitorLap() {
        return monitorLap;
    }

    public String getName() {
        return name;
    }
}
