/*
 * Launches the activity under Robolectric with native graphics and renders the board offscreen. It
 * taps the bottom-right cell, then checks that only that cell turns faint.
 */
package mini.letters;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest 
{
	@Test
	public void aTapHidesTheTappedPieceAlone() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View board = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// One cell's size in pixels, used to find cell centres.
		int w = board.getWidth() / 3, h = board.getHeight() / 3;
		Bitmap screen = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
		// Touch bounds take the drawn size only after a draw, so the board is drawn once before
		// the tap.
		board.draw(new Canvas(screen));
		// tap the centre of the bottom-right piece
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5 * w / 2, 5 * h / 2, 0));
		// Clearing first keeps the old opaque pixels from blending into the faint piece's alpha.
		screen.eraseColor(0);
		board.draw(new Canvas(screen));
		// 5 * w / 2 is 2w + w/2, the centre of column 2, and the same holds for the row.
		assertEquals(5, Color.alpha(screen.getPixel(5 * w / 2, 5 * h / 2)));
		// Indices 0 to 7 cover every cell but the tapped one; i = 4 checks the centre (w + w/2, h
		// + h/2).
		for (int i = 0; i < 8; i++)
			assertEquals(0xFF1E64C8, screen.getPixel(i % 3 * w + w / 2, i / 3 * h + h / 2));
	}
}
