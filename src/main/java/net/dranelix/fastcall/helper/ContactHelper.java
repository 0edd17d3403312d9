/*
 * Reads phone-number rows from the contacts provider and folds them into one ContactModel per
 * contact. query wraps ContentResolver.query, optionally caps the number of rows, and returns null
 * instead of throwing when the provider refuses the query. Both list methods use the same loop.
 * Their sort orders keep all rows of one contact next to each other, so each row either starts a
 * new model or updates the model built for the previous row. A main number wins over a mobile
 * number, and a mobile number wins over the row seen first. The first row of each contact also
 * loads that contact's photo. The favorites variant only asks for starred rows and marks every
 * result as starred.
 */
package net.dranelix.fastcall.helper;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import net.dranelix.fastcall.model.ContactModel;

public class ContactHelper {
    /**
     * Queries the local content provider and returns a {@link Cursor}.
     */
    public static Cursor query(Context context, Uri baseUri, String[] projection, String selection,
                               String[] selectionArgs, String sortOrder, int limit) {
        // Stays null if the query throws, which callers must handle.
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = baseUri;
            // A limit of zero or less means no cap. For example, limit 20 adds LIMIT_PARAM_KEY=20
            // to the URI for providers that honour that parameter.
            if (limit > 0) {
                uri = baseUri.buildUpon().appendQueryParameter(ContactsContract.LIMIT_PARAM_KEY,
                        String.valueOf(limit)).build();
            }
            // ContentResolver.query can also return null by itself, so a null result does not by
            // itself mean an exception was logged.
            cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        catch(UnsupportedOperationException | SecurityException e) {
            // If the provider rejects the query, or contacts access is not granted yet, only a log
            // is written and null is returned. The list methods then return an empty list.
            Log.e("Error", "FastCall", e);
        }
        // The caller owns the returned cursor and has to close it.
        return cursor;
    }

    public static Cursor query(Context context, Uri baseUri, String[] projection, String selection,
                               String[] selectionArgs, String sortOrder) {
        // Passes 0, which leaves the URI without a row limit.
        return query(context, baseUri, projection, selection, selectionArgs, sortOrder, 0);
    }

    /**
     * 電話番号を持つ連絡先を取得する
     *
     * @return 連絡先情報リスト(ソート有り)
     */
    public static ArrayList<ContactModel> getContactList(Context context) {
        // 連絡先一覧を取得する
        String sortOrder = ContactsContract.CommonDataKinds.Phone.STARRED + " COLLATE LOCALIZED DESC, "
                + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + "  COLLATE LOCALIZED ASC, "
                + ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " COLLATE LOCALIZED ASC";
        // The loop reads only NUMBER, STARRED, CONTACT_ID, TYPE and DISPLAY_NAME. The sort keys
        // above (starred, name, then contact id) all hold the same value for every row of one
        // contact, which keeps those rows adjacent.
        String[] PROJECTION = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER,
                ContactsContract.CommonDataKinds.Phone.STARRED,
                ContactsContract.CommonDataKinds.Phone.TYPE,
        };

        // APIをコールしてデータを取得する
        Cursor cursor = ContactHelper.query(
                context,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PROJECTION,
                ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "=?",
                new String[]{"1"},
                sortOrder
        );

        // 連絡先リスト
        ArrayList<ContactModel> contactList = new ArrayList<>();
        // Holds the model built from the previous row. The merge test compares each new row's
        // contact id against it.
        ContactModel contact = null;

