// A stand-in for the device's own contacts / call-log / SMS providers, which Robolectric lacks.
// It is registered by the tests and by the start command (authorities "com.android.contacts;call_log;sms").
// All data lives in one SQLite database with a fixed name, so several instances share the same data.
package device.providers;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PhoneDataProvider extends ContentProvider {
    static final String DB_NAME = "device_phone_data.db";
    static final String CONTACTS_AUTH = "com.android.contacts", CALLS_AUTH = "call_log", SMS_AUTH = "sms";
    static final String MIME_NAME = "vnd.android.cursor.item/name";
    static final String MIME_PHONE = "vnd.android.cursor.item/phone_v2";
    static final String MIME_PHOTO = "vnd.android.cursor.item/photo";
    static final String VIEW = "view_data", LOOKUP_VIEW = "view_phone_lookup";
    private static final Set<String> RAW_COLS = Set.of("account_type", "account_name", "deleted");
    private static final Set<String> DATA_COLS = Set.of("raw_contact_id", "mimetype", "data1", "data2", "data3", "data15");

    private static final int CONTACTS = 1, CONTACT_ID = 2, CONTACT_PHOTO = 3, CONTACT_LOOKUP = 4, CONTACT_LOOKUP_ID = 5,
            RAW = 10, RAW_ID = 11, RAW_PHOTO = 12, DATA = 20, PHONES = 21, PHONES_FILTER = 22, PHONE_LOOKUP = 23,
            CALLS = 30, CALL_ID = 31, SMS = 40, SMS_ID = 41;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        MATCHER.addURI(CONTACTS_AUTH, "contacts", CONTACTS);
        MATCHER.addURI(CONTACTS_AUTH, "contacts/lookup/*", CONTACT_LOOKUP);
        MATCHER.addURI(CONTACTS_AUTH, "contacts/lookup/*/#", CONTACT_LOOKUP_ID);
        MATCHER.addURI(CONTACTS_AUTH, "contacts/#", CONTACT_ID);
        MATCHER.addURI(CONTACTS_AUTH, "contacts/#/photo", CONTACT_PHOTO);
        MATCHER.addURI(CONTACTS_AUTH, "raw_contacts", RAW);
        MATCHER.addURI(CONTACTS_AUTH, "raw_contacts/#", RAW_ID);
        MATCHER.addURI(CONTACTS_AUTH, "raw_contacts/#/display_photo", RAW_PHOTO);
        MATCHER.addURI(CONTACTS_AUTH, "data", DATA);
        MATCHER.addURI(CONTACTS_AUTH, "data/phones", PHONES);
        MATCHER.addURI(CONTACTS_AUTH, "data/phones/filter/*", PHONES_FILTER);
        MATCHER.addURI(CONTACTS_AUTH, "phone_lookup/*", PHONE_LOOKUP);
        MATCHER.addURI(CALLS_AUTH, "calls", CALLS);
        MATCHER.addURI(CALLS_AUTH, "calls/#", CALL_ID);
        MATCHER.addURI(SMS_AUTH, null, SMS); // content://sms and content://sms/ (both have no path segments)
        MATCHER.addURI(SMS_AUTH, "#", SMS_ID);
    }

    /** Which table/view rows a URI plus the caller's selection addresses; values only ever as '?' args. */
    private record Target(String table, String where, String[] args) {}

    private SQLiteOpenHelper helper;

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) { super(context, DB_NAME, null, 1); }

        @Override public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE contacts(_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT,"
                    + " starred INTEGER DEFAULT 0, lookup TEXT, has_phone_number INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE raw_contacts(_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                    + " account_type TEXT, account_name TEXT, deleted INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE data(_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT,"
                    + " data1 TEXT, data2 TEXT, data3 TEXT, data15 BLOB, normalized_number TEXT)");
            db.execSQL("CREATE VIEW " + VIEW + " AS SELECT d._id AS _id, d.raw_contact_id AS raw_contact_id,"
                    + " r.contact_id AS contact_id, d.mimetype AS mimetype, d.data1 AS data1, d.data2 AS data2,"
                    + " d.data3 AS data3, d.data15 AS data15, d.normalized_number AS normalized_number,"
                    + " c.display_name AS display_name, c.starred AS starred, c.lookup AS lookup, d.data1 AS number"
                    + " FROM data d JOIN raw_contacts r ON d.raw_contact_id = r._id JOIN contacts c ON r.contact_id = c._id");
            db.execSQL("CREATE VIEW " + LOOKUP_VIEW + " AS SELECT contact_id AS _id, contact_id, display_name, lookup,"
                    + " starred, number, normalized_number, data2 AS type, data3 AS label FROM " + VIEW
                    + " WHERE mimetype = '" + MIME_PHONE + "'");
            db.execSQL("CREATE TABLE calls(_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, date INTEGER,"
                    + " duration INTEGER, type INTEGER, name TEXT, new INTEGER DEFAULT 1)");
            db.execSQL("CREATE TABLE sms(_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, address TEXT,"
                    + " person TEXT, date INTEGER, body TEXT, type INTEGER, read INTEGER DEFAULT 0)");
        }

        @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
    }

    @Override public boolean onCreate() {
        helper = new Helper(getContext());
        return true;
    }

    /**
     * Always null in this stub, while the platform's contacts, call-log and SMS providers return a
     * MIME type for their URIs, such as vnd.android.cursor.dir/contact.
     */
    @Override public String getType(Uri uri) { return null; }

    private static int match(Uri uri) {
        int m = MATCHER.match(uri);
        if (m == UriMatcher.NO_MATCH) throw new IllegalArgumentException("Unsupported URI: " + uri);
        return m;
    }

    private static String and(String a, String b) {
        if (TextUtils.isEmpty(a)) return b;
        return TextUtils.isEmpty(b) ? a : "(" + a + ") AND (" + b + ")";
    }

    private static String[] cat(String[] fixed, String[] callerArgs) {
        if (callerArgs == null || callerArgs.length == 0) return fixed;
        String[] out = new String[fixed.length + callerArgs.length];
        System.arraycopy(fixed, 0, out, 0, fixed.length);
        System.arraycopy(callerArgs, 0, out, fixed.length, callerArgs.length);
        return out;
    }

    /**
     * Keeps only digits and '+', so "(555) 123-4567" becomes "5551234567"; the platform stores
     * normalized_number in E.164 form with a country code, so stored values can differ from a
     * device's.
     */
    static String normalize(String number) { return number == null ? null : number.replaceAll("[^0-9+]", ""); }

    private static String seg(Uri uri, int i) { return uri.getPathSegments().get(i); }

    private static Target target(int m, Uri uri, String sel, String[] args) {
        return switch (m) {
            case CONTACTS -> new Target("contacts", sel, args);
            case CONTACT_ID -> new Target("contacts", and("_id=?", sel), cat(new String[]{seg(uri, 1)}, args));
            case CONTACT_LOOKUP, CONTACT_LOOKUP_ID ->
                    new Target("contacts", and("lookup=?", sel), cat(new String[]{seg(uri, 2)}, args));
            case RAW -> new Target("raw_contacts", sel, args);
            case RAW_ID -> new Target("raw_contacts", and("_id=?", sel), cat(new String[]{seg(uri, 1)}, args));
            case DATA -> new Target(VIEW, sel, args);
            case PHONES -> new Target(VIEW, and("mimetype=?", sel), cat(new String[]{MIME_PHONE}, args));
            // Matches only an exact normalized number, while the platform's phone filter URI also
            // matches by name and by partial number.
            case PHONES_FILTER -> new Target(VIEW, and("mimetype=? AND normalized_number=?", sel),
                    cat(new String[]{MIME_PHONE, normalize(uri.getLastPathSegment())}, args));
            // Exact equality on the normalized number, while the platform's phone lookup compares
            // numbers loosely, so a number stored with a country code and the same number dialled
            // without it match there but not here.
            case PHONE_LOOKUP -> new Target(LOOKUP_VIEW, and("normalized_number=?", sel),
                    cat(new String[]{normalize(uri.getLastPathSegment())}, args));
            case CALLS, SMS -> new Target(m == CALLS ? "calls" : "sms", sel, args);
            case CALL_ID, SMS_ID -> new Target(m == CALL_ID ? "calls" : "sms", and("_id=?", sel),
                    cat(new String[]{uri.getLastPathSegment()}, args));
            default -> throw new IllegalArgumentException("Unsupported URI for this operation: " + uri);
        };
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int m = match(uri);
        Cursor c = m == CONTACT_PHOTO ? photoCursor(seg(uri, 1), projection) : queryTarget(
                target(m, uri, selection, selectionArgs), projection, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    private Cursor queryTarget(Target t, String[] projection, String sortOrder) {
        return helper.getReadableDatabase().query(t.table, projection, t.where, t.args, null, null, sortOrder);
    }

    /** contacts/#/photo: the stored display photo of one of the raw contacts, else the photo data row's data15. */
    private Cursor photoCursor(String contactId, String[] projection) {
        SQLiteDatabase db = helper.getReadableDatabase();
        byte[] photo = null;
        try (Cursor c = db.query("raw_contacts", new String[]{"_id"}, "contact_id=?", new String[]{contactId},
                null, null, "_id")) {
            while (photo == null && c.moveToNext()) {
                File f = photoFile(c.getLong(0));
                if (f.isFile() && f.length() > 0) {
                    try { photo = Files.readAllBytes(f.toPath()); } catch (IOException ignored) { }
                }
            }
        }
        if (photo == null) {
            try (Cursor c = db.query(VIEW, new String[]{"data15"}, "contact_id=? AND mimetype=? AND data15 IS NOT NULL",
                    new String[]{contactId, MIME_PHOTO}, null, null, "_id", "1")) {
                if (c.moveToFirst()) photo = c.getBlob(0);
            }
        }
        String[] cols = projection == null ? new String[]{"data15"} : projection;
        MatrixCursor mc = new MatrixCursor(cols);
        if (photo != null) {
            Object[] row = new Object[cols.length];
            for (int i = 0; i < cols.length; i++) row[i] = "data15".equals(cols[i]) ? photo : null;
            mc.addRow(row);
        }
        return mc;
    }

    private File photoFile(long rawId) {
        return new File(new File(getContext().getFilesDir(), "display_photos"), Long.toString(rawId));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != RAW_PHOTO) throw new FileNotFoundException("No file for " + uri);
        File f = photoFile(Long.parseLong(seg(uri, 1)));
        f.getParentFile().mkdirs();
        // Written bytes are kept exactly as given, while the platform's contacts provider rescales
        // a written display photo and also stores a thumbnail in the raw contact's photo data row;
        // neither happens here.
        if (mode.contains("w")) f.delete(); // a written photo replaces the previous one
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
    }

    private static ContentValues only(ContentValues values, Set<String> columns) {
        ContentValues cv = values == null ? new ContentValues() : new ContentValues(values);
        for (String key : new ArrayList<>(cv.keySet())) if (!columns.contains(key)) cv.remove(key);
        return cv;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int m = match(uri);
        Uri result;
        switch (m) {
            case RAW -> {
                // Every new raw contact gets its own new contact, whose lookup is that contact's
                // id as text, while the platform aggregates raw contacts into existing contacts
                // and hands out opaque lookup keys.
                long contactId = db.insertOrThrow("contacts", "display_name", new ContentValues());
                ContentValues lookup = new ContentValues();
                lookup.put("lookup", Long.toString(contactId));
                db.update("contacts", lookup, "_id=?", new String[]{Long.toString(contactId)});
                ContentValues cv = only(values, RAW_COLS);
                cv.put("contact_id", contactId);
                result = ContentUris.withAppendedId(Uri.parse("content://" + CONTACTS_AUTH + "/raw_contacts"),
                        db.insertOrThrow("raw_contacts", null, cv));
            }
            case DATA -> {
                ContentValues cv = only(values, DATA_COLS);
                if (!cv.containsKey("raw_contact_id")) throw new IllegalArgumentException("raw_contact_id required");
                long id = db.insertOrThrow("data", null, cv);
                syncDerived(db, id);
                result = ContentUris.withAppendedId(Uri.parse("content://" + CONTACTS_AUTH + "/data"), id);
            }
            case CALLS, SMS -> {
                long id = db.insertOrThrow(m == CALLS ? "calls" : "sms", m == CALLS ? "number" : "address", values);
                result = ContentUris.withAppendedId(m == CALLS ? Uri.parse("content://call_log/calls")
                        : Uri.parse("content://sms"), id);
            }
            default -> throw new IllegalArgumentException("Insert not supported: " + uri);
        }
        notifyChange(uri);
        return result;
    }

    /** Keeps the derived columns in step with one data row: normalized numbers, names, has_phone_number. */
    private static void syncDerived(SQLiteDatabase db, long dataId) {
        String id = Long.toString(dataId);
        try (Cursor c = db.rawQuery("SELECT d.mimetype, d.data1, r.contact_id FROM data d"
                + " LEFT JOIN raw_contacts r ON d.raw_contact_id = r._id WHERE d._id = ?", new String[]{id})) {
            if (!c.moveToFirst()) return;
            ContentValues cv = new ContentValues();
            if (MIME_PHONE.equals(c.getString(0))) {
                cv.put("normalized_number", normalize(c.getString(1)));
                db.update("data", cv, "_id=?", new String[]{id});
            } else if (MIME_NAME.equals(c.getString(0)) && !c.isNull(2)) {
                cv.put("display_name", c.getString(1));
                db.update("contacts", cv, "_id=?", new String[]{c.getString(2)});
            }
        }
        refreshHasPhone(db);
    }

    private static void refreshHasPhone(SQLiteDatabase db) {
        db.execSQL("UPDATE contacts SET has_phone_number = EXISTS(SELECT 1 FROM " + VIEW
                + " v WHERE v.contact_id = contacts._id AND v.mimetype = '" + MIME_PHONE + "')");
    }

    private static List<String> ids(SQLiteDatabase db, Target t, String column) {
        List<String> ids = new ArrayList<>();
        try (Cursor c = db.query(t.table, new String[]{column}, t.where, t.args, null, null, null)) {
            while (c.moveToNext()) ids.add(c.getString(0));
        }
        return ids;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int m = match(uri);
        if (m == PHONE_LOOKUP) throw new IllegalArgumentException("Update not supported: " + uri);
        Target t = target(m, uri, selection, selectionArgs);
        int count;
        if (VIEW.equals(t.table)) {
            ContentValues cv = only(values, DATA_COLS);
            List<String> ids = ids(db, t, "_id");
            count = 0;
            for (String id : ids) {
                if (cv.size() > 0) count += db.update("data", cv, "_id=?", new String[]{id});
                syncDerived(db, Long.parseLong(id));
            }
        } else {
            count = db.update(t.table, "raw_contacts".equals(t.table) ? only(values, RAW_COLS) : values, t.where, t.args);
        }
        if (count > 0) notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int m = match(uri);
        if (m == PHONE_LOOKUP) throw new IllegalArgumentException("Delete not supported: " + uri);
        Target t = target(m, uri, selection, selectionArgs);
        int count = 0;
        switch (t.table) {
            case "contacts" -> {
                for (String contactId : ids(db, t, "_id")) {
                    for (String rawId : ids(db, new Target("raw_contacts", "contact_id=?", new String[]{contactId}), "_id")) {
                        deleteRaw(db, rawId);
                    }
                    count += db.delete("contacts", "_id=?", new String[]{contactId});
                }
            }
            // Raw contacts are removed outright, together with their data rows and photo file,
            // while the platform's contacts provider only sets deleted=1 on them unless the caller
            // is a sync adapter.
            case "raw_contacts" -> {
                for (String rawId : ids(db, t, "_id")) count += deleteRaw(db, rawId);
                db.execSQL("DELETE FROM contacts WHERE _id NOT IN"
                        + " (SELECT contact_id FROM raw_contacts WHERE contact_id IS NOT NULL)");
            }
            case VIEW -> {
                for (String id : ids(db, t, "_id")) count += db.delete("data", "_id=?", new String[]{id});
                refreshHasPhone(db);
            }
            default -> count = db.delete(t.table, t.where, t.args);
        }
        if (count > 0) notifyChange(uri);
        return count;
    }

    private int deleteRaw(SQLiteDatabase db, String rawId) {
        db.delete("data", "raw_contact_id=?", new String[]{rawId});
        photoFile(Long.parseLong(rawId)).delete();
        return db.delete("raw_contacts", "_id=?", new String[]{rawId});
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
