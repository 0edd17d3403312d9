/*
 * Stand-in for Android's contacts provider (authority com.android.contacts), which Robolectric
 * lacks: a small working replacement on SQLite with the parts FastCall uses. It answers the phone
 * rows query (data/phones), the update of starred on contacts, and the photo query that
 * ContactsContract.Contacts.openContactPhotoInputStream makes (contacts/#/photo). Contacts are
 * added with insert on contacts (display_name, starred, photo as data15) and phone rows with
 * insert on data/phones (contact_id, data1 number, data2 type). Like the device's provider, it
 * refuses a query with a SecurityException while READ_CONTACTS is not granted.
 * Register it as the device has it: Robolectric.setupContentProvider(ContactsProvider.class,
 * ContactsContract.AUTHORITY).
 */
package standin.contacts;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactsProvider extends ContentProvider {

    private static final int CONTACTS = 1;
    private static final int PHONES = 2;
    private static final int PHOTO = 3;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#/photo", PHOTO);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // データベースは名前なし (メモリ上) で、プロバイダのインスタンスごとに空から始まる
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT,"
                        + " starred INTEGER NOT NULL DEFAULT 0, data15 BLOB)");
                db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER NOT NULL,"
                        + " data1 TEXT, data2 INTEGER)");
                db.execSQL("CREATE VIEW phone_rows AS SELECT p._id AS _id, p.contact_id AS contact_id,"
                        + " p.data1 AS data1, p.data2 AS data2, c.display_name AS display_name,"
                        + " c.starred AS starred, CAST(1 AS INTEGER) AS has_phone_number"
                        + " FROM phones p JOIN contacts c ON c._id = p.contact_id");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        getContext().enforceCallingOrSelfPermission(Manifest.permission.READ_CONTACTS, null);
        SQLiteDatabase db = helper.getReadableDatabase();
        switch (MATCHER.match(uri)) {
            case PHONES:
                return db.query("phone_rows", projection, selection, selectionArgs, null, null, sortOrder,
                        uri.getQueryParameter(ContactsContract.LIMIT_PARAM_KEY));
            case PHOTO:
                return db.query("contacts", projection, "_id=? AND data15 IS NOT NULL",
                        new String[]{uri.getPathSegments().get(1)}, null, null, null);
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                return ContentUris.withAppendedId(uri, helper.getWritableDatabase().insert("contacts", null, values));
            case PHONES:
                return ContentUris.withAppendedId(uri, helper.getWritableDatabase().insert("phones", null, values));
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) != CONTACTS) {
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return helper.getWritableDatabase().update("contacts", values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
