/*
 * Binds OTPActivity's views by hand, in the form of a ButterKnife binding. The constructor looks
 * up each view by id, and ButterKnife's Utils throws if a required id is missing or has the wrong
 * type.
 */
package th.co.telvorix.covid19.otp;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.or.nectec.ddc_care.R;

public class OTPActivity_ViewBinding implements Unbinder {

    public OTPActivity_ViewBinding(OTPActivity activity, View view) {

        EditText target = Utils.findRequiredViewAsType(view, R.id.NumberOTP, "field 'otp'", EditText.class);
        activity.requestOTP = Utils.findRequiredViewAsType(view, R.id.requestOTP, "field 'requestOTP'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
