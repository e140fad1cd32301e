/*
 * Binds ProfileActivity's webView to the required view R.id.profileWeb when created. It fails if
 * that view is missing or is not a CustomWebView.
 */
package th.co.telvorix.covid19.profile;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import th.co.telvorix.covid19.ui.CustomWebView;
import th.or.nectec.ddc_care.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    target.webView = Utils.findRequiredViewAsType(source, R.id.profileWeb, "field 'webView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
