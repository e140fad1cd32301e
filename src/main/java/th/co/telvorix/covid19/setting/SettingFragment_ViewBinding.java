/*
 * Binds SettingFragment's recyclerView and sponsorImageView to R.id.setting_recyclerview and
 * R.id.sponsor. Each view is required and cast to its declared type, and binding fails if either
 * is missing.
 */
package th.co.telvorix.covid19.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import th.or.nectec.ddc_care.R;

public class SettingFragment_ViewBinding implements Unbinder {
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.setting_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.sponsorImageView = Utils.findRequiredViewAsType(source, R.id.sponsor, "field 'sponsorImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
