package com.brilerix.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.brilerix.app.activity.MainActivity;
import com.brilerix.app.sp.SpImp;
import com.brilerix.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers: run the main looper while the stub server answers, and read what the screen shows. */
public final class Ui {
	private Ui() {
	}

	/**
	 * Starts the stub server (once per JVM) and forgets the SpImp of an earlier test: the class stays
	 * loaded between tests, so its singleton would keep that test's preferences.
	 */
	public static void server() {
		try {
			StubServer.start();
			Field instance = SpImp.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds (network answers arrive on other threads). */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("condition not met in time; last toast: " + ShadowToast.getTextOfLatestToast());
	}

	public static void later(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits for a toast with this text. */
	public static void awaitToast(String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Starts the activity that the given one asked for, as the system would. */
	public static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
			fail("expected " + cls.getSimpleName() + " to start, got " + intent);
		}
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The view in the tree (a screen or the latest dialog) whose text is exactly this. */
	public static View withText(View root, String text) {
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = withText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static boolean shows(Activity activity, String text) {
		View v = withText(activity.getWindow().getDecorView(), text);
		return v != null && v.isShown();
	}

	/** Clicks the button with this text in the latest dialog. */
	public static void clickDialog(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View button = withText(dialog.getWindow().getDecorView(), text);
		if (button == null) {
			fail("no " + text + " in the latest dialog");
		}
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A fresh main screen, as the splash opens it. */
	public static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps row or cell i of a list or grid. */
	public static void click(AbsListView list, int i) {
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static <T extends Activity> T type(T activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
		return activity;
	}
}
