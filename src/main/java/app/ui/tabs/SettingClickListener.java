/*
 * Handles a tap on one row of the settings list. The row's label at the stored position is
 * compared with localized string resources, and the first match picks the action. Most rows open
 * an activity with is_from_setting set to true. Logout asks for confirmation first, the manual row
 * opens an external viewer only when online, and the wristband rows set up and show MainActivity's
 * bottom sheet. Because matching uses the displayed text, a row only acts if its label equals the
 * resource string in the current locale.
 */
package app.ui.tabs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.setting.CopyLinkListener;
import app.support.DismissClickListener;
import app.setting.ClearJourneyListener;
import app.setting.SettingAdapterListener;
import app.support.ConfigProvider;
import service.location.AppUtils;

import th.co.telvorix.covid19.adapters.SettingAdapter;
import th.co.telvorix.covid19.agreement.AgreementActivity;
import th.co.telvorix.covid19.locale_select.LocaleSelectActivity;
import th.co.telvorix.covid19.main.MainActivity;
import th.co.telvorix.covid19.place.PlaceActivity;
import th.co.telvorix.covid19.profile.ProfileActivity;
import th.co.telvorix.covid19.setting.SettingFragment;
import th.co.telvorix.covid19.telephone.TelephoneActivity;
import th.or.nectec.ddc_care.R;

