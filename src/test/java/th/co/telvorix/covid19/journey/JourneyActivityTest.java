/*
 * Checks that the journey screen lists one day's stored rows, newest first, counting consecutive
 * rows at the same address once. Rows are written straight into the journey database before the
 * screen starts, and the screen is told the day through the journey_time extra in seconds.
 */
package th.co.telvorix.covid19.journey;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.data.local.store.db.access.Databases;
import app.journey.db.JourneyDaoImpl;
import app.journey.db.JourneyEntity;
import service.location.AppUtils;
import th.co.telvorix.covid19.AppTest;

public class JourneyActivityTest extends AppTest {

    /**
     * Inserts through Room's generated insertion adapter, so each row is stored exactly as built,
     * with its time in seconds.
     */
    private static void record(long seconds, String time, String address, String date) {
        JourneyEntity row = new JourneyEntity();
        row.timeStamp = seconds;
        row.time = time;
        row.address = address;
        row.date = date;
        ((JourneyDaoImpl) Databases.journeyDao()).__insertionAdapterOfJourneyEntity.insert(row);
    }

    @Test
    public void theDaysRowsShowWithoutConsecutiveRepeats() {
        prefs.edit().putString("locale", "en").commit();
        long day = 1_700_000_000L;
        String date = AppUtils.formatDate(app, day);
        record(day, "08:00", "Home", date);
        record(day + 600, "08:10", "Home", date);
        record(day + 1200, "08:20", "Market", date);
        // A row from the previous day, 86,400 seconds earlier, must not appear.
        record(day - 86_400, "08:00", "Yesterday", AppUtils.formatDate(app, day - 86_400));

        JourneyActivity activity = Robolectric.buildActivity(JourneyActivity.class,
                new Intent(app, JourneyActivity.class).putExtra("journey_time", day)).setup().get();
        // Four rows give two items: the two Home rows in a row count once, and yesterday's row
        // lies outside the day.
        assertEquals(2, activity.journeyView.getAdapter().getItemCount());
        TextView first = activity.journeyView.getChildAt(0).findViewById(th.or.nectec.ddc_care.R.id.address);
        // The first item is Market, the 08:20 row, so the list runs newest first.
        assertEquals("Market", first.getText().toString());
    }
}
