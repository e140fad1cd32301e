/*
 * Shows the saved traveler profile as a certificate. onCreateView binds the layout's views and
 * reads the profile through AppUtils.loadProfile. It writes the id, full name and three formatted
 * dates into text views and draws a QR code from the certificate token. Binding has to come before
 * any setText call, because the view fields stay null until they are bound.
 */
package th.co.telvorix.covid19.history.certificate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.api.model.TravelerRecord;
import service.location.AppUtils;

import th.or.nectec.ddc_care.R;

public class CertificateFragment extends Fragment {

    @BindView(R.id.qr_imageview)
    public ImageView qrImageView;

    @BindView(R.id.name_textview)
    public TextView nameTextView;
    @BindView(R.id.start_textview)
    public TextView startTextView;
    @BindView(R.id.end_textview)
    public TextView endTextview;
    @BindView(R.id.start_quarantine_textview)
    public TextView startQuarantineTextView;
    @BindView(R.id.passport_textview)
    public TextView passportTextview;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_certificate, container, false);

        // Fills the @BindView fields from the inflated view. Each lookup is required, so an id
        // missing from fragment_certificate fails here.
        ButterKnife.bind(this, view);
        TravelerRecord traveler = AppUtils.loadProfile();
        passportTextview.setText(traveler.getRiskPersonId());
        nameTextView.setText(String.format("%s %s", traveler.getName(), traveler.getLname()));
        startTextView.setText(AppUtils.formatDate(getContext(), traveler.getReportedStartedAt()));
        endTextview.setText(AppUtils.formatDate(getContext(), traveler.getReportedEndAt()));
        startQuarantineTextView.setText(AppUtils.formatDate(getContext(), traveler.getReportedQuarantineAt()));
        // getCertToken is called with no null check, so the token must be non-null. An empty token
        // leaves the image view as the layout defines it.
        if (!traveler.getCertToken().isEmpty()) {
            qrImageView.setImageBitmap(AppUtils.generateQrCode(traveler.getCertToken()));
        }
        return view;
    }


}
