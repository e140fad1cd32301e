/*
 * Shows one day's health assessment from the stored history. onCreateView picks the record for
 * dayIndex, or an empty placeholder when there is none. For today's record with a missing
 * diagnosis it shows a checkup prompt; in every other case it hands the record to showLevel, which
 * fills the texts and risk level and decides which containers are visible. Click listeners then
 * receive this fragment, and the journey listener also receives the chosen record.
 */
package th.co.telvorix.covid19.history.date;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.Date;

import app.health.diagnosis.DailyRecord;
import app.health.diagnosis.Diagnosis;
import app.health.diagnosis.Explanation;
import app.health.diagnosis.HistoryResponse;
import app.health.diagnosis.MedicalAdvice;
import app.health.diagnosis.RiskText;
import app.health.diagnosis.SuggestionText;
import app.health.diagnosis.Summary;
import app.ui.tabs.MainPagerAdapter.TabCallback;
import app.history.date.DateCallListener;
import app.history.date.DateFirstPageListener;
import app.history.date.DateHelpListener;
import app.history.date.DateHolder;
import app.history.date.DateJourneyListener;
import app.history.date.DateModel;
import service.location.AppUtils;

import th.or.nectec.ddc_care.R;

public class DateFragment extends Fragment implements DateModel {

    @BindView(R.id.content_textview)
    public TextView contentTextView;

    @BindView(R.id.suggestion)
    public TextView suggestionTextView;

    @BindView(R.id.callContainer)
    public View callContainer;

    @BindView(R.id.call_button)
    public View callButton;

    @BindView(R.id.what_is_1422_textview)
    public View whatIs1422TextView;

    @BindView(R.id.container)
    public View container;

    @BindView(R.id.container_main)
    public View containerMain;

    @BindView(R.id.checkup_alert_container)
    public View checkupAlertContainer;
    @BindView(R.id.go_to_checkup_button)
    public View goToCheckupButton;

    /**
     * One-based day number, so day 1 reads element 0 of the daily history. It must be set before
     * onCreateView runs, since it is read only there.
     */
    public int dayIndex;
    public DateHolder presenter;
    @BindView(R.id.contenLevel)
    public RelativeLayout contentLevel;
    @BindView(R.id.levelTitle)
    public TextView levelTitle;
    @BindView(R.id.explanation)
    public TextView explanation;
    public TabCallback dataHolder;

    @BindView(R.id.journey_btn)
    public LinearLayout journeyButton;



