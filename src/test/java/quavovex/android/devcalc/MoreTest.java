/*
 * Robolectric tests of the More screen, reached from the more buttons on both calculator pages.
 * openMore checks that the tap asked for More, then builds More from that intent, since
 * Robolectric records started activities without launching them. MainViewPage stays alive
 * alongside it.
 */
package quavovex.android.devcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static quavovex.android.devcalc.AppRun.dialog;
import static quavovex.android.devcalc.AppRun.start;
import static quavovex.android.devcalc.AppRun.tap;
import static quavovex.android.devcalc.AppRun.text;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    private final MainViewPage app = start();

    private More openMore(int moreKey) {
        tap(app, moreKey);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(More.class.getName(), intent.getComponent().getClassName());
        More more = Robolectric.buildActivity(More.class, intent).setup().get();
        AppRun.idle();
        return more;
    }

    @Test
    public void resetSettingDecidesWhetherARadixSwitchClears() {
        // The first toggle turns the default-on reset off, so 42 survives the switch to hex as 2A.
        tap(openMore(R.id.btn_base_more), R.id.cb_more_reset);
        tap(app, R.id.btn_base_4, R.id.btn_base_2, R.id.rb_base_hex);
        assertEquals("2A", text(app, R.id.tv_base_hex).trim());

        // Opened from the colour page, the second toggle turns reset back on, and switching to
        // decimal clears the value to 0; the live page follows through CalcFragmentBase's static
        // flag.
        tap(openMore(R.id.btn_color_more), R.id.cb_more_reset);
        tap(app, R.id.rb_base_dec);
        assertEquals("0", text(app, R.id.tv_base_dec));
    }

    @Test
    public void shareThisAppStartsTheChosenApp() {
        DialogShareIntentTest.installShareTarget("com.twitter.android", "com.twitter.android.Composer");
        More more = openMore(R.id.btn_base_more);

        tap(more, R.id.btn_more_share);
        dialog(more).getDialog().findViewById(0).performClick();
        AppRun.idle();

        Intent sent = shadowOf(more).getNextStartedActivity();
        assertEquals("com.twitter.android.Composer", sent.getComponent().getClassName());
        // Sharing the app sends the dialog_share_text string with the app page address filled in,
        // and unlike sharing a value it sets KEY_NOAD_DAYS.
        assertEquals(more.getString(R.string.dialog_share_text, "https://devcalc.example/apps/devcalc"),
                sent.getStringExtra(Intent.EXTRA_TEXT));
        assertNotEquals(0, SharePrefs.getLong(more, "KEY_NOAD_DAYS", 0));
    }

    @Test
    public void shareDialogClosesWhenMoreIsRecreated() {
        tap(app, R.id.btn_base_more);
        ActivityController<More> more = Robolectric.buildActivity(More.class, shadowOf(app).getNextStartedActivity()).setup();
        tap(more.get(), R.id.btn_more_share);

        // After More is recreated, nothing is found under the "dialog" tag, so the share dialog
        // does not survive the recreation.
        more.recreate();
        AppRun.idle();

        assertNull(dialog(more.get()));
    }
}
