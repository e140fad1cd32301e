package th.co.telvorix.covid19.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import f.b.a;

import th.or.nectec.ddc_care.R;

/**
 * Sets both view fields from the source view, each looked up by its id and typed as the field it
 * fills.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    target.recyclerView = a.b(source, R.id.setting_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.sponsorImageView = a.b(source, R.id.sponsor, "field 'sponsorImageView'", ImageView.class);
  }
}
