/*
 * Lets the user enter a colour either as up to six hex digits or as three decimal channel values,
 * and shows the other form together with a colour swatch. onCreateView inflates the layout, reads
 * the last-used mode from shared preferences, wires every view through setAllButton, checks the
 * matching radio button and clears the input. All digit and letter buttons call setTextViewNumber.
 * It uses mStatus (16 or 10) both as the mode and as the digit limit, and passes the result to
 * disPlayHex or disPlayRgb, which rewrite the hex view, the three channel views and the swatch. In
 * RGB mode mTab picks the channel that receives digits, and TAB cycles it. A long press on any
 * display opens a dialog to share or copy its text.
 */
package quavovex.android.devcalc;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.Locale;

/**
 * 色の計算が行える電卓
 */
public class CalcFragmentColor extends Fragment {
	private View view;
	public int displayWidth;
	public int displayHeight;
	
	/**
	 * These values are both the mode id and the radix. setTextViewNumber accepts only inputs below
	 * mStatus, so in decimal mode the letter buttons (10–15) are ignored, and a decimal entry is
	 * shifted by multiplying by S_RGB.
	 */
	private final int S_HEX = 16;
	private final int S_RGB = 10;
	
	/**
	 * Channel indices used by mTab. TAB moves R to G to B and back to R.
	 */
	private final int RGB_R = 0;
	private final int RGB_G = 1;
	private final int RGB_B = 2;
	/**
	 * Current mode, either S_HEX or S_RGB. It is saved to preferences on every mode change, and
	 * S_RGB is the default when nothing is stored yet.
	 */
	private int mStatus;

	// RGBの値
	private int mIntRgbR;
	private int mIntRgbG;
	private int mIntRgbB;

	// HEXの値
	private String mStringHex;

	/**
	 * The channel that receives decimal digits. It matters only in RGB mode and is reset to R
	 * whenever RGB mode is selected.
	 */
	private int mTab = RGB_R;

	// 電卓ボタン
	private RadioButton[] mRbBinary;
	private Button btn0;
	private Button btn1;
	private Button btn2;
	private Button btn3;
	private Button btn4;
	private Button btn5;
	private Button btn6;
	private Button btn7;
	private Button btn8;
	private Button btn9;
	private Button btnA;
	private Button btnB;
	private Button btnC;
	private Button btnD;
	private Button btnE;
	private Button btnF;
	private Button btnAc;
	private Button btnTab;
	private Button btnMore;

	private TextView tvHex;
	private TextView tvR;
	private TextView tvG;
	private TextView tvB;
	private ImageView ivColor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept in a field because every init helper finds its children through it, so it must be
		// set before setAllButton runs.
		view = inflater.inflate(R.layout.calc_view_color, container, false);
		displayWidth = Utils.getDisplayWidth(getContext());
		displayHeight = Utils.getDisplayHeight(getContext());
		// 前回使用時のステータスを読み込む
		mStatus = SharePrefs.getInt(getContext(), "KEY_CURRNT_CALC_COLOR_ROW", S_RGB);

		// Must run before toggleBinaryByStatus, because mRbBinary and its listeners are created
		// inside setAllButton.
		setAllButton();
		toggleBinaryByStatus(mStatus);
		// Starts from an empty entry, so the channel views show 0 and the swatch shows rgb(0,0,0).
		allClear();
		
