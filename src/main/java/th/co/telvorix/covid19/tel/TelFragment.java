/*
 * Inflates the call tab, binds the call row and wires it to dial. A DialHolder presenter is
 * created for this fragment, and clicks on the row go to a TelDialListener.
 */
package th.co.telvorix.covid19.tel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import p.a.a.a.dial.DialHolder;
import p.a.a.a.dial.DialTarget;
import p.a.a.a.dial.TelDialListener;

import th.or.nectec.ddc_care.R;

public class TelFragment extends Fragment implements DialTarget {

    public DialHolder presenter;

    @BindView(R.id.caltocenter) public RelativeLayout call;

    public TelFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tel, container, false);
        // Binding comes before the click listener is set, because call is null until it runs.
        ButterKnife.bind(this, view);

        presenter = new DialHolder(this);
        call.setOnClickListener(new TelDialListener(this));
        return view;
    }
}
