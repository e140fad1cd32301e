/*
 * Lets the user enter or edit a phone number and save it. The field starts with the stored profile
 * number, and the confirm button is enabled only while the field is non-empty. Confirm goes to a
 * SaveOnClickListener holding the username and token. The "is_from_setting" extra decides whether
 * a Skip menu item appears. Skip, through goToNextScreen, opens MainActivity if a detention place
 * is already saved and PlaceActivity otherwise, then closes this screen.
 */
package th.co.telvorix.covid19.telephone;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import service.location.AppUtils;
import app.permission.BaseActivity;
import p.a.a.a.telephone.PhoneHolder;
import p.a.a.a.telephone.PhoneTarget;
import p.a.a.a.telephone.SaveOnClickListener;

import th.co.telvorix.covid19.main.MainActivity;
import th.co.telvorix.covid19.place.PlaceActivity;
import th.or.nectec.ddc_care.R;

public class TelephoneActivity extends BaseActivity implements PhoneTarget {

    @BindView(R.id.phone_number_edittext) public EditText editText;
    @BindView(R.id.confirm_button) public Button confirm;

    public PhoneHolder presenter;
    /**
     * Stays false when the intent has no extras or lacks the "is_from_setting" key.
     */
    public boolean fromSetting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telephone);

        ButterKnife.bind(this, getWindow().getDecorView());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.phone_number);

        presenter = new PhoneHolder(this);

        if (getIntent().getExtras() != null) {
            fromSetting = getIntent().getExtras().getBoolean("is_from_setting", false);
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked; any non-empty text, even spaces, enables confirm.
                confirm.setEnabled(!s.toString().isEmpty());
            }
        });

        // The watcher is attached first, so filling in the saved number updates confirm right
        // away: it is enabled if a number was loaded and disabled if none was.
        editText.setText(AppUtils.loadProfile().getTel());
        editText.setSelection(editText.getText().length());
        
        String username = AppUtils.getUsername(this);
        String token = AppUtils.getToken(this);
        // Username and token are read once here, so the listener keeps the values from when the
        // screen was created.
        confirm.setOnClickListener(new SaveOnClickListener(this, username, token));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The Skip item is offered only on the onboarding path, not when opened from settings.
        if (!fromSetting) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_skip, menu);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.skip) {
            goToNextScreen();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The next screen depends on whether the stored profile already has a detention place.
     * finish() removes this screen from the back stack in both cases.
     */
    public final void goToNextScreen() {
        if (AppUtils.loadProfile().isDetentionPlaceAdded()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, PlaceActivity.class));
        }

        finish();
    }
}
