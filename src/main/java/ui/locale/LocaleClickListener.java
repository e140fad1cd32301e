package ui.locale;

import android.content.Intent;
import android.view.View;

import th.co.telvorix.covid19.CovidApplication;
import th.co.telvorix.covid19.LauncherActivity;
import th.co.telvorix.covid19.locale_select.LocaleSelectActivity;
import th.co.telvorix.covid19.main.MainActivity;

public final class LocaleClickListener implements View.OnClickListener {
    public final LocaleSelectActivity activity;

    public LocaleClickListener(LocaleSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LocaleState state = activity.presenter;
        // The radios are checked in order, and with none checked the locale falls back to "en".
        if (activity.thaiRadio.isChecked()) {
            activity.setLocale("th");
        } else if (activity.englishRadio.isChecked()) {
            activity.setLocale("en");
        } else if (activity.chineseRadio.isChecked()) {
            activity.setLocale("zh");
        } else if (activity.myanmarRadio.isChecked()) {
            activity.setLocale("my");
        } else {
            activity.setLocale("en");
        }

        // Runs after setLocale so the language just chosen is the one applied.
        CovidApplication.applyLocale();

        if (state.languageChanged) {
            // Restart the main screen in a fresh task
            Intent intent = new Intent(activity, MainActivity.class);
            // Clearing the task removes the existing back stack, so no earlier screen survives the
            // change. The extra tells MainActivity it was started by a language change.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("is_change_language", true);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // When the language did not change, the launcher opens and this screen closes.
            activity.startActivity(new Intent(activity, LauncherActivity.class));
            activity.finish();
        }
    }
}
