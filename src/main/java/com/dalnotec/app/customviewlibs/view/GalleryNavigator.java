/*
 * Draws a centred row of page dots. setSize gives the count, setPaints the two colours, and
 * setPosition picks the dot drawn with the selected paint; the setters only store values, which
 * show on the next draw pass.
 */
package com.dalnotec.app.customviewlibs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图的页码圆点：setSize设置点数，setPaints设置选中与普通颜色，setPosition设置当前页。
 */
public class GalleryNavigator extends View {
	private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int size;
	private int position;

	public GalleryNavigator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setPaints(int selectedColor, int normalColor) {
		selectedPaint.setColor(selectedColor);
		normalPaint.setColor(normalColor);
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each dot spans half the height, and centres are four radii apart. For example, height
		// 40, width 200 and size 3 give radius 10, step 40, first centre (200-80)/2 = 60, so
		// centres 60, 100, 140.
		float radius = getHeight() / 4f;
		float step = radius * 4;
		float x = (getWidth() - step * (size - 1)) / 2f;
		// A size of 0 draws nothing, and a position outside 0..size-1 leaves every dot normal.
		for (int i = 0; i < size; i++) {
			canvas.drawCircle(x + i * step, getHeight() / 2f, radius, i == position ? selectedPaint : normalPaint);
		}
	}
}
