/*
 * A click listener that finishes the AgreementActivity it was built with, closing that screen on
 * each click. The clicked view itself is ignored.
 */
package p.a.a.a.agreement;

import android.view.View;

import th.co.telvorix.covid19.agreement.AgreementActivity;

public final class AgreementCloseListener implements View.OnClickListener {
   public final AgreementActivity activity;

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }

   public AgreementCloseListener(AgreementActivity activity) {
      this.activity = activity;
   }
}
