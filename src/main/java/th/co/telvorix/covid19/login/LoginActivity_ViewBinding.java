/*
 * Looks up, by id in the given source view, each view that LoginActivity marks with @BindView and
 * assigns it to the matching public field. findRequiredViewAsType fails if an id is missing or has
 * another type, naming the quoted field in its message. unbind keeps no state and clears nothing,
 * so the fields keep their views.
 */
package th.co.telvorix.covid19.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import th.or.nectec.ddc_care.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Ids and classes here must stay in step with the annotations and field types in LoginActivity;
   * the quoted names only feed error messages.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.user, "field 'usernameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.pass, "field 'passwordEditText'", EditText.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login, "field 'loginButton'", Button.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.forgot = Utils.findRequiredViewAsType(source, R.id.forgot, "field 'forgot'", TextView.class);
    target.sponsorImageView = Utils.findRequiredViewAsType(source, R.id.sponsor, "field 'sponsorImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
