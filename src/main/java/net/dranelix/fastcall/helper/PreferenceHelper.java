/*
 * Keeps string key/value pairs in one private SharedPreferences file named by fileName. Each
 * method opens that same file, so values written by one method are read back by the others. Writes
 * go through commit, so they reach storage before the method returns.
 */
package net.dranelix.fastcall.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Map;

/**
 * プリファレンス保存ヘルパー
 */
public class PreferenceHelper {
    private static String fileName = "FastCall";

    /**
     * プリファレンスに連想配列を設定する
     * context : コンテキスト
     * mapParams : 連想配列
     */
    public static void setMapValue(Context context, Map<String, String> mapParams)
    {
        // MODE_PRIVATE is a static constant, read here through the instance.
        SharedPreferences pref = context.getSharedPreferences(fileName, context.MODE_PRIVATE);
        Editor editor = pref.edit();

        for (String key : mapParams.keySet()) {
            editor.putString(key, mapParams.get(key));
        }
        // All entries of the map are applied in one commit. The boolean it returns is ignored.
        editor.commit();
    }

    /**
     * プリファレンスに値を設定する
     * context : コンテキスト
     * key : キー
     * value : 値
     */
    public static void setValue(Context context, String key, String value)
    {
        SharedPreferences pref = context.getSharedPreferences(fileName, context.MODE_PRIVATE);
        Editor editor = pref.edit();

        editor.putString(key, value);
        editor.commit();
    }

    /**
     * プリファレンスから値を取得する
     * context : コンテキスト
     * key : キー
     */
    public static String getValue(Context context, String key)
    {
        SharedPreferences pref = context.getSharedPreferences(fileName, context.MODE_PRIVATE);
        // A missing key gives "" rather than null, and callers check for that with equals("").
        return pref.getString(key, "");
    }

    /**
     * プリファレンスに設定済みの値をMap形で取得する
     * context : コンテキスト
     */
    public static Map<String, String> getMapValue(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences(fileName, context.MODE_PRIVATE);
        // The cast is unchecked. The values are Strings only as long as every write to this file
        // uses putString, as this class does.
        return (Map<String, String>) pref.getAll();
    }

    /**
     * プリファレンスに指定キーが存在するか判断する
     * context : コンテキスト
     * key : キー
     */
    public static boolean containsKey(Context context, String key)
    {
        SharedPreferences pref = context.getSharedPreferences(fileName, context.MODE_PRIVATE);
        return pref.contains(key);
    }
}
