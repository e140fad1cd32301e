package th.co.telvorix.covid19;

import android.content.Intent;
import android.os.Bundle;

import e.b.c.e_2;

import service.location.AppUtils;
import app.api.model.TravelerRecord;

import th.co.telvorix.covid19.locale_select.LocaleSelectActivity;
import th.co.telvorix.covid19.login.LoginActivity;
import th.co.telvorix.covid19.main.MainActivity;
import th.co.telvorix.covid19.place.PlaceActivity;
import th.co.telvorix.covid19.telephone.TelephoneActivity;
import th.or.nectec.ddc_care.R;

public class LauncherActivity extends e_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        final TravelerRecord record = AppUtils.getTravelerRecord();
        // Onboarding order: locale, login, telephone, place. The first missing step opens,
        // otherwise main.
        if(AppUtils.getLocale(this).isEmpty()) {
            startActivity(new Intent(this, LocaleSelectActivity.class));
        } else if (AppUtils.getUserId(this).isEmpty()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (record.getTelephone() == null || (record.getTelephone() != null && record.getTelephone().isEmpty())) {
            startActivity(new Intent(this, TelephoneActivity.class));
        } else if (!record.hasPlace()) {
            startActivity(new Intent(this, PlaceActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }

        // Closes the launcher so Back does not return to it.
        finish();
    }
}
