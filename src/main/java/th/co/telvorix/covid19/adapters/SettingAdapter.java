/*
 * Builds a fixed list of settings labels once, at construction, and shows each one as a row whose
 * text comes from that list. The row order depends on the device: the NFC entry is added only when
 * an NFC adapter exists, so every row after it moves down one position when it is present. Binding
 * colours the logout row red and attaches a click listener that receives this adapter and the row
 * position. Any handler that acts on position therefore depends on this build order.
 */
package th.co.telvorix.covid19.adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import service.location.AppUtils;

import app.ui.tabs.SettingClickListener;

import th.or.nectec.ddc_care.R;

public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public SettingListener listener;
    public List<String> items;

    public SettingAdapter(Context context, SettingListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
        items.add(context.getString(R.string.edit_profile));
        items.add(context.getString(R.string.edit_place));
        // getDefaultAdapter returns null on devices without NFC, and then the wristband row is
        // left out entirely.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this.context);
        if (nfcAdapter != null) {
            String wristbandId = AppUtils.getWristbandId(context);
            // An empty stored wristband id means none is paired yet, so the row offers pairing;
            // otherwise it offers activation.
            if (wristbandId.isEmpty()) {
                items.add(context.getString(R.string.pair_wristband));
            } else {
                items.add(context.getString(R.string.tap_to_activate));
            }
        }
        items.add(context.getString(R.string.change_language));
        items.add(context.getString(R.string.agreementTitle));
        items.add(context.getString(R.string.instructionManual));
        String version;
        try {
            if (this.context != null) {
                PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
                // For example, versionName 1.2 and versionCode 15 give "1.2 (15)", which is shown
                // after the localized version label.
                version = packageInfo.versionName + " (" + packageInfo.versionCode + ")";
            } else {
                version = "Unknown";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "Unknown";
        }
        items.add(context.getString(R.string.version) + " " + version);
        items.add(context.getString(R.string.logout));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        h.name.setText(items.get(position));
        // Logout is found by comparing label text, not position, so it is matched wherever the NFC
        // row puts it; any other label with the same text would also turn red.
        if (items.get(position).equals(context.getString(R.string.logout))) {
            h.name.setTextColor(context.getResources().getColor(R.color.red, null));
        } else {
            // Both branches set a colour because holders are recycled; a row reused after showing
            // logout would otherwise keep the red text.
            h.name.setTextColor(context.getResources().getColor(android.R.color.black, null));
        }
        holder.itemView.setOnClickListener(new SettingClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false);
        return new Holder(view);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        public TextView name;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface SettingListener {
    }
}
