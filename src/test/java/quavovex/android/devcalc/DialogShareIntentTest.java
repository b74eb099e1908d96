/*
 * Robolectric tests of the long-press menu on value displays, the share dialog it opens, and the
 * rate prompt that MainViewPage shows on launch. The rate tests steer that prompt only by seeding
 * the launch count and launch date keys in SharePrefs before start.
 */
package quavovex.android.devcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quavovex.android.devcalc.AppRun.dialog;
import static quavovex.android.devcalc.AppRun.idle;
import static quavovex.android.devcalc.AppRun.start;
import static quavovex.android.devcalc.AppRun.tap;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DialogShareIntentTest {

    /**
     * One day in milliseconds (86,400,000), used to backdate the stored launch date.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Context context = RuntimeEnvironment.getApplication();

    /** Installs an app that takes shared images, as the share dialog looks for. */
    static void installShareTarget(String pkg, String activity) {
        ResolveInfo info = new ResolveInfo();
        info.nonLocalizedLabel = pkg;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = activity;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("image/*"), info);
    }

    /**
     * The long-press menu is an AlertDialog in which item 0 shares and item 1 copies.
     */
    private AlertDialog longPress(MainViewPage app, int id) {
        app.findViewById(id).performLongClick();
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void copyPutsTheValueOnTheClipboard() {
        MainViewPage app = start();
        tap(app, R.id.rb_base_hex, R.id.btn_base_f, R.id.btn_base_f);

        shadowOf(longPress(app, R.id.tv_base_hex)).clickOnItem(1);

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy holds just the digits, without the display's padding.
        assertEquals("FF", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(context.getString(R.string.toast_text_copied_to_clipboard), ShadowToast.getTextOfLatestToast());

        tap(app, R.id.rb_color_hex, R.id.btn_color_f, R.id.btn_color_0);
        // On the colour page, a long press on the green display copies all three channels; hex F0
        // gives red 240.
        shadowOf(longPress(app, R.id.tv_color_g)).clickOnItem(1);
        assertEquals("240 0 0", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareStartsTheChosenAppWithTextAndImage() {
        installShareTarget("com.instagram.android", "com.instagram.Share");
        installShareTarget("org.example.notes", "org.example.notes.Share");
        MainViewPage app = start();
        tap(app, R.id.btn_base_4, R.id.btn_base_2);

        shadowOf(longPress(app, R.id.tv_base_dec)).clickOnItem(0);
        idle();
        Dialog shareDialog = dialog(app).getDialog();
        // Two targets are installed, but the dialog holds one button with id 0 and none with id 1,
        // and that button starts the first installed target.
        assertNull(shareDialog.findViewById(1));
        shareDialog.findViewById(0).performClick();
        idle();

        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.instagram.Share", sent.getComponent().getClassName());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("42"));
        Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream Uri points at a non-empty image file, and sharing a value leaves
        // KEY_NOAD_DAYS at 0.
        assertTrue(new File(image.getPath()).length() > 0);
        assertEquals(0, SharePrefs.getLong(context, "KEY_NOAD_DAYS", 0));
    }

    private MainViewPage startDue() {
        // A count of 4 and a date four days back make this start the fifth launch, with both
        // conditions met.
        SharePrefs.putInt(context, "KEY_APP_RATE_LAUNCH_COUNT", 4);
        SharePrefs.putLong(context, "KEY_APP_RATE_LAUNCH_DATE", System.currentTimeMillis() - 4 * DAY);
        return start();
    }

    @Test
    public void rateDialogOpensTheMarketAfterFiveLaunchesAndFourDays() {
        MainViewPage app = startDue();

        dialog(app).getDialog().findViewById(0).performClick();
        idle();

        Intent market = shadowOf(app).getNextStartedActivity();
        // Accepting opens the store URI for this package, and a later start shows no prompt.
        assertEquals("market://details?id=quavovex.android.devcalc", market.getDataString());
        assertNull(dialog(start()));
    }

    @Test
    public void ratePromptWaitsForBothCountAndDays() {
        // Five plain starts reach the count, but the launch date is too recent; backdating it
        // three days still leaves it one day short.
        assertNull(dialog(start()));
        for (int i = 0; i < 4; i++) {
            assertNull(dialog(start()));
        }
        SharePrefs.putLong(context, "KEY_APP_RATE_LAUNCH_DATE", System.currentTimeMillis() - 3 * DAY);
        assertNull(dialog(start()));
    }

    @Test
    public void rateCancelStopsAndLaterRestartsTheCount() {
        MainViewPage app = startDue();
        dialog(app).getDialog().findViewById(R.id.btn_dialog_share_intent_late).performClick();
        idle();
        // The later button resets the count to 0, and once count and days are due again the prompt
        // returns.
        assertEquals(0, SharePrefs.getInt(context, "KEY_APP_RATE_LAUNCH_COUNT", -1));
        assertNotEquals(null, dialog(startDue()));

        app = startDue();
        // The negative button stops the prompt even when count and days are due.
        dialog(app).getDialog().findViewById(R.id.btn_dialog_share_intent_negative).performClick();
        idle();
        assertNull(dialog(startDue()));
    }
}
