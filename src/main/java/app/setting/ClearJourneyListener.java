/*
 * Dialog click handler that logs the user out and then deletes every stored journey row. Logout
 * clears preferences, finishes the host activity, starts the launcher, clears stored places and
 * cancels location jobs. Deletion then reads all rows through the Room DAO's database into
 * entities. It deletes each row by its journeyCode using the DAO's shared deletion statement.
 */
package app.setting;

import app.data.local.store.db.access.Databases;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

import androidx.fragment.app.Fragment;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

import app.journey.db.JourneyDaoImpl;
import app.journey.db.JourneyEntity;

import service.location.AppUtils;

import th.co.telvorix.covid19.LauncherActivity;
import th.co.telvorix.covid19.setting.SettingFragment;

final public class ClearJourneyListener implements DialogInterface.OnClickListener {
    public final SettingFragment fragment;

    @Override public final void onClick(DialogInterface dialog, int which) {
        // logout
        AppUtils.clearPreferences(fragment.requireContext());
        fragment.requireActivity().finish();

        final Intent launcherActivityIntent = new Intent(fragment.getContext(), LauncherActivity.class);
        fragment.startActivity(launcherActivityIntent);
        Databases.clearPlaces();
        AppUtils.cancelLocationJobs(fragment.getContext());

        // delete journey
        JourneyDaoImpl journeyDao = (JourneyDaoImpl) Databases.journeyDao();
        // The query has no bound arguments, hence the count 0; it is released together with the
        // cursor in the finally block below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM journey", 0);
        Cursor cursor = journeyDao.__db.query(query);
        ArrayList<JourneyEntity> journeyEntities;
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing; the
            // finally block still closes the cursor and releases the query.
            int journeyCodeIndex = cursor.getColumnIndexOrThrow("journeyCode");
            int timeStampIndex = cursor.getColumnIndexOrThrow("timeStamp");
            int latIndex = cursor.getColumnIndexOrThrow("lat");
            int lngIndex = cursor.getColumnIndexOrThrow("lng");
            int accuracyIndex = cursor.getColumnIndexOrThrow("accuracy");
            int addressIndex = cursor.getColumnIndexOrThrow("address");
            int dateIndex = cursor.getColumnIndexOrThrow("date");
            int timeIndex = cursor.getColumnIndexOrThrow("time");
            // The list is sized to the row count; an empty table leaves it empty, and the delete
            // loop then does nothing.
            journeyEntities = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                JourneyEntity journeyEntity = new JourneyEntity();
                journeyEntity.journeyCode = cursor.getInt(journeyCodeIndex);
                journeyEntity.timeStamp = cursor.getLong(timeStampIndex);
                journeyEntity.lat = cursor.getDouble(latIndex);
                journeyEntity.lng = cursor.getDouble(lngIndex);
                journeyEntity.accuracy = cursor.getFloat(accuracyIndex);
                journeyEntity.address = cursor.getString(addressIndex);
                journeyEntity.date = cursor.getString(dateIndex);
                journeyEntity.time = cursor.getString(timeIndex);
                journeyEntities.add(journeyEntity);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // Each row is deleted in its own transaction. A failing delete rolls back only that row,
        // and its exception leaves the loop while rows deleted earlier stay deleted.
        for (int i = 0; i < journeyEntities.size(); ++i) {
            journeyDao.__db.beginTransaction();
            SharedSQLiteStatement deleteStatement = journeyDao.__deletionAdapterOfJourneyEntity;
            SupportSQLiteStatement statement = deleteStatement.acquire();
            try {
                // Binds the row's journeyCode as the statement's first argument, the only one
                // bound.
                statement.bindLong(1, journeyEntities.get(i).journeyCode);
                statement.executeUpdateDelete();
                journeyDao.__db.setTransactionSuccessful();
            } finally {
                // The statement goes back to the shared adapter before the transaction ends,
                // whether or not the delete succeeded.
                deleteStatement.release(statement);
                journeyDao.__db.endTransaction();
            }
        }
    }

    public ClearJourneyListener(SettingFragment fragment) {
        this.fragment = fragment;
    }
}
