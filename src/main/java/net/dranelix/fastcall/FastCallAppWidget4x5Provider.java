/*
 * Redraws the 4x5 home-screen widget from the saved favorite contacts. A broadcast with the custom
 * REFRESH action and a widgetIds array goes from onReceive into onUpdate. onUpdate builds one
 * RemoteViews through buildUpdate and pushes that same view to every listed widget ID. buildUpdate
 * sorts the favorites by the semicolon-separated photo ID list stored under Sequences. It then
 * hands them, with twenty cell ID arrays, to WidgetHelper for the per-cell setup shared by all
 * widget sizes.
 */
package net.dranelix.fastcall;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

import net.dranelix.fastcall.helper.ContactHelper;
import net.dranelix.fastcall.helper.PreferenceHelper;
import net.dranelix.fastcall.helper.WidgetHelper;
import net.dranelix.fastcall.model.ContactModel;

/**
 * ウィジェット(4x5)Provider
 */
public class FastCallAppWidget4x5Provider extends AppWidgetProvider {

    /**
     * onReceiveのオーバーライド
     * カスタムActionが飛んで来たらウィジェットを更新する
     *
     * @param context コンテキスト
     * @param intent  インテント
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The base call must run so that the standard widget broadcasts (update, deleted, enabled,
        // disabled) still reach their callbacks; the custom action is handled on top of that.
        super.onReceive(context, intent);
        //カスタムAction取得
        String action = intent.getAction();
        // The null check comes first because a broadcast may carry no action; only the REFRESH
        // action sent by FavoritesActivity's save button is handled here.
        if (action != null && action.equals("net.dranelix.fastcall.REFRESH")) {
            //Intentの付加値取得
            Bundle extras = intent.getExtras();
            //ウィジェットIDの取得
            int[] ids = extras.getIntArray("widgetIds");
            //ウィジェット更新
            onUpdate(context, AppWidgetManager.getInstance(context), ids);
        }
    }


    /**
     * onUpdateのオーバーライド
     *
     * @param context          コンテキスト
     * @param appWidgetManager ウィジェットマネージャ
     * @param appWidgetIds     ウィジェットID配列
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        //ウィジェットの更新
        RemoteViews updateViews = buildUpdate(context);
        //ウィジェット数分ループ
        for (int appWidgetId : appWidgetIds) {
            //更新
            appWidgetManager.updateAppWidget(appWidgetId, updateViews);
        }
    }

    /**
     * onDeletedのオーバーライド
     *
     * @param context          コンテキスト
     * @param appWidgetIds     ウィジェットID配列
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * onEnabledのオーバーライド
     *
     * @param context          コンテキスト
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    /**
     * onDisabledのオーバーライド
     *
     * @param context          コンテキスト
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    /**
     * ウィジェットの更新の作成
     *
     * @param context          コンテキスト
     * @return : RemoteViews   RemoteViews
     */
    private RemoteViews buildUpdate(Context context) {
        // A new RemoteViews is built from this app's 4x5 layout on every refresh, filled in by the
        // steps below, and then applied to all widget IDs in onUpdate.
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.widget_layout_4x5);

        //呼び出したい人のリストを取得
        ArrayList<ContactModel> contacts = ContactHelper.getCallFavoritesContactList(context);

        // FavoritesActivityから設定された順番通りに並び替える
        String[] sequences = PreferenceHelper.getValue(context, "Sequences").split(";");
        // The loop walks the saved IDs from last to first and moves each match to the front, which
        // leaves the saved order at the head and the unmatched contacts after it in their original
        // order. Example: Sequences 7;3;9 with photo IDs [3,5,9,7] gives [9,3,5,7], then
        // [3,9,5,7], then [7,3,9,5].
        for (int i = sequences.length - 1; i >= 0; i--) {
            String seq = sequences[i];
            for (int j = 0; j < contacts.size(); j++) {
                ContactModel model = contacts.get(j);
                if (seq.equals(String.valueOf(model.getPhotoId()))) {
                    contacts.remove(j);
                    contacts.add(0, model);
                    // Only the first contact with a matching photo ID moves, and the break also
                    // stops the index loop right after the list was changed.
                    break;
                }
            }
        }

        // 表示するViewの一覧
        // 上の行から順番に左から並ぶ
        int[] llids = new int[]{
                R.id.ll11_4x5,
                R.id.ll12_4x5,
                R.id.ll13_4x5,
                R.id.ll14_4x5,
                R.id.ll15_4x5,
                R.id.ll21_4x5,
                R.id.ll22_4x5,
                R.id.ll23_4x5,
                R.id.ll24_4x5,
                R.id.ll25_4x5,
                R.id.ll31_4x5,
                R.id.ll32_4x5,
                R.id.ll33_4x5,
                R.id.ll34_4x5,
                R.id.ll35_4x5,
                R.id.ll41_4x5,
                R.id.ll42_4x5,
                R.id.ll43_4x5,
                R.id.ll44_4x5,
                R.id.ll45_4x5
        };
        // The container, image and text arrays are parallel: index k in each names the same cell.
        // All three must keep the same order and the length of twenty passed to WidgetHelper.
        int[] ivids = new int[]{
                R.id.iv11_4x5,
                R.id.iv12_4x5,
                R.id.iv13_4x5,
                R.id.iv14_4x5,
                R.id.iv15_4x5,
                R.id.iv21_4x5,
                R.id.iv22_4x5,
                R.id.iv23_4x5,
                R.id.iv24_4x5,
                R.id.iv25_4x5,
                R.id.iv31_4x5,
                R.id.iv32_4x5,
                R.id.iv33_4x5,
                R.id.iv34_4x5,
                R.id.iv35_4x5,
                R.id.iv41_4x5,
                R.id.iv42_4x5,
                R.id.iv43_4x5,
                R.id.iv44_4x5,
                R.id.iv45_4x5
        };
        int[] tvids = new int[]{
                R.id.tv11_4x5,
                R.id.tv12_4x5,
                R.id.tv13_4x5,
                R.id.tv14_4x5,
                R.id.tv15_4x5,
                R.id.tv21_4x5,
                R.id.tv22_4x5,
                R.id.tv23_4x5,
                R.id.tv24_4x5,
                R.id.tv25_4x5,
                R.id.tv31_4x5,
                R.id.tv32_4x5,
                R.id.tv33_4x5,
                R.id.tv34_4x5,
                R.id.tv35_4x5,
                R.id.tv41_4x5,
                R.id.tv42_4x5,
                R.id.tv43_4x5,
                R.id.tv44_4x5,
                R.id.tv45_4x5
        };

        //ウィジェット用の表示設定から以外の処理は全ウィジェット同じなので共通化
        WidgetHelper.remoteViewSetting(context, view, FastCallAppWidget4x5Provider.class.getName(),
                contacts, 20, llids, ivids, tvids);
        return view;
    }
}
