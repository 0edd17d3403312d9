/*
 * Shows the contact list as a settings screen. Here the user stars or unstars contacts, reorders
 * the starred ones with up and down arrows, and picks a text size and a call mode. The adapter and
 * all click listeners rearrange the one shared contacts list in place, and the star and arrow
 * handlers keep starred contacts together at its head, with the block's last index in
 * maxFavoritesIndex. Star changes wait in favoritesChangeMap until Save. Save writes them to the
 * contacts provider and stores text size, call mode and the favorites' photo ID order in
 * preferences. It also broadcasts a refresh to each widget provider that has placed widgets.
 * onCreate writes default preferences before reading them back, and isChange picks the exit
 * dialog's message.
 */
package net.dranelix.fastcall;

import android.Manifest;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.dranelix.fastcall.helper.ADHelper;
import net.dranelix.fastcall.helper.ContactHelper;
import net.dranelix.fastcall.helper.PreferenceHelper;
import net.dranelix.fastcall.model.ContactModel;

/**
 * 連絡先一覧画面
 */
public class FavoritesActivity extends Activity {

    // 新規インストールの際にSharedPreferencesの値が空だった場合に利用されるデフォルト値
    // TextSizeのデフォルト値
    private final int DEFAULT_TEXT_SIZE = 17;
    // CallModeのデフォルト値
    private final String DEFAULT_CALL_MODE = "0"; // 0 :電話をかける 1:ダイアルを開く


    /**
     * Holds the value saved under CallMode, where "0" places the call and "1" opens the dialer, as
     * the default's comment says; it is set from preferences in onCreate and by
     * ModeChangeListener.
     */
    private String callMode;

    // お気に入り変更内容(Key:連絡先名,Value:starred値)
    private Map<String, Integer> favoritesChangeMap = null;
    // Activityの変更有かフラグ
    private boolean isChange = false;
    // お気に入りの最後のインデックス
    private int maxFavoritesIndex;
    // フォントサイズ
    private int textSize;

    // 連絡一覧のリストデータ
    private ArrayList<ContactModel> contacts;

    // 連絡先一覧のアダプタ
    private ContactsAdapter adapter;
    // パーミッション管理クラス宣言
    private PermissionSupport permission;


    /**
     * onCreateのオーバーライド
     * Activityの生成時に実行
     *
     * @param savedInstanceState 状態の保持
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 一覧画面を表示
        setContentView(R.layout.activity_favorites);

        /* ******* パーミッションチェック ******* */
        // APP 起動時にパーミッション状態を確認する
        permissionCheck();

