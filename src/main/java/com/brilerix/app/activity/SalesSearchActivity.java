/*
 * Business enquiry screen showing a fixed info text above a search box. Pressing the search button
 * opens BusinessSearchActivity with "0" and the trimmed input, then clears the box. The input is
 * passed on even when it is empty. The screen posts nothing, so getJSONObject returns null.
 */
package com.brilerix.app.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brilerix.app.R;
import com.brilerix.app.base.BaseFragmentActivity;

import org.json.JSONException;

/**
 * Title: 业务咨询
 * 
 */
public class SalesSearchActivity extends BaseFragmentActivity {
	private EditText search_ed;
	private Button search_btn;
	private TextView wp_info;

	@Override
	public String getJSONObject() throws JSONException {
		return null;
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.sales_search_activity);
	}

	@Override
	public void findViewById() {
		wp_info = (TextView) findViewById(R.id.wp_info);
		wp_info.setText(R.string.wp_9);
		search_ed = (EditText) findViewById(R.id.search_ed);
		search_btn = (Button) findViewById(R.id.search_btn);
	}

	@Override
	public void setListener() {
		setLeft_2_Btn(R.drawable.nav_return, "业务咨询", new OnClickListener() {

			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});
		search_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				search();
			}
		});
	}

	private void search() {
		jumpActivity(BusinessSearchActivity.class, false, "0", search_ed
				.getText().toString().trim());
		// The box is cleared after the jump, so the query text has already been read and passed
		// on.
		search_ed.setText("");
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	@Override
	protected boolean isTitleView() {
		return true;
	}

	@Override
	protected boolean isIntentAnimation() {
		return true;
	}
}
