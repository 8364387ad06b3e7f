/*
 * Checks WebActivity and ListOrWebActivity2, each opened with string extras "0" and "1". It also
 * checks the MyListFragment2 filter list, which is hosted in a plain FragmentActivity and given
 * its rows in a Bundle. The filter test finds the tab row, the grids and the list by walking the
 * view tree. It checks that choosing a grid cell relabels its tab and closes the grid, and that
 * only rows with a URL start WebActivity. Finally it checks that rebuilding the view keeps the
 * same tab, cell and row counts.
 */
package com.brilerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilerix.app.activity.ListOrWebActivity2;
import com.brilerix.app.activity.WebActivity;
import com.brilerix.app.config.TypeListData;
import com.brilerix.app.fragment.MyListFragment2;
import com.brilerix.app.model.DataModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Web page screen, list-monitor screen, drop-down filter list. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
	/**
	 * A page on the local server, used both as the web screen's URL and as a filter row's link.
	 */
	private static final String URL = "http://localhost:8080/page/law-3";

	/**
	 * Both screens read their arguments from the extras "0" and "1": for WebActivity these are the
	 * URL and the title, and for ListOrWebActivity2 the title and a list code such as 0301.
	 */
	private static Intent open(Class<?> cls, String zero, String one) {
		return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("0", zero).putExtra("1", one);
	}

	/**
	 * Collects views of cls depth-first in tree order, each view before its children. Grids and
	 * lists are later picked by index, so this order decides which is which.
	 */
	private static <T extends View> List<T> all(View v, Class<T> cls, List<T> found) {
		if (cls.isInstance(v)) {
			found.add(cls.cast(v));
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			all(((ViewGroup) v).getChildAt(i), cls, found);
		}
		return found;
	}

	/**
	 * Builds a new item view from the adapter with no recycled view, so the view returned is not
	 * one of the list's own children.
	 */
	private static View cell(AbsListView lv, int i) {
		return lv.getAdapter().getView(i, null, lv);
	}

	@Test
	public void webPageShowsTitleLoadsUrlAndTracksProgress() {
		Ui.server();
		WebActivity web = Robolectric.buildActivity(WebActivity.class, open(WebActivity.class, URL, "供电营业规则")).setup().get();
		assertTrue(Ui.shows(web, "供电营业规则"));
		WebView wv = web.findViewById(R.id.webView);
		assertEquals(URL, shadowOf(wv).getLastLoadedUrl());
		ProgressBar bar = web.findViewById(R.id.progressBar);
		WebChromeClient chrome = shadowOf(wv).getWebChromeClient();
		// Progress 100 hides the bar; a lower value such as 50 shows it again with that progress.
		chrome.onProgressChanged(wv, 100);
		assertEquals(View.GONE, bar.getVisibility());
		chrome.onProgressChanged(wv, 50);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(50, bar.getProgress());
	}

	@Test
	public void listMonitorShowsTitleAndLoadsWithoutError() {
		Ui.server();
		ListOrWebActivity2 a = Robolectric.buildActivity(ListOrWebActivity2.class,
				open(ListOrWebActivity2.class, "列表监控", "0301")).setup().get();
		assertTrue(Ui.shows(a, "列表监控"));
		// Passes once the loading dialog closes; the null toast shows the list request raised no
		// error message.
		Ui.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(Ui.toast());
	}

	@Test
	public void filterListShowsRowsRelabelsTabsAndOpensOnlyRowsWithUrl() {
		Ui.server();
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// Two rows are parsed with Gson: one with a URL, and one with an empty url, which must
		// open nothing when clicked.
		ArrayList<DataModel> rows = new Gson().fromJson("[{\"bt\":\"供电营业规则\",\"url\":\"" + URL + "\"},{\"bt\":\"无链接\",\"url\":\"\"}]",
				new TypeToken<ArrayList<DataModel>>() {
				}.getType());
		Bundle args = new Bundle();
		args.putSerializable("0", rows);
		MyListFragment2 f = new MyListFragment2();
		f.setArguments(args);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();

		// The drop-down menu's first child holds the tab labels, one TextView per filter.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) f.getView().findViewById(R.id.dropDownMenu)).getChildAt(0);
		List<GridView> grids = all(f.getView(), GridView.class, new ArrayList<>());
		List<String> types = new ArrayList<>();
		// Expected labels come from TypeListData.getBigVipType. Each of the three grids lists its
		// first six entries, and each tab starts labelled with the first one.
		TypeListData.getBigVipType().forEach(t -> types.add(t.getTitle()));
		assertEquals(3, tabs.getChildCount());
		for (int t = 0; t < 3; t++) {
			TextView tab = (TextView) tabs.getChildAt(t);
			GridView grid = grids.get(t);
			assertEquals(types.get(0), tab.getText().toString());
			tab.performClick();
			assertTrue(grid.isShown());
			assertEquals(6, grid.getAdapter().getCount());
			for (int i = 0; i < 6; i++) {
				assertEquals(types.get(i), ((TextView) cell(grid, i).findViewById(R.id.condition_title)).getText().toString());
			}
			// Clicking cell t + 1 (cells 1, 2 and 3 for tabs 0, 1 and 2) must give the tab that
			// cell's label and close the grid.
			Ui.click(grid, t + 1);
			assertEquals(types.get(t + 1), tab.getText().toString());
			assertFalse(grid.isShown());
		}

		ListView lv = all(f.getView(), ListView.class, new ArrayList<>()).get(0);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("无链接", ((TextView) cell(lv, 1).findViewById(R.id.data_item_title)).getText().toString());
		Ui.click(lv, 1);
		// The row with an empty url starts no activity.
		assertNull(shadowOf(host).getNextStartedActivity());
		Ui.click(lv, 0);
		Intent web = shadowOf(host).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(URL, web.getStringExtra("0"));
		assertEquals("供电营业规则", web.getStringExtra("1"));

		// the view is made again while the fragment is kept, as a pager does: still three tabs of six
		host.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
		// Attaching again runs the view creation a second time on the same fragment and arguments.
		// Counts equal to the first view's (3 tabs, 6 cells, 2 rows) show that nothing was added
		// twice.
		host.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
		tabs = (ViewGroup) ((ViewGroup) f.getView().findViewById(R.id.dropDownMenu)).getChildAt(0);
		assertEquals(3, tabs.getChildCount());
		assertEquals(6, all(f.getView(), GridView.class, new ArrayList<>()).get(2).getAdapter().getCount());
		assertEquals(2, all(f.getView(), ListView.class, new ArrayList<>()).get(0).getAdapter().getCount());
	}
}
