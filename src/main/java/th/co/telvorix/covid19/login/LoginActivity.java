/*
 * Builds the login screen and wires its controls to the login presenter and listeners. onCreate
 * inflates the layout, binds the annotated views, shows the login button with the loading overlay
 * hidden, and starts push setup. It then creates the presenter and hands this activity to each
 * listener it attaches. Usernames are forced to uppercase by an input filter, and the register
 * link is hidden though still wired. The sponsor image loads from the configured URL, with a
 * bundled drawable as fallback.
 */
package th.co.telvorix.covid19.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import service.location.AppUtils;
import app.login.AgreementClickListener;
import app.login.ForgotPasswordClickListener;
import app.login.LoginClickListener;
import app.login.LoginEditorActionListener;
import app.login.LoginPresenter;
import app.login.LoginPresenterBase;
import app.login.LoginView;
import app.login.UppercaseInputFilter;
import app.permission.BaseActivity;
import app.support.ConfigProvider;
import app.support.NotificationHelper;

import th.or.nectec.ddc_care.R;

public class LoginActivity extends BaseActivity implements LoginView {
    /**
     * Used as the flags argument to hideSoftInputFromWindow, where 0 adds no extra hide
     * conditions.
     */
    public static final int INITIAL_VALUE = 0;
    @BindView(R.id.user)
    public EditText usernameEditText;
    @BindView(R.id.pass)
    public EditText passwordEditText;
    @BindView(R.id.login)
    public Button loginButton;
    @BindView(R.id.register)
    public TextView register;
    @BindView(R.id.loading)
    public RelativeLayout loading;
    @BindView(R.id.forgot)
    public TextView forgot;
    @BindView(R.id.sponsor)
    public ImageView sponsorImageView;
    public LoginPresenterBase presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before resetLoginView and the listener setup, which read the bound
        // fields and would find them null before this.
        ButterKnife.bind(this, getWindow().getDecorView());
        resetLoginView();
        NotificationHelper.initPushService(this);

        presenter = new LoginPresenter(this);

        // setFilters replaces any filters the field already had with this single one.
        usernameEditText.setFilters(new InputFilter[]{UppercaseInputFilter.INSTANCE});

        loginButton.setOnClickListener(new LoginClickListener(this));

        passwordEditText.setOnEditorActionListener(new LoginEditorActionListener(this));

        forgot.setOnClickListener(new ForgotPasswordClickListener(this));

        // The view is hidden, but its click listener is still set, so it works if the view is
        // shown again.
        register.setVisibility(View.GONE);
        register.setOnClickListener(new AgreementClickListener(this));

        AppUtils.loadImage(ConfigProvider.getInstance().getSponsorImageUrl(), sponsorImageView, getResources().getDrawable(R.drawable.sponsor, getTheme()));
    }

    /**
     * getCurrentFocus returns null when no view has focus, so a new View is created to keep the
     * token lookup from dereferencing null.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View currentFocusedView = this.getCurrentFocus();
        if (currentFocusedView == null) {
            currentFocusedView = new View(this);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), INITIAL_VALUE);
    }

    public void resetLoginView() {
        loginButton.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }
}
