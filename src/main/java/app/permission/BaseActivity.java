/*
 * Base activity that locks the screen to portrait and applies the locale stored by AppUtils to
 * every subclass.
 */
package app.permission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import th.co.telvorix.covid19.CovidApplication;

import app.LocaleContextWrapper;
import service.location.AppUtils;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {
  /**
   * Public and never cleared by this class, so it covers the whole life of the activity.
   */
  public boolean overrideConfigurationApplied;

  @Override
  @SuppressLint("SourceLockedOrientationActivity")
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // keep portrait mode
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  @Override
  public void applyOverrideConfiguration(Configuration overrideConfiguration) {
    // The flag is set on this activity's first call, so its later calls skip super entirely.
    if (!overrideConfigurationApplied) {
      overrideConfigurationApplied = true;
      if (overrideConfiguration != null) {
        int uiMode = overrideConfiguration.uiMode;
        // Every field of the override is replaced with the base context's configuration, which
        // comes from attachBaseContext, and only uiMode is put back. Night-mode requests therefore
        // survive while other overridden fields are dropped.
        overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
        overrideConfiguration.uiMode = uiMode;
      }
      super.applyOverrideConfiguration(overrideConfiguration);
    }
  }

  @Override public void attachBaseContext(Context newBase) {
    String lang = AppUtils.getLocale(newBase);
    // An empty stored locale leaves the incoming context unwrapped.
    if (!lang.isEmpty()) {
      super.attachBaseContext(LocaleContextWrapper.wrap(newBase, lang));
    } else {
      super.attachBaseContext(newBase);
    }
  }
}
