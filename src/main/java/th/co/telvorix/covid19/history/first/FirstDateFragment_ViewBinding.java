/*
 * Connects FirstDateFragment's eight view fields to the views under a layout root by resource id.
 * The presenter field is left alone.
 */
package th.co.telvorix.covid19.history.first;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.or.nectec.ddc_care.R;

@UiThread
public class FirstDateFragment_ViewBinding implements Unbinder {
  @UiThread
  public FirstDateFragment_ViewBinding(FirstDateFragment target, View source) {
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextView'", TextView.class);
    target.passportTextview = Utils.findRequiredViewAsType(source, R.id.passport_textview, "field 'passportTextview'", TextView.class);
    target.phoneTextview = Utils.findRequiredViewAsType(source, R.id.phone_textview, "field 'phoneTextview'", TextView.class);
    target.departTextview = Utils.findRequiredViewAsType(source, R.id.depart_textview, "field 'departTextview'", TextView.class);
    target.qrImageView = Utils.findRequiredViewAsType(source, R.id.qr_imageview, "field 'qrImageView'", ImageView.class);
    target.startQuarantineTextView = Utils.findRequiredViewAsType(source, R.id.start_quarantine_textview, "field 'startQuarantineTextView'", TextView.class);
    target.startTextView = Utils.findRequiredViewAsType(source, R.id.start_textview, "field 'startTextView'", TextView.class);
    target.endTextview = Utils.findRequiredViewAsType(source, R.id.end_textview, "field 'endTextview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
