/*
 * Binds TelephoneActivity's editText and confirm to R.id.phone_number_edittext and
 * R.id.confirm_button. Each is required and cast to EditText or Button.
 */
package th.co.telvorix.covid19.telephone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import th.or.nectec.ddc_care.R;

public class TelephoneActivity_ViewBinding implements Unbinder {
  public TelephoneActivity_ViewBinding(TelephoneActivity target, View source) {
    target.editText = Utils.findRequiredViewAsType(source, R.id.phone_number_edittext, "field 'editText'", EditText.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirm'", Button.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
