/*
 * Fills a six-slot home-screen widget with the call-favorites contacts, after reordering them by
 * the semicolon-separated photo ids stored under the "Sequences" preference. Both the system's
 * update callback and the app's own REFRESH broadcast end in onUpdate. onUpdate builds one
 * RemoteViews through buildUpdate and pushes it to every listed widget id. Filling each slot is
 * handed to WidgetHelper along with three parallel id arrays for this layout.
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

public class FastCallAppWidget2x3Provider extends AppWidgetProvider {

    /**
     * Standard widget broadcasts are dispatched by the base class call first; the extra branch
     * handles only the custom REFRESH action.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if(action != null && action.equals("net.dranelix.fastcall.REFRESH")) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Whoever sends REFRESH must put the ids to redraw in the "widgetIds" extra.
            int[] appWidgetIds = intent.getExtras().getIntArray("widgetIds");
            onUpdate(context, appWidgetManager, appWidgetIds);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The view tree is built once, so every widget id of this provider shows identical
        // content.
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
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_2x3);
        ArrayList<ContactModel> callFavoritesContactList;

        callFavoritesContactList = ContactHelper.getCallFavoritesContactList(context);

        // Sequencesの内容で並び替え
        String sequences = PreferenceHelper.getValue(context, "Sequences");
        String[] sequenceList = sequences.split(";");
        // Walking the tokens from last to first and moving each match to the front puts matched
        // contacts first, in token order. Example: contacts A,B,C with photo ids 1,2,3 and
        // Sequences "3;1": token "1" gives A,B,C, then token "3" gives C,A,B.
        for(int i=sequenceList.length -1; i >= 0; i--) {
            String sequence = sequenceList[i];
            for(int j=0; j < callFavoritesContactList.size(); j++) {
                ContactModel contactModel = callFavoritesContactList.get(j);
                // Photo ids are compared as text, only the first matching contact moves, and a
                // token with no match changes nothing.
                if(sequence.equals(String.valueOf(contactModel.getPhotoId()))) {
                    callFavoritesContactList.remove(j);
                    callFavoritesContactList.add(0, contactModel);
                    break;
                }
            }
        }

        // Each id array below holds exactly this many entries, and index k in all three refers to
        // the same slot.
        final int LAYOUTSIZE = 6;
        final int LL_IDS[] = {R.id.ll11_2x3, R.id.ll12_2x3, R.id.ll13_2x3, R.id.ll21_2x3, R.id.ll22_2x3, R.id.ll23_2x3};
        final int IV_IDS[] = {R.id.iv11_2x3, R.id.iv12_2x3, R.id.iv13_2x3, R.id.iv21_2x3, R.id.iv22_2x3, R.id.iv23_2x3};
        final int TV_IDS[] = {R.id.tv11_2x3, R.id.tv12_2x3, R.id.tv13_2x3, R.id.tv21_2x3, R.id.tv22_2x3, R.id.tv23_2x3};

        WidgetHelper.remoteViewSetting(context, views, FastCallAppWidget2x3Provider.class.getName(),
                                       callFavoritesContactList, LAYOUTSIZE, LL_IDS, IV_IDS, TV_IDS);

        return views;
    }
}
