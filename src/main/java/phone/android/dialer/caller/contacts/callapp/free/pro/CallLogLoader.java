/*
 * Rebuilds the missed-call lists shared on CallLogActivity. onPreExecute runs on the UI thread: it
 * replaces the five static lists with empty ones, captures the current time and opens a call-log
 * cursor. doInBackground walks that cursor and appends one entry per missed call to each list,
 * keeping them index-aligned. onPostExecute then asks the activity to refresh its list.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.CallLog;

import java.sql.Date;
import java.util.ArrayList;

public class CallLogLoader extends AsyncTask<Void, Void, Void> {
    final CallLogActivity activity;
    Cursor cursor;
    int numberColumn;
    int typeColumn;
    int dateColumn;
    int durationColumn;
    int nameColumn;
    long now;

    @Override
    protected Void doInBackground(Void... params) {
        return loadMissedCalls(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onLoaded(result);
    }

    protected Void loadMissedCalls(Void... params) {
        while (this.cursor.moveToNext()) {
            String number = this.cursor.getString(this.numberColumn);
            String name = this.cursor.getString(this.nameColumn);
            String type = this.cursor.getString(this.typeColumn);
            String date = this.cursor.getString(this.dateColumn);
            new Date(Long.valueOf(date).longValue());
            String duration = this.cursor.getString(this.durationColumn);
            // The type column is parsed as an int, and only CallLog.Calls.MISSED_TYPE rows are
            // kept; every other type falls to the default branch and is skipped.
            switch (Integer.parseInt(type)) {
                case CallLog.Calls.MISSED_TYPE:
                    long callTime = Long.parseLong(date);
                    CallLogActivity.numbers.add(number);
                    CallLogActivity.icons.add(R.drawable.phonemisscall);
                    // The elapsed time in milliseconds is what TimeFormatter receives; for
                    // example, a call at now minus 90000 passes 90000.
                    CallLogActivity.times.add(TimeFormatter.format(this.now - callTime));
                    CallLogActivity.durations.add(duration);
                    // Names fall back to "Unknown" when the call log has no cached name, so the
                    // names list stays as long as the other four.
                    if (name != null) {
                        CallLogActivity.names.add(name);
                        break;
                    }
                    CallLogActivity.names.add("Unknown");
                    break;
                default:
                    break;
            }
        }
        return null;
    }

    protected void onLoaded(Void result) {
        // The base AsyncTask onPostExecute runs before the activity refreshes its list from the
        // rebuilt lists.
        super.onPostExecute(result);
        this.activity.refreshList();
    }

    public CallLogLoader(CallLogActivity callLogActivity) {
        this.activity = callLogActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // now is captured once, so every row's elapsed time is measured against the same instant.
        this.now = System.currentTimeMillis();
        CallLogActivity.numbers = new ArrayList();
        CallLogActivity.icons = new ArrayList();
        CallLogActivity.times = new ArrayList();
        CallLogActivity.names = new ArrayList();
        CallLogActivity.durations = new ArrayList();
        // managedQuery ties the cursor to the activity's lifecycle. Rows are sorted by date
        // descending, so the lists end up newest first.
        this.cursor = this.activity.managedQuery(CallLog.Calls.CONTENT_URI, null, null, null, "date DESC");
        this.numberColumn = this.cursor.getColumnIndex("number");
        this.typeColumn = this.cursor.getColumnIndex("type");
        this.dateColumn = this.cursor.getColumnIndex("date");
        this.durationColumn = this.cursor.getColumnIndex("duration");
        this.nameColumn = this.cursor.getColumnIndex("name");
    }
}
