/*
 * Implements a programmer's calculator screen as an Android fragment that works on 64-bit signed
 * long values and shows each value at once in hexadecimal, decimal, octal and binary. Digit and
 * letter buttons feed setTextViewNumber, which builds either the first operand dDisDec or, once an
 * operator radio button is checked, the second operand dDisDec2 in the radix held by status.
 * calcNow folds the second operand into the first when = or a chained operator is pressed.
 * setTextView is the only method that writes the four readouts, rendering the relevant operand or,
 * when the error field is set, an error message. The saved radix and a reset-on-radix-change
 * setting come from SharePrefs in onCreateView, and setAllButton must look up every view before
 * the radix radio button is checked, since its listener restyles buttons and may clear the state.
 */
package quavovex.android.devcalc;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.Locale;

/**
 * All arithmetic state lives in dDisDec, dDisDec2, calc, status, error and flgResult; the digit,
 * operator, DEL, ±, AC and = handlers edit these and then redraw through setTextView.
 */
public class CalcFragmentBase extends Fragment {

	/**
	 * Bounds for setTextViewNumber's overflow guard; they equal the long range, so a typed value
	 * can reach either limit but not pass it.
	 */
	public static final long DEC_MAX = Long.MAX_VALUE;
	public static final long DEC_MIN = Long.MIN_VALUE;
	/**
	 * The radix values double as status codes: status is the multiplier when a digit is appended,
	 * the divisor in DEL, and the bound a digit must stay below to be accepted.
	 */
	private final int S_HEX = 16;
	private final int S_DEC = 10;
	private final int S_OCT = 8;
	private final int S_BIN = 2;
	/**
	 * Sets the rendered width: 64 / 4 = 16 hex characters and 64 binary digits.
	 */
	private static final int DIG_64 = 64;

	private View view;
	private TextView tvHex;
	private TextView tvDec;
	private TextView tvOct;
	private TextView tvBin;
	/**
	 * First operand and running result; digits go here while no operator is pending, and calcNow
	 * stores each result back into it.
	 */
	private long dDisDec = 0;
	/**
	 * Second operand, typed after an operator is chosen; zero doubles as "not entered yet", which
	 * is why several handlers compare it with 0.
	 */
	private long dDisDec2 = 0;
	/**
	 * Radix selectors in the fixed order HEX, DEC, OCT, BIN; the listeners map these indices to
	 * S_HEX through S_BIN.
	 */
	private RadioButton[] mRbBinary;
	/**
	 * Operator selectors in the order +, −, ×, ÷; toggleCalc keeps only one of them checked.
	 */
	private RadioButton[] mRbCalc;
	private Button btnA;
	private Button btnB;
	private Button btnC;
	private Button btnD;
	private Button btnE;
	private Button btnF;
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
	private Button btnMinus;
	private Button btnDel;
	private Button btnAllClear;
	private Button btnEqu;
	private Button btnMore;

	/**
	 * CALC_NONE routes digits to dDisDec and makes setTextView show dDisDec.
	 */
	private final int CALC_NONE = -1;
	private final int CALC_ADD = 0;
	private final int CALC_SUB = 1;
	private final int CALC_MUL = 2;
	private final int CALC_DIV = 3;
	/**
	 * Current radix, one of S_HEX, S_DEC, S_OCT or S_BIN; read from and written to the
	 * KEY_CURRNT_CALC_BASE_ROW preference.
	 */
	private int status;
	private int calc = CALC_NONE;
	/** Set by =, so that the next digit starts a new number while an operator still takes the result. */
	private boolean flgResult;
	/**
	 * Static so that the static disPlayHex can read it.
	 */
	private static int digital = DIG_64;
	/**
	 * Reread from preferences on each onCreateView, defaulting to true; when set, switching radix
	 * clears operands, operator and error.
	 */
	public static boolean flgSettingReset;

	public int displayWidth;
	public int displayHeight;

	/**
	 * Once error leaves E_NONE, only allClear resets it, and until then setTextView overwrites
	 * every readout with the error text.
	 */
	private final int E_NONE = -1;
	private final int E_ArithmeticException = 1;
	private final int E_MaxMin = 2;
	private int error = E_NONE;


	public CalcFragmentBase(){

	}

