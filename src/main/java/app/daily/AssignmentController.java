/*
 * Keeps the daily screen in step with the server's assignment history. loadAssignments fetches
 * history, saves it as JSON, then registers the device, and AssignmentCallback finishes the
 * reload. handleAssignmentResult merges one checkup result into the saved history and falls back
 * to loadAssignments when it can't. updateActiveAssignment shows or hides the banner from the
 * saved history. Every UI call casts fragment to DailyFragment, so the DailyView passed in has to
 * be one.
 */
package app.daily;

import android.view.View;

import com.google.gson.Gson;

import app.App;
import app.health.diagnosis.DailyRecord;
import app.health.diagnosis.HistoryResponse;
import app.health.diagnosis.ReportResult;
import app.net.service.ApiCallbacks;
import app.net.service.ApiClient;
import app.support.NotificationHelper;
import service.location.AppUtils;
import th.co.telvorix.covid19.daily.DailyFragment;
import th.or.nectec.ddc_care.R;

public class AssignmentController {
  public DailyView fragment;

  public AssignmentController(DailyView fragment) {
    this.fragment = fragment;
  }

  public void loadAssignments() {
    // Read once and reused for both the fetch and the registration call.
    String username = AppUtils.getUsername(App.getInstance().context);
    new ApiClient()
            .fetchStatus(username, new ApiCallbacks.FetchListener() {
              @Override
              public void onSuccess(HistoryResponse result) {
                AppUtils.saveHistory(new Gson().toJson(result));
                // Registration starts only after the history is saved, because
                // AssignmentCallback.onSuccess reads it back through updateActiveAssignment.
                new ApiClient().registerDevice(username,
                        AppUtils.getToken(App.getInstance().context),
                        new AssignmentCallback(AssignmentController.this));
              }

              @Override
              public void onError(String message) {
                ((DailyFragment) fragment).hideLoading();
                AppUtils.showAlert(((DailyFragment) fragment).getContext(), "", message);
              }
            });
  }

  public void updateActiveAssignment() {
    if (NotificationHelper.hasPendingToday()) {
      HistoryResponse history = AppUtils.loadHistory();
      // The last saved daily record supplies the day number in the detail text; with three
      // records, size() - 1 = 2 picks the third.
      DailyRecord last = history.getData()
                                .getDailyHistory()
                                .get(history.getData()
                                            .getDailyHistory()
                                            .size() - 1);
      DailyFragment dailyFragment = (DailyFragment) fragment;
      dailyFragment.detail.setText(String.format(
              dailyFragment.getString(R.string.assignment_turned_detail), last.getDay()));
      ((DailyFragment) fragment).activeAssignment.setVisibility(View.VISIBLE);
    } else {
      ((DailyFragment) fragment).activeAssignment.setVisibility(View.GONE);
    }
  }

  /**
   * Handles a checkup report: an OK status either updates the matching saved record or triggers a
   * full refetch, and any other status shows an error message.
   */
  public void handleAssignmentResult(ReportResult result) {
    Gson gson = new Gson();
    if (AppUtils.isAuthError(result.getMessage())) {
      ((DailyFragment) fragment).showTokenExpiredDialog();
    }
    // The comparison ignores case, so "ok" and "Ok" are also accepted.
    if (result.getStatus()
              .equalsIgnoreCase("OK")) {
      HistoryResponse history = AppUtils.loadHistory();
      if (history.getData() == null || history.getData()
                                              .getDailyHistory() == null || history.getData()
                                                                              .getDailyHistory()
                                                                              .isEmpty()) {
        // There is no saved list to merge into, so the whole history is fetched again; loading is
        // hidden later by the fetch or registration callbacks.
        loadAssignments();
      } else {
        boolean isSaved = false;
        try {
          for (int i = 0; i < history.getData()
                                     .getDailyHistory()
                                     .size(); i++) {
            // The first record whose day equals the reported day receives the diagnosis, and the
            // whole history is re-saved; reporting day 5 against saved days 1 to 5 updates index
            // 4.
            if (result.getData()
                      .getDay() == history.getData()
                                          .getDailyHistory()
                                          .get(i)
                                          .getDay()) {
              history.getData()
                     .getDailyHistory()
                     .get(i)
                     .setDiagnosis(result.getData());
              AppUtils.saveHistory(gson.toJson(history));
              isSaved = true;
              break;
            }
          }
        } catch (Exception ignored) {
        }
        // isSaved stays false when no day matched or when an exception was swallowed, and both
        // cases refetch from the server. The screen is still reloaded straight away from the
        // current saved data.
        if (!isSaved) {
          loadAssignments();
        }
        ((DailyFragment) fragment).reloadAfterCheckup();
        ((DailyFragment) fragment).hideLoading();
        updateActiveAssignment();
      }
    } else {
      ((DailyFragment) fragment).hideLoading();
      ((DailyFragment) fragment).showMessage(App.getInstance()
                                                 .context
                                                 .getString(AppUtils.getErrorStringRes(result.getMessage())));
    }
  }
}
