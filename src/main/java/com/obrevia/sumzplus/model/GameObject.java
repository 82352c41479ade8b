/*
 * Provides a numbered square tile that falls down a Canvas, with an optional crown image above it.
 * The constructors turn percentage coordinates into pixels through VsoftApp and pick a fill colour
 * from the tile's number. Every draw method rebuilds the rectangles from baseX and baseY, paints
 * the crown, the square and the number, then moves baseY down by speed unless isIntersected is
 * set. A draw call is therefore also one movement step. The static sizes are computed from
 * VsoftApp when the class loads, so VsoftApp.Context() must be usable before the first GameObject
 * is touched.
 */
package com.obrevia.sumzplus.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.animation.AnimationUtils;

import com.obrevia.sumzplus.R;
import com.obrevia.sumzplus.util.VsoftApp;

public class GameObject implements Cloneable {

	/**
	 * Side length of the square in pixels; all rectangles are rebuilt from it on every draw.
	 */
	public int mWidth;

	public static int gapInPix = 4;

	/**
	 * Pixel distance derived from gapInPix; extends mRectCol below the square and separates tiles
	 * in setRePosition.
	 */
	public static int gap = (int) VsoftApp.Context()
			.GetWidthFromPixelPercentageIntoDP(gapInPix);

	/**
	 * Random tile values are start + GetRandom(last). They must stay within 1..31 so they can
	 * index arrColor.
	 */
	public static int last = 5;
	/**
	 * Pixels baseY advances per draw call; the two-argument draw moves by speed * 1.2 instead.
	 */
	public static int speed = (int) VsoftApp.Context()
			.GetWidthFromPixelPercentageIntoDP(4.5f);

	/**
	 * Added to the text baseline only, not to movement.
	 */
	public static int speed1 = (int) VsoftApp.Context()
			.GetWidthFromPixelPercentageIntoDP(4.5f);

	public static int start = 1;
	public static int widthInPix = 14;

	/**
	 * Raw coordinates as given to the constructor; only baseX and baseY, derived from them, are
	 * used for drawing.
	 */
	public int mX;

	public int mY;

	Context context;

	/**
	 * When true, the crown bitmap is drawn in mRectCrown above the square.
	 */
	public boolean isCrown = false;

	public boolean isChange = false;

	/**
	 * When true, every draw method keeps baseY fixed, so the tile stops falling.
	 */
	public boolean isIntersected = false;
	public boolean isRemoved = false;
	/**
	 * When true, draw methods paint nothing, but the tile still moves unless isIntersected is set.
	 */
	public boolean isSelected = false;

	/**
	 * Number shown by draw(Canvas, int) and used by the constructors to choose the fill colour.
	 */
	public int mId = 1;

	Paint fillPaint;
	Paint pText;
	/**
	 * mRect is the painted square, mRectCrown the strip above it for the crown, and mRectCol the
	 * square stretched down by gap.
	 */
	public Rect mRect, mRectCrown, mRectCol;

	public int baseX;
	public int baseY;

	Matrix mMatrix = new Matrix();

	public int myFlag = 0;

	public int p = 1;

