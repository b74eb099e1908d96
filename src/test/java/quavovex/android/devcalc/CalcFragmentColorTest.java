/*
 * Robolectric tests of the colour page. Hex mode fills the RR GG BB display, decimal mode fills
 * red, green and blue in turn, and the channel displays and the swatch follow either way; the
 * chosen mode survives a relaunch.
 */
package quavovex.android.devcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static quavovex.android.devcalc.AppRun.start;
import static quavovex.android.devcalc.AppRun.tap;
import static quavovex.android.devcalc.AppRun.text;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalcFragmentColorTest {

    private final MainViewPage app = start();

    private String rgb() {
        return text(app, R.id.tv_color_r) + " " + text(app, R.id.tv_color_g) + " " + text(app, R.id.tv_color_b);
    }

    private int swatch() {
        return ((ColorDrawable) app.findViewById(R.id.iv_color).getBackground()).getColor();
    }

    @Test
    public void hexDigitsGiveTheChannelsAndTheSwatch() {
        tap(app, R.id.rb_color_hex, R.id.btn_color_1, R.id.btn_color_a);
        // Unfilled positions stay blank across eight columns, and 1A fills red as 26.
        assertEquals("1A      ", text(app, R.id.tv_color_hex));
        assertEquals("26 0 0", rgb());

        // After 8 0 F F all six digits are used, so C changes nothing; the swatch becomes rgb(26,
        // 128, 255).
        tap(app, R.id.btn_color_8, R.id.btn_color_0, R.id.btn_color_f, R.id.btn_color_f, R.id.btn_color_c);
        assertEquals("1A 80 FF", text(app, R.id.tv_color_hex));
        assertEquals(Color.rgb(26, 128, 255), swatch());

        tap(app, R.id.btn_color_allclear);
        assertEquals("0 0 0", rgb());
    }

    @Test
    public void rgbChannelsAreEnteredInTurnAndTabWrapsClearing() {
        // Red ends at 255 after 2 5 6 A 5, since A is not a decimal digit and the channel never
        // goes past 255; tab then moves on to green (10) and blue (7).
        tap(app, R.id.btn_color_2, R.id.btn_color_5, R.id.btn_color_6, R.id.btn_color_a, R.id.btn_color_5,
                R.id.btn_color_tab, R.id.btn_color_1, R.id.btn_color_0, R.id.btn_color_tab, R.id.btn_color_7);
        assertEquals("255 10 7", rgb());
        assertEquals("FF 0A 07", text(app, R.id.tv_color_hex));
        assertEquals(Color.rgb(255, 10, 7), swatch());

        tap(app, R.id.btn_color_allclear);
        // All-clear empties only the channel being entered, which here is blue.
        assertEquals("255 10 0", rgb());

        // Tab from blue wraps to red and clears the channels, so 3 starts a new red and green's 10
        // is gone.
        tap(app, R.id.btn_color_tab, R.id.btn_color_3);
        assertEquals("3 0 0", rgb());
    }

    @Test
    public void modeIsSavedAndRestored() {
        tap(app, R.id.rb_color_hex);

        RadioButton hex = start().findViewById(R.id.rb_color_hex);
        assertTrue(hex.isChecked());
    }
}
