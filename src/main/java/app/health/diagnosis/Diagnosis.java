/*
 * Models an assessment with a risk level, missing and critical flags, a creation time and several
 * localized text blocks. It is used both inside a daily record and as a report reply. Each getter
 * for a text block creates an empty instance the first time it finds its field null and stores it,
 * so callers never see null, but a later serialization will include that empty block. The setters
 * simply replace fields, and suggestion text is deprecated together with its field.
 */
package app.health.diagnosis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Diagnosis {
    @Expose
    @SerializedName("day")
    private int day;

    public int getDay() {
        return day;
    }

    public Explanation getExplanation() {
        if(explanation==null) explanation=new Explanation();
        return explanation;
    }

    public boolean isCritical() {
        return critical;
    }

    public boolean isMissing() {
        return missing;
    }

    @Expose
    @SerializedName("explanation")
    private Explanation explanation;

    public MedicalAdvice getMedicalAdvice() {
        if(medicalAdvice==null) medicalAdvice=new MedicalAdvice();
        return medicalAdvice;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public RiskText getRiskText() {
        if(riskText==null) riskText=new RiskText();
        return riskText;
    }

    @Deprecated
    public SuggestionText getSuggestionText() {
        if(suggestionText==null) suggestionText=new SuggestionText();
        return suggestionText;
    }

    public Summary getSummary() {
        if(summary==null) summary=new Summary();
        return summary;
    }

    public int getCreatedAt() {
        return createdAt;
    }

    /**
     * created_at is read as an int here, the same type DailyRecord uses for its own created_at.
     */
    @Expose
    @SerializedName("created_at")
    private int createdAt;
    @Deprecated
    @Expose
    @SerializedName("suggestion_text")
    private SuggestionText suggestionText;
    /**
     * risk_level stays 0 when the key is absent, so a real level of 0 cannot be told apart from a
     * missing value.
     */
    @Expose
    @SerializedName("risk_level")
    private int riskLevel;
    @Expose
    @SerializedName("risk_text")
    private RiskText riskText;
    @Expose
    @SerializedName("summary")
    private Summary summary;
    @Expose
    @SerializedName("medical_advice")
    private MedicalAdvice medicalAdvice;
    /**
     * These flags come from is_missing and is_critical, and they stay false when the keys are
     * absent.
     */
    @Expose
    @SerializedName("is_missing")
    private boolean missing;
    @Expose
    @SerializedName("is_critical")
    private boolean critical;
    public void setCreatedAt(int createdAt) {
        this.createdAt = createdAt;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setExplanation(Explanation explanation) {
        this.explanation = explanation;
    }

    public void setCritical(boolean critical) {
        this.critical = critical;
    }

    public void setMissing(boolean missing) {
        this.missing = missing;
    }

    public void setMedicalAdvice(MedicalAdvice medicalAdvice) {
        this.medicalAdvice = medicalAdvice;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setRiskText(RiskText riskText) {
        this.riskText = riskText;
    }

    @Deprecated
    public void setSuggestionText(SuggestionText suggestionText) {
        this.suggestionText = suggestionText;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }
}
