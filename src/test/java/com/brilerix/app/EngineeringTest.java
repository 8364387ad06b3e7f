/*
 * Covers the engineering tab against the test server: the unit list with its three drop-down
 * filters and title search, the other lists, and the info line's long-press dialog. main is filled
 * by BusinessTest.tab and read by each test to follow the intents started from MainActivity.
 * Filter steps pass the current adapter to rows, so each assertion sees the list rebuilt after the
 * change.
 */
package com.brilerix.app;

import static com.brilerix.app.BusinessTest.assertWeb;
import static com.brilerix.app.BusinessTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brilerix.app.activity.ListOrWebActivity;
import com.brilerix.app.activity.MainActivity;
import com.brilerix.app.activity.NewListByMenuActivity;
import com.brilerix.app.fragment.EngineeingFragment;
import com.brilerix.app.fragment.MyListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Engineering unit lists with filters, other lists, info line. */
@RunWith(RobolectricTestRunner.class)
public class EngineeringTest {
	/**
	 * JUnit makes a new instance per test, so each test starts with a fresh holder.
	 */
	private final MainActivity[] main = new MainActivity[1];

	private ListView menu() {
		return BusinessTest.tab(R.id.m_engineering_tab, EngineeingFragment.class, main).findViewById(R.id.myListView);
	}

	private static String text(ViewGroup tabs, int i) {
		return ((TextView) tabs.getChildAt(i)).getText().toString();
	}

	@Test
	public void unitListsFilterByAreaLevelAndTitle() {
		Ui.server();
		ListView menu = menu();
		// Menu row i starts NewListByMenuActivity with action "030" + (i + 1); for example, i = 3
		// gives "0304". getNextStartedActivity consumes each intent, so every click is checked on
		// its own.
		for (int i = 3; i >= 1; i--) {
			Ui.click(menu, i);
			Intent next = shadowOf(main[0]).getNextStartedActivity();
			assertEquals(NewListByMenuActivity.class.getName(), next.getComponent().getClassName());
			assertEquals("030" + (i + 1), next.getStringExtra("1"));
		}
		Ui.click(menu, 0);
		NewListByMenuActivity units = Ui.next(main[0], NewListByMenuActivity.class);
		assertTrue(Ui.shows(units, "施工单位信息"));
		ViewGroup drop = units.findViewById(R.id.dropDownMenu);
		// The drop-down is filled only after loading. It holds a tab bar and a frame; the frame's
		// child 0 is the list and child 2 holds one popup per filter, each with a grid.
		Ui.await(() -> drop.getChildCount() == 2);
		ViewGroup tabs = (ViewGroup) drop.getChildAt(0);
		ViewGroup frame = (ViewGroup) drop.getChildAt(1);
		ListView lv = (ListView) frame.getChildAt(0);
		View popups = frame.getChildAt(2);
		GridView[] grids = new GridView[3];
		for (int i = 0; i < 3; i++) {
			grids[i] = ((ViewGroup) popups).getChildAt(i).findViewById(R.id.myGridView);
		}
		assertEquals(Arrays.asList("全部区域", "全部等级", "系统内外"), Arrays.asList(text(tabs, 0), text(tabs, 1), text(tabs, 2)));
		assertEquals(Arrays.asList("全部区域", "哈尔滨市", "大庆市"), rows(grids[0], null));
		assertEquals(Arrays.asList("全部等级", "一级", "二级"), rows(grids[1], null));
		assertEquals(Arrays.asList("系统内外", "系统内", "系统外"), rows(grids[2], null));
		assertEquals(3, rows(lv, null).size());

		tabs.getChildAt(0).performClick();
		assertTrue(popups.isShown());
		// Picking a grid cell must close the popup and rename its tab.
		Ui.click(grids[0], 1);
		assertFalse(popups.isShown());
		assertEquals("哈尔滨市", text(tabs, 0));
		Ui.click(lv, 0); // a row still shown while the filtered list loads
		assertWeb(units, "http://localhost:8080/page/build-1", "哈尔滨龙江电力工程有限公司");
		assertEquals(Arrays.asList("哈尔滨龙江电力工程有限公司", "哈尔滨北方送变电工程公司"), rows(lv, lv.getAdapter()));

		tabs.getChildAt(1).performClick();
		Ui.click(grids[1], 2);
		assertEquals("二级", text(tabs, 1));
		// Filters combine: Harbin plus level 二级 leaves one unit.
		assertEquals(Arrays.asList("哈尔滨北方送变电工程公司"), rows(lv, lv.getAdapter()));

		tabs.getChildAt(0).performClick();
		Ui.click(grids[0], 0);
		assertEquals("全部区域", text(tabs, 0));
		// Resetting the area keeps level 二级, which now matches units in two cities.
		assertEquals(Arrays.asList("大庆油田电力建设公司", "哈尔滨北方送变电工程公司"), rows(lv, lv.getAdapter()));

		// The search trims its text, clears the field and applies on top of the filters still set.
		Ui.type(units, R.id.search_ed, " 大庆 ").findViewById(R.id.search_btn).performClick();
		assertEquals("", ((TextView) units.findViewById(R.id.search_ed)).getText().toString());
		assertEquals(Arrays.asList("大庆油田电力建设公司"), rows(lv, lv.getAdapter()));
		Ui.click(lv, 0);
		assertWeb(units, "http://localhost:8080/page/build-2", "大庆油田电力建设公司");
	}

	@Test
	public void otherListsShowRowsOrNoData() {
		Ui.server();
		ListView menu = menu();
		Ui.click(menu, 4);
		ListOrWebActivity quota = Ui.next(main[0], ListOrWebActivity.class);
		assertTrue(Ui.shows(quota, "参考价格预算定额"));
		Ui.await(() -> quota.getSupportFragmentManager().findFragmentById(R.id.my_main_view) != null);
		Fragment list = quota.getSupportFragmentManager().findFragmentById(R.id.my_main_view);
		assertTrue(list instanceof MyListFragment);
		ListView lv = list.getView().findViewById(R.id.myListView);
		assertEquals(Arrays.asList("电网工程预算定额（2026版）", "配电工程预算定额（2026版）"), rows(lv, null));
		Ui.click(lv, 1);
		assertWeb(quota, "http://localhost:8080/page/quota-2", "配电工程预算定额（2026版）");

		// Row 9 carries action "0310", which has no data: it toasts "暂无数据" and adds no fragment.
		Ui.click(menu, 9);
		ListOrWebActivity rating = Ui.next(main[0], ListOrWebActivity.class);
		assertEquals("0310", rating.getIntent().getStringExtra("1"));
		Ui.awaitToast("暂无数据");
		assertNull(rating.getSupportFragmentManager().findFragmentById(R.id.my_main_view));
	}

	@Test
	public void infoLineCopiesOrOpensLink() {
		Ui.server();
		View info = BusinessTest.tab(R.id.m_engineering_tab, EngineeingFragment.class, main).findViewById(R.id.wp_info);
		// Both dialog choices must use this string resource as the link.
		String link = main[0].getString(R.string.wp_13_a);

		info.performLongClick();
		Ui.clickDialog("复制连接");
		ClipboardManager clip = (ClipboardManager) main[0].getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(link, clip.getText().toString());
		assertEquals("已复制到剪切版", Ui.toast());
		// Each choice must also close the dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		info.performLongClick();
		Ui.clickDialog("浏览器");
		Intent view = shadowOf(main[0]).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(link, view.getDataString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