        /* ******* フォントサイズ設定 ******* */
        // シークバー操作終了時にフォントサイズを保持
        SeekBar sbTextSize = findViewById(R.id.sbTextSize);
        // Only onStopTrackingTouch records the value, so textSize holds the position where the
        // thumb was released; nothing is persisted until Save.
        sbTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                textSize = seekBar.getProgress();
            }
        });

        /* ******* 発信モード設定 ******* */
        RadioGroup rgCallMode = findViewById(R.id.rgCallMode);
        // A mode change is kept only in callMode until Save writes it to preferences.
        rgCallMode.setOnCheckedChangeListener(new ModeChangeListener());

        /* ******* 保存ボタンクリック ******* */
        Button btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 更新対象のウィジェットクラス一覧
                Class[] widget = {FastCallAppWidget2x3Provider.class, FastCallAppWidget2x4Provider.class,
                        FastCallAppWidget2x5Provider.class, FastCallAppWidget3x3Provider.class,
                        FastCallAppWidget3x4Provider.class, FastCallAppWidget3x5Provider.class,
                        FastCallAppWidget4x4Provider.class, FastCallAppWidget4x5Provider.class};

                //ウィジェットマネージャの取得
                AppWidgetManager manager = AppWidgetManager.getInstance(FavoritesActivity.this);
                //ループ
                for (int i = 0; i < widget.length; i++) {
                    //ウィジェットIDの取得
                    int[] ids = manager.getAppWidgetIds(new ComponentName(FavoritesActivity.this, widget[i]));
                    // getAppWidgetIds gives an empty array when no widget of that size is placed,
                    // so no broadcast goes to providers without instances.
                    if (ids.length == 0) {
                        //ウィジェットIDがなければ処理なし
                        continue;
                    }
                    //インテント生成
                    Intent intent = new Intent(FavoritesActivity.this, widget[i]);
                    //カスタムActionをセット
                    intent.setAction("net.dranelix.fastcall.REFRESH");
                    //付加情報としてウィジェットIDをセット
                    intent.putExtra("widgetIds", ids);
                    //ブロードキャストを送信
                    sendBroadcast(intent);
                }

                // DBに保存 お気に入りを保存
                if (favoritesChangeMap != null) {
                    // Each pending entry sets the starred column of every Contacts row whose
                    // display name equals the key, so two contacts with the same name are starred
                    // or unstarred together.
                    Iterator<String> iterator = favoritesChangeMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // The value is 1 or 0, as set by ContactOnClickListener from the toggle
                        // state.
                        int val = favoritesChangeMap.get(key);
                        ContentValues values = new ContentValues();
                        String[] selectionArgs = {key};
                        values.put(ContactsContract.CommonDataKinds.Phone.STARRED, val);
                        String whereClause = "display_name=?";
                        getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, whereClause, selectionArgs);
                    }
                    // Clearing the map afterwards stops a later Save from rewriting the same rows
                    // until a star button is tapped again.
                    favoritesChangeMap = null;
                }

                // お気に入りの並び順を保存
                StringBuffer sequences = new StringBuffer();
                // The order string takes the photo IDs of the leading starred contacts and stops
                // at the first unstarred one, so it depends on favorites sitting at the head of
                // the list. Example: starred photo IDs 7 and 3 followed by an unstarred 5 give
                // 7;3.
                for (int i = 0; i < contacts.size(); i++) {
                    ContactModel model = contacts.get(i);
                    if (model.isStarred() == false) {
                        break;
                    }
                    if (i != 0) {
                        sequences.append(";");
                    }
                    sequences.append(String.valueOf(model.getPhotoId()));
                }

                // フォントサイズ、発信モード、並び順を格納
                Map<String, String> values = new HashMap<String, String>();
                values.put("TextSize", String.valueOf(textSize));
                values.put("CallMode", callMode);
                values.put("Sequences", sequences.toString());

                // SharedPreferencesに保存
                PreferenceHelper.setMapValue(FavoritesActivity.this, values);

                // 変更フラグをfalseに変更
                isChange = false;

                // 保存完了のToast表示
                Toast toast = Toast.makeText(FavoritesActivity.this, R.string.msg2,
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });

        /* ******* 連絡先一覧取得 ******* */
        // 連絡先一覧を取得
        contacts = ContactHelper.getContactList(this);

        // 未設定の場合は初期値をSharedPreferencesに格納
        if (!PreferenceHelper.containsKey(FavoritesActivity.this, "CallMode")) {
            // A missing CallMode key marks a fresh install; all three settings then get their
            // defaults in one write, so the reads below find every key.
            Map<String, String> values = new HashMap<String, String>();
            values.put("TextSize", String.valueOf(DEFAULT_TEXT_SIZE));
            values.put("CallMode", DEFAULT_CALL_MODE);
            values.put("Sequences", "");
            PreferenceHelper.setMapValue(FavoritesActivity.this, values);
        }
        // 設定値を取得
        Map<String, String> values = PreferenceHelper.getMapValue(FavoritesActivity.this);
        String textSizeStr = values.get("TextSize");
        if (textSizeStr == null || textSizeStr.equals("")) {
            // 未設定の場合は初期値
            textSize = DEFAULT_TEXT_SIZE;
        } else {
            // The stored text is the decimal number that Save writes from textSize.
            textSize = Integer.parseInt(textSizeStr);
        }
        // フォントサイズをシークバーに設定
        sbTextSize.setProgress(textSize);

        // 発信モードをラジオボタンとアプリ内部変数に設定
        callMode = values.get("CallMode");
        // Only the exact value 1 selects the dial button; null, empty or any other value selects
        // direct calling.
        if (callMode != null && !callMode.equals("") && callMode.equals("1")) {
            rgCallMode.check(R.id.rbDial);
        } else {
            rgCallMode.check(R.id.rbCall);
        }

        // 並び順設定値(sequence)を取得
        String[] seq = values.get("Sequences").split(";");

        // 保存された並び順に連絡先を並び替える
        for (int i = seq.length - 1; i >= 0; i--) {
            // This is the same reordering the widgets use: walking the saved IDs backwards and
            // moving each match to the front puts the saved order at the head. Example: saved 7;3
            // with photo IDs [3,5,7] gives [3,5,7], then [7,3,5].
            String s = seq[i];
            for (int j = 0; j < contacts.size(); j++) {
                ContactModel model = contacts.get(j);
                if (s.equals(String.valueOf(model.getPhotoId()))) {
                    contacts.remove(j);
                    contacts.add(0, model);
                    break;
                }
            }
        }

        // お気に入りの最後のインデックスをみつける（お気に入りではないコンタクトを見つける）
        // 全員お気に入りの場合は末尾
        maxFavoritesIndex = contacts.size() - 1;
        // The loop finds the first unstarred contact, and maxFavoritesIndex becomes the index just
        // before it. That is -1 when the first contact is unstarred and the last index when every
        // contact is starred. Example: starred, starred, unstarred gives 1.
        for (int i = 0; i < contacts.size(); i++) {
            ContactModel model = contacts.get(i);
            if (model.isStarred() == false) {
                maxFavoritesIndex = i - 1;
                break;
            }
        }

        // バインド
        ListView lv = findViewById(R.id.lvContacts);
        // The adapter wraps the same contacts list object, so its swaps reorder the list that Save
        // and the search watcher read. The resource ID is 0 because getView inflates its own
        // layout.
        adapter = new ContactsAdapter(this, 0, contacts);
        lv.setAdapter(adapter);

        EditText editText = findViewById(R.id.etSearch);
        editText.setHint(R.string.search);
        editText.addTextChangedListener(new ContactTextWatcher(lv));

        // AdMob の設定及び広告表示
        ADHelper.settingAdmob(this);
        // 終了ダイアログ用の広告を初期化
        ADHelper.initRectangleAd(this);
    }

    /**
     * パーミッションチェック
     */
    private void permissionCheck() {
        // 確認するパーミッション
        String[] permission_list = {
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.WAKE_LOCK
        };

        //Permission 許可を求める class の object を生成
        permission = new PermissionSupport(this, this, permission_list);

        //Permission 確認
        if (permission.checkPermission() == false) {
            //未許可の場合許可を求める
            permission.requestPermission();
        }
    }

    /**
     * Permission 確認　結果を処理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denied permission that the system can still ask for triggers another request for the
        // list recorded by the checkPermission call made in onCreate.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 連絡先の読み取りが許可された場合は、連絡先一覧を読み込むため画面を作り直す
        // (残りの未許可の permission は onCreate で再度求める)
        for (int i = 0; i < grantResults.length; i++) {
            // Returning right after recreate skips the permission re-request logic below for this
            // result.
            if (permissions[i].equals(Manifest.permission.READ_CONTACTS)
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                recreate();
                return;
            }
        }

        //PermissionSupport の permissionResult で permission 確認結果を確認
        //（許可されているかをチェック）
        if (permission.permissionResult(requestCode, permissions, grantResults) == false) {
            //許可されていない場合、再度 permission を求めるポップアップを表示
            //「今後表示しない」で拒否されたものは結果がすぐに返り繰り返しになるため求めない
            for (String pm : permissions) {
                if (shouldShowRequestPermissionRationale(pm)) {
                    permission.requestPermission();
                    break;
                }
            }
        }
    }


    /**
     * Back押下時イベント
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 変更があった場合　ポップアップメッセージ変更
        if (isChange) {
            builder.setMessage(getString(R.string.msg_exit));
        } else {
            builder.setMessage(getString(R.string.msg_exit2));
        }
        //広告をいれる
        View adView = ADHelper.getRectangleAd(this);
        // The ad view obtained from ADHelper becomes the dialog's content view above the buttons.
        builder.setView(adView);
        builder.setNegativeButton(getString(R.string.msg_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton(getString(R.string.msg_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // アプリ終了
                moveTaskToBack(true);
                // Confirming sends the task back, finishes and removes it, and then System.exit
                // ends the process, so unsaved star, order and setting changes are dropped.
                finishAndRemoveTask();
                System.exit(0);
            }
        });
        builder.show();
    }

    /**
     * 連絡先一覧のアダプタ
     */
    private class ContactsAdapter extends ArrayAdapter<ContactModel> {
        /**
         * items is the same list instance as the activity's contacts field, passed in from
         * onCreate.
         */
        private ArrayList<ContactModel> items;
        private Context context;

        public ContactsAdapter(Context context, int textViewResourceId, ArrayList<ContactModel> items) {
            super(context, textViewResourceId, items);

            this.items = items;
            this.context = context;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // リソースコンテンツのビュー
            if (convertView == null) {
                // Rows are recycled: a new row is inflated only when no convertView is offered,
                // and every binding below is redone each time.
                convertView = getLayoutInflater().inflate(R.layout.grid_item, null);
            }
            // 上下矢印ボタンのクリック
            final LinearLayout llUpDown = convertView.findViewById(R.id.llUpDown);
            final ImageButton ibtnUp = llUpDown.findViewById(R.id.ibtnUp);
            // The arrow listeners are recreated on each bind because a recycled row may now stand
            // for a different position. They act on the activity's adapter field, which is this
            // adapter.
            ibtnUp.setOnClickListener(new UpOnClickListener(context, adapter, position));
            final ImageButton ibtnDown = llUpDown.findViewById(R.id.ibtnDown);
            ibtnDown.setOnClickListener(new DownOnClickListener(context, adapter, position));

            final ContactModel model = this.items.get(position);
            final ToggleButton tbContact = convertView.findViewById(R.id.tbContact);

            // 連絡先名を設定
            TextView name = convertView.findViewById(R.id.tvContactLabel);
            name.setText(model.getName());

            // Starred rows show red text and the up/down arrows, while unstarred rows show grey
            // text and hide the arrows, so only favorites can be reordered.
            if (model.isStarred()) {
                tbContact.setChecked(true);
                tbContact.setTextColor(Color.parseColor("#DE4F4F"));
                llUpDown.setVisibility(View.VISIBLE);
            } else {
                tbContact.setChecked(false);
                tbContact.setTextColor(Color.parseColor("#4C4C4C"));
                llUpDown.setVisibility(View.GONE);
            }

            // お気に入りボタンクリック
            tbContact.setOnClickListener(new ContactOnClickListener(context, model, llUpDown, this, position));
            return convertView;
        }

        /**
         * 指定位置の連絡先データ取得
         *
         * @param position 選択位置
         * @return ContactModel
         */
        @Override
        public ContactModel getItem(int position) {
            return this.items.get(position);
        }

        /**
         * 連絡先の位置の入れ替えメソッド
         *
         * @param fromPos 入れ替え元の位置
         * @param toPos   入れ替え先の位置
         */
        public void changeIndex(int fromPos, int toPos) {
            // Swapping two entries and notifying makes the list rebind, so each row's listeners
            // pick up their new positions.
            Collections.swap(items, fromPos, toPos);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 発信モード変更の監視
     */
    public class ModeChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rbDial) {
                callMode = "1";
            } else {
                callMode = "0";
            }
        }
    }

    /**
     * 連絡先検索の条件変更の監視
     * 入力された文字で始まる最初の連絡先まで一覧をスクロールする
     */
    public class ContactTextWatcher implements TextWatcher {

        private ListView lvContacts;

        public ContactTextWatcher(ListView lvContacts) {
            this.lvContacts = lvContacts;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Scrolls to the first contact, in the current list order, whose name starts with the
            // typed text, comparing case-sensitively; with no match the list stays where it is.
            for (int i = 0; i < contacts.size(); i++) {
                String contactName = contacts.get(i).getName();
                if (contactName.startsWith(s.toString())) {
                    lvContacts.setSelection(i);
                    return;
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * 上ボタンのクリックリスナークラス
     */
    private class UpOnClickListener implements View.OnClickListener {
        private Context context;
        private ContactsAdapter adapter;
        private int position;

        public UpOnClickListener(Context context, ContactsAdapter adapter, int position) {
            this.context = context;
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The top row has nothing above it, so it does not move.
            if (this.position != 0) {
                // 先頭行ではない場合は入れ替えとフラグの変更
                isChange = true;
                adapter.changeIndex(position, position - 1);
            }
        }
    }

    /**
     * 下ボタンのクリックリスナークラス
     */
    private class DownOnClickListener implements View.OnClickListener {
        private Context context;
        private ContactsAdapter adapter;
        private int position;

        public DownOnClickListener(Context context, ContactsAdapter adapter, int position) {
            this.context = context;
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The bound keeps a favorite from moving past the last starred row into the unstarred
            // part of the list.
            if (this.position < maxFavoritesIndex) {
                // 下のデータと入れ替え
                isChange = true;
                adapter.changeIndex(position, position + 1);
            }
        }
    }

    /**
     * お気に入りボタンのクリックリスナークラス
     */
    private class ContactOnClickListener implements View.OnClickListener {
        private Context context;
        private ContactModel model;
        private LinearLayout layout;
        private ContactsAdapter adapter;
        private int position;

        public ContactOnClickListener(Context context, ContactModel model, LinearLayout layout, ContactsAdapter adapter, int position) {
            this.context = context;
            this.model = model;
            this.layout = layout;
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // A ToggleButton has already flipped its state when the click listener runs, so
            // isChecked gives the new state.
            ToggleButton tbContact = (ToggleButton) v;
            if (favoritesChangeMap == null) favoritesChangeMap = new HashMap<>();
            // The map is keyed by display name, so toggling the same contact twice keeps only the
            // last state, 1 for starred and 0 for unstarred.
            favoritesChangeMap.put(model.getName(), (tbContact.isChecked()) ? 1 : 0);
            if (tbContact.isChecked()) {
                model.setStarred(true);
                tbContact.setTextColor(Color.parseColor("#DE4F4F"));
                layout.setVisibility(View.VISIBLE);
                // Starring grows the favorites block by one and swaps the contact into the new
                // last slot. Example: with favorites at 0 to 2, tapping row 5 makes
                // maxFavoritesIndex 3 and swaps rows 5 and 3.
                adapter.changeIndex(position, ++maxFavoritesIndex);
            } else {
                model.setStarred(false);
                tbContact.setTextColor(Color.parseColor("#4C4C4C"));
                layout.setVisibility(View.GONE);
                // Unstarring swaps the contact with the current last favorite before the block
                // shrinks. Example: with maxFavoritesIndex 3, unstarring row 1 swaps rows 1 and 3
                // and leaves the index at 2.
                adapter.changeIndex(position, maxFavoritesIndex--);
            }
            // isChange only changes the exit dialog's message; it does not save anything.
            isChange = true;
        }
    }

}
