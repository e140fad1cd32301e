/*
 * Builds the settings tab: it inflates the layout, binds the menu list and the sponsor image, and
 * configures the list with a vertical layout manager, item animator and dividers. A
 * SettingAdapter, given a SettingAdapterListener that holds this fragment, fills the list. The
 * sponsor image is loaded from the configured URL, with the bundled drawable as a fallback.
 */
package th.co.telvorix.covid19.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import service.location.AppUtils;
import app.setting.SettingAdapterListener;
import app.support.ConfigProvider;
import app.ui.tabs.MainPagerAdapter;

import th.co.telvorix.covid19.adapters.SettingAdapter;
import th.or.nectec.ddc_care.R;

public class SettingFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;
    public MainPagerAdapter.TabCallback listener;

    @BindView(R.id.setting_recyclerview) public RecyclerView recyclerView;
    @BindView(R.id.sponsor) public ImageView sponsorImageView;

    public SettingFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        // Must run before the RecyclerView and ImageView fields are used below.
        ButterKnife.bind(this, view);

        // vertical, not reversed
        LinearLayoutManager menuLayout = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);

        // Declares that the list's own size does not change with its content, which lets
        // RecyclerView skip re-measuring when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(menuLayout);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The divider takes its orientation from the layout manager, so both stay vertical
        // together.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), menuLayout.getOrientation()));

        SettingAdapterListener adapterListener = new SettingAdapterListener(this);
        SettingAdapter adapter = new SettingAdapter(requireContext(), adapterListener);
        recyclerView.setAdapter(adapter);

        // The bundled sponsor drawable, resolved with the activity's theme, is passed alongside
        // the remote URL.
        AppUtils.loadImage(ConfigProvider.getInstance().getSponsorImageUrl(), sponsorImageView, getResources().getDrawable(R.drawable.sponsor, getActivity().getTheme()));

        return view;
    }
}
