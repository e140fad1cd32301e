/*
 * Shows the traveler's registration details: name, id, phone, departure country, three formatted
 * dates and a QR code from the registration certificate value. The departure country code from the
 * profile becomes a display name through a code-to-name map. That map is built from the myCountry
 * string array and stored in the presenter's extras.
 */
package th.co.telvorix.covid19.history.first;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import app.api.model.TravelerRecord;
import app.state.StateHolder;
import app.state.StateOwner;
import service.location.AppUtils;

import th.or.nectec.ddc_care.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class FirstDateFragment extends Fragment implements StateOwner {



    @BindView(R.id.qr_imageview)
    public ImageView qrImageView;
    @BindView(R.id.depart_textview)
    public TextView departTextview;
    @BindView(R.id.name_textview)
    public TextView nameTextView;
    @BindView(R.id.phone_textview)
    public TextView phoneTextview;
    @BindView(R.id.passport_textview)
    public TextView passportTextview;
    @BindView(R.id.end_textview)
    public TextView endTextview;
    @BindView(R.id.start_textview)
    public TextView startTextView;
    @BindView(R.id.start_quarantine_textview)
    public TextView startQuarantineTextView;

    public StateHolder presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_first_date, container, false);
        ButterKnife.bind(this, view);
        presenter = new StateHolder(this);
        TravelerRecord traveler = AppUtils.loadProfile();

        String[] countryEntries = getResources().getStringArray(R.array.myCountry);
        presenter.extras.clear();
        // Each entry is "code=name"
        HashMap<String, String> countries = new HashMap<>();
        for (int i = 0; i < countryEntries.length; i++) {
            // Each entry must contain '=', or pair[1] is out of range and this line throws. Text
            // after a second '=' is dropped, and a repeated code keeps the later name. For
            // example, "X=Name" maps X to Name.
            String[] pair = countryEntries[i].split("=");
            countries.put(pair[0], pair[1]);
        }
        presenter.extras = countries;
        // An unknown or null departure code gives a null name.
        String country = presenter.extras.get(traveler.getDepartCountry());
        nameTextView.setText(String.format("%s %s", traveler.getName(), traveler.getLname()));
        passportTextview.setText(traveler.getRiskPersonId());
        // Only a non-null empty value shows as a dash; any other value, null included, goes to
        // setText unchanged. The departure check below follows the same rule and otherwise shows
        // the mapped name.
        if (traveler.getTel() != null && traveler.getTel().isEmpty()) {
            phoneTextview.setText("-");
        } else {
            phoneTextview.setText(traveler.getTel());
        }
        if (traveler.getDepartCountry() != null && traveler.getDepartCountry().isEmpty()) {
            departTextview.setText("-");
        } else {
            departTextview.setText(country);
        }
        // The QR code is drawn only for a non-null, non-empty registration value.
        if (traveler.getCertRegister() != null && !traveler.getCertRegister().isEmpty()) {
            qrImageView.setImageBitmap(AppUtils.generateQrCode(traveler.getCertRegister()));
        }
        startQuarantineTextView.setText(AppUtils.formatDate(getContext(), traveler.getReportedQuarantineAt()));
        startTextView.setText(AppUtils.formatDate(getContext(), traveler.getReportedStartedAt()));
        endTextview.setText(AppUtils.formatDate(getContext(), traveler.getReportedEndAt()));
        return view;
    }
}
