/*
 * Looks up the agreement screen's web view and accept button by id and stores them on the
 * activity. Each lookup fails if its view is missing or of another type, and unbinding clears
 * neither field.
 */
package th.co.telvorix.covid19.agreement;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import th.co.telvorix.covid19.ui.CustomWebView;
import th.or.nectec.ddc_care.R;

public class AgreementActivity_ViewBinding implements Unbinder {

  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {

    target.webView = Utils.findRequiredViewAsType(source, R.id.agreementWeb, "field 'webView'", CustomWebView.class);
    target.accept = Utils.findRequiredViewAsType(source, R.id.accept, "field 'accept'", Button.class);
  }

  @Override
  public void unbind() {
    // Bound views are left in place.
  }
}
