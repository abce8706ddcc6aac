package mini.letters.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

public class Puzzle 
{
	private static final String TAG = Puzzle.class.getSimpleName();

	private int x; // stores the x coordinate of sprite
	private int y; // stores the y coordinate of sprite
	private int currentFrame; // The current animation frame to be displayed
	private int spriteWidth; // The width of the bitmap
	private int spriteHeight; // The height of the bitmap
	public int frameNr; // number of frames in animation
	private int framePeriod; // milliseconds between each frame (1000/fps)
	public int sound; // sound to play
	private Rect sourceRect; // rect covering the whole bitmap
	private Rect destRect;
	public boolean show; //Flag to show the image to the user
	private long frameTicker; // the time of the last frame update

	public Bitmap bitmap; // the bitmap to show

	public boolean touched; // Flag to set the sprite touched

	/**
	 * The constructor method
	 * 
	 * @param bitmap
	 *            The bitmap to show
	 * @param x
	 *            The initial x coordinate
	 * @param y
	 *            The initial y coordinate
	 * @param spriteWidth
	 *            unused, the width is taken from the bitmap
	 * @param spriteHeight
	 *            unused, the height is taken from the bitmap
	 * @param fps
	 *            the animation speed
	 * @param frameCount
	 *            the number of frames
	 * @param sound
	 *            the sound to play
	 */
	public Puzzle(Bitmap bitmap, int x, int y, int spriteWidth,
			int spriteHeight, int fps, int frameCount, int sound) {
		
		this.bitmap = bitmap;
		this.sound = sound;
		this.x = x;
		this.y = y;
		currentFrame = 1;
		this.frameNr = frameCount;

		this.spriteWidth = bitmap.getWidth();
		this.spriteHeight = bitmap.getHeight();

		sourceRect = new Rect(0, 0, this.spriteWidth, this.spriteHeight);
		destRect = new Rect(0, 0, this.spriteWidth, this.spriteHeight);

		// The period is whole milliseconds: fps 25 gives 40 ms, fps above 1000 gives 0 and fps 0
		// throws ArithmeticException.
		framePeriod = 1000 / fps;
		// With the ticker at 0, the first frame step happens once gameTime passes framePeriod.
		frameTicker = 0l;
		
		show = true;
		touched = false;

	}
	
	public void setBitmap(Bitmap newBitmap)
	{
		bitmap = newBitmap;
		spriteWidth = bitmap.getWidth();
		spriteHeight = bitmap.getHeight();
		
		// Left and top stay 0, so the whole new bitmap is the source; destRect is only resized by
		// draw.
		sourceRect.right = spriteWidth;
		sourceRect.bottom = spriteHeight;
	}

	/**
	 * The update method for the Sprite class. The Sprite's current frame is
	 * updated according to the update FPS. The update function should be
	 * called in your game loop.
	 * 
	 * @param gameTime
	 *            the current time of the thread running the game loop
	 */
	public void update(long gameTime) {
		// When the game's framePeriod has passed
		if (gameTime > frameTicker + framePeriod) {
			// Update the frame ticker to the current time
			frameTicker = gameTime;
			// increment the frame
			currentFrame++;

			// Starts at 1 but wraps to 0, so after the first wrap the frame stays in 0 to frameNr
			// - 1.
			if (currentFrame >= frameNr) {
				currentFrame = 0;
			}
		}
	}

	/**
	 * @return Returns the x coordinate of the sprite
	 */
	public int getX() {
		return x;
	}

	/**
	 * Set the sprite x position
	 * 
	 * @param x
	 *            the x coordinate
	 */
	public void setX(int x) {
		this.x = x;
	}

	/**
	 * @return the y coordinate of the sprite
	 */
	public int getY() {
		return y;
	}

	/**
	 * Set the sprite y position
	 * 
	 * @param y
	 *            the y coordinate
	 */
	public void setY(int y) {
		this.y = y;
	}
	
	public void hide()
	{
		show = false;
		
		Log.d(TAG, "Hide me");
	}

	/**
	 * The draw method which draws the bitmap, or a faint rectangle when hidden
	 * 
	 * @param canvas
	 *            The canvas where we want to show the images
	 */
	public void draw(Canvas canvas) {
		if(canvas != null) 
		{
			destRect.left = getX();
			destRect.top = getY();
			// The drawn size comes from the canvas, not the bitmap, so the bitmap is scaled to
			// fit: a 480 wide canvas with frameNr 4 gives 120 pixels. frameNr 0 throws here.
			destRect.right = getX() + canvas.getWidth()/frameNr;
			destRect.bottom = getY() + canvas.getHeight()/frameNr;

			
			if(show)
				canvas.drawBitmap(bitmap, sourceRect, destRect, null);
			else
			{
				Paint paint = new Paint();
				// An alpha of 5 out of 255 leaves the hidden area almost transparent.
				paint.setARGB(5, 20, 20, 20);
				canvas.drawRect(destRect, paint);
			}

		}
	}

	/**
	 * Sets the touched flag when the event lies within the boundaries,
	 * otherwise clears it
	 * 
	 * @param eventX
	 *            event x coordinate
	 * @param eventY
	 *            event y coordinate
	 */
	public void handleActionDown(int eventX, int eventY) {
		// Both bounds are inclusive. destRect holds the size set by the last draw, or the bitmap
		// size if draw has not run yet.
		if (eventX >= (x) && eventX <= (x + destRect.width())) {
			if (eventY >= (y) && eventY <= (y + destRect.height())) {
				touched = true;
			} else {
				touched = false;
			}
		} else {
			touched = false;
		}
	}

}