public final class SettingClickListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    /**
     * Fixed at construction; the label at this index in adapter.items is read again on every
     * click.
     */
    public final int position;

    public SettingClickListener(SettingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Branches are tried in order and the first matching label wins; a label that matches none
        // of them makes the click do nothing.
        if (adapter.items.get(position).equals(adapter.context.getString(R.string.agreementTitle))) {
            // adapter.listener is cast to SettingAdapterListener, so any other listener type
            // throws ClassCastException here.
            SettingAdapterListener listener = (SettingAdapterListener) adapter.listener;
            // Building the intent needs an attached fragment, since requireContext throws
            // IllegalStateException when the fragment is detached.
            Intent intent = new Intent(listener.fragment.requireContext(), AgreementActivity.class);
            // Every screen opened from this listener gets the same is_from_setting extra; what it
            // changes is up to each target activity.
            intent.putExtra("is_from_setting", true);
            if (listener.fragment.getContext() != null) {
                listener.fragment.getContext().startActivity(intent);
            }

        } else if (adapter.items.get(position).equals(adapter.context.getString(R.string.change_language))) {
            SettingAdapterListener listener = (SettingAdapterListener) adapter.listener;
            Intent intent = new Intent(listener.fragment.requireContext(), LocaleSelectActivity.class);
            intent.putExtra("is_from_setting", true);
            if (listener.fragment.getContext() != null) {
                listener.fragment.getContext().startActivity(intent);
            }

        } else if (adapter.items.get(position).equals(adapter.context.getString(R.string.edit_profile))) {
            SettingAdapterListener listener = (SettingAdapterListener) adapter.listener;
            Intent intent = new Intent(listener.fragment.requireContext(), ProfileActivity.class);
            intent.putExtra("is_from_setting", true);
            if (listener.fragment.getContext() != null) {
                listener.fragment.getContext().startActivity(intent);
            }

        } else if (adapter.items.get(position).equals(adapter.context.getString(R.string.logout))) {
            // Nothing is cleared on tap: ClearJourneyListener only runs from the dialog's positive
            // button, and cancel uses the shared DismissClickListener instance.
            SettingFragment fragment = ((SettingAdapterListener) adapter.listener).fragment;
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
            builder.setMessage(R.string.logout_dialog_message);
            builder.setTitle(R.string.logout);
            builder.setPositiveButton(R.string.logout, new ClearJourneyListener(fragment));
            builder.setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE);
            builder.create().show();

        } else if (adapter.items.get(position).equals(adapter.context.getString(R.string.edit_phone_number))) {
            SettingAdapterListener listener = (SettingAdapterListener) adapter.listener;
            Intent intent = new Intent(listener.fragment.requireContext(), TelephoneActivity.class);
            intent.putExtra("is_from_setting", true);
            if (listener.fragment.getContext() != null) {
                listener.fragment.getContext().startActivity(intent);
            }

        } else if(adapter.items.get(position).equals(adapter.context.getString(R.string.edit_place))) {
            SettingAdapterListener listener = (SettingAdapterListener) adapter.listener;
            // Unlike the branches above, this one builds its intent only after confirming that the
            // fragment has a context.
            if (listener.fragment.getContext() != null) {
                Intent intent = new Intent(listener.fragment.getContext(), PlaceActivity.class);
                intent.putExtra("is_from_setting", true);
                listener.fragment.getContext().startActivity(intent);
            }

        } else if (adapter.items.get(position).equals(adapter.context.getString(R.string.instructionManual))) {
            SettingAdapterListener listener = (SettingAdapterListener) adapter.listener;
            // When there is no connection, the user sees an offline alert instead and no viewer is
            // attempted.
            if (AppUtils.isNetworkConnected()) {
                String url = ConfigProvider.getInstance().getManualUrl();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // resolveActivity checks that some app can handle ACTION_VIEW for the URL, because
                // startActivity with no matching app throws ActivityNotFoundException.
                if (intent.resolveActivity(listener.fragment.getActivity().getPackageManager()) != null) {
                    listener.fragment.getActivity().startActivity(intent);
                } else {
                    // No app can open the manual, so its link is offered instead
                    AlertDialog.Builder builder = new AlertDialog.Builder(listener.fragment.getContext());
                    builder.setTitle(R.string.cant_open_manual_title);
                    // The cant_open_manual_message string must contain a format placeholder for
                    // the URL to appear in the dialog.
                    String message = String.format(listener.fragment.getString(R.string.cant_open_manual_message), url);
                    builder.setMessage(message);
                    // The dialog's only button hands the URL to CopyLinkListener, so the user can
                    // still take the link elsewhere.
                    builder.setPositiveButton(R.string.cant_open_manual_positive_button, new CopyLinkListener(listener, url));
                    builder.create().show();
                }
            } else {
                AppUtils.showAlert(listener.fragment.getContext(), listener.fragment.getString(R.string.offline),
                        listener.fragment.getString(R.string.offline_message));
            }

        } else if (adapter.items.get(position).equals(adapter.context.getString(R.string.pair_wristband))) {
            // Reaches MainActivity through two casts: the adapter listener must be a
            // SettingAdapterListener and its fragment's listener a MainActivity.TabHandler.
            MainActivity activity = ((MainActivity.TabHandler) ((SettingAdapterListener) adapter.listener).fragment.listener).activity;
            activity.showSkipState();
            activity.titleView.setText(R.string.ready_to_pair_title);
            activity.showMessage(activity.getString(R.string.ready_to_pair_message));
            activity.positiveButton.setVisibility(View.GONE);
            // The presenter's paired flag is set before the sheet is shown.
            activity.presenter.paired = true;
            activity.bottomSheet.show();

        } else if(adapter.items.get(position).equals(adapter.context.getString(R.string.tap_to_activate))) {
            // Unlike the pairing branch, this branch explicitly resets the icon, done icon and
            // loading bar visibility before showing the sheet.
            MainActivity activity = ((MainActivity.TabHandler) ((SettingAdapterListener) adapter.listener).fragment.listener).activity;
            activity.titleView.setText(R.string.ready_to_tap_title);
            activity.showMessage(activity.getString(R.string.ready_to_tap_message));
            activity.iconView.setVisibility(View.VISIBLE);
            activity.doneIconView.setVisibility(View.GONE);
            activity.positiveButton.setVisibility(View.GONE);
            activity.loadingBar.setVisibility(View.GONE);
            activity.showSkipState();
            activity.presenter.paired = true;
            activity.bottomSheet.show();
        }
    }
}