    @Override
    public void showLevel(DailyRecord record) {
        checkupAlertContainer.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        Diagnosis diagnosis = record.getDiagnosis();
        callContainer.setVisibility(diagnosis.isCritical() ? View.VISIBLE : View.GONE);
        // A missing diagnosis hides every section and puts dashes in the two text views. The level
        // title and background keep whatever they had before.
        if (diagnosis.isMissing()) {
            container.setVisibility(View.GONE);
            contentLevel.setVisibility(View.GONE);
            checkupAlertContainer.setVisibility(View.GONE);
            callContainer.setVisibility(View.GONE);
            suggestionTextView.setText("-");
            contentTextView.setText("-");

        } else {
            explanation.setVisibility(diagnosis.getExplanation() == null ? View.GONE : View.VISIBLE);
            // The suggestion text wins when it is non-empty; otherwise the medical advice goes
            // into the same view. Both are HTML, and getLocalizedText must not return null,
            // because isEmpty and contains are called on it.
            if (!diagnosis.getSuggestionText().getLocalizedText().isEmpty()) {
                suggestionTextView.setText(Html.fromHtml(diagnosis.getSuggestionText().getLocalizedText()));
                // When the shown text already carries a tel: link, the separate call container is
                // hidden, even for a critical diagnosis.
                if (diagnosis.getSuggestionText().getLocalizedText().contains("tel:")) {
                    callContainer.setVisibility(View.GONE);
                }
            } else {
                suggestionTextView.setText(Html.fromHtml(diagnosis.getMedicalAdvice().getLocalizedText()));
                if (diagnosis.getMedicalAdvice().getLocalizedText().contains("tel:")) {
                    callContainer.setVisibility(View.GONE);
                }
            }
            // Without LinkMovementMethod, the links from Html.fromHtml would be drawn but would
            // not respond to taps.
            suggestionTextView.setMovementMethod(LinkMovementMethod.getInstance());
            contentTextView.setText(Html.fromHtml(diagnosis.getSummary().getLocalizedText()));
            if (diagnosis.getExplanation() != null) {
                explanation.setText(Html.fromHtml(diagnosis.getExplanation().getLocalizedText()));
            }
            // A null risk text falls back to the no_data string resource.
            levelTitle.setText(diagnosis.getRiskText() != null ? diagnosis.getRiskText().getLocalizedText() : getText(R.string.no_data));
            int level = diagnosis.getRiskLevel();
            // Levels 1 to 4 each map to their own drawable. Any other value, such as 0, 5 or a
            // negative number, gets level_0.
            if (level == 1) {
                contentLevel.setBackground(getResources().getDrawable(R.drawable.level_1));
            } else if (level == 2) {
                contentLevel.setBackground(getResources().getDrawable(R.drawable.level_2));
            } else if (level == 3) {
                contentLevel.setBackground(getResources().getDrawable(R.drawable.level_3));
            } else if (level == 4) {
                contentLevel.setBackground(getResources().getDrawable(R.drawable.level_4));
            } else {
                contentLevel.setBackground(getResources().getDrawable(R.drawable.level_0));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_date, container, false);
        ButterKnife.bind(this, view);
        presenter = new DateHolder(this);
        HistoryResponse history = AppUtils.loadHistory();
        // Empty record used when the history has no entry for this day
        DailyRecord record = new DailyRecord();
        // Every text part gets a new empty object, so showLevel never meets a null part object.
        // createdAt 0 places the placeholder at the epoch.
        Diagnosis diagnosis = new Diagnosis();
        diagnosis.setSuggestionText(new SuggestionText());
        diagnosis.setMedicalAdvice(new MedicalAdvice());
        diagnosis.setExplanation(new Explanation());
        diagnosis.setSummary(new Summary());
        diagnosis.setRiskText(new RiskText());
        diagnosis.setCreatedAt(0);
        record.setDiagnosis(diagnosis);
        // The placeholder stays when the history has no data, the list is empty, or dayIndex is
        // outside 1..size. For example, with 3 entries dayIndex 3 reads index 2, while dayIndex 0
        // or 4 keeps the placeholder.
        if (history.getData() != null && !history.getData().getDailyHistory().isEmpty()) {
            int index = dayIndex - 1;
            if (index >= 0 && index < history.getData().getDailyHistory().size()) {
                record = history.getData().getDailyHistory().get(index);
            }
        }
        long timestamp = record.getDiagnosis().getCreatedAt();
        Date today = Calendar.getInstance().getTime();
        // createdAt is in seconds, so it is scaled to milliseconds. For example, 86400 becomes
        // 86400000, one day after the epoch.
        Date recordDate = new Date(timestamp * 1000L);
        // The record's day and today are compared as calendar days in UTC+7.
        if (AppUtils.diffDays(recordDate.getTime(), today.getTime()) == 0) {
            // Only a current-day record with a missing diagnosis shows the checkup prompt and
            // hides the main content. A missing diagnosis on any other day goes to showLevel
            // instead.
            if (record.getDiagnosis().isMissing()) {
                checkupAlertContainer.setVisibility(View.VISIBLE);
                containerMain.setVisibility(View.GONE);
            } else {
                showLevel(record);
            }
        } else {
            showLevel(record);
        }
        // Listeners are attached on every path, the checkup prompt included, so the journey button
        // always carries either the chosen record or the placeholder.
        journeyButton.setOnClickListener(new DateJourneyListener(this, record));
        callButton.setOnClickListener(new DateCallListener(this));
        goToCheckupButton.setOnClickListener(new DateFirstPageListener(this));
        whatIs1422TextView.setOnClickListener(new DateHelpListener(this));

        return view;
    }

}
