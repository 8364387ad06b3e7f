/*
 * Drives the notice list and the palm download screen in Robolectric and checks them against what
 * the server replies. Both tests reach their screen from a fresh main screen. They then run the
 * main looper until the reply has been handled. Finally they read row views built straight from
 * each adapter, or the intent that a click starts.
 */
package com.brilerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brilerix.app.activity.MainActivity;
import com.brilerix.app.activity.MenuNoticeActivity;
import com.brilerix.app.activity.MenuPalmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Outage notices, client download link. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

	/**
	 * Casts the found view to TextView. This throws if id names another view type, and gives a
	 * NullPointerException if the row has no view with that id.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void noticesListShowsTheServersNotices() {
		MenuNoticeActivity notices = FormTest.open(FormTest.main(), 3, MenuNoticeActivity.class);
		assertTrue(Ui.shows(notices, "中心公告"));
		ListView list = notices.findViewById(R.id.myListView);
		// The list is filled from a network reply that arrives on another thread, so the adapter
		// is read only after await has run the looper until it is set.
		Ui.await(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("安静街10kV线路检修", text(list.getAdapter().getView(0, null, list), R.id.notice_title));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("临时停电", text(row, R.id.notice_type));
		assertEquals("东风新村变压器更换", text(row, R.id.notice_title));
		// The info cell is expected to join the area, the outage start time and the restore time
		// with newlines, in that order.
		assertEquals("大庆市萨尔图区\n停电时间:2026-08-12 09:00\n送电时间:2026-08-12 12:00",
				text(row, R.id.notice_info));
	}

	@Test
	public void downloadButtonOpensTheServersLinkOnceItArrives() {
		MainActivity main = FormTest.main();
		main.findViewById(R.id.m_operat_tab).performClick();
		Ui.later(Duration.ZERO);
		ListView rows = main.findViewById(R.id.myListView);
		// Row 3 of the 营业网点 tab's list opens MenuPalmActivity; both position and id are passed as
		// 3.
		rows.performItemClick(rows.getAdapter().getView(3, null, rows), 3, 3);
		Intent opened = shadowOf(main).getNextStartedActivity();
		// Created only, so the link's reply has not been handled yet.
		MenuPalmActivity palm = Robolectric.buildActivity(MenuPalmActivity.class, opened).create().get();
		assertEquals("掌上电力", text(palm.getWindow().getDecorView(), R.id.left_text_2));
		// This is taken right after create, so it is the loading dialog shown while the link
		// request is pending; it closes once the reply has been handled.
		Dialog loading = ShadowDialog.getLatestDialog();
		View down = palm.findViewById(R.id.down_btn);
		// The reply has not been handled yet, so the click only shows the 链接错误 toast and starts no
		// activity.
		down.performClick();
		assertEquals("链接错误", Ui.toast());
		assertNull(shadowOf(palm).getNextStartedActivity());

		// Running the looper until the loading dialog closes lets the reply be handled; only after
		// that does the same button open the link.
		Ui.await(() -> !loading.isShowing());
		down.performClick();
		Intent view = shadowOf(palm).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://localhost:8080/page/palm", view.getDataString());
	}
}
