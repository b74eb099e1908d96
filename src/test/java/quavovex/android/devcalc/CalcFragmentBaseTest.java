/*
 * Robolectric tests of the radix calculator page, driven through its buttons and read from its
 * decimal, hex, octal and binary displays. Tests that call start a second time check what a
 * relaunch restores from SharePrefs.
 */
package quavovex.android.devcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static quavovex.android.devcalc.AppRun.start;
import static quavovex.android.devcalc.AppRun.tap;
import static quavovex.android.devcalc.AppRun.text;

import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalcFragmentBaseTest {

    private final MainViewPage app = start();

    private String dec() {
        return text(app, R.id.tv_base_dec);
    }

    @Test
    public void digitsShowInAllFourRadices() {
        tap(app, R.id.btn_base_1, R.id.btn_base_2, R.id.btn_base_3, R.id.btn_base_4, R.id.btn_base_5,
                R.id.btn_base_6, R.id.btn_base_7);

        assertEquals("1,234,567", dec());
        // 1234567 is 0x12D687; the hex display groups digits by four from the right and pads on
        // the left, hence the trim.
        assertEquals("12 D687", text(app, R.id.tv_base_hex).trim());
        assertEquals("4553207", text(app, R.id.tv_base_oct));
        String bin = text(app, R.id.tv_base_bin);
        // Binary shows 64 bits as two lines of eight nibbles; this value fits in the low line, so
        // the upper 32 bits are all zero.
        assertEquals("0000 0000 0000 0000 0000 0000 0000 0000", bin.split("\n")[0]);
        assertEquals("0000 0000 0001 0010 1101 0110 1000 0111", bin.split("\n")[1]);
    }

    @Test
    public void hexDigitsAreGroupedByFour() {
        tap(app, R.id.rb_base_hex, R.id.btn_base_1, R.id.btn_base_f, R.id.btn_base_a);

        // This value is not trimmed, so the width is checked too: 0x1FA = 506 right-aligned in 19
        // columns, which is 16 digits plus three group spaces.
        assertEquals("                1FA", text(app, R.id.tv_base_hex));
        assertEquals("506", dec());
    }

    @Test
    public void digitsNotBelowTheRadixAreIgnored() {
        tap(app, R.id.rb_base_oct, R.id.btn_base_7, R.id.btn_base_8, R.id.btn_base_9, R.id.btn_base_a);
        assertEquals("7", text(app, R.id.tv_base_oct));

        tap(app, R.id.rb_base_dec, R.id.btn_base_f);
        assertEquals("0", dec());
    }

    @Test
    public void radixIsSavedAndSwitchingClearsTheValue() {
        // The reset setting defaults to on, so 42 is dropped when binary is picked, and the second
        // start shows binary restored from storage.
        tap(app, R.id.btn_base_4, R.id.btn_base_2, R.id.rb_base_bin);

        assertEquals("0", dec());
        assertTrue(((RadioButton) app.findViewById(R.id.rb_base_bin)).isChecked());
        RadioButton restored = start().findViewById(R.id.rb_base_bin);
        assertTrue(restored.isChecked());
    }

    @Test
    public void operatorsChainAndEqualsShowsTheResult() {
        // A pending operator is applied when the next one is chosen: 3 + 4 shows 7 as soon as × is
        // tapped.
        tap(app, R.id.btn_base_3, R.id.rb_base_add, R.id.btn_base_4, R.id.rb_base_mul);
        assertEquals("7", dec());

        tap(app, R.id.btn_base_2, R.id.btn_base_equ);
        assertEquals("14", dec());
        assertFalse(((RadioButton) app.findViewById(R.id.rb_base_mul)).isChecked());
        // After equals, the result 14 carries on as the left operand, so minus 4 gives 10.
        tap(app, R.id.rb_base_sub, R.id.btn_base_4, R.id.btn_base_equ);
        assertEquals("10", dec());

        // A digit typed after equals starts a new number, so 9 − 12 = −3; 7 ÷ 2 truncates to 3.
        tap(app, R.id.btn_base_9, R.id.rb_base_sub, R.id.btn_base_1, R.id.btn_base_2, R.id.btn_base_equ);
        assertEquals("-3", dec());
        tap(app, R.id.btn_base_7, R.id.rb_base_div, R.id.btn_base_2, R.id.btn_base_equ);
        assertEquals("3", dec());
    }

    @Test
    public void divisionByZeroShowsTheErrorUntilAllClear() {
        // Dividing 8 by 0 puts the error texts in the octal and binary displays, and digits typed
        // after that leave decimal blank until all-clear.
        tap(app, R.id.btn_base_8, R.id.rb_base_div, R.id.btn_base_0, R.id.btn_base_equ);
        assertEquals(app.getString(R.string.error), text(app, R.id.tv_base_oct));
        assertEquals(app.getString(R.string.error_exception), text(app, R.id.tv_base_bin));

        tap(app, R.id.btn_base_5);
        assertEquals("", dec());

        tap(app, R.id.btn_base_allclear, R.id.btn_base_5);
        assertEquals("5", dec());
    }

    @Test
    public void deleteDropsTheLastDigitAndMinusNegates() {
        tap(app, R.id.btn_base_1, R.id.btn_base_2, R.id.btn_base_3, R.id.btn_base_4, R.id.btn_base_del);
        assertEquals("123", dec());

        // Minus negates 123 and the next digit extends it to −1234; later 56 with delete leaves 5,
        // and equals gives −1234 + 5 = −1229.
        tap(app, R.id.btn_base_minus, R.id.btn_base_4);
        assertEquals("-1,234", dec());

        tap(app, R.id.rb_base_add, R.id.btn_base_5, R.id.btn_base_6, R.id.btn_base_del);
        assertEquals("5", dec());
        tap(app, R.id.btn_base_equ);
        assertEquals("-1,229", dec());
    }
}
