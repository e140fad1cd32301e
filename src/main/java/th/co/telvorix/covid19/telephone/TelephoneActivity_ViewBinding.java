package th.co.telvorix.covid19.telephone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import f.b.a;

import th.or.nectec.ddc_care.R;

/**
 * Sets the phone field and confirm button from the source view, each looked up by its id.
 */
public class TelephoneActivity_ViewBinding implements Unbinder {
  public TelephoneActivity_ViewBinding(TelephoneActivity target, View source) {
    target.editText = a.b(source, R.id.phone_number_edittext, "field 'editText'", EditText.class);
    target.confirm = a.b(source, R.id.confirm_button, "field 'confirm'", Button.class);
  }
}