	/**
	 * Fill colour follows value bands: 1..31 use arrColor, higher values vary one channel with the
	 * value and then switch to fixed colours. For example, 100 gives argb(255, 32, 100, 182), 300
	 * gives red 512 - 300 = 212, and 600 gives blue 600 - 512 = 88. crownInset is not set here, so
	 * it stays 0 for tiles made this way.
	 */
	public GameObject(int aX, int aY, Context context, int value) {
		this.context = context;
		mId = value;
		fillPaint = new Paint();

		// Values 1..31 map to arrColor[0..30]; for example 2 uses arrColor[1].
		if (mId <= 31)
			fillPaint.setColor(Color.parseColor(arrColor[mId - 1]));

		else if (mId == 32) {
			int color = Color.argb(255, 186, 183, 107);
			fillPaint.setColor(color);
		} else if (mId < 256) {
			int color = Color.argb(255, 32, mId, 182);
			fillPaint.setColor(color);
		} else if (mId < 512) {
			int color = Color.argb(255, 512 - mId, 150, 40);
			fillPaint.setColor(color);
		} else if (mId < 768) {
			int color = Color.argb(255, 90, 112, mId - 512);
			fillPaint.setColor(color);
		} else if (mId < 1024) {
			int color = Color.argb(255, 157, 1024 - mId, 202);
			fillPaint.setColor(color);
		} else if (mId < 1280) {
			int color = Color.argb(255, mId - 1024, 159, 126);
			fillPaint.setColor(color);
		} else if (mId < 1536) {
			int color = Color.argb(255, 123, 147, 1536 - mId);
			fillPaint.setColor(color);
		}

		else if (mId < 1700) {
			int color = Color.argb(255, 220, 20, 60);
			fillPaint.setColor(color);
		} else if (mId < 2000) {
			int color = Color.argb(255, 184, 134, 11);
			fillPaint.setColor(color);
		} else if (mId < 2500) {
			int color = Color.argb(255, 34, 139, 34);
			fillPaint.setColor(color);
		} else if (mId < 3000) {
			int color = Color.argb(255, 0, 128, 128);
			fillPaint.setColor(color);
		} else if (mId < 3500) {
			int color = Color.argb(255, 0, 128, 128);
			fillPaint.setColor(color);
		} else if (mId < 4000) {
			int color = Color.argb(255, 30, 144, 255);
			fillPaint.setColor(color);
		} else if (mId < 5000) {
			int color = Color.argb(255, 75, 0, 130);
			fillPaint.setColor(color);
		} else if (mId < 6000) {
			int color = Color.argb(255, 139, 0, 139);
			fillPaint.setColor(color);
		} else if (mId < 7000) {
			int color = Color.argb(255, 199, 21, 133);
			fillPaint.setColor(color);
		} else if (mId < 8000) {
			int color = Color.argb(255, 105, 105, 105);
			fillPaint.setColor(color);
		} else if (mId < 9000) {
			int color = Color.argb(255, 128, 128, 128);
			fillPaint.setColor(color);
		} else if (mId < 10000) {
			int color = Color.argb(255, 169, 169, 169);
			fillPaint.setColor(color);
		} else if (mId < 12000) {
			int color = Color.argb(255, 192, 192, 192);
			fillPaint.setColor(color);
		} else if (mId < 14000) {
			int color = Color.argb(255, 211, 211, 211);
			fillPaint.setColor(color);
		} else if (mId < 160000) {
			int color = Color.argb(255, 225, 225, 225);
			fillPaint.setColor(color);
		} else {
			int color = Color.argb(255, 255, 255, 225);
			fillPaint.setColor(color);
		}
		pText = new Paint();

		pText.setColor(Color.BLACK);
		pText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		pText.setTextAlign(Paint.Align.CENTER);

		pText.setTextSize(context.getResources().getDimensionPixelSize(
				R.dimen._22sdp));
		mX = aX;
		mY = aY;
		// Position is converted without an offset here, unlike the random constructor, which adds
		// 4 to each coordinate and uses a width of widthInPix - 2.
		baseX = (int) VsoftApp.Context().GetWidthFromPixelPercentageIntoDP(mX);
		baseY = (int) VsoftApp.Context().GetHeightFromPixelPercentageIntoDP(mY);

		mWidth = (int) VsoftApp.Context().GetWidthFromPixelPercentageIntoDP(
				widthInPix);
		// Draw methods paint only while mBitmap is non-null, so this load also acts as the switch
		// for drawing the tile.
		mBitmap = VsoftApp.Context().getBitmapFromAssets(mPath + "crown.png");

		mRect = new Rect(baseX, baseY, baseX + mWidth, baseY + mWidth);
		// The bottom is baseY - mWidth/3 + mWidth/3, which equals baseY in integer maths, so the
		// crown ends at the square's top. With mWidth 120 the top is baseY - 34.
		mRectCrown = new Rect(baseX, baseY - mWidth / 4 - 4, baseX + mWidth, baseY
				- mWidth / 3 + mWidth / 3);

		mRectCol = new Rect(baseX, baseY, baseX + mWidth, baseY + mWidth + gap);
	}

