/*
 * Binds TelFragment's call field to the required RelativeLayout R.id.caltocenter and fails if that
 * view is absent.
 */
package th.co.telvorix.covid19.tel;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import th.or.nectec.ddc_care.R;

public class TelFragment_ViewBinding implements Unbinder {
  public TelFragment_ViewBinding(TelFragment target, View source) {
    target.call = Utils.findRequiredViewAsType(source, R.id.caltocenter, "field 'call'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
