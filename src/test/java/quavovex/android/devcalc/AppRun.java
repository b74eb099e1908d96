/*
 * Robolectric helpers shared by the tests. start builds MainViewPage through setup (create, start,
 * resume) and then drains the main looper, so posted work such as dialogs has run. tap clicks each
 * id in order and drains once after the last; text and dialog read back a view and the fragment
 * tagged "dialog".
 */
package quavovex.android.devcalc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;

/** Test helper: starts the app as its launcher does and works its views. */
final class AppRun {

    static MainViewPage start() {
        MainViewPage activity = Robolectric.buildActivity(MainViewPage.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static DialogShareIntent dialog(FragmentActivity activity) {
        return (DialogShareIntent) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }
}