	/**
	 * Builds a tile with a random value, placed 4 units further in and drawn 2 units narrower than
	 * the other constructor.
	 */
	public GameObject(int aX, int aY, Context context) {
		this.context = context;
		mId = start + VsoftApp.Context().GetRandom(last);
		fillPaint = new Paint();
		fillPaint.setColor(Color.parseColor(arrColor[mId - 1]));
		pText = new Paint();

		pText.setColor(Color.BLACK);
		pText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		pText.setTextAlign(Paint.Align.CENTER);

		pText.setTextSize(context.getResources().getDimensionPixelSize(
				R.dimen._22sdp));

		// Narrows the crown rectangle on both sides in the draw methods.
		crownInset = (int) context.getResources().getDimension(
				R.dimen.ight4);

		mX = aX;
		mY = aY;
		baseX = (int) VsoftApp.Context().GetWidthFromPixelPercentageIntoDP(
				mX + 4);
		baseY = (int) VsoftApp.Context().GetHeightFromPixelPercentageIntoDP(
				mY + 4);

		mWidth = (int) VsoftApp.Context().GetWidthFromPixelPercentageIntoDP(
				widthInPix - 2);
		mBitmap = VsoftApp.Context().getBitmapFromAssets(mPath + "crown.png");
		mRect = new Rect(baseX, baseY, baseX + mWidth, baseY + mWidth);
		mRectCrown = new Rect(baseX, baseY - mWidth / 4, baseX + mWidth, baseY
				- mWidth / 3 + mWidth / 3);

		mRectCol = new Rect(baseX, baseY, baseX + mWidth, baseY + mWidth + gap);
	}

	/**
	 * Object.clone copies the fields, so the clone shares its Paints, Rects and Bitmap with the
	 * original.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Takes effect on the next draw, since the rectangles are rebuilt from mWidth there.
	 */
	public void setmWidth(int mWidth) {
		this.mWidth = mWidth;
	}

	String mPath = "game/";

	public Bitmap mBitmap;

	int crownInset;

	public boolean rePosition = false;

	/**
	 * Recycles the crown bitmap and drops mRect; every draw method calls mRect.set, so a destroyed
	 * tile must not be drawn again.
	 */
	public void destroy() {
		if (mBitmap != null) {
			if (!mBitmap.isRecycled())
				mBitmap.recycle();
		}
		mRect = null;
	}

	public void animation(int index) {
		AnimationUtils.loadAnimation(context,
				R.anim.shrink_grow);

	}

	/**
	 * Shows mId with the constructor's colour. Each call with isCrown set reloads crown.png from
	 * assets. Movement is speed * 1.2 truncated; for example, speed 20 moves 24 pixels.
	 */
	public void draw(Canvas aCanvas, int growshrink) {
		mRect.set(baseX, baseY, baseX + mWidth, baseY + mWidth);
		mRectCol.set(baseX, baseY, baseX + mWidth, baseY + mWidth + gap);
		mRectCrown.set(baseX + crownInset, baseY - mWidth / 4 - 4, baseX
				+ mWidth - crownInset, baseY - mWidth / 3 + mWidth / 3);
		if (null != mBitmap) {

			if (!isSelected) {
				if (isCrown) {
					mBitmap = VsoftApp.Context().getBitmapFromAssets(
							mPath + "crown.png");
					VsoftApp.DrawBitmap(aCanvas, mBitmap, mRectCrown);
				}

				aCanvas.drawRect(mRect, fillPaint);

				int my = 0;

				// The checks run in order and later ones override earlier ones, so the largest
				// matching threshold wins. For example, 1500 gets _13sdp text raised by _3sdp.
				if (mId <= 99) {
					pText.setTextSize(context.getResources()
							.getDimensionPixelSize(R.dimen._22sdp));
				}
				if (mId > 99) {
					pText.setTextSize(context.getResources()
							.getDimensionPixelSize(R.dimen._15sdp));
					my = context.getResources().getDimensionPixelSize(
							R.dimen._2sdp);
				}
				if (mId > 999) {
					pText.setTextSize(context.getResources()
							.getDimensionPixelSize(R.dimen._13sdp));
					my = context.getResources().getDimensionPixelSize(
							R.dimen._3sdp);
				}
				if (mId > 9999) {
					pText.setTextSize(context.getResources()
							.getDimensionPixelSize(R.dimen._9sdp));
					my = context.getResources().getDimensionPixelSize(
							R.dimen._4sdp);
				}
				// The text is centred horizontally. Its baseline sits a third of the way down the
				// square, pushed down by speed1 and lifted by my for longer numbers.
				aCanvas.drawText("" + mId, baseX + mWidth / 2, baseY + mWidth
						/ 3 + speed1 - my, pText);
			}
		}

		if (!isIntersected)
			baseY = (int) (baseY + speed * 1.2);
	}

