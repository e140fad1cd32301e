/*
 * Shows the OTP screen, sets the action-bar subtitle, binds the views with ButterKnife and sends
 * taps on the request-OTP text to the shared ClickHandler singleton.
 */
package th.co.telvorix.covid19.otp;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import p.a.a.a.click.ClickHandler;
import app.permission.BaseActivity;

import th.or.nectec.ddc_care.R;

public class OTPActivity extends BaseActivity {

    @BindView(R.id.requestOTP)
    public TextView requestOTP;
    public static final int unsetValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        getSupportActionBar().setSubtitle("ยืนยันเบอร์โทรศัพท์");
        // Binding must come before the listener is attached, because requestOTP stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, getWindow().getDecorView());

        requestOTP.setOnClickListener(ClickHandler.INSTANCE);
    }

}
