package th.co.telvorix.covid19.register;

import android.view.View;

import butterknife.Unbinder;

import f.b.a;

import th.co.telvorix.covid19.ui.CustomWebView;
import th.or.nectec.ddc_care.R;

/**
 * Sets the webView field from the source view, looked up by the registerWeb id.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    target.webView = a.b(source, R.id.registerWeb, "field 'webView'", CustomWebView.class);
  }
}