		return view;
	}

	/**
	 * 全てのボタンの設定を行なう
	 */
	private void setAllButton() {
		// テキストフィールド初期化
		InitTextView();
		
		// ラジオボタンを初期化
		InitRadio();
		
		// ABCボタンを初期化
		InitBtnABC(displayWidth/4);

		// 数字ボタン初期化
		InitBtnNum(displayWidth/4);

		// ABC以外のボタン初期化
		InitBtnFuc(displayWidth/4);

		// 各ボタンの文字サイズ設定
		InitAllFontSize();
		
		// 各ボタンの状態を設定
		SetBtnEnable();
	}
	
	/**
	 * テキストフィールドの初期化を行なう
	 */
	private void InitTextView() {
		ivColor = view.findViewById(R.id.iv_color);
		tvHex = view.findViewById(R.id.tv_color_hex);
		tvR = view.findViewById(R.id.tv_color_r);
		tvG = view.findViewById(R.id.tv_color_g);
		tvB = view.findViewById(R.id.tv_color_b);

		// One shared listener serves the hex view and all three channel views. It tells them apart
		// by view id.
		tvHex.setOnLongClickListener(tvLongClickListener);
		tvR.setOnLongClickListener(tvLongClickListener);
		tvG.setOnLongClickListener(tvLongClickListener);
		tvB.setOnLongClickListener(tvLongClickListener);
	}
	
	/**
	 * ラジオボタンの初期化を行なう
	 */
	private void InitRadio() {
		// Index 0 is HEX and index 1 is RGB. The listener's switch and toggleBinaryByStatus both
		// depend on this order.
		mRbBinary = new RadioButton[2];
		mRbBinary[0] = view.findViewById(R.id.rb_color_hex);
		mRbBinary[1] = view.findViewById(R.id.rb_color_rgb);

		mRbBinary[0].setText("HEX");
		mRbBinary[1].setText("RGB");

		for (int i = 0; i < mRbBinary.length; i++) {
			// The loop index is copied to a final local so that each anonymous listener knows
			// which mode its button stands for.
			final int index = i;
			mRbBinary[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Only the button that becomes checked acts. The uncheck callbacks caused by
					// toggleBinary fall through with no effect.
					if (isChecked) {
						// Unchecks every other radio button so that only one mode stays selected.
						toggleBinary(buttonView.getId());
						// ステータスの変更
						switch (index) {
						case 0:
							mStatus = S_HEX;
							break;
						case 1:
							mStatus = S_RGB;
							// Entering RGB mode always restarts channel entry at R.
							mTab = RGB_R;
							break;
						}
						// Saved under the same key onCreateView reads, so the next time the
						// fragment is created it opens in this mode.
						SharePrefs.putInt(getContext(), "KEY_CURRNT_CALC_COLOR_ROW", mStatus);
						// The entered colour is discarded on each mode change rather than
						// converted.
						allClear();
						// Buttonのenable設定
						SetBtnEnable();
					}
				}
			});
		}
	}
	
	/**
	 * 数字ボタンを設定する
	 * @param buttonWidth ボタンサイズ
	 */
	private void InitBtnNum(int buttonWidth) {
		btn0 = view.findViewById(R.id.btn_color_0);
		btn1 = view.findViewById(R.id.btn_color_1);
		btn2 = view.findViewById(R.id.btn_color_2);
		btn3 = view.findViewById(R.id.btn_color_3);
		btn4 = view.findViewById(R.id.btn_color_4);
		btn5 = view.findViewById(R.id.btn_color_5);
		btn6 = view.findViewById(R.id.btn_color_6);
		btn7 = view.findViewById(R.id.btn_color_7);
		btn8 = view.findViewById(R.id.btn_color_8);
		btn9 = view.findViewById(R.id.btn_color_9);

		btn0.setText("0");
		btn1.setText("1");
		btn2.setText("2");
		btn3.setText("3");
		btn4.setText("4");
		btn5.setText("5");
		btn6.setText("6");
		btn7.setText("7");
		btn8.setText("8");
		btn9.setText("9");

		// Each digit button is a quarter of the display width wide.
		btn0.setWidth(buttonWidth);
		btn1.setWidth(buttonWidth);
		btn2.setWidth(buttonWidth);
		btn3.setWidth(buttonWidth);
		btn4.setWidth(buttonWidth);
		btn5.setWidth(buttonWidth);
		btn6.setWidth(buttonWidth);
		btn7.setWidth(buttonWidth);
		btn8.setWidth(buttonWidth);
		btn9.setWidth(buttonWidth);

		// Digit buttons send their face value, 0–9.
		btn0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextViewNumber(0);
			}
		});
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextViewNumber(1);
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextViewNumber(2);
			}
		});
		btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextViewNumber(3);
			}
		});
		btn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextViewNumber(4);
			}
		});
		btn5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextViewNumber(5);
			}
		});
		btn6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextViewNumber(6);
			}
		});
		btn7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextViewNumber(7);
			}
		});
		btn8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextViewNumber(8);
			}
		});
		btn9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextViewNumber(9);
			}
		});
	}
	
	/**
	 * ABCボタンを設定する
	 * @param buttonWidth ボタンサイズ
	 */
	private void InitBtnABC(int buttonWidth) {
		btnA = view.findViewById(R.id.btn_color_a);
		btnB = view.findViewById(R.id.btn_color_b);
		btnC = view.findViewById(R.id.btn_color_c);
		btnD = view.findViewById(R.id.btn_color_d);
		btnE = view.findViewById(R.id.btn_color_e);
		btnF = view.findViewById(R.id.btn_color_f);

		btnA.setText("A");
		btnB.setText("B");
		btnC.setText("C");
		btnD.setText("D");
		btnE.setText("E");
		btnF.setText("F");

		btnA.setWidth(buttonWidth);
		btnB.setWidth(buttonWidth);
		btnC.setWidth(buttonWidth);
		btnD.setWidth(buttonWidth);
		btnE.setWidth(buttonWidth);
		btnF.setWidth(buttonWidth);

		// Letter buttons send 10–15. In RGB mode these reach the limit mStatus = 10 and are
		// dropped.
		btnA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextViewNumber(10);
			}
		});
		btnB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextViewNumber(11);
			}
		});
		btnC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextViewNumber(12);
			}
		});
		btnD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextViewNumber(13);
			}
		});
		btnE.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextViewNumber(14);
			}
		});
		btnF.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextViewNumber(15);
			}
		});
	}
	
	/**
	 * ABC以外のボタンを設定する
	 * @param buttonWidth ボタンサイズ
	 */
	private void InitBtnFuc(int buttonWidth) {
		btnAc = view.findViewById(R.id.btn_color_allclear);
		btnTab = view.findViewById(R.id.btn_color_tab);
		btnMore = view.findViewById(R.id.btn_color_more);
		btnAc.setText("AC");
		btnTab.setText("TAB");
		btnMore.setText("?");
		btnAc.setWidth(buttonWidth);
		// TAB takes the width of two buttons.
		btnTab.setWidth(buttonWidth * 2);
		btnMore.setWidth(buttonWidth);

		btnAc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In HEX mode AC wipes the whole entry. In RGB mode it zeroes only the active
				// channel.
				if (mStatus == S_HEX) {
					allClear();
				} else if (mStatus == S_RGB) {
					allClearRgb();
				}
			}
		});
		btnTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// TAB has no effect in HEX mode.
				if (mStatus == S_HEX) {
					// do nothing
				} else {
					switch (mTab) {
					case RGB_R:
						mTab = RGB_G;
						break;
					case RGB_G:
						mTab = RGB_B;
						break;
					// Wrapping from B back to R also clears all three channels, so the next cycle
					// starts a new colour.
					case RGB_B:
						mTab = RGB_R;
						allClear();
						break;
					}
					// Moves the highlight to the newly active channel.
					SetBtnEnable();
				}
			}
		});
		btnMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentMore = new Intent(getActivity(), More.class);
				startActivity(intentMore);
			}
		});
	}

	/**
	 * 各画面に文字サイズを適応させる
	 */
	private void InitAllFontSize() {
		// テキストフィールドのフォントサイズを決定
		int fontSizeTextField = Utils.getFontSize(getContext(), 28);
		// テキストフィールドのフォントサイズを指定
		int fontSizeText = Utils.getFontSize(getContext(), 28);
		tvHex.setTextSize(fontSizeTextField);
		tvR.setTextSize(fontSizeText);
		tvG.setTextSize(fontSizeText);
		tvB.setTextSize(fontSizeText);

		// ボタンのフォントサイズを決定
		int fontSizeBtnXY = Utils.getFontSize(getContext(), 28);
		// ボタンのフォントサイズを指定
		mRbBinary[0].setTextSize(fontSizeBtnXY);
		mRbBinary[1].setTextSize(fontSizeBtnXY);
		btnA.setTextSize(fontSizeBtnXY);
		btnB.setTextSize(fontSizeBtnXY);
		btnC.setTextSize(fontSizeBtnXY);
		btnD.setTextSize(fontSizeBtnXY);
		btnE.setTextSize(fontSizeBtnXY);
		btnF.setTextSize(fontSizeBtnXY);
		btn0.setTextSize(fontSizeBtnXY);
		btn1.setTextSize(fontSizeBtnXY);
		btn2.setTextSize(fontSizeBtnXY);
		btn3.setTextSize(fontSizeBtnXY);
		btn4.setTextSize(fontSizeBtnXY);
		btn5.setTextSize(fontSizeBtnXY);
		btn6.setTextSize(fontSizeBtnXY);
		btn7.setTextSize(fontSizeBtnXY);
		btn8.setTextSize(fontSizeBtnXY);
		btn9.setTextSize(fontSizeBtnXY);
		btnAc.setTextSize(fontSizeBtnXY);
		btnTab.setTextSize(fontSizeBtnXY);
		btnMore.setTextSize(fontSizeBtnXY);
	}

	/**
	 * AC(全消し)を行う
	 */
	protected void allClear() {
		// An empty string means no hex digits. disPlayHex pads it to six zeros for the
		// calculation.
		mStringHex = "";
		mIntRgbR = 0;
		mIntRgbG = 0;
		mIntRgbB = 0;

		disPlayHex(mStringHex);
	}
	
	/**
	 * RGBのAC(全消し)を行う
	 */
	protected void allClearRgb() {
		switch (mTab) {
		case RGB_R:
			mIntRgbR = 0;
			break;
		case RGB_G:
			mIntRgbG = 0;
			break;
		case RGB_B:
			mIntRgbB = 0;
			break;
		}

		// Writes the zeroed channel back through disPlayRgb, so its text view, the hex view and
		// the swatch update together.
		disPlayRgb(0);
	}

	/**
	 * ボタンで入力された値をセットする
	 * @param input 入力された値
	 */
	private void setTextViewNumber(int input) {
		// StringのHEXに画面入力された値を連結する
		if (input < mStatus) {
			// ステータス別に値の処理を振り分ける
			if (mStatus == S_HEX) {
				// Input is capped at six hex digits, and any further digit is silently ignored.
				if (mStringHex.length() < 6) {
					// The digit is appended as an uppercase hex character, for example 12 becomes
					// "C".
					mStringHex = mStringHex + Integer.toHexString(input).toUpperCase(Locale.getDefault());
					disPlayHex(mStringHex);
				}
			} else if (mStatus == S_RGB) {
				// RGBの値をセットするRGBの値が0~255以外の場合は反映しない
				int rgbValue = 0;
				switch (mTab) {
				case RGB_R:
					rgbValue = mIntRgbR;
					break;
				case RGB_G:
					rgbValue = mIntRgbG;
					break;
				case RGB_B:
					rgbValue = mIntRgbB;
					break;
				}
				// This is a decimal shift. With R = 25, pressing 5 gives 255, which is accepted.
				// Pressing 2 after that gives 2552, which is rejected, so R stays 255.
				int value = rgbValue * S_RGB + input;
				// Any value of 256 or more is discarded, leaving the channel unchanged.
				if (value < 256) {
					disPlayRgb(value);
				}
			}// Status処理end
		}
	}

	/**
	 * HEXの値を画面とアイコンに反映させる
	 * @param hexValue 入力されたHEXの値
	 */
	public void disPlayHex(String hexValue) {
		// 文字数
		int length = hexValue.length();

		// 画面表示用の値
		String viewStringHex = hexValue;

		// RGB計算用の値
		String calcStringHex = hexValue;

		// Pads the entry to six characters: spaces for display and zeros for the calculation. "A3"
		// is shown as "A3" followed by four blanks and computed as "A30000", giving R=163, G=0,
		// B=0.
		for (int i = 0; i < 6 - length; i++) {
			viewStringHex += " ";
			calcStringHex += "0";
		}

		// 画面に6桁を隙間を置いて入力
		String printHex = "";
		// Inserts a space after the second and fourth characters, giving the "RR GG BB" layout.
		for (int i = 0; i < 6; i++) {
			if ((i + 1) % 2 == 0) {
				if (i != 5) {
					printHex += viewStringHex.charAt(i);
					printHex += " ";
				} else {
					printHex += viewStringHex.charAt(i);
				}
			} else {
				printHex += viewStringHex.charAt(i);
			}
		}
		tvHex.setText(printHex);
		// RGBの値を取得
		int r = (int) Long.parseLong(calcStringHex.substring(0, 2), 16);
		tvR.setText(String.valueOf(r));
		int g = (int) Long.parseLong(calcStringHex.substring(2, 4), 16);
		tvG.setText(String.valueOf(g));
		int b = (int) Long.parseLong(calcStringHex.substring(4, 6), 16);
		tvB.setText(String.valueOf(b));
		
		ivColor.setBackgroundColor(Color.rgb(r,g,b));
	}

	/**
	 * RGBの値を画面とアイコンに反映させる
	 * @param rgbValue 入力されたRGBの値
	 */
	public void disPlayRgb(int rgbValue) {
		// Stores the value in the active channel and updates only that channel's text view. The
		// other channel views keep their text.
		switch (mTab) {
		case RGB_R:
			mIntRgbR = rgbValue;
			tvR.setText(String.valueOf(mIntRgbR));
			break;
		case RGB_G:
			mIntRgbG = rgbValue;
			tvG.setText(String.valueOf(mIntRgbG));
			break;
		case RGB_B:
			mIntRgbB = rgbValue;
			tvB.setText(String.valueOf(mIntRgbB));
			break;
		}

		// 画面表示用
		String printHexR = Integer.toString(mIntRgbR, 16).toUpperCase(Locale.getDefault());
		if (mIntRgbR < 16) {
			printHexR = "0" + printHexR;
		}
		String printHexG = Integer.toString(mIntRgbG, 16).toUpperCase(Locale.getDefault());
		if (mIntRgbG < 16) {
			printHexG = "0" + printHexG;
		}
		String printHexB = Integer.toString(mIntRgbB, 16).toUpperCase(Locale.getDefault());
		if (mIntRgbB < 16) {
			printHexB = "0" + printHexB;
		}
		// Uses the same "RR GG BB" layout that disPlayHex produces for a full six-digit entry.
		tvHex.setText(printHexR + " " + printHexG + " " + printHexB);
		
		ivColor.setBackgroundColor(Color.rgb(mIntRgbR, mIntRgbG, mIntRgbB));
	}

	/**
	 * Checks the radio button that matches the stored mode. An unrecognised stored value leaves
	 * both buttons unchecked.
	 */
	private void toggleBinaryByStatus(int status) {
		for (RadioButton button : mRbBinary) {
			switch (status) {
			case S_HEX:
				mRbBinary[0].setChecked(true);
				break;
			case S_RGB:
				mRbBinary[1].setChecked(true);
				break;
			default:
				button.setChecked(false);
			}
		}
	}

	/**
	 * Unchecks every radio button except the one with the given id.
	 */
	private void toggleBinary(int buttonId) {
		for (RadioButton button : mRbBinary) {
			if (button.getId() != buttonId) {
				button.setChecked(false);
			}
		}
	}
	
	private final View.OnLongClickListener tvLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			String copyText;
			// A long press on any of R, G or B copies all three values separated by spaces, for
			// example "255 128 0". A long press on the hex view copies its own text trimmed, which
			// drops trailing padding blanks.
			if(v.getId() == R.id.tv_color_r || v.getId() == R.id.tv_color_g || v.getId() == R.id.tv_color_b){
				copyText =  (tvR.getText().toString()+" "+tvG.getText().toString()+" "+tvB.getText().toString()).trim();
			}else{
				copyText =  ((TextView) v).getText().toString().trim();
			}
			showCopyDialog(copyText);
			
			// Returning true consumes the long press, so no click follows it.
			return true;
		}
	};
	
	@SuppressLint("NewApi")
	private void showCopyDialog(final String text) {
		// The item order fixes the meaning of "which" below: 0 means share and 1 means copy.
		final String[] items = {getString(R.string.dialog_copy_btn_share) , getString(R.string.dialog_copy_btn_copy)};

		// Wraps the context in the device-default light dialog theme, so the dialog has that
		// style.
		new AlertDialog.Builder(
				new ContextThemeWrapper(getContext() , android.R.style.Theme_DeviceDefault_Light_Dialog))
				.setTitle(getString(R.string.dialog_copy_message,text) + "\n" + getString(R.string.dialog_copy_title))
				.setItems(items , new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog , int which) {
						switch (which) {
						case 0:
							// 共有ダイアログ
							DialogShareIntent.showCopyDialog(getContext() , text);
							break;
						case 1:
							// クリップボードにコピー処理
							Utils.textCopyToClipboard(getContext() , text);
							// 通知
							Toast.makeText(getContext() , getString(R.string.toast_text_copied_to_clipboard),
									Toast.LENGTH_LONG).show();
							break;
						}
						// Closes the list dialog after either action.
						dialog.cancel();
					}
				}).setNeutralButton(getResources().getText(R.string.dialog_copy_btn_cancel) , new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog , int which) {
						dialog.cancel();
					}
				}).show();
	}
	
	/**
	 * ボタンの状態（有効化or無効化）を設定する
	 */
	private void SetBtnEnable() {
		// Only backgrounds change here, and the buttons stay clickable. Letter input in RGB mode
		// is rejected by the digit limit in setTextViewNumber, not by this method.
		switch (mStatus) {
		case S_HEX:
			// 数字のボタン
			btn0.setBackgroundResource(R.drawable.btn_number);
			btn1.setBackgroundResource(R.drawable.btn_number);
			btn2.setBackgroundResource(R.drawable.btn_number);
			btn3.setBackgroundResource(R.drawable.btn_number);
			btn4.setBackgroundResource(R.drawable.btn_number);
			btn5.setBackgroundResource(R.drawable.btn_number);
			btn6.setBackgroundResource(R.drawable.btn_number);
			btn7.setBackgroundResource(R.drawable.btn_number);
			btn8.setBackgroundResource(R.drawable.btn_number);
			btn9.setBackgroundResource(R.drawable.btn_number);
			// hex限定のボタン
			btnA.setBackgroundResource(R.drawable.btn_number);
			btnB.setBackgroundResource(R.drawable.btn_number);
			btnC.setBackgroundResource(R.drawable.btn_number);
			btnD.setBackgroundResource(R.drawable.btn_number);
			btnE.setBackgroundResource(R.drawable.btn_number);
			btnF.setBackgroundResource(R.drawable.btn_number);
			// 設定のボタン
			btnTab.setBackgroundResource(R.drawable.btn_number2_disable);
			// 表示部分
			tvHex.setBackgroundResource(R.drawable.bg_screen);
			tvR.setBackgroundResource(R.drawable.bg_screen_disable);
			tvG.setBackgroundResource(R.drawable.bg_screen_disable);
			tvB.setBackgroundResource(R.drawable.bg_screen_disable);
			break;
		case S_RGB:
			// 数字のボタン
			btn0.setBackgroundResource(R.drawable.btn_number);
			btn1.setBackgroundResource(R.drawable.btn_number);
			btn2.setBackgroundResource(R.drawable.btn_number);
			btn3.setBackgroundResource(R.drawable.btn_number);
			btn4.setBackgroundResource(R.drawable.btn_number);
			btn5.setBackgroundResource(R.drawable.btn_number);
			btn6.setBackgroundResource(R.drawable.btn_number);
			btn7.setBackgroundResource(R.drawable.btn_number);
			btn8.setBackgroundResource(R.drawable.btn_number);
			btn9.setBackgroundResource(R.drawable.btn_number);
			// hex限定のボタン
			btnA.setBackgroundResource(R.drawable.btn_number_disable);
			btnB.setBackgroundResource(R.drawable.btn_number_disable);
			btnC.setBackgroundResource(R.drawable.btn_number_disable);
			btnD.setBackgroundResource(R.drawable.btn_number_disable);
			btnE.setBackgroundResource(R.drawable.btn_number_disable);
			btnF.setBackgroundResource(R.drawable.btn_number_disable);
			// 設定のボタン
			btnTab.setBackgroundResource(R.drawable.btn_number_2);
			// 表示部分
			tvHex.setBackgroundResource(R.drawable.bg_screen_disable);
			// Highlights only the channel view that is currently receiving digits.
			switch (mTab) {
			case RGB_R:
				tvR.setBackgroundResource(R.drawable.bg_screen);
				tvG.setBackgroundResource(R.drawable.bg_screen_disable);
				tvB.setBackgroundResource(R.drawable.bg_screen_disable);
				break;
			case RGB_G:
				tvR.setBackgroundResource(R.drawable.bg_screen_disable);
				tvG.setBackgroundResource(R.drawable.bg_screen);
				tvB.setBackgroundResource(R.drawable.bg_screen_disable);
				break;
			case RGB_B:
				tvR.setBackgroundResource(R.drawable.bg_screen_disable);
				tvG.setBackgroundResource(R.drawable.bg_screen_disable);
				tvB.setBackgroundResource(R.drawable.bg_screen);
				break;
			}
			break;
		}
	}

}
