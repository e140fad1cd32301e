/*
 * Holds one day's symptom report as Gson reads it from JSON or writes it back, with each symptom
 * kept as an int under an is_ key and the day's Diagnosis nested inside. Only day, created_at and
 * the diagnosis have accessors. getDiagnosis creates an empty Diagnosis on first call when none
 * was set or parsed, so callers can chain into it without a null check.
 */
package app.health.diagnosis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyRecord {
    @Expose
    @SerializedName("day")
    private int day;
    @Expose
    @SerializedName("is_shortness_of_breath")
    private int shortnessOfBreath;
    @Expose
    @SerializedName("is_runny_nose")
    private int runnyNose;
    @Expose
    @SerializedName("is_fever")
    private int fever;
    @Expose
    @SerializedName("is_cough")
    private int cough;
    @Expose
    @SerializedName("is_sore_throat")
    private int soreThroat;

    public int getCreatedAt() {
        return createdAt;
    }

    @Expose
    @SerializedName("created_at")
    private int createdAt;
    @Expose
    @SerializedName("diagnosis")
    private Diagnosis diagnosis;
    @Expose
    @SerializedName("have_close_contact")
    private int hasCloseContact;
    /**
     * Temperature is kept as the JSON string and is not parsed into a number.
     */
    @Expose
    @SerializedName("temperature")
    private String temperature;
    @Expose
    @SerializedName("monitor_lap")
    private int monitorLap;
    public int getDay() {
        return day;
    }

    public Diagnosis getDiagnosis() {
        if(diagnosis ==null) diagnosis =new Diagnosis();
        return diagnosis;
    }

    @Expose
    @SerializedName("risk_person_id")
    private String riskPersonId;

    public void setDay(int day) {
        this.day = day;
    }


    public void setDiagnosis(Diagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }
}
