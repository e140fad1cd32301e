/*
 * Connects DateFragment's thirteen bound view fields to the views under a layout root by resource
 * id. dayIndex, presenter and dataHolder are not touched.
 */
package th.co.telvorix.covid19.history.date;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.or.nectec.ddc_care.R;

@UiThread
public class DateFragment_ViewBinding implements Unbinder {
  @UiThread
  public DateFragment_ViewBinding(DateFragment target, View source) {
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.content_textview, "field 'contentTextView'", TextView.class);
    target.suggestionTextView = Utils.findRequiredViewAsType(source, R.id.suggestion, "field 'suggestionTextView'", TextView.class);
    target.callContainer = Utils.findRequiredView(source, R.id.callContainer, "field 'callContainer'");
    target.callButton = Utils.findRequiredView(source, R.id.call_button, "field 'callButton'");
    target.whatIs1422TextView = Utils.findRequiredView(source, R.id.what_is_1422_textview, "field 'whatIs1422TextView'");
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.containerMain = Utils.findRequiredView(source, R.id.container_main, "field 'containerMain'");
    target.checkupAlertContainer = Utils.findRequiredView(source, R.id.checkup_alert_container, "field 'checkupAlertContainer'");
    target.goToCheckupButton = Utils.findRequiredView(source, R.id.go_to_checkup_button, "field 'goToCheckupButton'");
    // The contentLevel field binds to the id spelled contenLevel, which must match the layout's id
    // exactly.
    target.contentLevel = Utils.findRequiredViewAsType(source, R.id.contenLevel, "field 'contentLevel'", RelativeLayout.class);
    target.levelTitle = Utils.findRequiredViewAsType(source, R.id.levelTitle, "field 'levelTitle'", TextView.class);
    target.explanation = Utils.findRequiredViewAsType(source, R.id.explanation, "field 'explanation'", TextView.class);
    // journeyButton must be a LinearLayout in the layout, to match its declared field type.
    target.journeyButton = Utils.findRequiredViewAsType(source, R.id.journey_btn, "field 'journeyButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
