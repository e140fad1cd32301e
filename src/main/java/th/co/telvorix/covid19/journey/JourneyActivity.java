/*
 * Shows the journey records stored for one day. onCreate reads the "journey_time" extra and
 * formats it with AppUtils.formatDate, the same call LocationJobService uses to fill
 * JourneyEntity.date. It queries the journeys for that date and drops each entry whose address
 * matches the one before it. The result is bound to a vertical RecyclerView. Any failure in the
 * lookup shows an empty list.
 */
package th.co.telvorix.covid19.journey;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.App;
import app.journey.db.JourneyDaoImpl;
import app.journey.db.JourneyEntity;
import service.location.AppUtils;
import app.permission.BaseActivity;
import app.ui.tabs.JourneyAdapter;
import app.data.local.store.db.access.Databases;

import th.or.nectec.ddc_care.R;

public class JourneyActivity extends BaseActivity {

  /**
   * Adapter index the list is scrolled to once it is bound, so the first entry is shown first.
   */
  public static final int START_POSITION = 0;
  /**
   * Stays null until ButterKnife.bind runs in onCreate, which fills it through
   * JourneyActivity_ViewBinding.
   */
  @BindView(R.id.journey_list) public RecyclerView journeyView;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.journey_activity);
    // Must come after setContentView, or R.id.journey_list would not be found in the decor view.
    ButterKnife.bind(this, getWindow().getDecorView());
    // The theme must supply an action bar here. The up arrow enabled here is handled in
    // onOptionsItemSelected.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setTitle(R.string.journey);

    Intent intent = getIntent();
    // A missing extra gives 0, which is still formatted and queried rather than skipped.
    long selectedDate = intent.getLongExtra("journey_time", 0);

    List<JourneyEntity> journeys;
    try {
      String formattedDate = AppUtils.formatDate(App.getInstance().context, selectedDate);
      journeys = ((JourneyDaoImpl) Databases.journeyDao()).findJourneysByDate(formattedDate);
    } catch (Exception e) {
      journeys = new ArrayList<>();
    }

    // Skip consecutive entries recorded at the same address
    List<JourneyEntity> normalizedList = new ArrayList<>();
    // Only neighbours are compared, so the addresses A, A, B, A become A, B, A. A place visited
    // again later is still listed.
    for (int i = 0; i < journeys.size(); i++) {
      if (i > 0) {
        if (!journeys.get(i).address.equals(journeys.get(i - 1).address)) {
          normalizedList.add(journeys.get(i));
        }
      } else {
        normalizedList.add(journeys.get(i));
      }
    }

    JourneyAdapter adapter = new JourneyAdapter(normalizedList);
    adapter.notifyDataSetChanged();
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    journeyView.setLayoutManager(layoutManager);
    journeyView.setAdapter(adapter);
    journeyView.scrollToPosition(START_POSITION);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow closes this screen. The item is still passed on to super.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
