/*
 * An activity that hosts the calculator pages in a ViewPager, reopening the page last saved in
 * SharePrefs and saving each newly selected page. It anchors an adaptive banner at the bottom of
 * the root layout and loads ads unless the paid flag is set. It also shows an RGB help overlay
 * until its start button has been pressed once. The banner view is created on every launch, so the
 * pause, resume and destroy callbacks can always forward to it.
 */
package quavovex.android.devcalc;

import Hub.ub30ub3eub27ub47ub15ub43ub37ub4dub23;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public class MainViewPage extends FragmentActivity {

    /**
     * Assigned in setViews during onCreate, so it is non-null by the time the lifecycle callbacks
     * below use it.
     */
    private AdManagerAdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ub30ub3eub27ub47ub15ub43ub37ub4dub23.Mod(this);
        // Must come before setContentView; Android rejects window feature requests after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_view_page);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setViews();
    }

    //レイアウトの設定
    private void setViews(){
        //表示中のページを取得
        final int position = SharePrefs.getInt(getBaseContext(), "KEY_CURRNT_CALC", 0);

        final FragmentManager fragmentManager = getSupportFragmentManager();

        final ViewPager pager = findViewById(R.id.viewPager);
        // The adapter is set before setCurrentItem so the saved index refers to an existing page;
        // the listener then saves every later selection under the same key.
        pager.setAdapter(new CalcPageAdapter(fragmentManager));
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                //ページの位置を保存
                SharePrefs.putInt(getBaseContext(), "KEY_CURRNT_CALC", index);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //有料アプリしていれば広告不要
        final boolean isPaied = SharePrefs.getBoolean(getBaseContext(), "KEY_PAID_APP", false);

        //バナーサイズの設定
        RelativeLayout layout = findViewById(R.id.rl_main);
        DisplayMetrics outMetrics = new DisplayMetrics ();
        // Screen width in pixels divided by density gives dp for the adaptive size, e.g. 1080 px
        // at density 3.0 gives 360 dp.
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        adView = new AdManagerAdView(getBaseContext());
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        // Anchored adaptive banner sized for the screen width in dp in the current orientation.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                (int) (outMetrics.widthPixels / outMetrics.density)));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(adView, layoutParams);
        // Paid users still get the banner view in the layout, but it is destroyed without loading,
        // and its label is hidden with zero height so it takes no space.
        if (isPaied){
            if (adView != null) {
                adView.destroy();
                TextView adViewTextView = findViewById(R.id.tv_adview);
                adViewTextView.setVisibility(View.INVISIBLE);
                adViewTextView.getLayoutParams().height = 0;
            }
        }else {
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        final RelativeLayout rlRgbHelp = findViewById(R.id.rl_rgb_help);
        // The overlay shows until its start button is pressed once; the persisted flag keeps it
        // hidden on every later launch.
        final boolean isRgbHelp = SharePrefs.getBoolean(getBaseContext(), "KEY_SHOW_RGB_HELP", false);
        if (!isRgbHelp) {
            rlRgbHelp.setVisibility(View.VISIBLE);
            final Button btnRgbHelpStart = findViewById(R.id.btn_rgb_start);
            btnRgbHelpStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlRgbHelp.setVisibility(View.GONE);
                    SharePrefs.putBoolean(getBaseContext(), "KEY_SHOW_RGB_HELP", true);
                }
            });
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity pauses and resumed after it resumes, mirroring the
        // activity's own order.
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

}
