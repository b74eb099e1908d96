/*
 * Robolectric tests of the MainViewPage shell: a window with no title, a two-page pager opening on
 * page 0, the ad banner and its area, the paid flag, the page remembered across launches, and the
 * help overlay that a first start shows.
 */
package quavovex.android.devcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static quavovex.android.devcalc.AppRun.start;
import static quavovex.android.devcalc.AppRun.tap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainViewPageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startShowsBothPagesFullScreenWithTheBanner() {
        MainViewPage activity = start();

        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.tv_base_hex).isShown());
        // The colour page's display already exists while page 0 shows, because the pager builds
        // the neighbouring page ahead of time.
        assertTrue(activity.findViewById(R.id.tv_color_hex) instanceof TextView);
        ViewGroup main = activity.findViewById(R.id.rl_main);
        // The banner view is the last child added to rl_main, and the area reserved for it stays
        // visible.
        assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof AdManagerAdView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_adview).getVisibility());
    }

    @Test
    public void pageShownIsReopened() {
        ViewPager pager = start().findViewById(R.id.viewPager);
        // Turning to page 1 in one launch makes the next start open on page 1.
        pager.setCurrentItem(1);

        assertEquals(1, ((ViewPager) start().findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void paidAppHidesTheBannerArea() {
        // With KEY_PAID_APP set, the ad area is hidden and shrunk to zero height.
        SharePrefs.putBoolean(context, "KEY_PAID_APP", true);
        View adArea = start().findViewById(R.id.tv_adview);

        assertEquals(View.INVISIBLE, adArea.getVisibility());
        assertEquals(0, adArea.getLayoutParams().height);
    }

    @Test
    public void helpShowsUntilStartIsTapped() {
        MainViewPage activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_rgb_help).getVisibility());

        // Tapping the start button hides the help overlay, and a relaunch keeps it hidden.
        tap(activity, R.id.btn_rgb_start);

        assertEquals(View.GONE, activity.findViewById(R.id.rl_rgb_help).getVisibility());
        assertFalse(start().findViewById(R.id.rl_rgb_help).isShown());
    }
}
