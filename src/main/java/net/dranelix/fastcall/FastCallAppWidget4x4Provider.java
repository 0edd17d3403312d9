/*
 * Supplies the sixteen-slot call-favorites widget. The contacts from ContactHelper are reordered
 * so that those whose photo ids appear in the semicolon-separated "Sequences" preference come
 * first, in the preference's order. The ordered list then goes to WidgetHelper with parallel
 * sixteen-entry layout, image and text id arrays. onReceive maps the app's REFRESH broadcast, with
 * its "widgetIds" extra, onto onUpdate. onUpdate renders once and updates every given id.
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

public class FastCallAppWidget4x4Provider extends AppWidgetProvider {

    /**
     * Beyond the base class handling, only the REFRESH action is acted on here.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if(action != null && action.equals("net.dranelix.fastcall.REFRESH")) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // The ids to redraw are read from the sender's "widgetIds" extra.
            int[] appWidgetIds = intent.getExtras().getIntArray("widgetIds");
            onUpdate(context, appWidgetManager, appWidgetIds);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // All widget ids share one built view, so a change to buildUpdate affects every instance
        // at once.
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
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_4x4);
        ArrayList<ContactModel> callFavoritesContactList;

        callFavoritesContactList = ContactHelper.getCallFavoritesContactList(context);

        // Sequencesの内容で並び替え
        String sequences = PreferenceHelper.getValue(context, "Sequences");
        String[] sequenceList = sequences.split(";");
        // Tokens are taken last to first and each matching contact is moved to index 0, so matched
        // contacts end up in the order written, ahead of all others. Example: contacts A,B,C,D,E
        // with photo ids 1 to 5 and Sequences "5;3": "3" gives C,A,B,D,E, then "5" gives
        // E,C,A,B,D.
        for(int i=sequenceList.length -1; i >= 0; i--) {
            String sequence = sequenceList[i];
            for(int j=0; j < callFavoritesContactList.size(); j++) {
                ContactModel contactModel = callFavoritesContactList.get(j);
                // Only the first contact with a matching photo id moves; unmatched tokens are
                // ignored.
                if(sequence.equals(String.valueOf(contactModel.getPhotoId()))) {
                    callFavoritesContactList.remove(j);
                    callFavoritesContactList.add(0, contactModel);
                    break;
                }
            }
        }

        // Sixteen slots; the three arrays below must each keep sixteen entries in the same slot
        // order.
        final int LAYOUTSIZE = 16;
        final int LL_IDS[] = {R.id.ll11_4x4, R.id.ll12_4x4, R.id.ll13_4x4,  R.id.ll14_4x4, R.id.ll21_4x4, R.id.ll22_4x4, R.id.ll23_4x4, R.id.ll24_4x4,
                              R.id.ll31_4x4, R.id.ll32_4x4, R.id.ll33_4x4, R.id.ll34_4x4, R.id.ll41_4x4, R.id.ll42_4x4, R.id.ll43_4x4, R.id.ll44_4x4};
        final int IV_IDS[] = {R.id.iv11_4x4, R.id.iv12_4x4, R.id.iv13_4x4,  R.id.iv14_4x4, R.id.iv21_4x4, R.id.iv22_4x4, R.id.iv23_4x4, R.id.iv24_4x4,
                              R.id.iv31_4x4, R.id.iv32_4x4, R.id.iv33_4x4, R.id.iv34_4x4, R.id.iv41_4x4, R.id.iv42_4x4, R.id.iv43_4x4, R.id.iv44_4x4};
        final int TV_IDS[] = {R.id.tv11_4x4, R.id.tv12_4x4, R.id.tv13_4x4,  R.id.tv14_4x4, R.id.tv21_4x4, R.id.tv22_4x4, R.id.tv23_4x4, R.id.tv24_4x4,
                              R.id.tv31_4x4, R.id.tv32_4x4, R.id.tv33_4x4, R.id.tv34_4x4, R.id.tv41_4x4, R.id.tv42_4x4, R.id.tv43_4x4, R.id.tv44_4x4};

        // The helper gets this provider's own class name together with the ordered list and id
        // arrays.
        WidgetHelper.remoteViewSetting(context, views, FastCallAppWidget4x4Provider.class.getName(),
                                       callFavoritesContactList, LAYOUTSIZE, LL_IDS, IV_IDS, TV_IDS);

        // The caller applies this same instance to every requested widget id.
        return views;
    }
}
