package app.ui.tabs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.setting.CopyLinkListener;
import app.setting.DismissListener;
import app.covid.common.core.setting.LogoutListener;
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
    public final int position;

    public SettingClickListener(SettingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        final SettingAdapter settingAdapter = adapter;
        final int pos = position;
        if (settingAdapter.items.get(pos).equals(settingAdapter.context.getString(R.string.agreementTitle))) {
            SettingAdapterListener listener = (SettingAdapterListener) settingAdapter.listener;
            Intent intent = new Intent(listener.fragment.requireContext(), AgreementActivity.class);
            intent.putExtra("is_from_setting", true);
            if (listener.fragment.getContext() != null) {
                listener.fragment.getContext().startActivity(intent);
            }

        } else if (settingAdapter.items.get(pos).equals(settingAdapter.context.getString(R.string.change_language))) {
            SettingAdapterListener listener = (SettingAdapterListener) settingAdapter.listener;
            Intent intent = new Intent(listener.fragment.requireContext(), LocaleSelectActivity.class);
            intent.putExtra("is_from_setting", true);
            if (listener.fragment.getContext() != null) {
                listener.fragment.getContext().startActivity(intent);
            }

        } else if (settingAdapter.items.get(pos).equals(settingAdapter.context.getString(R.string.edit_profile))) {
            SettingAdapterListener listener = (SettingAdapterListener) settingAdapter.listener;
            Intent intent = new Intent(listener.fragment.requireContext(), ProfileActivity.class);
            intent.putExtra("is_from_setting", true);
            if (listener.fragment.getContext() != null) {
                listener.fragment.getContext().startActivity(intent);
            }

        } else if (settingAdapter.items.get(pos).equals(settingAdapter.context.getString(R.string.logout))) {
            SettingFragment fragment = ((SettingAdapterListener) settingAdapter.listener).fragment;
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
            builder.setMessage(R.string.logout_dialog_message);
            builder.setTitle(R.string.logout);
            builder.setPositiveButton(R.string.logout, new LogoutListener(fragment));
            builder.setNegativeButton(R.string.cancel, DismissListener.INSTANCE);
            builder.create().show();

        } else if (settingAdapter.items.get(pos).equals(settingAdapter.context.getString(R.string.edit_phone_number))) {
            SettingAdapterListener listener = (SettingAdapterListener) settingAdapter.listener;
            Intent intent = new Intent(listener.fragment.requireContext(), TelephoneActivity.class);
            intent.putExtra("is_from_setting", true);
            if (listener.fragment.getContext() != null) {
                listener.fragment.getContext().startActivity(intent);
            }

        } else if(settingAdapter.items.get(pos).equals(settingAdapter.context.getString(R.string.edit_place))) {
            SettingAdapterListener listener = (SettingAdapterListener) settingAdapter.listener;
            if (listener.fragment.getContext() != null) {
                Intent intent = new Intent(listener.fragment.getContext(), PlaceActivity.class);
                intent.putExtra("is_from_setting", true);
                listener.fragment.getContext().startActivity(intent);
            }

        } else if (settingAdapter.items.get(pos).equals(settingAdapter.context.getString(R.string.instructionManual))) {
            SettingAdapterListener listener = (SettingAdapterListener) settingAdapter.listener;
            if (AppUtils.isOnline()) {
                String url = ConfigProvider.getInstance().getManualUrl();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                if (intent.resolveActivity(listener.fragment.getActivity().getPackageManager()) != null) {
                    listener.fragment.getActivity().startActivity(intent);
                } else {
                    // No app can open the manual, so its link is offered instead
                    AlertDialog.Builder builder = new AlertDialog.Builder(listener.fragment.getContext());
                    builder.setTitle(R.string.cant_open_manual_title);
                    String message = String.format(listener.fragment.getString(R.string.cant_open_manual_message), url);
                    builder.setMessage(message);
                    builder.setPositiveButton(R.string.cant_open_manual_positive_button, new CopyLinkListener(listener, url));
                    builder.create().show();
                }
            } else {
                AppUtils.showAlert(listener.fragment.getContext(), listener.fragment.getString(R.string.offline),
                        listener.fragment.getString(R.string.offline_message));
            }

        } else if (settingAdapter.items.get(pos).equals(settingAdapter.context.getString(R.string.pair_wristband))) {
            MainActivity activity = ((MainActivity.SettingCallback) ((SettingAdapterListener) settingAdapter.listener).fragment.callback).this$0;
            activity.startScanning();
            g.a.a.a.a.s(activity.dialogTitle, R.string.ready_to_pair_title, activity, R.string.ready_to_pair_message);
            activity.dialogButton.setVisibility(View.GONE);
            activity.pairingState.started = true;
            activity.pairDialog.show();

        } else if(settingAdapter.items.get(pos).equals(settingAdapter.context.getString(R.string.tap_to_activate))) {
            MainActivity activity = ((MainActivity.SettingCallback) ((SettingAdapterListener) settingAdapter.listener).fragment.callback).this$0;
            g.a.a.a.a.s(activity.dialogTitle, R.string.ready_to_tap_title, activity, R.string.ready_to_tap_message);
            activity.tapImage.setVisibility(View.VISIBLE);
            activity.pairImage.setVisibility(View.GONE);
            activity.dialogButton.setVisibility(View.GONE);
            activity.progressView.setVisibility(View.GONE);
            activity.prepareTap();
            activity.pairingState.started = true;
            activity.pairDialog.show();
        }
    }
}
