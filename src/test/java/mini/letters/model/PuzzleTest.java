/*
 * Tests Puzzle's drawing and hit testing with a solid red bitmap on an offscreen canvas. The
 * bitmap is stretched over a rectangle a third of the canvas each way, and a hidden piece draws a
 * nearly transparent rectangle. Touch bounds follow the bitmap size until the first draw and the
 * drawn size after it, and moves or a new bitmap show on the next draw.
 */
package mini.letters.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleTest 
{
	private static Puzzle red(int x, int y) {
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		// The size passed matches the bitmap, and the other arguments match those MainActivity
		// uses.
		return new Puzzle(bitmap, x, y, 4, 4, 25, 3, 0);
	}

	// Draws on a 120 x 90 canvas, so with frameNr 3 the piece is 40 x 30
	private static Bitmap draw(Puzzle puzzle) {
		Bitmap screen = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
		puzzle.draw(new Canvas(screen));
		return screen;
	}

	// The 40 x 30 rectangle from (x, y) starts and ends with the given colours, and nothing lies just outside it
	private static void assertPiece(Bitmap screen, int x, int y, int first, int last) {
		assertEquals(first, screen.getPixel(x, y));
		// The rectangle spans x to x + 39 and y to y + 29, so these are its last pixels.
		assertEquals(last, screen.getPixel(x + 39, y + 29));
		// A fresh canvas is fully transparent, so 0 means nothing was drawn there.
		assertEquals(0, screen.getPixel(x - 1, y));
		assertEquals(0, screen.getPixel(x + 40, y + 29));
		assertEquals(0, screen.getPixel(x + 39, y + 30));
	}

	@Test
	public void showScalesTheBitmapOverItsRectangle() {
		assertPiece(draw(red(10, 20)), 10, 20, Color.RED, Color.RED);
	}

	@Test
	public void hideDrawsTheFaintRectangleInstead() {
		Puzzle puzzle = red(10, 20);
		puzzle.hide();
		Bitmap screen = draw(puzzle);
		assertEquals(5, Color.alpha(screen.getPixel(10, 20)));
		// (49, 49) is (10 + 39, 20 + 29), the far corner of the rectangle.
		assertEquals(5, Color.alpha(screen.getPixel(49, 49)));
	}

	@Test
	public void touchCountsPointsWithinTheBoundsOnly() {
		Puzzle puzzle = red(10, 20);
		// before any draw the bounds are the bitmap's size
		puzzle.handleActionDown(10, 20);
		assertTrue(puzzle.touched);
		// With a 4-pixel width the bounds run from 10 to 14, so 15 is just outside.
		puzzle.handleActionDown(15, 24);
		assertFalse(puzzle.touched);
		// 14 = 10 + 4 counts, so the far edge is inclusive as well as the near one.
		puzzle.handleActionDown(14, 24);
		assertTrue(puzzle.touched);
		puzzle.handleActionDown(14, 25);
		assertFalse(puzzle.touched);
		// after a draw they are the drawn size, wherever the piece lies
		puzzle = red(60, 40);
		// After drawing, the bounds are 60 to 100 and 40 to 70, again inclusive.
		draw(puzzle);
		puzzle.handleActionDown(100, 70);
		assertTrue(puzzle.touched);
		puzzle.handleActionDown(101, 70);
		assertFalse(puzzle.touched);
		puzzle.handleActionDown(100, 71);
		assertFalse(puzzle.touched);
	}

	@Test
	public void moveDrawsAtTheNewPlace() {
		Puzzle puzzle = red(10, 20);
		puzzle.setX(70);
		puzzle.setY(50);
		assertPiece(draw(puzzle), 70, 50, Color.RED, Color.RED);
	}

	@Test
	public void setBitmapDrawsTheWholeNewBitmap() {
		Puzzle puzzle = red(10, 20);
		// A 2 x 1 bitmap that is blue then green shows blue at the top-left and green at the
		// bottom-right only if all of it is stretched across the rectangle.
		puzzle.setBitmap(Bitmap.createBitmap(new int[] {Color.BLUE, Color.GREEN}, 2, 1, Bitmap.Config.ARGB_8888));
		assertPiece(draw(puzzle), 10, 20, Color.BLUE, Color.GREEN);
	}
}
