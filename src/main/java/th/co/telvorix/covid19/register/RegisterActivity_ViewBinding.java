/*
 * Binds RegisterActivity's webView to the required view R.id.registerWeb, cast to CustomWebView,
 * failing when the view is missing.
 */
package th.co.telvorix.covid19.register;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import th.co.telvorix.covid19.ui.CustomWebView;
import th.or.nectec.ddc_care.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    target.webView = Utils.findRequiredViewAsType(source, R.id.registerWeb, "field 'webView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
