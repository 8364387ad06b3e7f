/*
 * Covers the business tab's three rows against the test server: consult search, the law list and
 * the price standard. The static helpers tab, rows and assertWeb are also used by EngineeringTest.
 * tab opens a fresh MainActivity and returns the view of the fragment a tab shows, rows reads each
 * row's first TextView, and assertWeb checks the WebActivity intent, with the URL in extra "0" and
 * the title in "1".
 */
package com.brilerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brilerix.app.activity.BusinessSearchActivity;
import com.brilerix.app.activity.LawActivity;
import com.brilerix.app.activity.ListOrWebActivity;
import com.brilerix.app.activity.MainActivity;
import com.brilerix.app.activity.SalesSearchActivity;
import com.brilerix.app.activity.WebActivity;
import com.brilerix.app.fragment.BusinessFragment;
import com.brilerix.app.fragment.MyWebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Business consult search, laws, price standard. */
@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

	/** The view of the fragment shown by tapping this tab of a fresh MainActivity. */
	static View tab(int tab, Class<? extends Fragment> cls, MainActivity[] main) {
		// A one-element array hands the new MainActivity back to the caller alongside the returned
		// view.
		main[0] = Ui.main();
		main[0].findViewById(tab).performClick();
		Ui.later(Duration.ZERO);
		for (Fragment f : main[0].getSupportFragmentManager().getFragments()) {
			if (cls.isInstance(f)) {
				return f.getView();
			}
		}
		throw new AssertionError(cls + " not shown");
	}

	/** The row texts once the list has an adapter other than the given one. */
	static List<String> rows(AbsListView lv, Object before) {
		// Passing the current adapter makes this wait for a replacement after a filter changes;
		// null accepts any adapter.
		Ui.await(() -> lv.getAdapter() != null && lv.getAdapter() != before);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Each row view must be a ViewGroup whose first child is a TextView, or the casts
			// throw. A null convertView means every row is built fresh.
			rows.add(((TextView) ((ViewGroup) lv.getAdapter().getView(i, null, lv)).getChildAt(0)).getText().toString());
		}
		return rows;
	}

	static void assertWeb(Activity from, String url, String title) {
		Intent web = shadowOf(from).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(url, web.getStringExtra("0"));
		assertEquals(title, web.getStringExtra("1"));
	}

	private static <T extends Activity> T openRow(int row, Class<T> cls) {
		MainActivity[] main = new MainActivity[1];
		// Row 0 is the consult search, 1 the laws and 2 the price standard.
		Ui.click(tab(R.id.m_business_tab, BusinessFragment.class, main).findViewById(R.id.myListView), row);
		return Ui.next(main[0], cls);
	}

	@Test
	public void consultSearchListsMatchesAndOpensPage() {
		Ui.server();
		SalesSearchActivity sales = openRow(0, SalesSearchActivity.class);
		// The query is padded with spaces: the extra must come out trimmed, and the search field
		// must be cleared.
		Ui.type(sales, R.id.search_ed, " 电费 ").findViewById(R.id.search_btn).performClick();
		assertEquals("", ((TextView) sales.findViewById(R.id.search_ed)).getText().toString());
		BusinessSearchActivity found = Ui.next(sales, BusinessSearchActivity.class);
		assertEquals("电费", found.getIntent().getStringExtra("0"));
		ListView lv = found.findViewById(R.id.myListView);
		assertEquals(Arrays.asList("居民阶梯电价说明"), rows(lv, null));
		Ui.click(lv, 0);
		assertWeb(found, "http://localhost:8080/page/sales-4", "居民阶梯电价说明");

		// An empty search lists all four consult entries.
		sales.findViewById(R.id.search_btn).performClick();
		BusinessSearchActivity all = Ui.next(sales, BusinessSearchActivity.class);
		assertEquals(4, rows(all.findViewById(R.id.myListView), null).size());
	}

	@Test
	public void lawsListOpensPage() {
		Ui.server();
		LawActivity law = openRow(1, LawActivity.class);
		assertTrue(Ui.shows(law, "法律法规"));
		ListView lv = law.findViewById(R.id.myListView);
		assertEquals(Arrays.asList("中华人民共和国电力法", "电力供应与使用条例", "供电营业规则"), rows(lv, null));
		Ui.click(lv, 1);
		assertWeb(law, "http://localhost:8080/page/law-2", "电力供应与使用条例");
	}

	@Test
	public void priceStandardShowsSingleRecordAsPageAndUnknownActionAsToast() {
		Ui.server();
		ListOrWebActivity price = openRow(2, ListOrWebActivity.class);
		assertTrue(Ui.shows(price, "电价标准"));
		// The fragment is added only after the data arrives, hence the wait.
		Ui.await(() -> price.getSupportFragmentManager().findFragmentById(R.id.my_main_view) != null);
		Fragment page = price.getSupportFragmentManager().findFragmentById(R.id.my_main_view);
		assertTrue(page instanceof MyWebFragment);
		WebView webView = page.getView().findViewById(R.id.my_web_view);
		assertEquals("http://localhost:8080/page/price", shadowOf(webView).getLastLoadedUrl());

		// The title goes in extra "0" and the action code in extra "1"; an unknown code must toast
		// and add no fragment.
		Intent unknown = new Intent().putExtra("0", "电价标准").putExtra("1", "0999");
		ListOrWebActivity bad = Robolectric.buildActivity(ListOrWebActivity.class, unknown).setup().get();
		Ui.awaitToast("未知的action：0999");
		assertEquals(null, bad.getSupportFragmentManager().findFragmentById(R.id.my_main_view));
	}
}
