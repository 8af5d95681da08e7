/*
 * Checks that the app's launch intent starts dqLibTest, then builds that activity under
 * Robolectric and measures where CreateFontBitmap draws. inkRows scans a column strip for opaque
 * pixels, and assertInk compares the rows found with expected ones, allowing one pixel either way.
 */
package com.vellatro.tsumekome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class dqLibTestTest {
	/** Returns the first and last row with ink, or {-1, -1} when there is none. */
	static int[] inkRows(Bitmap bitmap, int left, int width) {
		int[] rows = {-1, -1};
		for (int y = 0; y < bitmap.getHeight(); y++)
			for (int x = left; x < left + width; x++)
				if ((bitmap.getPixel(x, y) >>> 24) > 127) {
					// Only the first inked row sets rows[0], while rows[1] moves down to the last
					// one.
					if (rows[0] < 0) rows[0] = y;
					rows[1] = y;
				}
		return rows;
	}

	static void assertInk(int[] rows, int top, int bottom) {
		assertTrue(rows[0] + ".." + rows[1], Math.abs(rows[0] - top) <= 1 && Math.abs(rows[1] - bottom) <= 1);
	}

	@Test
	public void launcherStartsDqLibTestWhichDrawsTheFirstCharacter() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(dqLibTest.class.getName(), launch.getComponent().getClassName());
		dqLibTest activity = Robolectric.buildActivity(dqLibTest.class, launch).setup().get();

		Bitmap full = (Bitmap) activity.CreateFontBitmap("あい");
		assertInk(inkRows(full, 0, 32), 2, 28);
		Bitmap half = (Bitmap) activity.CreateFontBitmap("g");
		// Both calls return one Bitmap object, so "g" redraws it, its descender reaching row 31.
		assertSame(full, half);
		assertInk(inkRows(half, 0, 32), 10, 31);
		assertThrows(StringIndexOutOfBoundsException.class, () -> activity.CreateFontBitmap(""));
	}
}
