/*
 * Static helpers that change contacts through the content resolver. Two of them set the starred
 * flag on contacts whose display name matches exactly. The third deletes the first contact found
 * by a phone lookup on a number whose name matches, ignoring case. The star helpers swallow
 * failures; the delete helper reports through its boolean result.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactUtils {
    public static void starContact(Context context, String str) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("starred", 1);
            // Matching is by display name, so all contacts sharing that name are starred together.
            context.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, contentValues, "display_name= ?", new String[]{str});
        } catch (Exception e) {
        }
    }

    public static void unstarContact(Context context, String str) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("starred", 0);
            context.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, contentValues, "display_name= ?", new String[]{str});
        } catch (Exception e) {
        }
    }

    public static boolean deleteContact(Context context, String str, String str2) {
        // The query runs before the try, so an exception from it reaches the caller instead of
        // producing false.
        Cursor query = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(str)), null, null, null, null);
        try {
            if (!query.moveToFirst()) {
                return false;
            }
            do {
                // Only the first row whose name matches is deleted, through its lookup key; for
                // example, the name "Ann" matches a row named "ANN".
                if (query.getString(query.getColumnIndex("display_name")).equalsIgnoreCase(str2)) {
                    context.getContentResolver().delete(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, query.getString(query.getColumnIndex("lookup"))), null, null);
                    return true;
                }
            } while (query.moveToNext());
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The cursor is closed on every path, including both early returns.
            query.close();
        }
    }
}
