/*
 * Handles the reply to the device registration that AssignmentController.loadAssignments sends
 * after saving history. A failure hides the loading state and shows the message. A success stores
 * the returned profile, reloads the screen, then refreshes the active-assignment banner.
 */
package app.daily;

import app.api.model.TravelerResponse;
import app.net.service.ApiCallbacks;
import service.location.AppUtils;
import th.co.telvorix.covid19.daily.DailyFragment;

public class AssignmentCallback implements ApiCallbacks.RegisterListener {

  public final AssignmentController controller;

  public AssignmentCallback(AssignmentController controller) {
    this.controller = controller;
  }

  @Override
  public void onError(String message) {
    ((DailyFragment) controller.fragment).hideLoading();
    AppUtils.showAlert(((DailyFragment) controller.fragment).getContext(), "", message);
  }

  @Override
  public void onSuccess(TravelerResponse result) {
    AppUtils.saveProfile(result.getData());
    ((DailyFragment) controller.fragment).reloadAfterCheckup();
    // Runs after saveProfile so the banner is rebuilt from the history that loadAssignments saved
    // before registering.
    controller.updateActiveAssignment();
    ((DailyFragment) controller.fragment).hideLoading();
  }
}
