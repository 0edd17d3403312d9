/*
 * Robolectric tests that drive FavoritesActivity against contacts inserted through TestContacts in
 * setUp. They check list order, starring and reordering, what Save writes to the provider and to
 * PreferenceHelper, settings applied at start, search, the back dialog, permission requests, the
 * banner, and ContactHelper's choice of number. Rows are read through the adapter, or through
 * laid-out child views after idling the main looper, because the activity posts its work there.
 * setUp registers a fresh provider for every test.
 */
package net.dranelix.fastcall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dranelix.fastcall.helper.ContactHelper;
import net.dranelix.fastcall.helper.PreferenceHelper;
import net.dranelix.fastcall.model.ContactModel;

/**
 * A 1000dp-tall screen lets every row of the short list be laid out as a child view, which row()
 * relies on when it calls getChildAt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class FavoritesActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These are contact ids returned by TestContacts.add, used to read starred flags back and to
     * build expected "Sequences" values such as carol;alice.
     */
    private long alice;
    private long bob;
    private long carol;
    private long dave;

    @Before
    public void setUp() {
        // This must run before any add, since add inserts through the provider registered here; it
        // also grants READ_CONTACTS and forgets cursors recorded by earlier tests.
        TestContacts.register();
        // お気に入り: Alice, Carol / Bob は番号が二つ
        alice = TestContacts.add("Alice", true, null, "090-1111-2222", Phone.TYPE_MOBILE);
        // Bob gets a home and then a mobile number, yet the list shows him once; the mobile
        // 080-2222 is the number ContactHelper keeps, as contactListPrefersMainThenMobileNumber
        // expects.
        bob = TestContacts.add("Bob", false, null, "03-1111", Phone.TYPE_HOME, "080-2222", Phone.TYPE_MOBILE);
        carol = TestContacts.add("Carol", true, null, "06-3333", Phone.TYPE_WORK);
        dave = TestContacts.add("Dave", false, null, "07-4444", Phone.TYPE_OTHER);
    }

    private FavoritesActivity start() {
        return Robolectric.buildActivity(FavoritesActivity.class).setup().get();
    }

    private static void idle() {
        // Runs every task already queued on the main looper, so posted list updates and dialog
        // display finish before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(FavoritesActivity activity) {
        ListView lv = activity.findViewById(R.id.lvContacts);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) {
            names.add(((ContactModel) lv.getItemAtPosition(i)).getName());
        }
        return names;
    }

    /** 一覧の i 行目の View (画面に表示された行) */
    private static View row(FavoritesActivity activity, int i) {
        // Idling first lets a pending relayout after a click rebuild the child views; children are
        // indexed from the first visible position, hence the subtraction.
        idle();
        ListView lv = activity.findViewById(R.id.lvContacts);
        return lv.getChildAt(i - lv.getFirstVisiblePosition());
    }

    private static void click(FavoritesActivity activity, int i, int id) {
        row(activity, i).findViewById(id).performClick();
    }

    private String preference(String key) {
        return PreferenceHelper.getValue(app, key);
    }

    @Test
    public void listShowsFavouritesFirstOneRowPerContact() {
        FavoritesActivity activity = start();
        // Starred Alice and Carol come first, then Bob and Dave; Bob's two phone rows still give a
        // single list entry.
        assertEquals(Arrays.asList("Alice", "Carol", "Bob", "Dave"), names(activity));

        View favourite = row(activity, 0);
        ToggleButton star = favourite.findViewById(R.id.tbContact);
        assertEquals("Alice", ((TextView) favourite.findViewById(R.id.tvContactLabel)).getText().toString());
        assertTrue(star.isChecked());
        assertEquals(Color.parseColor("#DE4F4F"), star.getCurrentTextColor());
        // The up/down buttons show only on favourite rows: visible for Alice here, gone for Bob in
        // row 2.
        assertEquals(View.VISIBLE, favourite.findViewById(R.id.llUpDown).getVisibility());

        View other = row(activity, 2);
        assertFalse(((ToggleButton) other.findViewById(R.id.tbContact)).isChecked());
        assertEquals(View.GONE, other.findViewById(R.id.llUpDown).getVisibility());
        // Every cursor the provider handed out while the list was loaded must have been closed by
        // the activity.
        TestContacts.assertCursorsClosed();
    }

    @Test
    public void firstStartBeforeContactsAccessListsThemOnceGranted() {
        // Revokes the grant made by TestContacts.register, so the first start runs without
        // contacts access.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        ActivityController<FavoritesActivity> controller = Robolectric.buildActivity(FavoritesActivity.class).setup();
        assertEquals(Arrays.asList(), names(controller.get()));

        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_CONTACTS));
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // new int[n] is all zeros, which equals PackageManager.PERMISSION_GRANTED, so every
        // requested permission reads as granted.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        idle();
        assertEquals(Arrays.asList("Alice", "Carol", "Bob", "Dave"), names(controller.get()));
    }

    @Test
    public void starMovesToEndOfFavouritesAndUnstarMovesOut() {
        FavoritesActivity activity = start();
        // Dave (4行目) をお気に入りに: お気に入りの末尾 (3行目) と入れ替わる
        click(activity, 3, R.id.tbContact);
        // Dave in row 3 is starred and swaps with row 2 (Bob, the first non-favourite), so the
        // favourites become Alice, Carol, Dave.
        assertEquals(Arrays.asList("Alice", "Carol", "Dave", "Bob"), names(activity));
        assertEquals(View.VISIBLE, row(activity, 2).findViewById(R.id.llUpDown).getVisibility());

        // Alice を外す: お気に入りの末尾と入れ替わり、お気に入りの外へ出る
        click(activity, 0, R.id.tbContact);
        // Unstarring Alice in row 0 swaps her with the last favourite, Dave in row 2, leaving Dave
        // and Carol as the favourites.
        assertEquals(Arrays.asList("Dave", "Carol", "Alice", "Bob"), names(activity));
        // Down は新しいお気に入りの末尾 (2行目) で止まる
        click(activity, 1, R.id.ibtnDown);
        // Carol is now the last favourite, so Down on row 1 leaves the order unchanged.
        assertEquals(Arrays.asList("Dave", "Carol", "Alice", "Bob"), names(activity));
        // 保存するまでプロバイダは変わらない
        assertEquals(0, TestContacts.starred(dave));
        // The provider still shows Dave unstarred and Alice starred because nothing was saved.
        assertEquals(1, TestContacts.starred(alice));
    }

    @Test
    public void upAndDownReorderWithinFavourites() {
        FavoritesActivity activity = start();
        click(activity, 0, R.id.ibtnDown);
        // Down on row 0 swaps Alice with Carol, the next favourite.
        assertEquals(Arrays.asList("Carol", "Alice", "Bob", "Dave"), names(activity));
        // お気に入りの末尾からは下がらない
        click(activity, 1, R.id.ibtnDown);
        assertEquals(Arrays.asList("Carol", "Alice", "Bob", "Dave"), names(activity));
        click(activity, 1, R.id.ibtnUp);
        assertEquals(Arrays.asList("Alice", "Carol", "Bob", "Dave"), names(activity));
        // 先頭からは上がらない
        click(activity, 0, R.id.ibtnUp);
        assertEquals(Arrays.asList("Alice", "Carol", "Bob", "Dave"), names(activity));
    }

    @Test
    public void textSizeAndCallModeAreStoredOnSave() {
        FavoritesActivity activity = start();
        // 初回起動で初期値が保存される
        assertEquals("17", preference("TextSize"));
        // First start writes the defaults: text size 17 and call mode 0.
        assertEquals("0", preference("CallMode"));

        SeekBar seekBar = activity.findViewById(R.id.sbTextSize);
        seekBar.setProgress(25);
        // setProgress from code is not a user drag, so the listener's stop-tracking callback is
        // invoked by hand to pass the value to the activity.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // rbDial picks call mode 1 and rbCall picks mode 0, as the saved values below show.
        activity.findViewById(R.id.rbDial).performClick();
        // Neither the slider nor the radio button writes to preferences; only Save does.
        assertEquals("17", preference("TextSize"));

        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("25", preference("TextSize"));
        // Save stores the slider progress as the text size string and the dial choice as "1".
        assertEquals("1", preference("CallMode"));

        activity.findViewById(R.id.rbCall).performClick();
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("0", preference("CallMode"));
    }

    @Test
    public void saveWritesStarsOrderAndShowsToast() {
        FavoritesActivity activity = start();
        // Starring Bob in row 2 puts him after the favourites Alice and Carol; Down on row 0 then
        // gives Carol, Alice, Bob.
        click(activity, 2, R.id.tbContact); // Bob をお気に入りに
        click(activity, 0, R.id.ibtnDown);  // Carol, Alice, Bob
        activity.findViewById(R.id.btnSave).performClick();

        assertEquals(1, TestContacts.starred(bob));
        assertEquals(0, TestContacts.starred(dave));
        // The saved order is the favourites' contact ids in list order, joined with semicolons.
        assertEquals(carol + ";" + alice + ";" + bob, preference("Sequences"));
        assertEquals(activity.getString(R.string.msg2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedSettingsAreAppliedAtStart() {
        // These values are written before start: only Carol and Alice are listed in Sequences,
        // dial mode is 1 and text size is 30.
        PreferenceHelper.setValue(app, "Sequences", carol + ";" + alice);
        PreferenceHelper.setValue(app, "CallMode", "1");
        PreferenceHelper.setValue(app, "TextSize", "30");
        FavoritesActivity activity = start();
        // The saved order puts Carol before Alice, and Bob and Dave, who are not in it, follow.
        assertEquals(Arrays.asList("Carol", "Alice", "Bob", "Dave"), names(activity));
        assertTrue(activity.<android.widget.RadioButton>findViewById(R.id.rbDial).isChecked());
        assertEquals(30, activity.<SeekBar>findViewById(R.id.sbTextSize).getProgress());
    }

    @Test
    public void searchScrollsToFirstNameStartingWithText() {
        FavoritesActivity activity = start();
        ListView lv = activity.findViewById(R.id.lvContacts);
        EditText search = activity.findViewById(R.id.etSearch);
        assertEquals(activity.getString(R.string.search), search.getHint().toString());

        search.setText("Bo");
        idle();
        // "Bo" matches Bob at position 2, so the list selects that row.
        assertEquals(2, lv.getSelectedItemPosition());
        // 大文字小文字は区別され、一致しなければ動かない
        search.setText("da");
        idle();
        // "da" does not match "Dave" because the prefix test is case-sensitive, so the selection
        // stays at 2.
        assertEquals(2, lv.getSelectedItemPosition());
    }

    private static AlertDialog backDialog(FavoritesActivity activity) {
        activity.onBackPressed();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static boolean containsAdView(View view) {
        if (view instanceof AdView) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsAdView(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void backAsksByUnsavedChangesWithRectangleAdAndNoCloses() {
        FavoritesActivity activity = start();
        AlertDialog dialog = backDialog(activity);
        // With nothing changed since start, the dialog shows msg_exit2 and holds an ad view.
        assertEquals(activity.getString(R.string.msg_exit2), message(dialog));
        assertTrue(containsAdView(dialog.getWindow().getDecorView()));
        assertEquals(activity.getString(R.string.msg_no),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(activity.getString(R.string.msg_yes),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        click(activity, 0, R.id.ibtnDown);
        // A reorder changes the message to msg_exit, and saving brings back msg_exit2.
        assertEquals(activity.getString(R.string.msg_exit), message(backDialog(activity)));
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals(activity.getString(R.string.msg_exit2), message(backDialog(activity)));
    }

    @Test
    public void permissionsAskedForAtStartAndAgainAfterDenialWhileTheyCanBe() {
        FavoritesActivity activity = start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        List<String> asked = Arrays.asList(request.requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.CALL_PHONE));
        assertTrue(asked.contains(Manifest.permission.WRITE_CONTACTS));
        // READ_CONTACTS was granted in setUp, so the start request covers only the ungranted
        // CALL_PHONE and WRITE_CONTACTS.
        assertFalse(asked.contains(Manifest.permission.READ_CONTACTS));

        // 許可された場合は再度求めない
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // A granted result leads to no further request: the last request is still the same object.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        // ダイアログが閉じられて結果が空の場合は未許可
        assertFalse(new PermissionSupport(activity, activity, request.requestedPermissions)
                .permissionResult(request.requestCode, new String[0], new int[0]));
        // 「今後表示しない」で拒否された場合は結果がすぐに返るため、再度求めない
        int[] denied = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        // The second permission is denied while no rationale is shown, so the denial is treated as
        // final and nothing is asked again.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        // まだ求められる拒否の場合は再度求める
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(request.requestedPermissions[1], true);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(request, again);
        assertArrayEquals(request.requestedPermissions, again.requestedPermissions);
    }

    @Test
    public void bannerAdIsShownAtStart() {
        FavoritesActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adviewAdmob).getVisibility());
    }

    @Test
    public void contactListPrefersMainThenMobileNumber() {
        // Eve's numbers are home, mobile, main and mobile, and the main 03-3 wins, giving "033";
        // Frank has only work and other, so his first number, 05-5, is kept.
        TestContacts.add("Eve", false, null,
                "01-1", Phone.TYPE_HOME, "02-2", Phone.TYPE_MOBILE, "03-3", Phone.TYPE_MAIN, "04-4", Phone.TYPE_MOBILE);
        TestContacts.add("Frank", false, null, "05-5", Phone.TYPE_WORK, "06-6", Phone.TYPE_OTHER);
        List<String> numbers = new ArrayList<>();
        // Reads through ContactHelper directly with the application context; hyphens are dropped
        // from each number and favourites lead, as the expected list shows.
        for (ContactModel model : ContactHelper.getContactList(app)) {
            numbers.add(model.getName() + ":" + model.getPhoneNumber());
        }
        assertEquals(Arrays.asList("Alice:09011112222", "Carol:063333", "Bob:0802222", "Dave:074444",
                "Eve:033", "Frank:055"), numbers);
    }
}
