package net.tsz.afinal;

import android.content.Context;

/**
 * Stand-in for the afinal image loader: the app only creates one (its banner uses local
 * drawables), so it has nothing but the factory.
 */
public class FinalBitmap {
	private FinalBitmap() {
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap();
	}
}
