/*
 * Binds the forgot-password layout's views to the activity's public fields. The activity's views
 * must exist when this is constructed. unbind keeps no reference and so does nothing.
 */
package th.co.telvorix.covid19.forgot;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.or.nectec.ddc_care.R;

public class ForgotActivity_ViewBinding implements Unbinder {
  public ForgotActivity_ViewBinding(ForgotActivity target, View source) {
    // Each required lookup throws if the layout lacks the id or the view is of the wrong type.
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", Button.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", EditText.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
