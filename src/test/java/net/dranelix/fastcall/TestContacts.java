/*
 * Registers the contacts provider under ContactsContract.AUTHORITY through a subclass that records
 * every cursor its queries return, inserts contacts with their phone rows, and reads back a
 * contact's starred flag. register must run before add or starred in each test: it grants
 * READ_CONTACTS, clears the shared cursor list and sets up a fresh provider, whose in-memory
 * database starts empty.
 */
package net.dranelix.fastcall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.contacts.ContactsProvider;

/**
 * テスト用の連絡先: 連絡先プロバイダの代替を登録し、連絡先と電話番号を追加する
 */
final class TestContacts {

    private TestContacts() {
    }

    /** プロバイダが返したカーソル */
    private static final List<Cursor> CURSORS = new ArrayList<>();

    /** 返したカーソルを記録する連絡先プロバイダ */
    public static class RecordingProvider extends ContactsProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                            String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            CURSORS.add(cursor);
            return cursor;
        }
    }

    /** 連絡先の読み取りを許可済みにしてプロバイダを登録する (許可前の起動はテストごとに拒否する) */
    static void register() {
        // The permission is granted before registering because the provider refuses queries
        // without it; tests that need a denial revoke it afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        CURSORS.clear();
        Robolectric.setupContentProvider(RecordingProvider.class, ContactsContract.AUTHORITY);
    }

    /** プロバイダが返したカーソルがすべて閉じられている */
    static void assertCursorsClosed() {
        // With no cursor recorded, the check passes.
        for (Cursor cursor : CURSORS) {
            assertTrue(cursor.isClosed());
        }
    }

    /**
     * 連絡先を追加する
     *
     * @param numbers 電話番号と種別の組 ("090-1", Phone.TYPE_MOBILE, ...)
     * @return 連絡先ID
     */
    static long add(String name, boolean starred, byte[] photo, Object... numbers) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        contact.put(ContactsContract.Contacts.STARRED, starred ? 1 : 0);
        contact.put(ContactsContract.CommonDataKinds.Photo.PHOTO, photo);
        // The insert returns the contacts URI with the new row id appended, so its last segment is
        // the contact id.
        long id = Long.parseLong(resolver.insert(ContactsContract.Contacts.CONTENT_URI, contact).getLastPathSegment());
        // numbers is read in pairs of a String number and an Integer type; an odd count fails on
        // numbers[i + 1], and other types fail the casts.
        for (int i = 0; i < numbers.length; i += 2) {
            ContentValues phone = new ContentValues();
            phone.put(Phone.CONTACT_ID, id);
            phone.put(Phone.NUMBER, (String) numbers[i]);
            phone.put(Phone.TYPE, (Integer) numbers[i + 1]);
            resolver.insert(Phone.CONTENT_URI, phone);
        }
        return id;
    }

    /** プロバイダに保存されたお気に入りフラグ */
    static int starred(long id) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.STARRED}, Phone.CONTACT_ID + "=?", new String[]{String.valueOf(id)}, null)) {
            // Reads the flag from the first phone row, which carries its contact's starred value;
            // a contact with no phone row leaves nothing to read.
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
