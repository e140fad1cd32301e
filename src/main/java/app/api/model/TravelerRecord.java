/*
 * Gson model of one traveler's record, built mostly to be sent. Nearly every field has a setter
 * but only a few have getters, so most values leave the object only through Gson serialization.
 * Flags are stored as ints, and two of them are read back as booleans by comparing with 1. The
 * class has an implicit no-argument constructor, so Gson runs the field initializers, and keys
 * missing from a parsed body keep the defaults set below instead of Java zero values. The
 * detention list is created on first read, so getDetention never returns null.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import p.a.a.a.model.LocationReport;

public class TravelerRecord {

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
     * Serialized as a JSON array. It is null until getDetention or setDetention runs, and by
     * default Gson leaves a null field out of the output.
     */
    @Expose
    @SerializedName("detention")
    private List<LocationReport> detention;

    /**
     * An int, while the other report times further down are longs. A reply value beyond the int
     * range, such as a 13-digit number, makes Gson throw JsonSyntaxException for the whole body.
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

    /**
     * Filled only through setPassword. No getter reads it back, but like every exposed field it is
     * written into the JSON when this object is serialized.
     */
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

    /**
     * This and the int flags below start at 0, so a record created locally, or parsed from a body
     * without these keys, reports them as unset.
     */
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
     * Starts as an empty string rather than null, so getTel stays non-null unless setTel(null) or
     * an explicit JSON null replaces it.
     */
    @Expose
    @SerializedName("tel")
    private String tel = "";

    /**
     * Both coordinates default to 0, which is a real point, so an unset pair cannot be told apart
     * from an actual position at latitude 0 and longitude 0.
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

    /**
     * An int like reportedEndAt, so it has the same range limit when a reply is parsed.
     */
    @Expose
    @SerializedName("landed_at")
    private int landedAt = 0;

    @Expose
    @SerializedName("have_stopover")
    private int haveStopover = 0;

    /**
     * This and the next two times are longs, so they hold values that would overflow the int
     * fields reportedEndAt and landedAt.
     */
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

    /**
     * Kept as an int so that the JSON carries a number. isDetentionPlaceAdded reads true only for
     * exactly 1, so a value such as 2 reads as false.
     */
    @Expose
    @SerializedName("is_detention_place_added")
    private int isDetentionPlaceAdded = 0;

    /**
     * The only flag that starts at 1, so tracking is on unless setTrack(0) or the reply sets
     * another value; isTrack treats anything but 1 as off.
     */
    @Expose
    @SerializedName("is_track")
    private int isTrack = 1;

    public void setHaveCloseContact(int haveCloseContact) {
        this.haveCloseContact = haveCloseContact;
    }

    public void setHaveContactTraveler(int haveContactTraveler) {
        this.haveContactTraveler = haveContactTraveler;
    }

    public void setHaveFromAboard(int haveFromAboard) {
        this.haveFromAboard = haveFromAboard;
    }

    public void setHaveStopover(int haveStopover) {
        this.haveStopover = haveStopover;
    }

    public void setHowGotoAccommodation(String accommodationValue) {
        this.howGotoAccommodation = accommodationValue;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    /**
     * Takes the raw int, not a boolean; pass 1 if isDetentionPlaceAdded should report true
     * afterwards.
     */
    public void setDetentionPlaceAdded(int detentionPlaceAdded) {
        this.isDetentionPlaceAdded = detentionPlaceAdded;
    }

    /**
     * Also takes the raw int: setTrack(0) makes isTrack false, and so does any value other than 1.
     */
    public void setTrack(int track) {
        this.isTrack = track;
    }

    public void setLandedAt(int landedAt) {
        this.landedAt = landedAt;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLastLat(double lastLat) {
        this.lastLat = lastLat;
    }

    public void setLastLng(double lastLng) {
        this.lastLng = lastLng;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public void setLocationCount(int countValue) {
        this.locationCount = countValue;
    }

    public void setMonitorLap(int monitorLap) {
        this.monitorLap = monitorLap;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setReportedCount(int countValue) { this.reportedCount = countValue; }

    public void setReportedDone(int done) {
        this.reportedDone = done;
    }

    public void setReportedEndAt(int endAt) {
        this.reportedEndAt = endAt;
    }

    public void setReportedLost(int lost) {
        this.reportedLost = lost;
    }

    public void setReportedQuarantineAt(long quarantineAt) {
        this.reportedQuarantineAt = quarantineAt;
    }

    public void setReportedStartedAt(long startedAt) {
        this.reportedStartedAt = startedAt;
    }

    public void setReportedUpdatedAt(long updatedAt) {
        this.reportedUpdatedAt = updatedAt;
    }

    public void setResetPasswordToken(String resetPasswordToken) {
        this.resetPasswordToken = resetPasswordToken;
    }

    public void setRiskPersonId(String riskPersonId) {
        this.riskPersonId = riskPersonId;
    }

    public String getCertRegister() {
        return certRegister;
    }

    public void setSex(String sexValue) {
        sex = sexValue;
    }

    public String getCertToken() {
        return certToken;
    }

    public void setStopoverCountry(String stopoverCountry) {
        this.stopoverCountry = stopoverCountry;
    }

    public String getDailyHistory() {
        return dailyHistory;
    }

    public void setStopoverFlight(String stopoverFlight) {
        this.stopoverFlight = stopoverFlight;
    }

    public String getDepartCountry() {
        return departCountry;
    }

    public void setStopoverSeat(String seatValue) { this.stopoverSeat = seatValue; }

    /**
     * When the field is null it creates and stores an empty ArrayList, so it never returns null.
     * The list it returns is the record's own, so adding a LocationReport changes what gets
     * serialized. After setDetention(null) the next call creates a fresh empty list.
     */
    public List<LocationReport> getDetention() {
        if (detention == null) { detention = new ArrayList<>(); }
        return detention;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public boolean isDetentionPlaceAdded() {
        return isDetentionPlaceAdded == 1;
    }

    public boolean isTrack() { return isTrack == 1; }

    public String getLname() { return lname; }

    public String getName() {
        return name;
    }

    public int getReportedDone() {
        return reportedDone;
    }

    public int getReportedEndAt() {
        return reportedEndAt;
    }

    public long getReportedQuarantineAt() {
        return reportedQuarantineAt;
    }

    public long getReportedStartedAt() {
        return reportedStartedAt;
    }

    public String getRiskPersonId() { return riskPersonId; }

    public String getTel() {
        return tel;
    }

    public void setAge(int age) { this.age = age; }

    public void setAppnotificationToken(String appnotificationToken) {
        this.appnotificationToken = appnotificationToken;
    }

    public void setCertRegister(String certRegister) {
        this.certRegister = certRegister;
    }

    public void setCertToken(String certToken) {
        this.certToken = certToken;
    }

    public void setConfirmCase(int confirmCase) {
        this.confirmCase = confirmCase;
    }

    public void setDailyHistory(String dailyHistory) {
        this.dailyHistory = dailyHistory;
    }

    public void setDepartCountry(String departCountry) {
        this.departCountry = departCountry;
    }

    public void setDepartFlight(String departFlight) {
        this.departFlight = departFlight;
    }

    public void setDepartSeat(String departSeat) {
        this.departSeat = departSeat;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this record. Null
     * is allowed, and getDetention replaces it later.
     */
    public void setDetention(List<LocationReport> detention) { this.detention = detention; }

    public void setEmail(String email) {
        this.email = email;
    }
}
