/*
 * Shows a list of JourneyEntity rows in a RecyclerView, each inflated from item_journey and filled
 * with the journey's address and time. onCreateViewHolder builds a JourneyHolder that looks up the
 * two TextViews once, and onBindViewHolder casts back to that holder to fill them for each
 * position.
 */
package app.ui.tabs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.journey.db.JourneyEntity;

import th.or.nectec.ddc_care.R;

public class JourneyAdapter extends RecyclerView.Adapter {
    /**
     * Held as given, and its size drives getItemCount; changes to it only reach the screen after
     * the adapter is notified.
     */
    public List<JourneyEntity> journeys;

    public JourneyAdapter(List<JourneyEntity> journeys) {
        this.journeys = journeys;
    }

    @Override
    public int getItemCount() {
        return journeys.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast works because onCreateViewHolder only ever returns JourneyHolder.
        JourneyHolder holder = (JourneyHolder) viewHolder;
        JourneyEntity journey = journeys.get(position);
        holder.addressView.setText(journey.address);
        holder.timeView.setText(journey.time);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_journey, parent, false);
        return new JourneyHolder(view);
    }

    public class JourneyHolder extends RecyclerView.ViewHolder {
        public TextView addressView;
        public TextView timeView;

        public JourneyHolder(View view) {
            super(view);
            addressView = view.findViewById(R.id.address);
            timeView = view.findViewById(R.id.time);
        }
    }
}
