/*
 * Registers PhoneDataProvider for the contacts, call log and SMS authorities, then writes rows
 * through the ContentResolver. install() must run before any other method, because every insert,
 * query and update goes to that provider. addContact builds a raw contact with a name and a mobile
 * number in one batch, optionally stars it, and maps the new raw id to its contact id through
 * contactIdOf.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import device.providers.PhoneDataProvider;

/**
 * Registers the phone-data stand-in and puts rows into it through the ContentResolver, as the
 * phone's own apps would.
 */
public final class PhoneData {
    private PhoneData() {
    }

    public static void install() {
        ProviderInfo info = new ProviderInfo();
        // Separating authorities with semicolons lets one provider serve all three.
        info.authority = "com.android.contacts;call_log;sms";
        Robolectric.buildContentProvider(PhoneDataProvider.class).create(info);
    }

    static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** Inserts a contact with one mobile number; returns its contact id. */
    public static long addContact(String name, String number, boolean starred) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // A null account type makes a local contact; this is operation 0, which the next two
        // operations refer back to.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null).build());
        // The back-reference fills raw_contact_id from operation 0's result when the batch is
        // applied, so all three inserts form one contact.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue("data1", name).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue("data1", number).withValue("data2", 2).build());
        // The first result's URI ends with the new raw contact id.
        long rawId = Long.parseLong(resolver().applyBatch(ContactsContract.AUTHORITY, ops)[0].uri.getLastPathSegment());
        if (starred) {
            ContentValues values = new ContentValues();
            values.put("starred", 1);
            // Stars every contact with this display name, so two contacts sharing a name are both
            // starred.
            resolver().update(ContactsContract.Contacts.CONTENT_URI, values, "display_name=?", new String[]{name});
        }
        // Returns the contact id, not the raw id; addSecondNumber in ContactsTabTest maps it back
        // to the raw contact.
        return contactIdOf(rawId);
    }

    static long contactIdOf(long rawId) {
        try (android.database.Cursor c = resolver().query(ContactsContract.RawContacts.CONTENT_URI,
                new String[]{"contact_id"}, "_id=?", new String[]{String.valueOf(rawId)}, null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    /**
     * Writes one call-log row with a duration of 0, passing type and date through unchanged.
     */
    public static void addCall(String number, String name, int type, long date) {
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("name", name);
        values.put("type", type);
        values.put("date", date);
        values.put("duration", 0);
        resolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

    public static void addSms(String address, String body, int type, long date) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("body", body);
        values.put("type", type);
        values.put("date", date);
        resolver().insert(Uri.parse("content://sms/"), values);
    }
}
