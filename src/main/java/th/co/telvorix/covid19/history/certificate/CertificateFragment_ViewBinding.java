/*
 * Connects CertificateFragment's six view fields to the views under a given layout root, matching
 * each field to its resource id and casting it to the field's widget type.
 */
package th.co.telvorix.covid19.history.certificate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.or.nectec.ddc_care.R;

@UiThread
public class CertificateFragment_ViewBinding implements Unbinder {
  @UiThread
  public CertificateFragment_ViewBinding(CertificateFragment target, View source) {
    target.qrImageView = Utils.findRequiredViewAsType(source, R.id.qr_imageview, "field 'qrImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextView'", TextView.class);
    target.startTextView = Utils.findRequiredViewAsType(source, R.id.start_textview, "field 'startTextView'", TextView.class);
    target.endTextview = Utils.findRequiredViewAsType(source, R.id.end_textview, "field 'endTextview'", TextView.class);
    target.passportTextview = Utils.findRequiredViewAsType(source, R.id.passport_textview, "field 'passportTextview'", TextView.class);
    target.startQuarantineTextView = Utils.findRequiredViewAsType(source, R.id.start_quarantine_textview, "field 'startQuarantineTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
