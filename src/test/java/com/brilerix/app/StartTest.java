/*
 * Covers the splash screen handing over to the main screen, tab switching with its text colours,
 * and the exit confirmation on back. It also checks that a recreated main screen holds only one
 * fragment. Time is driven with Ui.later, so the splash delay passes without real waiting.
 */
package com.brilerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.TextView;

import com.brilerix.app.activity.MainActivity;
import com.brilerix.app.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Splash, main screen, tab switching, exit prompt. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashLeadsToTabsAndBackAsksBeforeExit() {
		Ui.server();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// At 1900 ms the splash is still open; the extra 200 ms takes it to 2100 ms, past the 2 s
		// point at which it finishes and starts MainActivity.
		Ui.later(Duration.ofMillis(1900));
		assertFalse(start.isFinishing());
		Ui.later(Duration.ofMillis(200));
		assertTrue(start.isFinishing());
		MainActivity main = Ui.next(start, MainActivity.class);

		assertTrue(Ui.shows(main, "电力智能营业厅"));
		// Colours are read from resources, so the checks hold whatever values they have: the
		// selected tab uses app_color and the other tabs use monsoon.
		int selected = main.getResources().getColor(R.color.app_color);
		int normal = main.getResources().getColor(R.color.monsoon);
		TextView home = main.findViewById(R.id.home_tab_textView);
		TextView business = main.findViewById(R.id.business_tab_textView);
		assertEquals(selected, home.getCurrentTextColor());

		main.findViewById(R.id.m_business_tab).performClick();
		Ui.later(Duration.ZERO);
		assertTrue(Ui.shows(main, "业务咨询") && Ui.shows(main, "法律法规"));
		assertFalse(Ui.shows(main, "电力智能营业厅"));
		assertEquals(selected, business.getCurrentTextColor());
		assertEquals(normal, home.getCurrentTextColor());

		// onKeyDown is called directly. Back only shows a dialog, and the activity keeps running
		// until 确定 is clicked.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(main.isFinishing());
		Ui.clickDialog("确定");
		assertTrue(main.isFinishing());
	}

	@Test
	public void recreatedMainShowsOneTabOnly() {
		Ui.server();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.get().findViewById(R.id.m_business_tab).performClick();
		Ui.later(Duration.ZERO);
		// Recreates with the business tab selected. The new activity must hold exactly one
		// fragment and show the home tab rather than the business one.
		controller.recreate();
		Ui.later(Duration.ZERO);
		MainActivity main = controller.get();
		assertEquals(1, main.getSupportFragmentManager().getFragments().size());
		assertTrue(Ui.shows(main, "电力智能营业厅"));
		assertFalse(Ui.shows(main, "法律法规"));
	}
}
