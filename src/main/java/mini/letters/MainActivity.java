/*
 * Shows a full-screen view of nine pieces that share one decoded bitmap and are tiled in a 3 x 3
 * grid. Each piece is placed only once the view knows its size. Every draw updates and paints all
 * pieces, then asks for another frame, and a press hides whichever pieces it lands on.
 */
package mini.letters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import mini.letters.model.Puzzle;

public class MainActivity extends Activity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new Board(this));
	}

	/**
	 * The game view: a 3 x 3 board of pieces, each a third of the view wide and high
	 */
	static class Board extends View 
	{
		private Puzzle[] pieces = new Puzzle[9];

		public Board(Context context) {
			super(context);
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.piece);
			for (int i = 0; i < pieces.length; i++)
				pieces[i] = new Puzzle(bitmap, 0, 0, 0, 0, 25, 3, 0);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			// tile the view with the pieces
			for (int i = 0; i < pieces.length; i++) {
				// Multiplying before dividing keeps the rounding small; with w = 300 and i = 5 the
				// column is 5 % 3 = 2, giving 2 * 300 / 3 = 200.
				pieces[i].setX(i % 3 * w / 3);
				// Integer division picks the row, so i = 5 lands on row 1.
				pieces[i].setY(i / 3 * h / 3);
			}
		}

		/**
		 * The game loop: updates and draws each piece, then asks for the next frame
		 */
		@Override
		protected void onDraw(Canvas canvas) {
			long gameTime = System.currentTimeMillis();
			for (Puzzle piece : pieces) {
				piece.update(gameTime);
				piece.draw(canvas);
			}
			// Requesting a redraw from inside onDraw keeps frames coming without end.
			invalidate();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				for (Puzzle piece : pieces) {
					piece.handleActionDown((int) event.getX(), (int) event.getY());
					// Every piece is tested, so overlapping pieces under one press all hide.
					if (piece.touched)
						piece.hide();
				}
			}
			return true;
		}
	}
}
