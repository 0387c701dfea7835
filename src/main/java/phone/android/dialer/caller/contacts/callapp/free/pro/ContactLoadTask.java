/*
 * Rebuilds the favorites data from scratch on each run: onPreExecute swaps in empty static lists
 * on Lpaqiotreasq1 and queries starred contacts, doInBackground fills four of those lists, and
 * onPostExecute asks the activity to refresh. The lists are parallel, so index i in photos,
 * contactNames, phoneNumbers and numberTypes describes one contact, which RecentsAdapter and the
 * row listeners rely on. onPreExecute and onPostExecute run on the main thread, the loop on a
 * worker thread.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Loads starred contacts into the static lists on Lpaqiotreasq1. The query runs in onPreExecute,
 * one pass over its rows runs in the background, and the list is shown when the pass ends.
 */
public class ContactLoadTask extends AsyncTask<Void, Void, Void> {

    private static final boolean assertionsOff;
    final Lpaqiotreasq1 activity;
    /**
     * Starred-contacts cursor from onPreExecute; it stays null if that query threw, and the loop
     * then fails at once into the outer catch, leaving the lists empty.
     */
    Cursor cursor;
    int numberColumn;
    long startTime;

    static {
        // assertionsOff is true when assertions are disabled for Lpaqiotreasq1's class. It gates
        // the AssertionError check in the photo step.
        if (!Lpaqiotreasq1.class.desiredAssertionStatus()) {
            assertionsOff = true;
        } else {
            assertionsOff = false;
        }
    }

    public ContactLoadTask(final Lpaqiotreasq1 activity) {
        this.activity = activity;
    }

    /**
     * Any exception outside the photo step's IOException catch, such as a contactId that Long
     * cannot parse, ends the whole pass in the silent outer catch; rows already added stay, and
     * the current row may already have its number but not its photo or name.
     */
    @Override
    @SuppressLint("UseValueOf")
    protected Void doInBackground(final Void... params) {
        try {
            // Each row adds a name, a photo (the placeholder when none can be read) and a number and
            // type (blank when no phone row is found), so the lists stay aligned by index.
            while (this.cursor.moveToNext()) {
                final String contactId = this.cursor.getString(this.cursor.getColumnIndex("_id"));
                final String contactName = this.cursor.getString(this.cursor.getColumnIndex("display_name"));
                // This second query by display name only decides whether a phone lookup is done;
                // none of its rows are read.
                final Cursor innerCursor = this.activity.managedQuery(ContactsContract.Contacts.CONTENT_URI, null, "display_name = ?", new String[]{contactName}, null);
                if (innerCursor.moveToFirst()) {
                    // Phone rows are matched by display name, not contact id, and only the first
                    // is used, so contacts sharing a name get the same number and a contact with
                    // several numbers shows one.
                    final Cursor phoneCursor = this.activity.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{"_id", "data1", "data2", "data3"}, "display_name=? AND mimetype='vnd.android.cursor.item/phone_v2'", new String[]{String.valueOf(contactName)}, null);
                    if (phoneCursor.moveToFirst()) {
                        Lpaqiotreasq1.phoneNumbers.add(phoneCursor.getString(phoneCursor.getColumnIndex("data1")));
                        final int phoneType = phoneCursor.getInt(phoneCursor.getColumnIndex("data2"));
                        String customLabel;
                        // TYPE_OTHER and every type not listed here, such as a custom type, both
                        // become Other.
                        if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_HOME) {
                            customLabel = "Home";
                        } else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
                            customLabel = "Mobile";
                        } else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_WORK) {
                            customLabel = "Work";
                        } else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK) {
                            customLabel = "Work Fax";
                        } else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME) {
                            customLabel = "Home Fax";
                        } else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_PAGER) {
                            customLabel = "Pager";
                        } else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_OTHER) {
                            customLabel = "Other";
                        } else {
                            customLabel = "Other";
                        }
                        Lpaqiotreasq1.numberTypes.add(customLabel);
                    }
                    phoneCursor.close();
                }
                // contactNames is appended last, so its size still counts only finished rows.
                // Example: after two rows both lists hold 2; if this row found no phone,
                // phoneNumbers is still 2 and blanks are added, while a found number makes it 3
                // and skips this.
                if (Lpaqiotreasq1.phoneNumbers.size() == Lpaqiotreasq1.contactNames.size()) {
                    Lpaqiotreasq1.phoneNumbers.add("");
                    Lpaqiotreasq1.numberTypes.add("");
                }
                try {
                    InputStream input = null;
                    // openContactPhotoInputStream returns null when the contact has no photo,
                    // which leads to the placeholder drawable.
                    if (contactId != null) {
                        input = ContactsContract.Contacts.openContactPhotoInputStream(this.activity.getContentResolver(), ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, new Long(contactId)));
                    }
                    Bitmap photo;
                    if (input != null) {
                        photo = BitmapFactory.decodeStream(input);
                        if (!assertionsOff && input == null) {
                            throw new AssertionError();
                        }
                        input.close();
                    } else {
                        photo = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.photoadded);
                    }
                    Lpaqiotreasq1.photos.add(photo);
                } catch (IOException e) {
                    e.printStackTrace();
                    Lpaqiotreasq1.photos.add(BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.photoadded));
                }
                // Added after number, type and photo, which the size check above depends on; a
                // null name is listed as Unknown.
                if (contactName != null) {
                    Lpaqiotreasq1.contactNames.add(contactName);
                } else {
                    Lpaqiotreasq1.contactNames.add("Unknown");
                }
            }
        } catch (Exception e2) {
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            this.startTime = System.currentTimeMillis();
            Lpaqiotreasq1.phoneNumbers = new ArrayList<String>();
            Lpaqiotreasq1.numberTypes = new ArrayList<String>();
            Lpaqiotreasq1.labels = new ArrayList<String>();
            Lpaqiotreasq1.photos = new ArrayList<Bitmap>();
            Lpaqiotreasq1.contactNames = new ArrayList<String>();
            Lpaqiotreasq1.contactIds = new ArrayList<String>();
            final String[] projection = {"_id", "display_name", "starred"};
            // The starred query runs here on the main thread before the background step;
            // managedQuery ties the cursor to the activity's lifecycle.
            this.cursor = this.activity.managedQuery(ContactsContract.Contacts.CONTENT_URI, projection, "starred='1'", null, null);
            this.numberColumn = this.cursor.getColumnIndex("number");
        } catch (Exception e2) {
        }
    }

    @Override
    protected void onPostExecute(final Void result) {
        super.onPostExecute(result);
        try {
            // Runs after a pass that ended early too, so the list shows whatever rows were added.
            this.activity.refreshFavorites();
        } catch (Exception e2) {
        }
    }
}
