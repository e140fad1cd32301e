/*
 * Resolves six views of LocaleSelectActivity from the given root by id and stores five radio and
 * control fields plus the sponsor image on the activity. Each lookup fails if the id is missing or
 * the view has another type, and unbind releases nothing.
 */
package th.co.telvorix.covid19.locale_select;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import th.or.nectec.ddc_care.R;

public class LocaleSelectActivity_ViewBinding implements Unbinder {

  public LocaleSelectActivity_ViewBinding(LocaleSelectActivity target, View source) {
    // locale_group must be present and be a RadioGroup, or the lookup fails. It is only held in a
    // local and is never stored on the activity.
    RadioGroup localeGroup = Utils.findRequiredViewAsType(source, R.id.locale_group, "field 'localeGroup'", RadioGroup.class);
    target.thaiRadio = Utils.findRequiredViewAsType(source, R.id.thai_radio, "field 'thaiRadio'", RadioButton.class);
    target.englishRadio = Utils.findRequiredViewAsType(source, R.id.english_radio, "field 'englishRadio'", RadioButton.class);
    target.chineseRadio = Utils.findRequiredViewAsType(source, R.id.chinese_radio, "field 'chineseRadio'", RadioButton.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", Button.class);
    target.sponsorImageView = Utils.findRequiredViewAsType(source, R.id.sponsor, "field 'sponsorImageView'", ImageView.class);
    // Assignment order differs from the field order, which does not matter because each lookup
    // stands alone.
    target.myanmarRadio = Utils.findRequiredViewAsType(source, R.id.myanmar_radio, "field 'myanmarRadio'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
