/*
 * Robolectric tests that place widgets of each size through ShadowAppWidgetManager and inspect the
 * inflated views. The names and images in the cells come from starred contacts added in setUp, and
 * taps open call, dial or settings intents. Saved preferences change order, text size and call
 * mode, contact photos are drawn with rounded corners, and a Save in FavoritesActivity refreshes
 * placed widgets. setUp registers the contacts provider first, so Alice and Carol are the
 * favourites and Bob is not.
 */
package net.dranelix.fastcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.ByteArrayOutputStream;

import net.dranelix.fastcall.helper.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's widget manager shadow creates widget instances and inflates their views.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    private long alice;
    private long carol;

    @Before
    public void setUp() {
        TestContacts.register();
        alice = TestContacts.add("Alice", true, null, "090-1111-2222", Phone.TYPE_MOBILE);
        TestContacts.add("Bob", false, null, "03-1111", Phone.TYPE_HOME);
        carol = TestContacts.add("Carol", true, null, "06-3333", Phone.TYPE_WORK, "080-3333", Phone.TYPE_MOBILE);
    }

    private View place(Class<? extends AppWidgetProvider> provider, int layout) {
        // Creates a widget of the given provider and layout and returns the view built from its
        // RemoteViews.
        return widgets.getViewFor(widgets.createWidget(provider, layout));
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    private static int imageResource(View widget, int id) {
        // Gives the resource id the cell's drawable was loaded from, so images are compared as
        // drawable ids.
        return shadowOf(((ImageView) widget.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** セルをタップして開かれたインテント */
    private Intent tap(View widget, int id) {
        widget.findViewById(id).performClick();
        // getNextStartedActivity returns the next activity start and removes it, or returns null
        // when the click started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void everySizeShowsFavouritesAndCallsThem() {
        // Each row holds a provider class and its layout, then the first cell's container, image
        // and name, the second cell's name, and the third cell's container, image and name, read
        // below as size[2] to size[8].
        Object[][] sizes = {
                {FastCallAppWidget2x3Provider.class, R.layout.widget_layout_2x3, R.id.ll11_2x3, R.id.iv11_2x3, R.id.tv11_2x3, R.id.tv12_2x3, R.id.ll13_2x3, R.id.iv13_2x3, R.id.tv13_2x3},
                {FastCallAppWidget2x4Provider.class, R.layout.widget_layout_2x4, R.id.ll11_2x4, R.id.iv11_2x4, R.id.tv11_2x4, R.id.tv12_2x4, R.id.ll13_2x4, R.id.iv13_2x4, R.id.tv13_2x4},
                {FastCallAppWidget2x5Provider.class, R.layout.widget_layout_2x5, R.id.ll11_2x5, R.id.iv11_2x5, R.id.tv11_2x5, R.id.tv12_2x5, R.id.ll13_2x5, R.id.iv13_2x5, R.id.tv13_2x5},
                {FastCallAppWidget3x3Provider.class, R.layout.widget_layout_3x3, R.id.ll11_3x3, R.id.iv11_3x3, R.id.tv11_3x3, R.id.tv12_3x3, R.id.ll13_3x3, R.id.iv13_3x3, R.id.tv13_3x3},
                {FastCallAppWidget3x4Provider.class, R.layout.widget_layout_3x4, R.id.ll11_3x4, R.id.iv11_3x4, R.id.tv11_3x4, R.id.tv12_3x4, R.id.ll13_3x4, R.id.iv13_3x4, R.id.tv13_3x4},
                {FastCallAppWidget3x5Provider.class, R.layout.widget_layout_3x5, R.id.ll11_3x5, R.id.iv11_3x5, R.id.tv11_3x5, R.id.tv12_3x5, R.id.ll13_3x5, R.id.iv13_3x5, R.id.tv13_3x5},
                {FastCallAppWidget4x4Provider.class, R.layout.widget_layout_4x4, R.id.ll11_4x4, R.id.iv11_4x4, R.id.tv11_4x4, R.id.tv12_4x4, R.id.ll13_4x4, R.id.iv13_4x4, R.id.tv13_4x4},
                {FastCallAppWidget4x5Provider.class, R.layout.widget_layout_4x5, R.id.ll11_4x5, R.id.iv11_4x5, R.id.tv11_4x5, R.id.tv12_4x5, R.id.ll13_4x5, R.id.iv13_4x5, R.id.tv13_4x5},
        };
        for (Object[] size : sizes) {
            @SuppressWarnings("unchecked")
            View widget = place((Class<? extends AppWidgetProvider>) size[0], (Integer) size[1]);
            // The provider's simple name labels each assertion, so a failure names the widget
            // size.
            String name = ((Class<?>) size[0]).getSimpleName();
            assertEquals(name, "Alice", text(widget, (Integer) size[4]));
            assertEquals(name, "Carol", text(widget, (Integer) size[5]));
            // Alice has no photo, so her cell shows default_person.
            assertEquals(name, R.drawable.default_person, imageResource(widget, (Integer) size[3]));
            Intent call = tap(widget, (Integer) size[2]);
            assertEquals(name, Intent.ACTION_CALL, call.getAction());
            // With no call mode saved, a tap places the call, and the hyphens of 090-1111-2222 are
            // stripped.
            assertEquals(name, "tel:09011112222", call.getDataString());
            // 連絡先のないセルは空の画像で名前もタップもない
            assertEquals(name, R.drawable.empty_person, imageResource(widget, (Integer) size[7]));
            assertEquals(name, "", text(widget, (Integer) size[8]));
            assertNull(name, tap(widget, (Integer) size[6]));
            // 設定アイコンは一覧画面を開く
            assertEquals(name, FavoritesActivity.class.getName(),
                    tap(widget, R.id.ivGoSetting).getComponent().getClassName());
        }
        // Cursors from every widget update must have been closed.
        TestContacts.assertCursorsClosed();
    }

    @Test
    public void widgetPlacedBeforeContactsAccessShowsEmptyCells() {
        // Revokes the grant from setUp, so the provider's query refuses access, and the widget
        // still builds with empty cells.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        View widget = place(FastCallAppWidget2x3Provider.class, R.layout.widget_layout_2x3);
        assertEquals(R.drawable.empty_person, imageResource(widget, R.id.iv11_2x3));
        assertEquals("", text(widget, R.id.tv11_2x3));
    }

    @Test
    public void savedOrderTextSizeAndDialModeAreApplied() {
        // These set the order to Carol then Alice, names to 24sp and dial mode to 1.
        PreferenceHelper.setValue(app, "Sequences", carol + ";" + alice);
        PreferenceHelper.setValue(app, "TextSize", "24");
        PreferenceHelper.setValue(app, "CallMode", "1");
        View widget = place(FastCallAppWidget3x3Provider.class, R.layout.widget_layout_3x3);
        assertEquals("Carol", text(widget, R.id.tv11_3x3));
        assertEquals("Alice", text(widget, R.id.tv12_3x3));
        // The expected pixel size converts 24 sp with the test display metrics and is compared
        // with a 0.01 tolerance.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, app.getResources().getDisplayMetrics());
        assertEquals(px, ((TextView) widget.findViewById(R.id.tv11_3x3)).getTextSize(), 0.01f);
        // 携帯電話の番号をダイアルで開く
        Intent dial = tap(widget, R.id.ll11_3x3);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Carol has a work and a mobile number; the mobile 080-3333 is dialled as tel:0803333.
        assertEquals("tel:0803333", dial.getDataString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void contactPhotoIsDrawnWithItsSize() {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The 40x30 blue PNG is stored as Aaron's photo; he is starred and expected in the first
        // cell.
        TestContacts.add("Aaron", true, png.toByteArray(), "01-0000", Phone.TYPE_MAIN);

        View widget = place(FastCallAppWidget2x3Provider.class, R.layout.widget_layout_2x3);
        assertEquals("Aaron", text(widget, R.id.tv11_2x3));
        Bitmap drawn = ((BitmapDrawable) ((ImageView) widget.findViewById(R.id.iv11_2x3)).getDrawable()).getBitmap();
        assertEquals(40, drawn.getWidth());
        assertEquals(30, drawn.getHeight());
        // 角は丸めて透明になる
        assertEquals(Color.TRANSPARENT, drawn.getPixel(0, 0));
        assertEquals(Color.BLUE, drawn.getPixel(20, 15));
    }

    @Test
    public void saveInFavoritesRefreshesPlacedWidgets() {
        int id = widgets.createWidget(FastCallAppWidget2x4Provider.class, R.layout.widget_layout_2x4);
        // The widget is placed before the activity runs, and with two favourites its third cell is
        // empty.
        assertEquals("", text(widgets.getViewFor(id), R.id.tv13_2x4));

        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Bob (3行目) をお気に入りにして保存
        ((android.widget.ListView) activity.findViewById(R.id.lvContacts)).getChildAt(2)
                .findViewById(R.id.tbContact).performClick();
        // Save runs after Bob, in row 2, has been starred by clicking his toggle.
        activity.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Save sends exactly one REFRESH broadcast, carrying the placed widget's id in widgetIds.
        Intent refresh = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("net.dranelix.fastcall.REFRESH", refresh.getAction());
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
        assertEquals(id, refresh.getIntArrayExtra("widgetIds")[0]);
        // After the refresh Bob fills the third cell and has a click handler, while the fourth
        // cell stays empty.
        assertEquals("Bob", text(widgets.getViewFor(id), R.id.tv13_2x4));
        assertFalse(text(widgets.getViewFor(id), R.id.tv14_2x4).length() > 0);
        assertTrue(widgets.getViewFor(id).findViewById(R.id.ll13_2x4).hasOnClickListeners());
    }
}
