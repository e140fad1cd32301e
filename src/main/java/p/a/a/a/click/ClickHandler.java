/*
 * Stateless click listener shared through the single INSTANCE field, so views can register it
 * without creating a new listener each time.
 */
package p.a.a.a.click;

import android.view.View;

import th.co.telvorix.covid19.otp.OTPActivity;

public final class ClickHandler implements View.OnClickListener {
    public static final ClickHandler INSTANCE = new ClickHandler();

    @Override
    public final void onClick(View view) {
        int state = OTPActivity.unsetValue;
    }
}