	/**
	 * Shows the value argument rather than mId. The colour argument is stored into fillPaint, so
	 * it persists into later draws of the two-argument form.
	 */
	public void draw(Canvas aCanvas, int index, int color, int value) {

		mRect.set(baseX, baseY, baseX + mWidth, baseY + mWidth);

		mRectCol.set(baseX, baseY, baseX + mWidth, baseY + mWidth + gap);
		mRectCrown.set(baseX + crownInset, baseY - mWidth / 4 - 4, baseX
				+ mWidth - crownInset, baseY - mWidth / 3 + mWidth / 3);
		if (null != mBitmap) {
			if (!isSelected) {
				if (isCrown) {
					VsoftApp.DrawBitmap(aCanvas, mBitmap, mRectCrown);
				}

				fillPaint.setColor(color);
				aCanvas.drawRect(mRect, fillPaint);
				int my = 0;
				if (value <= 99) {
					pText.setTextSize(context.getResources()
							.getDimensionPixelSize(R.dimen._22sdp));
				}
				if (value > 99) {
					pText.setTextSize(context.getResources()
							.getDimensionPixelSize(R.dimen._15sdp));
					my = context.getResources().getDimensionPixelSize(
							R.dimen._2sdp);
				}
				if (value > 999) {
					pText.setTextSize(context.getResources()
							.getDimensionPixelSize(R.dimen._13sdp));
					my = context.getResources().getDimensionPixelSize(
							R.dimen._3sdp);

				}
				if (value > 9999) {
					pText.setTextSize(context.getResources()
							.getDimensionPixelSize(R.dimen._9sdp));
					my = context.getResources().getDimensionPixelSize(
							R.dimen._4sdp);

				}

				aCanvas.drawText("" + value, baseX + mWidth / 2, baseY + mWidth
						/ 3 + speed1 - my, pText);
			}
		}

		if (!isIntersected) {
			baseY += speed;
		}
	}

	/**
	 * Paints the square inset by growshrink on every side. For example, mWidth 100 with growshrink
	 * 10 gives an 80-pixel square; the crown and text keep their full-size positions.
	 */
	public void drawShrink(Canvas aCanvas, int index, int color, int value,
			int growshrink) {

		mRect.set(baseX + growshrink, baseY + growshrink, baseX + mWidth
				- growshrink, baseY + mWidth - growshrink);

		mRectCol.set(baseX, baseY, baseX + mWidth, baseY + mWidth + gap);
		mRectCrown.set(baseX + crownInset, baseY - mWidth / 4 - 4, baseX
				+ mWidth - crownInset, baseY - mWidth / 3 + mWidth / 3);
		if (null != mBitmap) {
			if (!isSelected) {
				if (isCrown) {
					VsoftApp.DrawBitmap(aCanvas, mBitmap, mRectCrown);
				}

				fillPaint.setColor(color);
				aCanvas.drawRect(mRect, fillPaint);
				int my = 0;
				if (value <= 99) {
					pText.setTextSize(context.getResources()
							.getDimensionPixelSize(R.dimen._22sdp));
				}
				if (value > 99) {
					pText.setTextSize(context.getResources()
							.getDimensionPixelSize(R.dimen._15sdp));
					my = context.getResources().getDimensionPixelSize(
							R.dimen._2sdp);
				}
				if (value > 999) {
					pText.setTextSize(context.getResources()
							.getDimensionPixelSize(R.dimen._13sdp));
					my = context.getResources().getDimensionPixelSize(
							R.dimen._3sdp);

				}
				if (value > 9999) {
					pText.setTextSize(context.getResources()
							.getDimensionPixelSize(R.dimen._9sdp));
					my = context.getResources().getDimensionPixelSize(
							R.dimen._4sdp);

				}

				aCanvas.drawText("" + value, baseX + mWidth / 2, baseY + mWidth
						/ 3 + speed1 - my, pText);
			}
		}

		if (!isIntersected) {
			baseY += speed;
		}
	}