	/**
	 * Order matters here: the display size must be known before setAllButton sizes the views, and
	 * every view must exist before toggleBinaryByStatus checks a radix button, because that fires
	 * the radix listener, which restyles buttons, saves the radix and may call allClear.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		view = inflater.inflate(R.layout.calc_view_base, container, false);

		displayWidth = Utils.getDisplayWidth(getContext());
		displayHeight = Utils.getDisplayHeight(getContext());
		flgSettingReset = SharePrefs.getBoolean(getContext(), More.SETTING_RESET_ID, true);
		// Falls back to decimal when no radix was saved.
		status = SharePrefs.getInt(getContext(), "KEY_CURRNT_CALC_BASE_ROW", S_DEC);

		setAllButton();
		toggleBinaryByStatus(status);

		// レビュー用のインテント
		if(DialogShareIntent.appLaunched(getContext())) {
			DialogShareIntent.showRateDialog(getContext());
		}

		return view;
	}

	//////////////////////////////////////////////////////////
	//        座標のセットへスタック
	//////////////////////////////////////////////////////////

	/**
	 * 全ボタンのboundをセット
	 */
	private void setAllButton(){
		// All Init* lookups must run before InitAllHeight, InitAllFontSize and SetBtnEnable, which
		// touch every view field and would hit a still-null one otherwise.
		InitTextView();
		InitRadio();
		// Letter buttons get a sixth of the display width and the digit and function buttons a
		// fifth, by integer division; a 1080-wide display gives 180 and 216.
		InitBtnABC(displayWidth / 6);
		InitBtnNum(displayWidth / 5);
		InitBtnFuc(displayWidth / 5);
		// Nine equal rows share 430/480 of the display height; multiplying first keeps more
		// precision in integer math, e.g. 1920 * 430 / 480 / 9 = 191.
		InitAllHeight(displayHeight * 430/480 / 9);
		InitAllFontSize();
		// Initial styling for the saved radix; the radix listener repeats it on every later
		// change.
		SetBtnEnable(status);
	}

	/**
	 * 全ボタンのheightをセット
	 */
	private void InitAllHeight(int height) {
		tvHex.setHeight(height);
		tvDec.setHeight(height);
		tvOct.setHeight(height);
		tvBin.setHeight(height);
		mRbBinary[0].setHeight(height);
		mRbBinary[1].setHeight(height);
		mRbBinary[2].setHeight(height);
		mRbBinary[3].setHeight(height);
		mRbCalc[0].setHeight(height);
		mRbCalc[1].setHeight(height);
		mRbCalc[2].setHeight(height);
		mRbCalc[3].setHeight(height);
		btnA.setHeight(height);
		btnB.setHeight(height);
		btnC.setHeight(height);
		btnD.setHeight(height);
		btnE.setHeight(height);
		btnF.setHeight(height);
		btn0.setHeight(height);
		btn1.setHeight(height);
		btn2.setHeight(height);
		btn3.setHeight(height);
		btn4.setHeight(height);
		btn5.setHeight(height);
		btn6.setHeight(height);
		btn7.setHeight(height);
		btn8.setHeight(height);
		btn9.setHeight(height);
		btnMinus.setHeight(height);
		btnDel.setHeight(height);
		btnAllClear.setHeight(height);
		btnEqu.setHeight(height);
		btnMore.setHeight(height);
	}

	/**
	 * 全フォントのサイズをセット
	 */
	private void InitAllFontSize(){

		// Sizes come from Utils.getFontSize with base values; the binary readout gets the smallest
		// base, 12, for its two lines of 32 digits.
		int fontSizeTV1 = Utils.getFontSize(getContext(), 24);
		int fontSizeTV2 = Utils.getFontSize(getContext(), 20);
		int fontSizeTV3 = Utils.getFontSize(getContext(), 20);
		int fontSizeTV4 = Utils.getFontSize(getContext(), 12);
		tvHex.setTextSize(fontSizeTV1);
		tvDec.setTextSize(fontSizeTV2);
		tvOct.setTextSize(fontSizeTV3);
		tvBin.setTextSize(fontSizeTV4);

		int fontSizeRB1 = Utils.getFontSize(getContext(), 24);
		mRbBinary[0].setTextSize(fontSizeRB1);
		mRbBinary[1].setTextSize(fontSizeRB1);
		mRbBinary[2].setTextSize(fontSizeRB1);
		mRbBinary[3].setTextSize(fontSizeRB1);

		int fontSizeRBSetting = Utils.getFontSize(getContext(), 28);
		mRbCalc[0].setTextSize(fontSizeRBSetting);
		mRbCalc[1].setTextSize(fontSizeRBSetting);
		mRbCalc[2].setTextSize(fontSizeRBSetting);
		mRbCalc[3].setTextSize(fontSizeRBSetting);

		btnA.setTextSize(fontSizeRB1);
		btnB.setTextSize(fontSizeRB1);
		btnC.setTextSize(fontSizeRB1);
		btnD.setTextSize(fontSizeRB1);
		btnE.setTextSize(fontSizeRB1);
		btnF.setTextSize(fontSizeRB1);

		// Only ± and = use this size; the other digit and function buttons share fontSizeRB1.
		int fontSizeBtn = Utils.getFontSize(getContext(), 28);
		btn0.setTextSize(fontSizeRB1);
		btn1.setTextSize(fontSizeRB1);
		btn2.setTextSize(fontSizeRB1);
		btn3.setTextSize(fontSizeRB1);
		btn4.setTextSize(fontSizeRB1);
		btn5.setTextSize(fontSizeRB1);
		btn6.setTextSize(fontSizeRB1);
		btn7.setTextSize(fontSizeRB1);
		btn8.setTextSize(fontSizeRB1);
		btn9.setTextSize(fontSizeRB1);
		btnMinus.setTextSize(fontSizeBtn);
		btnDel.setTextSize(fontSizeRB1);
		btnAllClear.setTextSize(fontSizeRB1);
		btnEqu.setTextSize(fontSizeBtn);
		btnMore.setTextSize(fontSizeRB1);
	}

