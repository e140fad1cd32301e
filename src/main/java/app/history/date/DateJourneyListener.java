/*
 * Opens JourneyActivity for one day's record, passing a long "journey_time" extra. When the record
 * has a positive createdAt, that value is used; otherwise the current time in seconds is sent.
 * Both branches start the activity from the fragment's context.
 */
package app.history.date;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.health.diagnosis.DailyRecord;

import th.co.telvorix.covid19.history.date.DateFragment;
import th.co.telvorix.covid19.journey.JourneyActivity;

public class DateJourneyListener implements View.OnClickListener {

        public final DateFragment fragment;
        public final DailyRecord journeyTime;

        public DateJourneyListener(DateFragment fragment, DailyRecord journeyTime){
                this.fragment = fragment;
                this.journeyTime = journeyTime;
        }

        @Override
        public void onClick(View v) {
            // A zero or negative createdAt counts as no recorded time and falls through to the
            // current time.
            if (journeyTime.getCreatedAt() > 0) {
                Context context = fragment.getContext();
                Intent intent = new Intent(context, JourneyActivity.class);
                // The cast makes putExtra store a long, the same type the other branch stores, so
                // a reader using getLongExtra gets a value on either path.
                intent.putExtra("journey_time", (long) journeyTime.getCreatedAt());
                context.startActivity(intent);
            } else {
                // No recorded time: open the journey for now, in seconds
                Context context = fragment.getContext();
                // Integer division truncates milliseconds to whole seconds, for example 5,999 ms
                // becomes 5.
                long time = System.currentTimeMillis() / 1000L;
                Intent intent = new Intent(context, JourneyActivity.class);
                intent.putExtra("journey_time", time);
                context.startActivity(intent);
            }
        }

}
