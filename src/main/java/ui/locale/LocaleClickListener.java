package ui.locale;

import android.app.Activity;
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
        // The navigator must be a LocaleSelectActivity, or every cast in this method throws. The
        // radios are checked in order, and with none checked the locale falls back to "en".
        if (((LocaleSelectActivity) state.navigator).thaiRadio.isChecked()) {
            ((LocaleSelectActivity) state.navigator).setLocale("th");
        } else if (((LocaleSelectActivity) state.navigator).englishRadio.isChecked()) {
            ((LocaleSelectActivity) state.navigator).setLocale("en");
        } else if (((LocaleSelectActivity) state.navigator).chineseRadio.isChecked()) {
            ((LocaleSelectActivity) state.navigator).setLocale("zh");
        } else if (((LocaleSelectActivity) state.navigator).myanmarRadio.isChecked()) {
            ((LocaleSelectActivity) state.navigator).setLocale("my");
        } else {
            ((LocaleSelectActivity) state.navigator).setLocale("en");
        }

        // Runs after setLocale so the language just chosen is the one applied.
        CovidApplication.applyLocale();

        if (state.languageChanged) {
            // Restart the main screen in a fresh task
            Activity current = (LocaleSelectActivity) state.navigator;
            Intent intent = new Intent(current, MainActivity.class);
            // Clearing the task removes the existing back stack, so no earlier screen survives the
            // change. The extra tells MainActivity it was started by a language change.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("is_change_language", true);
            current.startActivity(intent);
            current.finish();
        } else {
            // When the language did not change, the launcher opens and this screen closes.
            Activity current = (LocaleSelectActivity) state.navigator;
            current.startActivity(new Intent(current, LauncherActivity.class));
            current.finish();
        }
    }
}
