package th.co.telvorix.covid19.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import f.b.a;

import th.or.nectec.ddc_care.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    target.usernameEditText = a.b(source, R.id.user, "field 'usernameEditText'", EditText.class);
    target.passwordEditText = a.b(source, R.id.pass, "field 'passwordEditText'", EditText.class);
    target.loginButton = a.b(source, R.id.login, "field 'loginButton'", Button.class);
    target.register = a.b(source, R.id.register, "field 'register'", TextView.class);
    target.loading = a.b(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.forgot = a.b(source, R.id.forgot, "field 'forgot'", TextView.class);
    target.sponsorImageView = a.b(source, R.id.sponsor, "field 'sponsorImageView'", ImageView.class);
  }
}