	/**
	 * Paints the square enlarged by growshrink on every side, then resets mRect to normal size and
	 * paints again in the same colour. The visible result is the enlarged square, and mRect is
	 * left at normal size afterwards.
	 */
	public void drawGrowShrink(Canvas aCanvas, int index, int color, int value,
			int growshrink) {

		mRect.set(baseX - growshrink, baseY - growshrink, baseX + mWidth
				+ growshrink, baseY + mWidth + growshrink);

		mRectCol.set(baseX, baseY, baseX + mWidth, baseY + mWidth + gap);
		mRectCrown.set(baseX + crownInset, baseY - mWidth / 4 - 4, baseX
				+ mWidth - crownInset, baseY - mWidth / 3 + mWidth / 3);
		if (null != mBitmap) {
			if (!isSelected) {
				if (isCrown) {
					VsoftApp.DrawBitmap(aCanvas, mBitmap, mRectCrown);
				}

				fillPaint.setColor(color);
				aCanvas.drawRect(mRect, fillPaint);

				mRect.set(baseX, baseY, baseX + mWidth, baseY + mWidth);

				aCanvas.drawRect(mRect, fillPaint);
				int my = 0;
				if (value <= 99) {
					pText.setTextSize(context.getResources()
							.getDimensionPixelSize(R.dimen._22sdp));
				}
				if (value > 99) {
					pText.setTextSize(context.getResources()
							.getDimensionPixelSize(R.dimen._15sdp));
					my = context.getResources().getDimensionPixelSize(
							R.dimen._2sdp);
				}
				if (value > 999) {
					pText.setTextSize(context.getResources()
							.getDimensionPixelSize(R.dimen._13sdp));
					my = context.getResources().getDimensionPixelSize(
							R.dimen._3sdp);

				}
				if (value > 9999) {
					pText.setTextSize(context.getResources()
							.getDimensionPixelSize(R.dimen._9sdp));
					my = context.getResources().getDimensionPixelSize(
							R.dimen._4sdp);

				}

				aCanvas.drawText("" + value, baseX + mWidth / 2, baseY + mWidth
						/ 3 + speed1 - my, pText);
			}
		}

		if (!isIntersected) {
			baseY += speed;
		}
	}

	/**
	 * Reloads crown.png from assets on every call, replacing any image set by changeBitmap.
	 */
	public void drawTest(Canvas aCanvas, int index, int color, int value) {
		mBitmap = VsoftApp.Context().getBitmapFromAssets(mPath + "crown.png");
		mRect.set(baseX, baseY, baseX + mWidth, baseY + mWidth);

		mRectCol.set(baseX, baseY, baseX + mWidth, baseY + mWidth + gap);
		mRectCrown.set(baseX + crownInset, baseY - mWidth / 4 - 4, baseX
				+ mWidth + crownInset, baseY - mWidth / 3 + mWidth / 3);
		if (null != mBitmap) {
			if (!isSelected) {
				if (isCrown) {
					VsoftApp.DrawBitmap(aCanvas, mBitmap, mRectCrown);
				}

				fillPaint.setColor(color);
				aCanvas.drawRect(mRect, fillPaint);
				int my = 0;
				if (value <= 99) {
					pText.setTextSize(context.getResources()
							.getDimensionPixelSize(R.dimen._22sdp));
				}
				if (value > 99) {
					pText.setTextSize(context.getResources()
							.getDimensionPixelSize(R.dimen._15sdp));
					my = context.getResources().getDimensionPixelSize(
							R.dimen._2sdp);
				}
				if (value > 999) {
					pText.setTextSize(context.getResources()
							.getDimensionPixelSize(R.dimen._13sdp));
					my = context.getResources().getDimensionPixelSize(
							R.dimen._3sdp);

				}
				if (value > 9999) {
					pText.setTextSize(context.getResources()
							.getDimensionPixelSize(R.dimen._9sdp));
					my = context.getResources().getDimensionPixelSize(
							R.dimen._4sdp);

				}

				aCanvas.drawText("" + value, baseX + mWidth / 2, baseY + mWidth
						/ 3 + speed1 - my, pText);
			}
		}

		if (!isIntersected) {
			baseY += speed;
		}
	}

	/**
	 * Loads game/<aId>.png into mBitmap. The draw methods use it as the crown image, and the
	 * two-argument draw replaces it with crown.png whenever isCrown is set.
	 */
	public void changeBitmap(int aId) {

		mBitmap = VsoftApp.Context().getBitmapFromAssets(mPath + aId + ".png");
	}

	public void changeColor() {
	}

	/**
	 * Places the tile so that its bottom plus gap lands on y. For example, y 1000, mWidth 120 and
	 * gap 16 give baseY 864.
	 */
	public void setRePosition(int y) {
		baseY = y - (mWidth + gap);
	}

	/**
	 * Indexed by mId - 1, so its 31 entries cover values 1 through 31.
	 */
	public String[] arrColor = { "#fed70a", "#ff991f", "#46b61f", "#5082fa",
			"#ed2e3e", "#ccffcc", "#cd913e", "#ccd7ff", "#ccd794", "#aaf5b2",
			"#ffffff", "#87cefa", "#ffffff", "#d2cd1e", "#ff7f50", "#dad4d5",
			"#ffffff", "#e9967a", "#ffffff", "#9acd32", "#cd853f", "#b0c4de",
			"#ffffff", "#ff6347", "#ba55d3", "#f5deb3", "#bc8f8f", "#6495ed",
			"#ffffff", "#3cb371", "#ffffff"

	};

	
}
