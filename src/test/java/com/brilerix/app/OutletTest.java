/*
 * Checks the rows of the main screen's m_operat_tab list. The first three rows each open a
 * ListOrWebActivity with its own list, and a bank row there opens a web page. Rows 4 and 5 open
 * the YiPay and WeChat screens, whose button opens a link fetched from the server. Each test
 * starts the server and a fresh main screen through Ui, clicks a row, and then builds the
 * requested activity from the intent that was started.
 */
package com.brilerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brilerix.app.activity.ListOrWebActivity;
import com.brilerix.app.activity.MainActivity;
import com.brilerix.app.activity.WebActivity;
import com.brilerix.app.activity.WeixinActivity;
import com.brilerix.app.activity.YiPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The 营业网点 tab's outlet lists, YiPay and WeChat pay links. */
@RunWith(RobolectricTestRunner.class)
public class OutletTest {

	/**
	 * A zero-length idle runs the work that the tab click posted, so the list is looked up only
	 * after the tab has switched.
	 */
	private static ListView outletRows(MainActivity main) {
		main.findViewById(R.id.m_operat_tab).performClick();
		Ui.later(Duration.ZERO);
		return main.findViewById(R.id.myListView);
	}

	private static String row(ListView lv, int i) {
		return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.data_item_title)).getText().toString();
	}

	/**
	 * Waits for the latest dialog, the loading one, to close, because the button opens a link only
	 * after the reply; then it expects an ACTION_VIEW intent carrying url.
	 */
	private static void assertOpensLink(Activity a, String url) {
		Ui.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		a.findViewById(R.id.down_btn).performClick();
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(url, view.getDataString());
	}

	@Test
	public void outletRowsOpenTheirListsAndAListRowOpensItsPage() {
		Ui.server();
		MainActivity main = Ui.main();
		ListView rows = outletRows(main);
		// Each case holds the expected screen title, the row count and the first row's title for
		// outlet rows 0, 1 and 2.
		String[][] cases = { { "国网供电区营业网点", "3", "道里区营业厅（安静街12号）" },
				{ "邮政代售电营业网点", "2", "哈尔滨邮政中央大街支局" }, { "银行代售电营业网点", "2", "建设银行哈尔滨道里支行" } };
		ListOrWebActivity list = null;
		for (int i = 0; i < 3; i++) {
			Ui.click(rows, i);
			// list keeps the last screen, the bank list opened by row 2, for the steps after the
			// loop; a is a separate effectively final copy so that the lambda below can use it.
			ListOrWebActivity a = list = Ui.next(main, ListOrWebActivity.class);
			// Runs the looper until myListView can be found, because the list depends on a reply
			// handled on the main looper.
			Ui.await(() -> a.findViewById(R.id.myListView) != null);
			ListView lv = a.findViewById(R.id.myListView);
			assertTrue(Ui.shows(a, cases[i][0]));
			assertEquals(Integer.parseInt(cases[i][1]), lv.getAdapter().getCount());
			assertEquals(cases[i][2], row(lv, 0));
		}
		ListView banks = list.findViewById(R.id.myListView);
		// Row 1 of the bank list must open a WebActivity that shows the row's title and loads that
		// row's page URL.
		Ui.click(banks, 1);
		WebActivity web = Ui.next(list, WebActivity.class);
		assertTrue(Ui.shows(web, "工商银行大庆分行"));
		assertEquals("http://localhost:8080/page/bank-2", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void yiPayButtonOpensTheServersLink() {
		Ui.server();
		MainActivity main = Ui.main();
		Ui.click(outletRows(main), 4);
		YiPayActivity pay = Ui.next(main, YiPayActivity.class);
		assertTrue(Ui.shows(pay, "翼支付"));
		assertEquals(pay.getString(R.string.wp_11), Ui.text(pay, R.id.wp_info));
		assertOpensLink(pay, "http://localhost:8080/page/yipay");
	}

	@Test
	public void weixinGuideTurnsPagesAndOpensTheLinkOnlyOnceItArrived() {
		Ui.server();
		MainActivity main = Ui.main();
		Ui.click(outletRows(main), 5);
		// The activity is built by hand rather than with Ui.next, so the button can be clicked
		// after create but before start and resume.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(WeixinActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<WeixinActivity> c = Robolectric.buildActivity(WeixinActivity.class, intent).create();
		WeixinActivity wx = c.get();
		wx.findViewById(R.id.down_btn).performClick();
		// Right after create no link has arrived yet, so the click only shows the 链接错误 toast.
		assertEquals("链接错误", Ui.toast());
		c.start().postCreate(null).resume().visible();

		assertTrue(Ui.shows(wx, "微信缴费"));
		assertEquals(wx.getString(R.string.wp_12), Ui.text(wx, R.id.wp_info));
		assertEquals("登陆微信，进入我的钱包", Ui.text(wx, R.id.weixn_tv));
		// Three seconds of looper time advance the guide text to its next page.
		Ui.later(Duration.ofSeconds(3));
		assertEquals("点击闪电图标", Ui.text(wx, R.id.weixn_tv));
		assertOpensLink(wx, "http://localhost:8080/page/weixin");
	}
}
