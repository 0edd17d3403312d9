/*
 * Serves the fifteen-slot call-favorites widget. A refresh, either from the system's update or
 * from the app's REFRESH broadcast with a "widgetIds" extra, runs onUpdate. onUpdate calls
 * buildUpdate once and applies the result to every id. buildUpdate loads the favorite contacts and
 * pulls those whose photo id is listed in the "Sequences" preference to the front in the listed
 * order. It then hands the list and three fifteen-entry id arrays to WidgetHelper.
 */
package net.dranelix.fastcall;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.ArrayList;

import net.dranelix.fastcall.helper.ContactHelper;
import net.dranelix.fastcall.helper.PreferenceHelper;
import net.dranelix.fastcall.helper.WidgetHelper;
import net.dranelix.fastcall.model.ContactModel;

public class FastCallAppWidget3x5Provider extends AppWidgetProvider {

    /**
     * After the base class has dispatched standard widget broadcasts, a REFRESH intent triggers a
     * manual update.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if(action != null && action.equals("net.dranelix.fastcall.REFRESH")) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // The extra key "widgetIds" is the contract with whoever sends REFRESH.
            int[] appWidgetIds = intent.getExtras().getIntArray("widgetIds");
            onUpdate(context, appWidgetManager, appWidgetIds);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // A single RemoteViews is reused for each id, since nothing here varies per widget.
        RemoteViews views = buildUpdate(context);
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled (context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled (context);
    }

    private RemoteViews buildUpdate(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_3x5);
        ArrayList<ContactModel> callFavoritesContactList;

        callFavoritesContactList = ContactHelper.getCallFavoritesContactList(context);

        // Sequencesの内容で並び替え
        String sequences = PreferenceHelper.getValue(context, "Sequences");
        String[] sequenceList = sequences.split(";");
        // Working backwards through the tokens means the first token is moved last and ends up at
        // index 0. Example: contacts K,L,M with photo ids 11,12,13 and Sequences "12;11": token
        // "11" gives K,L,M, then "12" gives L,K,M.
        for(int i=sequenceList.length -1; i >= 0; i--) {
            String sequence = sequenceList[i];
            for(int j=0; j < callFavoritesContactList.size(); j++) {
                ContactModel contactModel = callFavoritesContactList.get(j);
                // The break limits each token to one moved contact, and a token repeated later in
                // the string does not change the final order.
                if(sequence.equals(String.valueOf(contactModel.getPhotoId()))) {
                    callFavoritesContactList.remove(j);
                    callFavoritesContactList.add(0, contactModel);
                    break;
                }
            }
        }

        // Fifteen slots, laid out as three lines of five in the arrays below; index k is the same
        // slot in each array.
        final int LAYOUTSIZE = 15;
        final int LL_IDS[] = {R.id.ll11_3x5, R.id.ll12_3x5, R.id.ll13_3x5,  R.id.ll14_3x5, R.id.ll15_3x5,
                              R.id.ll21_3x5, R.id.ll22_3x5, R.id.ll23_3x5, R.id.ll24_3x5, R.id.ll25_3x5,
                              R.id.ll31_3x5, R.id.ll32_3x5, R.id.ll33_3x5, R.id.ll34_3x5, R.id.ll35_3x5};
        // The image ids follow the same order as the layout ids above, and the text ids below do
        // too.
        final int IV_IDS[] = {R.id.iv11_3x5, R.id.iv12_3x5, R.id.iv13_3x5,  R.id.iv14_3x5, R.id.iv15_3x5,
                              R.id.iv21_3x5, R.id.iv22_3x5, R.id.iv23_3x5, R.id.iv24_3x5, R.id.iv25_3x5,
                              R.id.iv31_3x5, R.id.iv32_3x5, R.id.iv33_3x5, R.id.iv34_3x5, R.id.iv35_3x5};
        final int TV_IDS[] = {R.id.tv11_3x5, R.id.tv12_3x5, R.id.tv13_3x5,  R.id.tv14_3x5, R.id.tv15_3x5,
                              R.id.tv21_3x5, R.id.tv22_3x5, R.id.tv23_3x5, R.id.tv24_3x5, R.id.tv25_3x5,
                              R.id.tv31_3x5, R.id.tv32_3x5, R.id.tv33_3x5, R.id.tv34_3x5, R.id.tv35_3x5};

        // The already-sorted contact list is handed over together with this provider's class name.
        WidgetHelper.remoteViewSetting(context, views, FastCallAppWidget3x5Provider.class.getName(),
                                       callFavoritesContactList, LAYOUTSIZE, LL_IDS, IV_IDS, TV_IDS);

        return views;
    }
}
