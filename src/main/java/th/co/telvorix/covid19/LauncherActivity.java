/*
 * Chooses the first screen on launch by checking setup steps in order (locale, username, phone
 * number, detention place) and opening the screen for the first one missing, or the main screen
 * once all are done.
 */
package th.co.telvorix.covid19;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import service.location.AppUtils;
import app.api.model.TravelerRecord;

import th.co.telvorix.covid19.locale_select.LocaleSelectActivity;
import th.co.telvorix.covid19.login.LoginActivity;
import th.co.telvorix.covid19.main.MainActivity;
import th.co.telvorix.covid19.place.PlaceActivity;
import th.co.telvorix.covid19.telephone.TelephoneActivity;
import th.or.nectec.ddc_care.R;

public class LauncherActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        // The profile is loaded before the checks, but only the phone and place branches read it.
        final TravelerRecord record = AppUtils.loadProfile();
        if(AppUtils.getLocale(this).isEmpty()) {
            startActivity(new Intent(this, LocaleSelectActivity.class));
        } else if (AppUtils.getUsername(this).isEmpty()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (record.getTel() == null || record.getTel().isEmpty()) {
            startActivity(new Intent(this, TelephoneActivity.class));
        } else if (!record.isDetentionPlaceAdded()) {
            startActivity(new Intent(this, PlaceActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }

        // Finishing the launcher keeps it off the back stack, so pressing Back from the chosen
        // screen does not return here.
        finish();
    }
}
