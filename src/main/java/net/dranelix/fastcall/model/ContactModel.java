/*
 * Holds one contact entry as plain mutable properties: display name, phone number, its integer
 * number type, the starred flag, a long photo id and an optional Bitmap. The accessors only copy
 * values in and out with no checks, so an unset model reads null for the strings and bitmap, 0 for
 * the numbers and false for starred.
 */
package net.dranelix.fastcall.model;

import android.graphics.Bitmap;

/**
 * 連絡先モデル
 */
public class ContactModel {

    // 名前
    private String name;
    // 電話番号
    private String phoneNumber;
    // 電話番号の種別
    private int phoneType;
    // お気に入りフラグ
    private boolean starred;
    // 写真ID(連絡先ID)
    private long photoId;
    // 写真
    private Bitmap photoBitmap;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    public boolean isStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public long getPhotoId() {
        return photoId;
    }

    public void setPhotoId(long photoId) {
        this.photoId = photoId;
    }

    public Bitmap getPhotoBitmap() {
        return photoBitmap;
    }

    /**
     * Stores the given reference as is, and a null clears the photo.
     */
    public void setPhotoBitmap(Bitmap photoBitmap) {
        this.photoBitmap = photoBitmap;
    }
}
