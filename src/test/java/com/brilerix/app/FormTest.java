/*
 * Fills each home-grid form one field at a time and checks that every submit shows exactly the
 * toast for the first field still blank, in a fixed order. Phone fields are also tried with a
 * badly formed number before a valid one, and at the end the server must accept the form with a
 * numbered receipt and close it. The business form's type is set through an AlertDialog picker
 * instead of typing.
 */
package com.brilerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brilerix.app.activity.MainActivity;
import com.brilerix.app.activity.MenuAmmeterActivity;
import com.brilerix.app.activity.MenuApplyActivity;
import com.brilerix.app.activity.MenuBusinessActivity;
import com.brilerix.app.activity.MenuFaultActivity;
import com.brilerix.app.activity.MenuMailboxActivity;
import com.brilerix.app.activity.MenuMessageActivity;
import com.brilerix.app.activity.MenuPowerActivity;
import com.brilerix.app.activity.MenuRenameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home grid's forms, their check order, and the server's acceptance. */
@RunWith(RobolectricTestRunner.class)
public class FormTest {
	/**
	 * This toast also marks the step whose field gets the extra bad-number check.
	 */
	private static final String PHONE = "请输入手机号";

	/**
	 * Starts the server first so the home screen has data.
	 */
	static MainActivity main() {
		Ui.server();
		return Ui.main();
	}

	/** Taps the home grid's cell and opens the screen it asks for. */
	static <T extends Activity> T open(MainActivity main, int pos, Class<T> cls) {
		GridView grid = main.findViewById(R.id.myGridView);
		Ui.click(grid, pos);
		return Ui.next(main, cls);
	}

	/**
	 * Steps are (field id, valid value, toast while it is blank), in check order. Each step's toast
	 * comes alone while the fields from it on are blank; a phone is then tried with a bad number;
	 * with all filled, the server accepts and the form closes.
	 */
	private static void form(MainActivity main, int pos, Class<? extends Activity> cls, String title,
			int submit, Object... steps) {
		Activity form = open(main, pos, cls);
		assertTrue(Ui.shows(form, title));
		for (int i = 0; i < steps.length; i += 3) {
			// Each text field gets a single space first, so the checks must treat whitespace as
			// blank. The type picker is not an EditText and is skipped.
			if (form.findViewById((int) steps[i]) instanceof EditText) {
				Ui.type(form, (int) steps[i], " ");
			}
		}
		for (int i = 0; i < steps.length; i += 3) {
			tap(form, submit, (String) steps[i + 2]);
			if (PHONE.equals(steps[i + 2])) {
				// Eleven digits starting with 12 must fail the phone format check.
				Ui.type(form, (int) steps[i], "12800000000");
				tap(form, submit, "请填写正确的手机号码");
			}
			fill(form, (int) steps[i], (String) steps[i + 1]);
		}
		form.findViewById(submit).performClick();
		// String.valueOf turns a missing toast into "null", which fails the pattern instead of
		// throwing.
		Ui.await(() -> String.valueOf(Ui.toast()).matches("提交成功，受理编号\\d+"));
		assertTrue(form.isFinishing());
	}

	private static void tap(Activity form, int submit, String toast) {
		// Resetting first makes the count prove a tap raised one toast only, meaning only the
		// first failing check reports.
		ShadowToast.reset();
		form.findViewById(submit).performClick();
		assertEquals(toast, Ui.toast());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	private static void fill(Activity form, int id, String value) {
		if (id != R.id.mb_type) {
			Ui.type(form, id, value);
			return;
		}
		form.findViewById(id).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("报装类型", shadowOf(picker).getTitle().toString());
		// Item 2 of the "报装类型" list must show as "增容", the value the business form step expects.
		shadowOf(picker).clickOnItem(2);
		assertEquals(value, ((TextView) form.findViewById(id)).getText().toString());
	}

	@Test
	public void phoneAndDescriptionForms() {
		MainActivity main = main();
		form(main, 0, MenuFaultActivity.class, "故障报修", R.id.mf_submit_btn,
				R.id.mf_phone_ed, "13800000001", PHONE, R.id.mf_describe_ed, "线路跳闸", "请输入相关描述");
		form(main, 4, MenuMailboxActivity.class, "诉求信箱", R.id.ma_submit_btn,
				R.id.ma_phone_ed, "15800000002", PHONE, R.id.ma_describe_ed, "电压不稳", "请输入相关诉求");
		form(main, 6, MenuPowerActivity.class, "用电增容", R.id.mp_submit_btn,
				R.id.mp_phone_ed, "17800000003", PHONE, R.id.mp_describe_ed, "增容到20kW", "请输入业务相关描述");
	}

	@Test
	public void numberPhoneAndDescriptionForms() {
		// Positions 2, 7 and 8 check the customer number before the phone.
		MainActivity main = main();
		form(main, 2, MenuApplyActivity.class, "送电申请", R.id.ma_submit_btn,
				R.id.mr_number_ed, "1001", "请输入客户编号", R.id.ma_phone_ed, "18800000004", PHONE,
				R.id.ma_describe_ed, "道里区安静街12号", "请输入送电地址相关描述");
		form(main, 7, MenuRenameActivity.class, "更名过户", R.id.mr_submit_btn,
				R.id.mr_number_ed, "1002", "请输入客户编号", R.id.mr_phone_ed, "14800000005", PHONE,
				R.id.mr_describe_ed, "过户给张三", "请输入业务相关描述");
		form(main, 8, MenuAmmeterActivity.class, "电表校验", R.id.ma_submit_btn,
				R.id.ma_number_ed, "1003", "请输入客户编号", R.id.ma_phone_ed, "13800000006", PHONE,
				R.id.ma_describe_ed, "电表走得快", "请输入业务相关描述");
	}

	@Test
	public void subscriptionForm() {
		form(main(), 1, MenuMessageActivity.class, "短信订阅", R.id.mm_submit_btn,
				R.id.mm_number_ed, "1004", "请输入客户编号", R.id.mm_name_ed, "李四", "请输入客户名",
				R.id.mm_phone_ed, "13800000007", PHONE);
	}

	@Test
	public void businessFormWithTypePicker() {
		form(main(), 5, MenuBusinessActivity.class, "通用业务", R.id.mb_submit_btn,
				R.id.mb_phone_ed, "13800000008", PHONE, R.id.mb_type, "增容", "请选择业务类型",
				R.id.mb_describe_ed, "增容到50kW", "请输入业务相关描述");
	}
}
