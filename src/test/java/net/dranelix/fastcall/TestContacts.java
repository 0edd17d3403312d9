package net.dranelix.fastcall;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.contacts.ContactsProvider;

/**
 * テスト用の連絡先: 連絡先プロバイダの代替を登録し、連絡先と電話番号を追加する
 */
final class TestContacts {

    private TestContacts() {
    }

    static void register() {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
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
        long id = Long.parseLong(resolver.insert(ContactsContract.Contacts.CONTENT_URI, contact).getLastPathSegment());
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
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
