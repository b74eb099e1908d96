/*
 * Typed get and put helpers over one private SharedPreferences file named devcalc. Each call looks
 * the file up again from the given context. Every put goes through apply, which changes the
 * in-memory values at once and writes to disk in the background, so a get right after a put
 * already sees the new value.
 */
package quavovex.android.devcalc;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * アプリの設定値（SharedPreferences）の読み書き
 */
public class SharePrefs {

	/**
	 * Every key of every type lives in this one file, and reading a key with a getter of a
	 * different type than it was stored with throws ClassCastException.
	 */
	private static final String PREFS_NAME = "devcalc";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static int getInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).apply();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	// A null value removes the key, so getString gives its default again.
	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	public static long getLong(Context context, String key, long defValue) {
		return prefs(context).getLong(key, defValue);
	}

	public static void putLong(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).apply();
	}
}
