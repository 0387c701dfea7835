package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.CallLog;

import java.sql.Date;
import java.util.ArrayList;

/**
 * Rebuilds the static lists on CallLogActivity with missed calls only, newest first. onPreExecute
 * resets the lists and opens the cursor on the UI thread. The background loop only appends.
 */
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
    protected Void doInBackground(Void... voidArr) {
        return loadMissedCalls(voidArr);
    }

    @Override
    protected void onPostExecute(Void voidR) {
        onLoaded(voidR);
    }

    protected Void loadMissedCalls(Void... voidArr) {
        while (this.cursor.moveToNext()) {
            String string = this.cursor.getString(this.numberColumn);
            String string2 = this.cursor.getString(this.nameColumn);
            String string3 = this.cursor.getString(this.typeColumn);
            String string4 = this.cursor.getString(this.dateColumn);
            new Date(Long.valueOf(string4).longValue());
            String string5 = this.cursor.getString(this.durationColumn);
            switch (Integer.parseInt(string3)) {
                case CallLog.Calls.MISSED_TYPE:
                    long parseLong = Long.parseLong(string4);
                    CallLogActivity.numbers.add(string);
                    CallLogActivity.icons.add(Integer.valueOf(R.drawable.phonemisscall));
                    // Time since the call: a call made 90000 ms before now passes 90000.
                    CallLogActivity.times.add(TimeFormatter.format(this.now - parseLong));
                    CallLogActivity.durations.add(string5);
                    // Each missed call adds one entry to every list, so indices stay aligned
                    // across them. A null name becomes "Unknown".
                    if (string2 != null) {
                        CallLogActivity.names.add(string2);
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

    protected void onLoaded(Void voidR) {
        super.onPostExecute(voidR);
        this.activity.refreshList();
    }

    public CallLogLoader(CallLogActivity callLogActivity) {
        this.activity = callLogActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Captured once, so every row's elapsed time is measured from the same instant.
        this.now = System.currentTimeMillis();
        CallLogActivity.numbers = new ArrayList();
        CallLogActivity.icons = new ArrayList();
        CallLogActivity.times = new ArrayList();
        CallLogActivity.names = new ArrayList();
        CallLogActivity.durations = new ArrayList();
        this.cursor = this.activity.managedQuery(CallLog.Calls.CONTENT_URI, null, null, null, "date DESC");
        this.numberColumn = this.cursor.getColumnIndex("number");
        this.typeColumn = this.cursor.getColumnIndex("type");
        this.dateColumn = this.cursor.getColumnIndex("date");
        this.durationColumn = this.cursor.getColumnIndex("duration");
        this.nameColumn = this.cursor.getColumnIndex("name");
    }
}
