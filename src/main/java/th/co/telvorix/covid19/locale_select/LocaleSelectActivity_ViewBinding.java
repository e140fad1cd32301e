package th.co.telvorix.covid19.locale_select;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import f.b.a;

import th.or.nectec.ddc_care.R;

public class LocaleSelectActivity_ViewBinding implements Unbinder {

  public LocaleSelectActivity_ViewBinding(LocaleSelectActivity target, View source) {
    RadioGroup localeGroup = a.b(source, R.id.locale_group, "field 'localeGroup'", RadioGroup.class);
    target.thaiRadio = a.b(source, R.id.thai_radio, "field 'thaiRadio'", RadioButton.class);
    target.englishRadio = a.b(source, R.id.english_radio, "field 'englishRadio'", RadioButton.class);
    target.chineseRadio = a.b(source, R.id.chinese_radio, "field 'chineseRadio'", RadioButton.class);
    target.okButton = a.b(source, R.id.ok_button, "field 'okButton'", Button.class);
    target.sponsorImageView = a.b(source, R.id.sponsor, "field 'sponsorImageView'", ImageView.class);
    target.myanmarRadio = a.b(source, R.id.myanmar_radio, "field 'myanmarRadio'", RadioButton.class);
  }
}
