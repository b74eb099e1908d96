/*
 * Static helpers on a Context: screen width and height in raw pixels, a font size scaled to the
 * screen width, a plain-text clipboard copy labelled with the app name, the installed version
 * name, and PNG export of a bitmap into the cache directory.
 */
package quavovex.android.devcalc;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 画面サイズ・クリップボード・ファイルなどの共通処理
 */
public class Utils {

	// The width in dp for which the font sizes in the code are given.
	private static final int BASE_WIDTH_DP = 360;

	public static int getDisplayWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getDisplayHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 画面幅に合わせた文字サイズ(sp)
	 */
	public static int getFontSize(Context context, int size) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// size * widthPixels is int arithmetic, then divided by density as a float. Size 20 on a
		// 1080 px, density 2 screen gives 21600 / 2 / 360 = 30, while a 720 px, density 2 screen
		// gives exactly 20.
		return Math.round(size * metrics.widthPixels / metrics.density / BASE_WIDTH_DP);
	}

	public static void textCopyToClipboard(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), text));
	}

	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A failed package lookup yields an empty string instead of an exception.
			return "";
		}
	}

	/**
	 * 画像をキャッシュフォルダにPNGで保存する
	 * @return 保存したファイル、失敗時はnull
	 */
	public static File bitmapToFile(Context context, Bitmap bitmap) {
		// The name is fixed, so each call overwrites the previous image; PNG ignores the quality
		// argument of 100.
		File file = new File(context.getCacheDir(), "share.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			return file;
		} catch (IOException e) {
			return null;
		}
	}
}