        // 取得したデータ分ループ
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // 電話番号
                String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("-", "");
                // 登録フラグ
                int starred = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.STARRED));
                // 連絡先ID
                Long id = cursor.getLong(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                // 種別
                int contentType = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

                // 連絡先が前回と同じ場合は電話番号を変更する
                if (contact != null && contact.getPhotoId() == id) {
                    // Same contact as the previous row. A main row always replaces the number, and
                    // a mobile row replaces it only while the kept type is not main. Example: rows
                    // of home, then mobile, then main give mobile first and then main, and a later
                    // mobile row would leave main in place.
                    if (contentType == ContactsContract.CommonDataKinds.Phone.TYPE_MAIN) {
                        // 種別がメインの場合、携帯電話より優先する
                        contact.setPhoneNumber(phoneNumber);
                        // Starred and type follow the row whose number was taken, so the type
                        // check on later rows sees the latest choice.
                        contact.setStarred(starred == 1);
                        contact.setPhoneType(contentType);
                    } else if (contact.getPhoneType() != ContactsContract.CommonDataKinds.Phone.TYPE_MAIN
                            && contentType == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                    ) {
                        // 連絡先がメインでない場合でも、携帯電話は優先する
                        contact.setPhoneNumber(phoneNumber);
                        contact.setStarred(starred == 1);
                        contact.setPhoneType(contentType);
                    }
                } else {
                    // First row of a new contact id. The model is built and added to the list
                    // once, and later rows with the same id only edit it.
                    contact = new ContactModel();
                    try {
                        // 連絡先IDをもとに写真を取得する
                        ContentResolver cr = context.getContentResolver();
                        // Returns null when the contact has no photo, which the next check handles
                        // by leaving the bitmap unset.
                        InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(
                                cr,
                                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id)
                        );
                        // 写真ありの場合、Bitmap画像に格納する
                        if (input != null) {
                            // decodeStream returns null for data it cannot decode, and a null
                            // bitmap is stored the same way as having no photo.
                            Bitmap bitmap = BitmapFactory.decodeStream(input);
                            input.close();
                            contact.setPhotoBitmap(bitmap);
                        }
                    } catch (IOException e) {
                        // A read failure only costs the photo. The contact is still filled in and
                        // added below.
                        Log.e("Error", "FastCall", e);
                    }
                    // The contact id is stored in the photo-id field, and that stored value is
                    // what the merge test compares against on following rows.
                    contact.setPhotoId(id); // 写真ID
                    contact.setPhoneNumber(phoneNumber); // 電話番号
                    contact.setStarred(starred == 1);
                    contact.setName(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))); // 名前
                    contact.setPhoneType(contentType);
                    // List order follows the cursor's sort order: starred contacts first, then by
                    // name.
                    contactList.add(contact);
                }
            } while (cursor.moveToNext());
        }
        // Closed on every path that got a cursor, including one with no rows.
        if (cursor != null) {
            cursor.close();
        }

        // Returns an empty list, never null, when the query failed or matched nothing.
        return contactList;
    }

    /**
     * 登録済の電話番号を持つ連絡先を取得する
     *
     * @return 連絡先情報リスト(ソート有り)
     */
    public static ArrayList<ContactModel> getCallFavoritesContactList(Context context) {
        // 連絡先一覧を取得する
        String sortOrder = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + "  COLLATE LOCALIZED ASC, "
                + ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " COLLATE LOCALIZED ASC";
        // Sorted by name and then contact id, which keeps each contact's rows adjacent for the
        // merge below. STARRED is not a sort key because both placeholders are bound to "1" and
        // every row is starred.
        String[] PROJECTION = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER,
                ContactsContract.CommonDataKinds.Phone.STARRED,
                ContactsContract.CommonDataKinds.Phone.TYPE,
        };

        // APIをコールしてデータを取得する
        Cursor cursor = ContactHelper.query(
                context,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PROJECTION,
                "(" + ContactsContract.CommonDataKinds.Phone.STARRED + "=?)"
                        + " & "
                        + "(" + ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "=?)",
                new String[]{
                        "1",
                        "1"
                },
                sortOrder
        );

        // 連絡先リスト
        ArrayList<ContactModel> contactList = new ArrayList<>();
        // Same role as in getContactList: the model built for the previous row.
        ContactModel contact = null;

        // 取得したデータ分ループ
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // 電話番号
                String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("-", "");
                // 連絡先ID
                Long id = cursor.getLong(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                // 種別
                int contentType = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

                // 連絡先が前回と同じ場合は電話番号を変更する
                if (contact != null && id.compareTo(contact.getPhotoId()) == 0) {
                    // Ids are compared by value with compareTo. The main-over-mobile rules are the
                    // same as in getContactList.
                    if (contentType == ContactsContract.CommonDataKinds.Phone.TYPE_MAIN) {
                        // 種別がメインの場合、携帯電話より優先する
                        contact.setPhoneNumber(phoneNumber);
                        // Every row here matched the starred filter, so the flag is set to true
                        // directly instead of being read from the cursor.
                        contact.setStarred(true);
                        contact.setPhoneType(contentType);
                    } else if (contact.getPhoneType() != ContactsContract.CommonDataKinds.Phone.TYPE_MAIN
                            && contentType == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                    ) {
                        // 連絡先がメインでない場合でも、携帯電話は優先する
                        contact.setPhoneNumber(phoneNumber);
                        contact.setStarred(true);
                        contact.setPhoneType(contentType);
                    }
                } else {
                    // Starts a new contact, including the photo lookup, exactly as getContactList
                    // does.
                    contact = new ContactModel();
                    try {
                        // 連絡先IDをもとに写真を取得する
                        ContentResolver cr = context.getContentResolver();
                        InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(
                                cr,
                                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id)
                        );
                        // 写真ありの場合、Bitmap画像に格納する
                        if (input != null) {
                            Bitmap bitmap = BitmapFactory.decodeStream(input);
                            input.close();
                            contact.setPhotoBitmap(bitmap);
                        }
                    } catch (IOException e) {
                        Log.e("Error", "FastCall", e);
                    }
                    // The contact id stored here is what the compareTo merge test checks on the
                    // next rows.
                    contact.setPhotoId(id); // 写真ID
                    contact.setPhoneNumber(phoneNumber); // 電話番号
                    contact.setStarred(true);
                    contact.setName(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))); // 名前
                    contact.setPhoneType(contentType);
                    // Added once per contact, in name order.
                    contactList.add(contact);
                }
            } while (cursor.moveToNext());
        }
        // Closed whether or not any rows were read.
        if (cursor != null) {
            cursor.close();
        }

        // Empty, not null, when there are no starred contacts with numbers or when the query
        // failed.
        return contactList;
    }
}