	/**
	 * TextViewと関連イベントをセット
	 */
	private void InitTextView() {
		tvHex = view.findViewById(R.id.tv_base_hex);
		tvDec = view.findViewById(R.id.tv_base_dec);
		tvOct = view.findViewById(R.id.tv_base_oct);
		tvBin = view.findViewById(R.id.tv_base_bin);

		// One shared listener serves all four readouts and reads the text of whichever view was
		// long-pressed.
		tvHex.setOnLongClickListener(tvLongClickListener);
		tvDec.setOnLongClickListener(tvLongClickListener);
		tvOct.setOnLongClickListener(tvLongClickListener);
		tvBin.setOnLongClickListener(tvLongClickListener);

		// Draws the current operands so the readouts hold a value as soon as the view exists; on
		// first creation both are 0.
		setTextView(dDisDec, dDisDec2);
	}
	// テキスト長押しでダイアログ
	private final View.OnLongClickListener tvLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			// The text is trimmed before use, which drops the left space padding that disPlayHex
			// adds to short hex values.
			String text = ((TextView) v).getText().toString();
			showCopyDialog(text.trim());
			// Returning true consumes the long press so no further long-click handling runs.
			return true;
		}
	};

	/**
	 * ラヂオボタンと関連イベントをセット
	 * example
	 * HEX DEC OCT BIN
	 */
	private void InitRadio() {
		mRbBinary = new RadioButton[4];
		mRbBinary[0] = view.findViewById(R.id.rb_base_hex);
		mRbBinary[1] = view.findViewById(R.id.rb_base_dec);
		mRbBinary[2] = view.findViewById(R.id.rb_base_oct);
		mRbBinary[3] = view.findViewById(R.id.rb_base_bin);

		mRbBinary[0].setText("HEX");
		mRbBinary[1].setText("DEC");
		mRbBinary[2].setText("OCT");
		mRbBinary[3].setText("BIN");

		// The index is copied to a final local so each anonymous listener captures its own
		// position.
		for (int i = 0; i < mRbBinary.length; i++) {
			final int index = i;
			mRbBinary[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Unchecks, including those done by toggleBinary below, also reach this
					// listener, so only the checked event does work.
					if (isChecked) {
						toggleBinary(buttonView.getId());
						// Index maps to radix: 0 to 16, 1 to 10, 2 to 8, 3 to 2.
						switch (index) {
							case 0: {
								status = S_HEX;
								break;
							}
							case 1: {
								status = S_DEC;
								break;
							}
							case 2: {
								status = S_OCT;
								break;
							}
							case 3: {
								status = S_BIN;
								break;
							}
						}

						// Restyling only greys out digits; the radix check in setTextViewNumber is
						// what actually rejects them.
						SetBtnEnable(status);
						// Saved under the same key onCreateView reads, so the radix survives the
						// view being created again.
						SharePrefs.putInt(getContext(), "KEY_CURRNT_CALC_BASE_ROW", status);
						// Without the reset, operands, operator and error carry over unchanged
						// into the new radix.
						if(flgSettingReset){
							allClear();
						}
					}
				}
			});
		}
	}

	/**
	 * 機能ボタンと関連イベントをセット
	 * example
	 * DEL + - * /
	 */
	private void InitBtnFuc(int width) {
		mRbCalc = new RadioButton[4];
		btnDel = view.findViewById(R.id.btn_base_del);
		btnAllClear = view.findViewById(R.id.btn_base_allclear);
		btnEqu = view.findViewById(R.id.btn_base_equ);
		btnMore = view.findViewById(R.id.btn_base_more);
		mRbCalc[0] = view.findViewById(R.id.rb_base_add);
		mRbCalc[1] = view.findViewById(R.id.rb_base_sub);
		mRbCalc[2] = view.findViewById(R.id.rb_base_mul);
		mRbCalc[3] = view.findViewById(R.id.rb_base_div);

		btnDel.setText("DEL");
		btnAllClear.setText("AC");
		btnEqu.setText("＝");
		btnMore.setText("?");
		mRbCalc[0].setText("+");
		mRbCalc[1].setText("−");
		mRbCalc[2].setText("×");
		mRbCalc[3].setText("÷");

		btnDel.setWidth(width);
		btnAllClear.setWidth(width);
		// The = button spans two button widths.
		btnEqu.setWidth(width * 2);
		btnMore.setWidth(width);
		mRbCalc[0].setWidth(width);
		mRbCalc[1].setWidth(width);
		mRbCalc[2].setWidth(width);
		mRbCalc[3].setWidth(width);

		for (int i = 0; i < mRbCalc.length; i++) {
			final int index = i;
			mRbCalc[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {

						// Chained operators: with an operator pending and a non-zero second
						// operand, that step is computed first, e.g. 2 + 3 then × stores 5 in
						// dDisDec before × is recorded. While the second operand is still 0 the
						// old operator is only replaced, so + then × gives a multiplication.
						if ((!(CALC_NONE == calc)) && (!(0 == dDisDec2))) {
							calcNow(calc);
							calc = CALC_NONE;
							setTextView(dDisDec, dDisDec2);
						}
						// Unchecks the other three operators; their listeners see isChecked false
						// and do nothing.
						toggleCalc(buttonView.getId());
						switch (index) {
							case 0: {
								calc = CALC_ADD;
								break;
							}
							case 1: {
								calc = CALC_SUB;
								break;
							}
							case 2: {
								calc = CALC_MUL;
								break;
							}
							case 3: {
								calc = CALC_DIV;
								break;
							}
						}
						// With an operator now pending and dDisDec2 at 0, setTextView leaves the
						// readouts as they are, so the first operand or chained result stays
						// visible while the next number is typed.
						setTextView(dDisDec, dDisDec2);
					}
				}
			});

		}

		btnDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				// DEL drops the last digit in the current radix by integer division, e.g. 0x1AF /
				// 16 = 0x1A; Java truncates toward zero, so -0x1AF becomes -0x1A. It edits the
				// second operand once that is non-zero, otherwise the first.
				if(dDisDec2 == 0){
					dDisDec = dDisDec / status;
				}else{
					dDisDec2 = dDisDec2 / status;
				}
				setTextView(dDisDec, dDisDec2);
			}
		});

		btnAllClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				allClear();
			}
		});

		btnEqu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				// With no pending operator, = does nothing; otherwise the second operand is
				// applied even while still 0, so 7 ÷ = divides by zero and sets the error.
				if(!(calc == CALC_NONE)){
					calcNow(calc);
					calc = CALC_NONE;
					// Clears the operator highlight; each uncheck reaches the operator listener
					// with isChecked false and is ignored.
					toggleResetCalc(false);
					setTextView(dDisDec, dDisDec2);
					// The result stays in dDisDec as the next first operand; digits typed after =
					// start a new number instead of extending it.
					flgResult = true;
				}
			}
		});

		btnMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// flgSettingReset is reread from preferences only in onCreateView, so a change to
				// that preference applies once this view is created again.
				final Intent intent = new Intent(getActivity(), More.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 数値ボタンと関連イベントをセット
	 * example
	 * 0 1 2 3 4 5 6 7 8 9 ±
	 */
	private void InitBtnNum(int width) {
		btn0 = view.findViewById(R.id.btn_base_0);
		btn1 = view.findViewById(R.id.btn_base_1);
		btn2 = view.findViewById(R.id.btn_base_2);
		btn3 = view.findViewById(R.id.btn_base_3);
		btn4 = view.findViewById(R.id.btn_base_4);
		btn5 = view.findViewById(R.id.btn_base_5);
		btn6 = view.findViewById(R.id.btn_base_6);
		btn7 = view.findViewById(R.id.btn_base_7);
		btn8 = view.findViewById(R.id.btn_base_8);
		btn9 = view.findViewById(R.id.btn_base_9);
		btnMinus = view.findViewById(R.id.btn_base_minus);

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
		btnMinus.setText("±");

		btn0.setWidth(width);
		btn1.setWidth(width);
		btn2.setWidth(width);
		btn3.setWidth(width);
		btn4.setWidth(width);
		btn5.setWidth(width);
		btn6.setWidth(width);
		btn7.setWidth(width);
		btn8.setWidth(width);
		btn9.setWidth(width);
		btnMinus.setWidth(width);

		// Each digit button passes its value; setTextViewNumber ignores digits the current radix
		// does not have.
		btn0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				setTextViewNumber(0);
			}
		});

		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				setTextViewNumber(1);
			}
		});

		btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view){
				setTextViewNumber(2);
			}
		});

		btn3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view){
				setTextViewNumber(3);
			}
		});

		btn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				setTextViewNumber(4);
			}
		});

		btn5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				setTextViewNumber(5);
			}
		});

		btn6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				setTextViewNumber(6);
			}
		});

		btn7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				setTextViewNumber(7);
			}
		});

		btn8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				setTextViewNumber(8);
			}
		});

		btn9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				setTextViewNumber(9);
			}
		});

		btnMinus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				// Negates only the first operand, even while a second operand is being typed;
				// Long.MIN_VALUE stays the same because its negation wraps in two's complement.
				dDisDec = dDisDec * -1;

				setTextView(dDisDec, dDisDec2);
			}
		});
	}

	/**
	 * Aｂｃボタンと関連イベントをセット
	 * example
	 * A B C D E F
	 */
	private void InitBtnABC(int width) {
		btnA = view.findViewById(R.id.btn_base_a);
		btnB = view.findViewById(R.id.btn_base_b);
		btnC = view.findViewById(R.id.btn_base_c);
		btnD = view.findViewById(R.id.btn_base_d);
		btnE = view.findViewById(R.id.btn_base_e);
		btnF = view.findViewById(R.id.btn_base_f);

		btnA.setText("A");
		btnB.setText("B");
		btnC.setText("C");
		btnD.setText("D");
		btnE.setText("E");
		btnF.setText("F");

		btnA.setWidth(width);
		btnB.setWidth(width);
		btnC.setWidth(width);
		btnD.setWidth(width);
		btnE.setWidth(width);
		btnF.setWidth(width);

		// Letters A to F send the values 10 to 15, which only hex (status 16) accepts.
		btnA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				setTextViewNumber(10);
			}
		});

		btnB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				setTextViewNumber(11);
			}
		});

		btnC.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view){
				setTextViewNumber(12);
			}
		});

		btnD.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view){
				setTextViewNumber(13);
			}
		});

		btnE.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				setTextViewNumber(14);
			}
		});

		btnF.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				setTextViewNumber(15);
			}
		});
	}

	//////////////////////////////////////////////////////////
	//        座標のセットへ
	//////////////////////////////////////////////////////////

	private void SetBtnEnable(int mS) {

		// Only backgrounds change: buttons for digits invalid in the radix and the three inactive
		// readouts get the disable drawables, the active readout gets bg_screen; a value matching
		// no case changes nothing.
		switch (mS) {
			case S_HEX: {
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
				btnA.setBackgroundResource(R.drawable.btn_number);
				btnB.setBackgroundResource(R.drawable.btn_number);
				btnC.setBackgroundResource(R.drawable.btn_number);
				btnD.setBackgroundResource(R.drawable.btn_number);
				btnE.setBackgroundResource(R.drawable.btn_number);
				btnF.setBackgroundResource(R.drawable.btn_number);

				tvHex.setBackgroundResource(R.drawable.bg_screen);
				tvDec.setBackgroundResource(R.drawable.bg_screen_disable);
				tvOct.setBackgroundResource(R.drawable.bg_screen_disable);
				tvBin.setBackgroundResource(R.drawable.bg_screen_disable);
				break;
			}
			case S_DEC: {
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
				btnA.setBackgroundResource(R.drawable.btn_number_disable);
				btnB.setBackgroundResource(R.drawable.btn_number_disable);
				btnC.setBackgroundResource(R.drawable.btn_number_disable);
				btnD.setBackgroundResource(R.drawable.btn_number_disable);
				btnE.setBackgroundResource(R.drawable.btn_number_disable);
				btnF.setBackgroundResource(R.drawable.btn_number_disable);

				tvHex.setBackgroundResource(R.drawable.bg_screen_disable);
				tvDec.setBackgroundResource(R.drawable.bg_screen);
				tvOct.setBackgroundResource(R.drawable.bg_screen_disable);
				tvBin.setBackgroundResource(R.drawable.bg_screen_disable);
				break;
			}

			case S_OCT: {
				btn0.setBackgroundResource(R.drawable.btn_number);
				btn1.setBackgroundResource(R.drawable.btn_number);
				btn2.setBackgroundResource(R.drawable.btn_number);
				btn3.setBackgroundResource(R.drawable.btn_number);
				btn4.setBackgroundResource(R.drawable.btn_number);
				btn5.setBackgroundResource(R.drawable.btn_number);
				btn6.setBackgroundResource(R.drawable.btn_number);
				btn7.setBackgroundResource(R.drawable.btn_number);
				btn8.setBackgroundResource(R.drawable.btn_number_disable);
				btn9.setBackgroundResource(R.drawable.btn_number_disable);
				btnA.setBackgroundResource(R.drawable.btn_number_disable);
				btnB.setBackgroundResource(R.drawable.btn_number_disable);
				btnC.setBackgroundResource(R.drawable.btn_number_disable);
				btnD.setBackgroundResource(R.drawable.btn_number_disable);
				btnE.setBackgroundResource(R.drawable.btn_number_disable);
				btnF.setBackgroundResource(R.drawable.btn_number_disable);

				tvHex.setBackgroundResource(R.drawable.bg_screen_disable);
				tvDec.setBackgroundResource(R.drawable.bg_screen_disable);
				tvOct.setBackgroundResource(R.drawable.bg_screen);
				tvBin.setBackgroundResource(R.drawable.bg_screen_disable);
				break;
			}

			case S_BIN: {
				btn0.setBackgroundResource(R.drawable.btn_number);
				btn1.setBackgroundResource(R.drawable.btn_number);
				btn2.setBackgroundResource(R.drawable.btn_number_disable);
				btn3.setBackgroundResource(R.drawable.btn_number_disable);
				btn4.setBackgroundResource(R.drawable.btn_number_disable);
				btn5.setBackgroundResource(R.drawable.btn_number_disable);
				btn6.setBackgroundResource(R.drawable.btn_number_disable);
				btn7.setBackgroundResource(R.drawable.btn_number_disable);
				btn8.setBackgroundResource(R.drawable.btn_number_disable);
				btn9.setBackgroundResource(R.drawable.btn_number_disable);
				btnA.setBackgroundResource(R.drawable.btn_number_disable);
				btnB.setBackgroundResource(R.drawable.btn_number_disable);
				btnC.setBackgroundResource(R.drawable.btn_number_disable);
				btnD.setBackgroundResource(R.drawable.btn_number_disable);
				btnE.setBackgroundResource(R.drawable.btn_number_disable);
				btnF.setBackgroundResource(R.drawable.btn_number_disable);

				tvHex.setBackgroundResource(R.drawable.bg_screen_disable);
				tvDec.setBackgroundResource(R.drawable.bg_screen_disable);
				tvOct.setBackgroundResource(R.drawable.bg_screen_disable);
				tvBin.setBackgroundResource(R.drawable.bg_screen);
				break;
			}
		}

	}

	//////////////////////////////////////////////////////////
	// Utility

	private void setTextView(long dec1, long dec2) {

		// With no operator pending the first operand is shown; with one pending the second is
		// shown only once non-zero, so the previous value stays visible until a non-zero digit is
		// typed.
		if(calc == CALC_NONE){
			tvDec.setText(disPlayDec(Long.toString(dec1)));
			tvHex.setText(disPlayHex(Long.toHexString(dec1)));
			// Octal is shown without padding or grouping; negative values appear, as with the hex
			// and binary strings, as their 64-bit two's complement.
			tvOct.setText(Long.toOctalString(dec1));
			tvBin.setText(disPlayBin(Long.toBinaryString(dec1)));
		}else{
			if(dec2 != 0){
				tvDec.setText(disPlayDec(Long.toString(dec2)));
				tvHex.setText(disPlayHex(Long.toHexString(dec2)));
				tvOct.setText(Long.toOctalString(dec2));
				tvBin.setText(disPlayBin(Long.toBinaryString(dec2)));
			}
		}

		// An error replaces all readouts: decimal and hex are blanked, octal shows the error label
		// and binary the detail text, and this repeats on every refresh until allClear resets
		// error.
		if(!(error == E_NONE)){

			String tvErrorTxt;
			switch (error) {
				case E_MaxMin: {
					String maxHex = (String) disPlayHex(Long.toHexString(Long.MAX_VALUE));
					tvErrorTxt = getString(R.string.error_max)
							+ "0x0" + maxHex.subSequence(1, maxHex.length())
							+ "\n"
							+ getString(R.string.error_min)
							+ "0x"
							+ disPlayHex(Long.toHexString(Long.MIN_VALUE));
					break;
				}
				case E_ArithmeticException: {
					tvErrorTxt = getString(R.string.error_exception);
					break;
				}
				default: {
					tvErrorTxt = "(E)";
					break;
				}
			}

			tvDec.setText("");
			tvHex.setText("");
			tvOct.setText(getString(R.string.error));
			tvBin.setText(tvErrorTxt);
		}

	}

	@SuppressLint("NewApi")
	private void showCopyDialog(final String text) {
		// Index 0 goes to DialogShareIntent.showCopyDialog and index 1 to the clipboard, so this
		// array's order must match the switch below.
		final String[] items = { getString(R.string.dialog_copy_btn_share), getString(R.string.dialog_copy_btn_copy) };

		new AlertDialog.Builder(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light_Dialog))
				.setTitle(getString(R.string.dialog_copy_message, text) + "\n" + getString(R.string.dialog_copy_title))
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0:
								DialogShareIntent.showCopyDialog(getContext(), text);
								break;
							case 1:
								Utils.textCopyToClipboard(getContext(), text);
								Toast.makeText(getContext(), getString(R.string.toast_text_copied_to_clipboard), Toast.LENGTH_LONG).show();
								break;
						}
						// The dialog is closed after either item.
						dialog.cancel();
					}
				})
				.setNeutralButton(getResources().getText(R.string.dialog_copy_btn_cancel), new DialogInterface.OnClickListener() {
					// キャンセルボタン
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				})
				.show();
	}

	/**
	 *  状態ラジオボタンを復元
	 * @param mS
	 */
	private void toggleBinaryByStatus(int mS) {
		// setChecked fires the listener only when the state changes, so repeating setChecked(true)
		// on later passes of this loop has no further effect; an unknown mS unchecks every button.
		for (RadioButton rb : mRbBinary) {
			switch (mS) {
				case S_HEX: {
					//16:hex
					mRbBinary[0].setChecked(true);
					break;
				}
				case S_DEC: {
					// 10:dec
					mRbBinary[1].setChecked(true);
					break;
				}
				case S_OCT: {
					//  8:oct
					mRbBinary[2].setChecked(true);
					break;
				}
				case S_BIN: {
					//  2:bin
					mRbBinary[3].setChecked(true);
					break;
				}
				default:
					rb.setChecked(false);
			}
		}
	}

	/**
	 * 状態ラジオボタンオン
	 * @param checkedId
	 */
	private void toggleBinary(int checkedId) {
		// Exclusivity is kept by hand: every radix button except the one just checked is
		// unchecked.
		for (RadioButton rb : mRbBinary) {
			if (rb.getId() != checkedId) {
				rb.setChecked(false);
			}
		}
	}

	/**
	 * 計算ラジオボタンオン
	 * @param checkedId
	 */
	private void toggleCalc(int checkedId) {
		for (RadioButton rb : mRbCalc) {
			if (rb.getId() != checkedId) {
				rb.setChecked(false);
			}
		}
	}

	/**
	 * 計算ラジオボタンリセット
	 * @param flg
	 */
	protected void toggleResetCalc(boolean flg) {
		// With false, clears every operator button; the listener ignores these unchecks, so calc
		// must be reset by the caller, as allClear and = do.
		for (RadioButton rb : mRbCalc) {
			rb.setChecked(flg);
		}
	}


	//////////////////////////////////////////////////////////
	//        処理部
	//////////////////////////////////////////////////////////

	/**
	 *  全リセット *
	 */
	protected void allClear() {
		// Resets operands, operator and error but keeps the radix and flgResult; flgResult only
		// makes the next digit reset dDisDec, which is already 0 here.
		error = E_NONE;
		calc = CALC_NONE;
		toggleResetCalc(false);
		dDisDec = 0;
		dDisDec2 = 0;
		setTextView(dDisDec, dDisDec2);
	}

	/**
	 * Applies operator c as dDisDec = dDisDec op dDisDec2 and clears dDisDec2; callers reset calc
	 * afterwards. Addition, subtraction and multiplication wrap on long overflow, e.g.
	 * Long.MAX_VALUE + 1 gives Long.MIN_VALUE.
	 */
	protected void calcNow(int c) {
		if(!(c == CALC_NONE)){
			switch (c) {
				case CALC_ADD: {
					dDisDec = dDisDec + dDisDec2;
					dDisDec2 = 0;
					break;
				}
				case CALC_SUB: {
					dDisDec = dDisDec - dDisDec2;
					dDisDec2 = 0;
					break;
				}
				case CALC_MUL: {
					dDisDec = dDisDec * dDisDec2;
					dDisDec2 = 0;
					break;
				}
				// Only division can throw: a zero divisor sets dDisDec to 0 and error to
				// E_ArithmeticException. Long division truncates toward zero, e.g. -7 / 2 = -3.
				case CALC_DIV: {
					try {
						dDisDec = dDisDec / dDisDec2;
					} catch (ArithmeticException e) {
						dDisDec = 0;
						error = E_ArithmeticException;
						e.printStackTrace();
					}
					dDisDec2 = 0;
					break;
				}
			}
		}
		if(!((dDisDec <= DEC_MAX)&&(dDisDec >= DEC_MIN))){
			dDisDec = 0;
			error = E_MaxMin;
		}
	}

	/**
	 * Appends digit x in the current radix to whichever operand is being typed.
	 */
	private void setTextViewNumber(int x){
		// Digits invalid in the radix are dropped here, e.g. 8 when status is 8, or A (10) in
		// decimal.
		if(x < status){
			if(calc == CALC_NONE){
				// The first digit after = starts a new first operand.
				if(flgResult){
					dDisDec = 0;
					flgResult = false;
				}

				Log.e("setTextViewNumber", "dDisDec:" + dDisDec);
				Log.e("setTextViewNumber", "status:" + status);
				Log.e("setTextViewNumber", "num:" + x);
				// Appending is allowed only if value * status + x fits, tested as value <=
				// (Long.MAX_VALUE - x) / status; in decimal with x = 8 the limit is
				// 922337203685477579, so 922337203685477580 followed by 8 is refused. Zero takes
				// this branch, so a fresh number starts positive.
				if((dDisDec <= (DEC_MAX - x) / status)&&(dDisDec >= 0)){
					dDisDec = dDisDec * status + x;
				}else if((dDisDec >= (DEC_MIN + x) / status)&&(dDisDec <= 0)){
					dDisDec = dDisDec * status - x;
				}
			}else{
				// The second operand uses the same guards; it starts at 0 and ± never touches it.
				if((dDisDec2 <= (DEC_MAX - x) / status)&&(dDisDec2 >= 0)){
					dDisDec2 = dDisDec2 * status + x;
				}else if((dDisDec2 >= (DEC_MIN + x) / status)&&(dDisDec2 <= 0)){
					dDisDec2 = dDisDec2 * status - x;
				}
			}

			setTextView(dDisDec, dDisDec2);
		}

	}

	/**
	 * Inserts a comma every three digits from the right, e.g. "1234567" becomes "1,234,567" and
	 * "-123456" becomes "-123,456".
	 */
	private CharSequence disPlayDec(String str) {
		String ret = "";
		int length = str.length();
		for (int i = 0; i < length; i++) {
			// no separator directly after a leading minus sign
			if ((i + 1) % 3 == 0 && i != length-1 && !(i == length - 2 && str.charAt(0) == '-')) {
				ret = "," + str.charAt(length - 1 - i) + ret;
			} else {
				ret = str.charAt(length - 1 - i) + ret;
			}
		}
		return ret;
	}

	/**
	 * Renders a hex string as 16 upper-case characters in four space-separated groups, left-padded
	 * with spaces rather than zeros, e.g. "ff" becomes 14 spaces plus "FF" before grouping.
	 */
	public static CharSequence disPlayHex(String str){
		String ret = "";
		int length = str.length();
		String strF = "";

		for(int i = 0; i < digital/4-length; i++){
			strF = strF + " ";
		}

		str = strF + str.toUpperCase(Locale.getDefault());

		for (int i = 0; i < digital / 4; i++) {

			// A space follows every fourth character except the last, giving 16 characters plus 3
			// spaces.
			if ((i + 1) % 4 == 0 && i != digital / 4 - 1) {
				ret = ret + str.charAt(i);
				ret = ret + " ";
			} else {
				ret = ret + str.charAt(i);
			}
		}
		return ret;
	}

	/**
	 * Renders 64 binary digits, zero-padded on the left, as two lines of 32 with a space after
	 * each group of four, e.g. 5 ends the second line with "0101".
	 */
	private CharSequence disPlayBin(String str) {
		String ret = "";
		int length = str.length();
		String strF = "";

		for(int i = 0; i < digital-length; i++){
			strF = strF + "0";
		}

		str = strF + str;

		for (int i = 0; i < digital; i++) {
			// The 32nd character ends the first line with a newline instead of a space.
			if (i == digital / 2 - 1) {
				ret = ret + str.charAt(i);
				ret = ret + "\n";
			} else if ((i + 1) % 4 == 0 && i != digital - 1) {
				ret = ret + str.charAt(i);
				ret = ret + " ";
			} else {
				ret = ret + str.charAt(i);
			}
		}
		return ret;
	}

}
