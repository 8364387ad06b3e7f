/*
 * Abstract FragmentPagerAdapter base that only forwards the FragmentManager and defines PARA_0 to
 * PARA_4 as the string keys "0" to "4".
 */
package com.dalnotec.app.customviewlibs.base;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
	public BaseFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public static final String PARA_0 = "0";
	public static final String PARA_1 = "1";
	public static final String PARA_2 = "2";
	public static final String PARA_3 = "3";
	public static final String PARA_4 = "4";
}
