/*
 * Covers the home screen against the test server: the device check-in log line, banner texts, the
 * nine grid cells with the screens and titles they open, and the right-hand button, which shows
 * text and opens login when no user is stored, or shows an icon that opens user info once a user
 * is stored through SpImp.
 */
package com.brilerix.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import com.brilerix.app.activity.*;
import com.brilerix.app.base.BaseFragmentActivity;
import com.brilerix.app.model.UserModel;
import com.brilerix.app.sp.SpImp;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void homeShowsGridBannerAndChecksInDevice() {
		Ui.server();
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// The check-in is only visible on standard output, so output is captured until that line
		// appears and restored in finally, even if the wait fails.
		System.setOut(new PrintStream(log, true));
		MainActivity main;
		try {
			main = Ui.main();
			Ui.await(() -> log.toString().contains("设备登记成功"));
		} finally {
			System.setOut(stdout);
		}
		// A successful start shows no toast.
		assertNull(Ui.toast());
		assertTrue(Ui.shows(main, "电力智能营业厅"));
		assertTrue(Ui.shows(main, "登陆微信，进入我的钱包"));

		String[] titles = { "故障报修", "短信订阅", "送电申请", "中心公告", "诉求信箱", "通用业务", "用电增容", "更名过户", "电表校验" };
		Class<?>[] screens = { MenuFaultActivity.class, MenuMessageActivity.class, MenuApplyActivity.class,
				MenuNoticeActivity.class, MenuMailboxActivity.class, MenuBusinessActivity.class,
				MenuPowerActivity.class, MenuRenameActivity.class, MenuAmmeterActivity.class };
		GridView grid = main.findViewById(R.id.myGridView);
		assertEquals(9, grid.getAdapter().getCount());
		for (int i = 0; i < 9; i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			assertNotNull(Ui.withText(cell, titles[i]));
			// Clicking with the cell built here, instead of through Ui.click, checks that cell i
			// and screen i line up with the two arrays.
			grid.performItemClick(cell, i, i);
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			BaseFragmentActivity screen = (BaseFragmentActivity) Robolectric
					.buildActivity(screens[i].asSubclass(BaseFragmentActivity.class), intent).setup().get();
			// Each screen's title must match the cell text.
			assertEquals(titles[i], screen.getLeft_text_2().getText().toString());
		}
	}

	@Test
	public void rightButtonFollowsLoginState() {
		Ui.server();
		MainActivity main = Ui.main();
		assertTrue(Ui.shows(main, "登陆"));
		main.findViewById(R.id.right_text_1).performClick();
		Ui.next(main, LoginActivity.class);

		// Storing a user parsed from JSON is enough for a new MainActivity to treat the app as
		// logged in.
		SpImp.getInstance(RuntimeEnvironment.getApplication()).setUserModel(new Gson().fromJson(
				"{\"phone\":\"13900000001\",\"usercode\":\"home01\",\"username\":\"小王\"}", UserModel.class));
		main = Ui.main();
		ImageButton mine = main.findViewById(R.id.right_btn_1);
		assertTrue(mine.isShown());
		assertFalse(main.findViewById(R.id.right_text_1).isShown());
		// The icon must come from nav_mine.
		assertEquals(R.drawable.nav_mine, shadowOf(mine.getDrawable()).getCreatedFromResId());
		mine.performClick();
		Ui.next(main, UserInfoActivity.class);
	}
}
