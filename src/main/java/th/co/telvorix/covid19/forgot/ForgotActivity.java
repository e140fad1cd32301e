/*
 * Screen for requesting a forgotten password from a single user field. After ButterKnife binds the
 * views, a ForgotPresenter is built around this activity. A text watcher keeps the OK button
 * enabled only while the field has text. The keyboard action and the OK button both go to
 * listeners that take this activity, while the up arrow closes the screen.
 */
package th.co.telvorix.covid19.forgot;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.permission.BaseActivity;
import app.forgot.ForgotEditorListener;
import app.forgot.ForgotPresenter;
import app.forgot.ForgotSubmitListener;
import app.forgot.ForgotView;

import th.or.nectec.ddc_care.R;

public class ForgotActivity extends BaseActivity implements ForgotView {

    @BindView(R.id.user)
    public EditText user;

    @BindView(R.id.ok)
    public Button ok;

    @BindView(R.id.loading)
    public View loading;

    public ForgotPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.forgotPassTitle);

        // Binds to the decor view, so the fields are filled before the listeners below use them.
        ButterKnife.bind(this, getWindow().getDecorView());
        presenter = new ForgotPresenter(this);

        user.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables the button only for non-empty text. Its state before the first edit
                // comes from the layout.
                ok.setEnabled(editable.length() != 0);
            }
        });
        user.setOnEditorActionListener(new ForgotEditorListener(this));
        ok.setOnClickListener(new ForgotSubmitListener(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Finishes on the up arrow, yet still passes the item to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
