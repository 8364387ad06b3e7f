/*
 * Drives login, registration, the two-level region picker and the user info screen under
 * Robolectric after Ui.server(), checking toasts, the user stored through SpImp, and activity
 * results. Small helpers chain the screens: login opens LoginActivity from MainActivity, register
 * opens RegisterActivity from there, and registerUser fills every field using a code read from the
 * SMSSDK log and the region at city 0, district 1. Each picker is built separately with
 * buildActivity, so pickRegion hands results back with receiveResult, first from the district
 * picker to the city picker and then to the caller.
 */
package com.brilerix.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.brilerix.app.activity.*;
import com.brilerix.app.model.UserModel;
import com.brilerix.app.model.XzqhModel;
import com.brilerix.app.sp.SpImp;
import com.dalnotec.app.customviewlibs.dialog.CustomProDialog;

import cn.smssdk.SMSSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** Login, register, region picker, user info. Each test uses its own phone numbers. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/** SMSSDK's handlers are static: drop earlier tests' screens, as a new app process would. */
	@Before
	public void noOldSmsHandlers() throws Exception {
		// getDeclaredField throws if SMSSDK has no such field, so every test in the class fails
		// before it starts.
		Field handlers = SMSSDK.class.getDeclaredField("handlers");
		handlers.setAccessible(true);
		((List<?>) handlers.get(null)).clear();
	}

	private static SpImp sp() {
		return SpImp.getInstance(RuntimeEnvironment.getApplication());
	}

	private static LoginActivity login(MainActivity main) {
		main.findViewById(R.id.right_text_1).performClick();
		return Ui.next(main, LoginActivity.class);
	}

	private static RegisterActivity register(LoginActivity login) {
		login.getRight_text_1().performClick();
		return Ui.next(login, RegisterActivity.class);
	}

	private static void tap(Activity a, int id, String toast) {
		a.findViewById(id).performClick();
		assertEquals(toast, Ui.toast());
	}

	/** Requests a code for the phone typed in and reads it from the SMS stand-in's log. */
	private static String requestCode(RegisterActivity reg) {
		reg.findViewById(R.id.com_verify_tv).performClick();
		// The prefix includes the typed phone, so codes logged for other phones never match.
		// Because the loop keeps the last match, a repeated request yields the newest code.
		String prefix = "verification code for " + Ui.text(reg, R.id.com_phone_ed) + ": ";
		String code = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
			if (item.msg.startsWith(prefix)) {
				code = item.msg.substring(prefix.length());
			}
		}
		assertNotNull(code);
		return code;
	}

	/** Waits for the toast and for every request in flight (their progress dialogs) to end. */
	private static void awaitShown(String toast) {
		// ShadowDialog lists dialogs that were already dismissed as well, hence the isShowing
		// check.
		Ui.await(() -> ShadowToast.showedToast(toast) && ShadowDialog.getShownDialogs().stream()
				.noneMatch(d -> d instanceof CustomProDialog && d.isShowing()));
	}

	private static ListView rows(Activity picker) {
		ListView lv = picker.findViewById(R.id.myListView);
		// Until the adapter is set, name() and Ui.click would have no rows to read.
		Ui.await(() -> lv.getAdapter() != null);
		return lv;
	}

	private static String name(ListView lv, int i) {
		return ((XzqhModel) lv.getAdapter().getItem(i)).getName();
	}

	/** Picks city and district through both picker levels and hands the results back. */
	private static String pickRegion(Activity caller, int city, int district) {
		// The order matters: the district result must reach the city picker, which then finishes
		// with its own result, and only that result is passed on to the caller. For example, (0,
		// 1) yields "哈尔滨市-南岗区", as registerUser asserts.
		caller.findViewById(R.id.com_xzqh_ed).performClick();
		Intent first = shadowOf(caller).getNextStartedActivity();
		XzqhActivity x1 = Robolectric.buildActivity(XzqhActivity.class, first).setup().get();
		Ui.click(rows(x1), city);
		Intent second = shadowOf(x1).getNextStartedActivity();
		Xzqh2Activity x2 = Robolectric.buildActivity(Xzqh2Activity.class, second).setup().get();
		Ui.click(rows(x2), district);
		shadowOf(x1).receiveResult(second, shadowOf(x2).getResultCode(), shadowOf(x2).getResultIntent());
		assertTrue(x1.isFinishing());
		shadowOf(caller).receiveResult(first, shadowOf(x1).getResultCode(), shadowOf(x1).getResultIntent());
		return Ui.text(caller, R.id.com_xzqh_ed);
	}

	private static RegisterActivity registerUser(LoginActivity login, String phone, String user, String pwd) {
		RegisterActivity reg = register(login);
		// The phone must be typed before requestCode, since its log prefix is built from this
		// field.
		Ui.type(reg, R.id.com_phone_ed, phone);
		Ui.type(reg, R.id.com_verify_ed, requestCode(reg));
		Ui.type(reg, R.id.com_pwd_ed, pwd);
		Ui.type(reg, R.id.com_code_ed, user);
		// Every user registered here gets this nickname, which loginByPhoneOrUserCode later reads
		// back.
		Ui.type(reg, R.id.com_niceName_ed, "老李");
		assertEquals("哈尔滨市-南岗区", pickRegion(reg, 0, 1));
		reg.findViewById(R.id.register_btn).performClick();
		// The screen closing is the only sign here that the server accepted the registration.
		Ui.await(reg::isFinishing);
		return reg;
	}

	private static void logIn(LoginActivity login, String id, String pwd) {
		Ui.type(login, R.id.com_phone_ed, id);
		Ui.type(login, R.id.com_pwd_ed, pwd);
		login.findViewById(R.id.login_btn).performClick();
	}

	@Test
	public void loginByPhoneOrUserCode() {
		Ui.server();
		LoginActivity login = login(Ui.main());
		// Empty fields are checked phone first, then password.
		tap(login, R.id.login_btn, "请输入手机号/用户号");
		Ui.type(login, R.id.com_phone_ed, "13800000011");
		tap(login, R.id.login_btn, "请输入密码");
		registerUser(login, "13800000011", "lee0011", "pw11");

		// A wrong password must leave both fields as typed and store no login.
		logIn(login, "13800000011", "wrong");
		Ui.awaitToast("密码错误");
		assertFalse(login.isFinishing());
		assertEquals("13800000011", Ui.text(login, R.id.com_phone_ed));
		assertEquals("wrong", Ui.text(login, R.id.com_pwd_ed));
		assertFalse(sp().is_login());

		logIn(login, "13800000011", "pw11");
		Ui.await(login::isFinishing);
		assertEquals("lee0011", sp().getUserModel().getUsercode());

		// Clearing the stored user means the login by user code must fill it in again. A new
		// LoginActivity is needed because the first one has finished.
		sp().setUserModel(null);
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		logIn(login, "lee0011", "pw11");
		Ui.await(login::isFinishing);
		UserModel user = sp().getUserModel();
		assertEquals("13800000011", user.getPhone());
		assertEquals("老李", user.getUsername());
		assertEquals("哈尔滨市-南岗区", user.getXzqhname());
	}

	@Test
	public void registerWithSmsCodeAndRegion() {
		Ui.server();
		LoginActivity login = login(Ui.main());
		registerUser(login, "13800000021", "lee0021", "pw21");
		// Registering does not finish the LoginActivity underneath.
		awaitShown("注册成功");
		assertFalse(login.isFinishing());
	}

	@Test
	public void registerChecksInOrder() {
		Ui.server();
		LoginActivity login = login(Ui.main());
		RegisterActivity reg = register(login);
		tap(reg, R.id.register_btn, "请输入手机号");
		// Ten digits fail the format check.
		Ui.type(reg, R.id.com_phone_ed, "1380000003");
		tap(reg, R.id.register_btn, "请填写正确的手机号码");
		Ui.type(reg, R.id.com_phone_ed, "13800000031");
		tap(reg, R.id.register_btn, "请输入验证码");
		// A code typed before any code was requested is rejected with "请获取验证码", before any other
		// check.
		Ui.type(reg, R.id.com_verify_ed, "0000");
		tap(reg, R.id.register_btn, "请获取验证码");

		String code = requestCode(reg);
		Ui.type(reg, R.id.com_pwd_ed, "pw31");
		// Letters only fails the letter-and-digit rule before length is checked, and "ab1" then
		// fails the 6-18 length rule.
		Ui.type(reg, R.id.com_code_ed, "abcdefg");
		tap(reg, R.id.register_btn, "请输入用户号必需是字母和数字组合");
		Ui.type(reg, R.id.com_code_ed, "ab1");
		tap(reg, R.id.register_btn, "请输入用户号长度6-18位");
		Ui.type(reg, R.id.com_code_ed, "lee0031");
		// This picks a wrong code that can never equal the real one, whatever it is.
		Ui.type(reg, R.id.com_verify_ed, code.equals("1000") ? "1001" : "1000");
		reg.findViewById(R.id.register_btn).performClick();
		Ui.awaitToast("验证码错误");
		assertFalse(reg.isFinishing());
		Ui.type(reg, R.id.com_verify_ed, code);
		reg.findViewById(R.id.register_btn).performClick();
		Ui.await(reg::isFinishing);

		// The second attempt sets no nickname or region, yet it still has to reach the server's
		// duplicate-phone answer.
		RegisterActivity again = register(login);
		Ui.type(again, R.id.com_phone_ed, "13800000031");
		Ui.type(again, R.id.com_verify_ed, requestCode(again));
		Ui.type(again, R.id.com_pwd_ed, "pw32");
		Ui.type(again, R.id.com_code_ed, "lee0032");
		again.findViewById(R.id.register_btn).performClick();
		awaitShown("该手机号已注册");
		assertFalse(again.isFinishing());
	}

	@Test
	public void leftRegisterScreenHearsNoMoreSmsResults() {
		Ui.server();
		ActivityController<RegisterActivity> left = Robolectric.buildActivity(RegisterActivity.class).setup();
		requestCode(Ui.type(left.get(), R.id.com_phone_ed, "13800000051"));
		awaitShown("验证码已发送");
		// Destroying the first screen must stop its SMS callback from toasting as well.
		left.pause().stop().destroy();
		int toasts = ShadowToast.shownToastCount();
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		requestCode(Ui.type(reg, R.id.com_phone_ed, "13800000052"));
		// The first new toast is the live screen's; the half second of wall-clock time that
		// follows gives any second toast time to appear before the count is checked.
		Ui.await(() -> ShadowToast.shownToastCount() > toasts);
		long asked = System.currentTimeMillis();
		Ui.await(() -> System.currentTimeMillis() - asked > 500);
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
	}

	@Test
	public void regionPickerTwoLevels() {
		Ui.server();
		RegisterActivity reg = register(login(Ui.main()));
		reg.findViewById(R.id.com_xzqh_ed).performClick();
		Intent first = shadowOf(reg).getNextStartedActivity();
		XzqhActivity x1 = Robolectric.buildActivity(XzqhActivity.class, first).setup().get();
		ListView cities = rows(x1);
		assertEquals(3, cities.getAdapter().getCount());
		assertEquals("齐齐哈尔市", name(cities, 1));
		Ui.click(cities, 1);
		Intent second = shadowOf(x1).getNextStartedActivity();
		Xzqh2Activity x2 = Robolectric.buildActivity(Xzqh2Activity.class, second).setup().get();
		ListView districts = rows(x2);
		assertEquals("龙沙区", name(districts, 0));
		// Going back from the district picker returns a result that must not close the city
		// picker, so the same row can be picked again.
		x2.getLeft_btn_1().performClick();
		shadowOf(x1).receiveResult(second, shadowOf(x2).getResultCode(), shadowOf(x2).getResultIntent());
		assertFalse(x1.isFinishing());

		Ui.click(cities, 1);
		second = shadowOf(x1).getNextStartedActivity();
		x2 = Robolectric.buildActivity(Xzqh2Activity.class, second).setup().get();
		Ui.click(rows(x2), 0);
		shadowOf(x1).receiveResult(second, shadowOf(x2).getResultCode(), shadowOf(x2).getResultIntent());
		shadowOf(reg).receiveResult(first, shadowOf(x1).getResultCode(), shadowOf(x1).getResultIntent());
		assertEquals("齐齐哈尔市-龙沙区", Ui.text(reg, R.id.com_xzqh_ed));
	}

	@Test
	public void userInfoEditAndLogout() {
		Ui.server();
		LoginActivity login = login(Ui.main());
		registerUser(login, "13800000041", "lee0041", "pw41");
		logIn(login, "13800000041", "pw41");
		Ui.await(login::isFinishing);

		MainActivity main = Ui.main();
		main.findViewById(R.id.right_btn_1).performClick();
		UserInfoActivity info = Ui.next(main, UserInfoActivity.class);
		assertEquals("13800000041", Ui.text(info, R.id.com_phone_ed));
		assertEquals("lee0041", Ui.text(info, R.id.com_code_ed));
		assertEquals("老李", Ui.text(info, R.id.com_niceName_ed));
		Ui.type(info, R.id.com_niceName_ed, "小李");
		// City 2, district 1 is "大庆市-龙凤区".
		assertEquals("大庆市-龙凤区", pickRegion(info, 2, 1));
		info.getRight_text_1().performClick();
		Ui.awaitToast("修改成功");
		assertTrue(info.isFinishing());
		assertEquals("小李", sp().getUserModel().getUsername());
		assertEquals("大庆市-龙凤区", sp().getUserModel().getXzqhname());

		// The info screen is reopened to show that it loads the saved nickname rather than the old
		// one.
		main.findViewById(R.id.right_btn_1).performClick();
		info = Ui.next(main, UserInfoActivity.class);
		assertEquals("小李", Ui.text(info, R.id.com_niceName_ed));
		info.findViewById(R.id.exit_btn).performClick();
		// Logout only happens after the confirm dialog's "确定".
		Ui.clickDialog("确定");
		assertTrue(info.isFinishing());
		assertFalse(sp().is_login());
	}
}
