/*
 * Language picker that preselects one of four radio buttons, taken from the stored locale or else
 * the device language. The OK button hands its clicks to a LocaleClickListener built around this
 * activity. As the LocaleNavigator, the activity persists the chosen code through setLocale into
 * the "covid" preferences. When it is opened with "is_from_setting", it flags
 * presenter.languageChanged and shows an up arrow. A result for request 1234 with RESULT_OK
 * restarts the app at LauncherActivity.
 */
package th.co.telvorix.covid19.locale_select;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Objects;

import ui.locale.LocaleClickListener;
import ui.locale.LocaleNavigator;
import ui.locale.LocaleState;
import service.location.AppUtils;
import app.permission.TrackingActivity;
import app.support.ConfigProvider;

import th.co.telvorix.covid19.LauncherActivity;
import th.or.nectec.ddc_care.R;

import timber.log.Timber;

public class LocaleSelectActivity extends TrackingActivity implements LocaleNavigator {

  @BindView(R.id.thai_radio) public RadioButton thaiRadio;
  @BindView(R.id.english_radio) public RadioButton englishRadio;
  @BindView(R.id.myanmar_radio) public RadioButton myanmarRadio;
  @BindView(R.id.chinese_radio) public RadioButton chineseRadio;
  @BindView(R.id.ok_button) public Button okButton;
  @BindView(R.id.sponsor) public ImageView sponsorImageView;

  /**
   * Created in onCreate with this activity as its navigator. Its languageChanged flag comes from
   * the launching intent.
   */
  public LocaleState presenter;

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 1234 with RESULT_OK is acted on: it opens LauncherActivity and closes this
    // screen. Every result still reaches super.
    if(requestCode == 1234) {
      if(resultCode == RESULT_OK) {
        startActivity(new Intent(this, LauncherActivity.class));
        finish();
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_locale_select);
    ButterKnife.bind(this, getWindow().getDecorView());

    presenter = new LocaleState(this);

    // The listener gets this activity, not the presenter, so it can reach the presenter only
    // through the public field set above.
    okButton.setOnClickListener(new LocaleClickListener(this));

    Intent intent = getIntent();
    boolean isFromSetting = intent.getBooleanExtra("is_from_setting", false);
    // True only when the caller passed "is_from_setting". A missing extra counts as false.
    presenter.languageChanged = isFromSetting;

    String locale;
    // An empty string means no locale has been chosen yet, which triggers the device-language
    // fallback below.
    String usingLocale = AppUtils.getLocale(this);
    String configLanguage = getResources().getConfiguration().locale.getLanguage();
    // A stored locale always wins. Without one, the configuration's language is lowercased and
    // mapped, so "th" gives "th"; any other language gives "en".
    if (usingLocale.isEmpty()) {
      // Lowercasing makes "TH" match too. For example, a device set to Japanese gives "ja", which
      // falls to "en".
      switch (configLanguage.toLowerCase()) {
        case "th": {
          locale = "th";
          break;
        }
        case "zh": {
          locale = "zh";
          break;
        }
        case "my": {
          locale = "my";
          break;
        }
        default: {
          locale = "en";
        }
      }
    } else {
      locale = usingLocale;
    }

    // Only "my", "th" and "zh" have their own buttons. Any other stored value, such as "fr",
    // checks the English button.
    switch (locale) {
      case "my": {
        myanmarRadio.setChecked(true);
        break;
      }
      case "th": {
        thaiRadio.setChecked(true);
        break;
      }
      case "zh": {
        chineseRadio.setChecked(true);
        break;
      }
      default: {
        englishRadio.setChecked(true);
      }
    }

    // requireNonNull throws if the theme gives no action bar, so the up arrow exists only on the
    // settings path.
    if(isFromSetting) {
      ActionBar actionBar = getSupportActionBar();
      Objects.requireNonNull(actionBar);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    // Passes the sponsor URL from ConfigProvider along with the bundled R.drawable.sponsor,
    // resolved against the current theme.
    AppUtils.loadImage(ConfigProvider.getInstance().getSponsorImageUrl(), sponsorImageView,
        getResources().getDrawable(R.drawable.sponsor, getTheme()));
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // Here the up arrow acts like Back instead of calling finish, so any back handling in the
      // base class also runs.
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void setLocale(String locale) {
    Timber.d("setLocale: %s", locale);
    // Written to the "covid" file under "locale". apply commits in the background, but reads of
    // the same preferences object see the value at once.
    SharedPreferences sharedPreferences = getSharedPreferences("covid", MODE_PRIVATE);
    sharedPreferences.edit().putString("locale", locale).apply();
  }

}
