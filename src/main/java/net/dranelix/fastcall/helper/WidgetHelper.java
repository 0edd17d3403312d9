/*
 * Fills a home-screen widget's RemoteViews with up to maxSize contact slots and wires its settings
 * button. Text size and call mode are read through PreferenceHelper, with defaults when they are
 * unset. A slot with a contact gets the photo (with rounded corners), the name, the text size and
 * a tap intent that calls or dials the number. A slot without one is cleared and gets no tap
 * action. roundCornerImage draws a rounded mask and keeps only the photo pixels inside it.
 */
package net.dranelix.fastcall.helper;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.RemoteViews;

import java.util.ArrayList;

import net.dranelix.fastcall.FavoritesActivity;
import net.dranelix.fastcall.R;
import net.dranelix.fastcall.model.ContactModel;

/**
 * ウィジェットヘルパー
 */
public class WidgetHelper {
    /**
     * RemoteViewsへの折り返し矩形画像を設定する
     *
     * @param context コンテキスト
     * @param remoteViews RemoteViewsインスタンス
     * @param specify 呼び出し元
     * @param contactList 設定する連絡先一覧
     * @param maxSize　最大表示件数
     * @param telBtnId 電話ボタンID一覧
     * @param photoId 写真ID一覧
     * @param nameTextViewId 名前ID一覧
     */
    public static void remoteViewSetting(
            Context context,
            RemoteViews remoteViews,
            String specify,
            ArrayList<ContactModel> contactList,
            int maxSize,
            int[] telBtnId,
            int[] photoId,
            int[] nameTextViewId
    ) {
        // 情報不整合の場合は処理しない
        if (remoteViews == null || contactList == null || photoId == null || nameTextViewId == null) {
            // Returns without touching the views. telBtnId is not part of this check.
            return;
        }

        // 保存されたテキストサイズを取得
        String strSize = PreferenceHelper.getValue(context, "TextSize");
        // Defaults to 17 sp when nothing is saved. A saved value that is not a whole number makes
        // parseInt throw NumberFormatException.
        int size;
        if (strSize.equals("")) {
            size = 17;
        } else {
            size = Integer.parseInt(strSize);
        }

        // [0:発信, 1:ダイアル]
        String mode = PreferenceHelper.getValue(context, "CallMode");
        // An unset mode means "0", which uses ACTION_CALL. Only "1" switches to ACTION_DIAL.
        if (mode.equals("")) {
            mode = "0";
        }

        // Each id array needs at least maxSize entries, and contacts past maxSize are not shown.
        // Example: maxSize 4 with 2 contacts fills slots 0 and 1 and clears slots 2 and 3.
        for (int idx = 0; idx < maxSize; idx++) {
            // 設定しようとする指定のRIDが指定件数以上登録されている場合は、デフォルト値を設定する
            if (idx >= contactList.size()) {
                // 写真未登録の設定を行う
                remoteViews.setInt(photoId[idx], "setImageResource", R.drawable.empty_person);
                // 名前を空の設定する
                remoteViews.setTextViewText(nameTextViewId[idx], "");
                // 当該ボタン押下時に電話発信を行わないように設定する
                remoteViews.setOnClickPendingIntent(telBtnId[idx], null);
            } else {
                // 対象人物の情報を取得
                ContactModel person = contactList.get(idx);

                // A contact without a photo gets default_person, which differs from the
                // empty_person image used for unused slots.
                if (person.getPhotoBitmap() == null) {
                    // 写真未登録の設定を行う
                    remoteViews.setInt(photoId[idx], "setImageResource", R.drawable.default_person);
                } else {
                    // 写真を設定する
                    remoteViews.setImageViewBitmap(photoId[idx], roundCornerImage(person.getPhotoBitmap(), 10F)); // 角を丸くする
                }

                // 名前を設定する
                remoteViews.setTextViewText(nameTextViewId[idx], person.getName());

                // 名前のテキストサイズを設定する
                remoteViews.setTextViewTextSize(nameTextViewId[idx], TypedValue.COMPLEX_UNIT_SP, size);

                // ダイアルアプリか否かよりインテントアクションを変更する
                String intentAction = mode.equals("1")
                        ? Intent.ACTION_DIAL
                        : Intent.ACTION_CALL
                ;

                // 当該ボタン押下時に電話発信を行うように設定する
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        context,
                        0,
                        new Intent(intentAction, Uri.parse("tel:" + person.getPhoneNumber())),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
                // All slots use request code 0, but their tel: data URIs differ, so PendingIntent
                // matching (which compares action and data) keeps them apart. FLAG_UPDATE_CURRENT
                // refreshes a slot's existing intent when the same number comes up again.
                remoteViews.setOnClickPendingIntent(telBtnId[idx], pendingIntent);
            }
        }

        // 設定ボタン押下処理を設定する
        Intent intent = new Intent(context, FavoritesActivity.class);
        // Using specify as the data keeps this intent apart from those of callers that pass a
        // different value, and it lets FavoritesActivity read the value through getData.
        intent.setData(Uri.parse(specify));
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        remoteViews.setOnClickPendingIntent(R.id.ivGoSetting, pendingIntent);
    }

    /**
     * 指定された画像を折り返し矩形に変換する
     * @param bitmap 対象画像
     * @param pixels 角の丸め幅
     * @return 変換後画像
     */
    private static Bitmap roundCornerImage(Bitmap bitmap, float pixels) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The result is a new ARGB_8888 bitmap of the same size, and the input bitmap is left
        // unchanged.
        Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);

        // round
        final int color = 0xff000000;
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectf = new RectF(rect);
        // Fills the new canvas with fully transparent pixels so that the corners outside the mask
        // stay see-through.
        canvas.drawARGB(0, 0, 0, 0);
        // The opaque rounded rectangle acts as a mask. Its radius is in bitmap pixels, so the 10
        // passed in is not scaled by screen density.
        canvas.drawRoundRect(rectf, pixels, pixels, paint);
        // SRC_IN keeps the photo's pixels only where the mask was drawn, which cuts off the
        // corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return outputBitmap;
    }
}
