/*
 * Checks the update prompt that the app raises on start when the server reports a newer version,
 * and what each prompt button does. It also checks that a reply without a version leaves the
 * stored version as it is. The about screen is covered too: its cache size, cache cleaning, and
 * manual update check. Tests wait on values that the update reply stores in SpImp (the update URL,
 * the is_up flag and the fir version) before building screens or asserting.
 */
package com.brilerix.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brilerix.app.activity.AboutActivity;
import com.brilerix.app.activity.MainActivity;
import com.brilerix.app.sp.SpImp;
import com.brilerix.stub.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.time.Duration;

/** Update check at start, about screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	/** MyApp asks the update service and takes SpImp's singleton before a test body runs. */
	@BeforeClass
	public static void beforeApp() {
		Ui.server();
	}

	@After
	public void afterApp() {
		// Runs after each test as well, so a test that restarted the app through onCreate leaves
		// no SpImp singleton for the next one.
		Ui.server();
	}

	private static SpImp sp() {
		return SpImp.getInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * Returns a new main screen whose prompt dialog is already showing, with version 1.1 and its
	 * notes.
	 */
	private static MainActivity mainWithPrompt() {
		Ui.server();
		// The main screen is built only after the update reply has stored a non-empty URL, so the
		// prompt is expected at once.
		Ui.await(() -> !sp().getUpdataUrl().isEmpty());
		MainActivity main = Ui.main();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
				"当前有最新版本1.1\n修复已知问题，优化停电公告显示"));
		return main;
	}

	/**
	 * Starting MainActivity again must create no dialog. The latest dialog stays the same object
	 * and is no longer showing, so an answered prompt is not raised again.
	 */
	private static void noPromptOnNextStart() {
		Dialog last = ShadowDialog.getLatestDialog();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertSame(last, ShadowDialog.getLatestDialog());
		assertFalse(last.isShowing());
	}

	@Test
	public void newerVersionPromptsAndConfirmOpensLink() {
		MainActivity main = mainWithPrompt();
		Ui.clickDialog("确认更新");
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Confirming starts an ACTION_VIEW intent for the update's download URL.
		assertEquals("http://updates.example:82/app_1.1.apk", view.getDataString());
		noPromptOnNextStart();
	}

	@Test
	public void laterAlsoClearsPrompt() {
		MainActivity main = mainWithPrompt();
		Ui.clickDialog("稍后提示");
		assertNull(shadowOf(main).getNextStartedActivity());
		noPromptOnNextStart();
		RuntimeEnvironment.getApplication().onCreate(); // the app starts again: it prompts again
		// Waits for the repeated check to set is_up in SpImp before the prompt is expected again.
		Ui.await(() -> sp().isIs_up());
		mainWithPrompt();
	}

	@Test
	public void replyWithoutVersionLeavesStartAlone() throws Exception {
		Ui.server();
		Ui.await(() -> !sp().getUpdataUrl().isEmpty());
		// Reads the server's loaded data by reflection and removes latest.version, so the next
		// check gets a reply without it. The finally block puts it back, because the same server
		// instance serves the rest of the JVM's tests.
		Field data = StubServer.class.getDeclaredField("data");
		data.setAccessible(true);
		JsonObject latest = ((JsonObject) data.get(StubServer.start())).getAsJsonObject("fir").getAsJsonObject("latest");
		JsonElement version = latest.remove("version");
		try {
			RuntimeEnvironment.getApplication().onCreate();
			long asked = System.currentTimeMillis();
			// Nothing signals that a versionless reply was handled, so the looper simply runs for
			// over a second before the stored fir version is checked.
			Ui.await(() -> System.currentTimeMillis() - asked > 1000);
			assertEquals(2, sp().getFir_version());
		} finally {
			latest.add("version", version);
		}
	}

	@Test
	public void aboutShowsVersionCleansCacheAndChecksUpdate() throws Exception {
		Ui.server();
		// A 2048-byte file in the external cache plus an empty one in the internal cache give 2048
		// bytes; 2048 / 1024 = 2.0, shown as 2.0KB.
		File external = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "img");
		try (RandomAccessFile f = new RandomAccessFile(external, "rw")) {
			f.setLength(2048);
		}
		File internal = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tmp");
		assertTrue(internal.createNewFile());
		MainActivity main = Ui.main();
		main.findViewById(R.id.m_operat_tab).performClick();
		Ui.later(Duration.ZERO);
		ListView rows = main.findViewById(R.id.myListView);
		// Row 6 of the m_operat_tab list opens AboutActivity.
		rows.performItemClick(rows.getAdapter().getView(6, null, rows), 6, 6);
		AboutActivity about = Ui.next(main, AboutActivity.class);
		assertTrue(Ui.shows(about, "电力智能营业厅 version 1.0"));
		TextView cache = about.findViewById(R.id.cache_text);
		assertEquals("2.0KB", cache.getText().toString());

		about.findViewById(R.id.cache_clean_btn).performClick();
		Ui.clickDialog("确定");
		// After cleaning, the size reads 0.0B and the internal cache file is gone.
		assertEquals("0.0B", cache.getText().toString());
		assertEquals("清除完毕", Ui.toast());
		assertFalse(internal.exists());

		about.findViewById(R.id.checkBtn).performClick();
		// The check's reply arrives on another thread, so the looper runs until a dialog holding
		// 关闭 appears.
		Ui.await(() -> Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭") != null);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertNotNull(Ui.withText(prompt.getWindow().getDecorView(), "更新"));
		Ui.clickDialog("关闭");
		assertFalse(prompt.isShowing());
	}

	@Test
	public void aboutSaysLatestWhenInstalledIsNotOlder() {
		Ui.server();
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		// Raising the installed versionCode to 2 makes it no older than the version the server
		// reports, so the check shows a toast instead of a prompt.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(pkg).versionCode = 2;
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.checkBtn).performClick();
		Ui.awaitToast("恭喜您已是最新版本啦！");
	}
}
