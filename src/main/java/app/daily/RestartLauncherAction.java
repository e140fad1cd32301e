/*
 * Sends the user back to the launcher. It clears stored preferences, starts LauncherActivity,
 * finishes the current activity and cancels scheduled location jobs.
 */
package app.daily;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import app.support.ActionCallback;
import service.location.AppUtils;
import th.co.telvorix.covid19.LauncherActivity;
import th.co.telvorix.covid19.daily.DailyFragment;

public final class RestartLauncherAction implements ActionCallback {
  public final DailyFragment fragment;

  public RestartLauncherAction(DailyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAction() {
    FragmentActivity activity = fragment.getActivity();
    // A detached fragment throws here, before any preferences are cleared.
    Objects.requireNonNull(activity);
    AppUtils.clearPreferences(activity);
    fragment.startActivity(new Intent(fragment.getContext(), LauncherActivity.class));
    fragment.getActivity()
            .finish();
    AppUtils.cancelLocationJobs(fragment.getContext());
  }
}
