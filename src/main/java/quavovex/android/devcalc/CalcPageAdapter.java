/*
 * Hands the ViewPager its two calculator pages: position 0 builds a new CalcFragmentBase, any
 * other position builds a CalcFragmentColor, and getCount limits positions to 0 and 1.
 */
package quavovex.android.devcalc;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 電卓ページ（0:進数電卓、1:色電卓）
 */
public class CalcPageAdapter extends FragmentPagerAdapter {

	public CalcPageAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return new CalcFragmentBase();
		}
		return new CalcFragmentColor();
	}

	@Override
	public int getCount() {
		return 2;
	}
}
