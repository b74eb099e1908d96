/*
 * Settings screen for the calculator, with one checkbox and one share button. The checkbox shows
 * SETTING_RESET_ID from SharePrefs, falling back to true when it was never saved. Each toggle is
 * written back both to the store and to CalcFragmentBase's static flag. The share button opens the
 * share dialog with this activity as host.
 */
package quavovex.android.devcalc;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

/**
 * 「?」画面：設定とアプリの共有
 */
public class More extends FragmentActivity {

	// 進数を切り替えたときに値をリセットする設定のキー
	public static final String SETTING_RESET_ID = "SETTING_RESET_ID";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);

		CheckBox cbReset = findViewById(R.id.cb_more_reset);
		// Because the default is true, a fresh install starts with the box ticked and radix
		// switches clearing the value.
		cbReset.setChecked(SharePrefs.getBoolean(getBaseContext(), SETTING_RESET_ID, true));
		cbReset.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharePrefs.putBoolean(getBaseContext(), SETTING_RESET_ID, isChecked);
				// The base page stays alive in the pager, so it follows the setting at once.
				CalcFragmentBase.flgSettingReset = isChecked;
			}
		});

		findViewById(R.id.btn_more_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogShareIntent.showShareDialog(More.this);
			}
		});
	}
}
