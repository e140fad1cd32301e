/*
 * Runs the daily checkup form in a web view and reads the form's outcome from the URLs it
 * navigates to. A done URL carries a JSON report that is passed to the assignment controller. An
 * error URL carries a JSON message that either opens the expired-session dialog or shows an alert
 * and reloads a blank form. reloadAfterCheckup resets the form, refreshes the history tab in the
 * host activity's pager and switches to that tab.
 */
package th.co.telvorix.covid19.daily;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.net.URLDecoder;

import app.api.model.MessageResponse;
import app.daily.AssignmentController;
import app.daily.DailyView;
import app.daily.RestartLauncherAction;
import app.health.diagnosis.ReportResult;
import app.support.ConfirmClickListener;
import app.support.ConfigProvider;
import app.ui.tabs.MainPagerAdapter;
import service.location.AppUtils;
import p.a.a.a.map.WebPageClient;

import th.co.telvorix.covid19.history.HistoryFragment;
import th.co.telvorix.covid19.main.MainActivity;
import th.co.telvorix.covid19.ui.CustomWebView;
import th.or.nectec.ddc_care.R;

import timber.log.Timber;

public class DailyFragment extends Fragment implements DailyView {

  public AssignmentController presenter;
  /**
   * Built when the class loads from the configured frontend URL; it is used for the first load and
   * for every reset of the form.
   */
  public static final String dailyFormUrl = ConfigProvider.getInstance().getFrontendApiUrl() + "questiondaily/form?src=mobile";

  @BindView(R.id.loadingCheckup)
  public RelativeLayout loadingCheckup;
  @BindView(R.id.isActiveTodate)
  public LinearLayout activeAssignment;
  @BindView(R.id.detail_assignment_turned)
  public TextView detail;
  @BindView(R.id.custom_webview)
  public CustomWebView webView;
  public MainPagerAdapter.TabCallback pagerCallback;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_daily, container, false);
    ButterKnife.bind(this, view);
    presenter = new AssignmentController(this);

    // Asks the controller to update the active assignment before the form starts loading.
    presenter.updateActiveAssignment();

    webView.setWebViewClient(new WebPageClient(new WebPageClient.WebPageListener() {
      @Override
      public void onPageLoading(String url) {
        webView.loading.setVisibility(View.VISIBLE);
      }

      @Override
      public void onPageLoaded(String url) {
        webView.loading.setVisibility(View.GONE);
      }

      @Override
      public void onLoadError() {
        // The try-again panel takes the failed page's place; its button reloads it.
        webView.webView.setVisibility(View.GONE);
        webView.offlineContainer.setVisibility(View.VISIBLE);
      }

      @Override
      public void onUrlOverride(String url) {
        // The daily form reports its result through a redirect URL.
        Gson gson = new Gson();
        try {
          // Decoding first lets the JSON after "result=" arrive unescaped; for example,
          // done?result=%7B%7D becomes done?result={}.
          String decoded = URLDecoder.decode(url, "UTF-8");
          Timber.d("generateResult: urlDecode = %s", decoded);
          if (decoded.contains("done?result")) {
            // Only the text between the first and any second "result=" is parsed, so JSON that
            // itself contains "result=" would be cut short.
            ReportResult result = gson.fromJson(decoded.split("result=")[1], ReportResult.class);
            loadingCheckup.setVisibility(View.VISIBLE);
            presenter.handleAssignmentResult(result);
          } else if (decoded.contains("error?result")) {
            loadingCheckup.setVisibility(View.VISIBLE);
            MessageResponse response = gson.fromJson(decoded.split("result=")[1], MessageResponse.class);
            if (AppUtils.isAuthError(response.getMessage())) {
              showTokenExpiredDialog();
            } else {
              showMessage(AppUtils.getErrorMessage(response.getMessage()));
              // On an error that is not an auth error, the overlay is hidden and history is
              // cleared before the form reloads, so back navigation cannot return to the failed
              // page.
              hideLoading();
              webView.webView.clearHistory();
              webView.url = dailyFormUrl;
              webView.refresh();
            }
          }
        } catch (Exception e) {
          Timber.e(e);
        }
      }
    }));

    webView.url = dailyFormUrl;
    webView.refresh();

    return view;
  }

  public void hideLoading() {
    loadingCheckup.setVisibility(View.GONE);
  }

  public void reloadAfterCheckup() {
    // Clearing history before loading keeps back navigation from returning to the submitted form.
    webView.webView.clearHistory();
    webView.url = dailyFormUrl;
    webView.refresh();

    // Refresh the history tab and switch to it.
    MainActivity activity = (MainActivity) getActivity();
    MainPagerAdapter pagerAdapter = activity.tabAdapter;
    // Index 1 is read as the history tab, and the cast runs only when the fragment there passes
    // the class check.
    if (pagerAdapter != null && pagerAdapter.getItem(1) != null
        && pagerAdapter.getItem(1).getClass().isAssignableFrom(HistoryFragment.class)) {
      HistoryFragment fragment = (HistoryFragment) pagerAdapter.getItem(1);
      fragment.pagerAdapter.setData(AppUtils.loadHistory());
      fragment.pagerAdapter.notifyDataSetChanged();
      fragment.pagerDate.setAdapter(fragment.pagerAdapter);
      fragment.refreshTabs();
      // Selecting count minus one shows the last page; for example, with 5 pages it selects index
      // 4.
      fragment.pagerDate.setCurrentItem(fragment.pagerAdapter.getCount() - 1);
    }
    ViewPager pager = activity.pager;
    if (pager != null) {
      pager.setCurrentItem(1);
    }
  }

  public void showTokenExpiredDialog() {
    Context context = getContext();
    RestartLauncherAction action = new RestartLauncherAction(this);
    AlertDialog.Builder alert = new AlertDialog.Builder(context);
    alert.setMessage(R.string.token_expired_logout);
    alert.setPositiveButton(R.string.ok, new ConfirmClickListener(action));
    alert.create();
    // The dialog is shown only while the host activity is not finishing, because a finishing
    // activity's window can no longer host it.
    if (!((Activity) context).isFinishing()) alert.show();
  }

  public void showMessage(String message) {
    AppUtils.showAlert(getContext(), "", message);
  }
}
