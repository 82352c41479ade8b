/*
 * Models a falling numbered square for a canvas game: a filled rectangle with its value centred in
 * it and, optionally, a crown bitmap above it. Positions and sizes are given as percentages of
 * screen width or height and turned into pixels through VsoftApp helpers. Each draw variant
 * rebuilds the body, crown and collision rects from screenX, screenY and mWidth, paints them, then
 * moves screenY down unless isIntersected is set, so calling one draw per frame animates the fall.
 * The static fields set the gap, spawn range, speed and size for every instance.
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
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import com.obrevia.sumzplus.R;
import com.obrevia.sumzplus.util.VsoftApp;

public class GameObject1 extends AppCompatButton implements Cloneable {
    /**
     * Percentage of screen width, turned into pixels once when the class loads; changing gapInPix
     * later does not update gap.
     */
    public static int gapInPix = 4;
    public static int gap = (int) VsoftApp.Context().GetWidthFromPixelPercentageIntoDP(gapInPix);
    // range of random values for newly spawned objects
    public static int last = 5;
    /**
     * speed is the per-frame fall in pixels; speed1 is used only to push the text baseline down
     * inside the square.
     */
    public static int speed = (int) VsoftApp.Context().GetWidthFromPixelPercentageIntoDP(4.5f);
    public static int speed1 = (int) VsoftApp.Context().GetWidthFromPixelPercentageIntoDP(4.5f);
    /**
     * The second constructor uses start plus GetRandom(last) as mId, and mId minus one indexes
     * arrColor, so the sum must stay between 1 and 31.
     */
    public static int start = 1;

    // percentage of the screen width an object occupies
    public static int widthInPix = 14;// from 0 to 100
    /**
     * Indexed by mId - 1, so ids 1 to 31 take their fill colour from this 31-entry table.
     */
    public String[] arrColor = {"#fed70a", "#ff991f", "#46b61f", "#5082fa", "#ed2e3e",
            "#ccffcc","#cd913e","#ccd7ff","#ccd794","#aaf5b2",
            "#ffffff","#87cefa","#ffffff","#d2cd1e","#ff7f50",
            "#dad4d5","#ffffff","#e9967a","#ffffff","#9acd32",
             "#cd853f","#b0c4de","#ffffff","#ff6347","#ba55d3",
            "#f5deb3","#bc8f8f","#6495ed","#ffffff","#3cb371","#ffffff"};

    public boolean isCrown = false;
    public boolean isChange = false;
    /**
     * While true, every draw method still paints but leaves screenY unchanged, which halts the
     * fall.
     */
    public boolean isIntersected = false;
    public boolean isRemoved = false;
    /**
     * While true, draw methods skip the crown, body and text but still move the object.
     */
    public boolean isSelected = false;
    public int mId = 1;
    Matrix mMatrix = new Matrix();
    String mPath = "game/";// assets relative path
    public boolean rePosition = false;

    Paint fillPaint;
    Paint pText;
    /**
     * mX and mY keep the percentage coordinates passed in; screenX and screenY are the pixel
     * positions that draws read and advance.
     */
    public int mX;
    public int mY;
    public int screenX;
    public int screenY;

    public int mWidth;
    /**
     * mRect is the painted square, and mRectCol is the same square stretched gap pixels further
     * down.
     */
    public Rect mRect;
    public Rect mRectCrown;
    public Rect mRectCol;
    public Bitmap mBitmap;
    Context context;
    // horizontal inset of the crown image
    int crownInset;

    /**
     * Takes the id directly and picks its fill by range. Ids 1 to 31 use arrColor, so mId must be
     * at least 1. From 33 to 255 the green channel equals the id, so 100 gives (32, 100, 182).
     * From 256 to 511 red counts down, so 300 gives red 212. Higher ranges use fixed colours. This
     * constructor never sets crownInset, so it stays 0.
     */
    public GameObject1(int mX, int mY, Context context, int random, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;
        mId = random;
        fillPaint = new Paint();
        if (mId <= 31) {
            fillPaint.setColor(Color.parseColor(arrColor[mId - 1]));
        } else if (mId == 32) {
            int destColor = Color.argb(255, 186, 183, 107);
            fillPaint.setColor(destColor);
        }
        else if (mId < 256) {
            int destColor = Color.argb(255, 32, mId, 182);
            fillPaint.setColor(destColor);
        } else if (mId < 512) {
            int destColor = Color.argb(255, 512 - mId, 150, 40);
            fillPaint.setColor(destColor);
        } else if (mId < 768) {
            int destColor = Color.argb(255, 90, 112, mId - 512);
            fillPaint.setColor(destColor);
        } else if (mId < 1024) {
            int destColor = Color.argb(255, 157, 1024 - mId, 202);
            fillPaint.setColor(destColor);
        } else if (mId < 1280) {
            int destColor = Color.argb(255, mId - 1024, 159, 126);
            fillPaint.setColor(destColor);
        } else if (mId < 1536) {
            int destColor = Color.argb(255, 123, 147, 1536 - mId);
            fillPaint.setColor(destColor);
        } else if (mId < 1700) {
            int destColor = Color.argb(255, 220, 20, 60);
            fillPaint.setColor(destColor);
        } else if (mId < 2000) {
            int destColor = Color.argb(255, 184, 134, 11);
            fillPaint.setColor(destColor);
        } else if (mId < 2500) {
            int destColor = Color.argb(255, 34, 139, 34);
            fillPaint.setColor(destColor);
        } else if (mId < 3000) {
            int destColor = Color.argb(255, 0, 128, 128);
            fillPaint.setColor(destColor);
        } else if (mId < 3500) {
            int destColor = Color.argb(255, 0, 128, 128);
            fillPaint.setColor(destColor);
        } else if (mId < 4000) {
            int destColor = Color.argb(255, 30, 144, 255);
            fillPaint.setColor(destColor);
        } else if (mId < 5000) {
            int destColor = Color.argb(255, 75, 0, 130);
            fillPaint.setColor(destColor);
        } else if (mId < 6000) {
            int destColor = Color.argb(255, 139, 0, 139);
            fillPaint.setColor(destColor);
        } else if (mId < 7000) {
            int destColor = Color.argb(255, 199, 21, 133);
            fillPaint.setColor(destColor);
        } else if (mId < 8000) {
            int destColor = Color.argb(255, 105, 105, 105);
            fillPaint.setColor(destColor);
        } else if (mId < 9000) {
            int destColor = Color.argb(255, 128, 128, 128);
            fillPaint.setColor(destColor);
        } else if (mId < 10000) {
            int destColor = Color.argb(255, 169, 169, 169);
            fillPaint.setColor(destColor);
        } else if (mId < 12000) {
            int destColor = Color.argb(255, 192, 192, 192);
            fillPaint.setColor(destColor);
        } else if (mId < 14000) {
            int destColor = Color.argb(255, 211, 211, 211);
            fillPaint.setColor(destColor);

        } else if (mId < 160000) {
            int destColor = Color.argb(255, 225, 225, 225);
            fillPaint.setColor(destColor);
        } else {
            int destColor = Color.argb(255, 255, 255, 225);
            fillPaint.setColor(destColor);
        }
        pText = new Paint();
        pText.setColor(Color.BLACK);
        pText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        pText.setTextAlign(Paint.Align.CENTER);

        // Starting text size; draws shrink it for values above 99.
        pText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen._22sdp));

        this.mX = mX;
        this.mY = mY;
        // Pixel position comes straight from the percentages, without the 4-point offset the other
        // constructor adds.
        this.screenX = (int) VsoftApp.Context().GetWidthFromPixelPercentageIntoDP(mX);
        this.screenY = (int) VsoftApp.Context().GetHeightFromPixelPercentageIntoDP(mY);
        this.mWidth = (int) VsoftApp.Context().GetWidthFromPixelPercentageIntoDP(widthInPix);
        // Loaded whatever isCrown is, because every draw paints nothing when mBitmap is null; the
        // object would then fall unseen.
        mBitmap = VsoftApp.Context().getBitmapFromAssets(mPath + "crown.png");
        mRect = new Rect(screenX, screenY, screenX + mWidth, screenY + mWidth);
        // The bottom edge works out to screenY, since the two mWidth / 3 terms cancel. With mWidth
        // 140 the crown spans from screenY - 39 to screenY.
        mRectCrown = new Rect(screenX, screenY - (mWidth / 4) - 4, screenX + mWidth, screenY - (mWidth / 3) + (mWidth / 3));
        mRectCol = new Rect(screenX, screenY, screenX + mWidth, screenY + mWidth + gap);
    }

    /**
     * Draws a random id and uses it as the arrColor index. It moves the square 4 percentage points
     * right and down and makes it 2 points narrower than the other constructor does. For example,
     * mX 0 becomes screenX equal to 4% of the screen width.
     */
    public GameObject1(int mX, int mY, Context context, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;

        mId = start + VsoftApp.Context().GetRandom(last);

        fillPaint = new Paint();
        fillPaint.setColor(Color.parseColor(arrColor[mId - 1]));
        pText = new Paint();
        pText.setColor(Color.BLACK);
        pText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        pText.setTextAlign(Paint.Align.CENTER);
        pText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen._22sdp));
        // Shrinks the crown horizontally on both sides when it is drawn.
        crownInset = (int) context.getResources().getDimension(R.dimen.ight4);
        this.mX = mX;
        this.mY = mY;
        this.screenX = (int) VsoftApp.Context().GetWidthFromPixelPercentageIntoDP(mX + 4.0F);
        this.screenY = (int) VsoftApp.Context().GetHeightFromPixelPercentageIntoDP(mY + 4.0F);
        this.mWidth = (int) VsoftApp.Context().GetWidthFromPixelPercentageIntoDP(widthInPix - 2.0F);
        mBitmap = VsoftApp.Context().getBitmapFromAssets(mPath + "crown.png");
        mRect = new Rect(screenX, screenY, screenX + mWidth, screenY + mWidth);
        mRectCrown = new Rect(screenX, screenY - (mWidth / 4), screenX + mWidth, screenY - (mWidth / 3) + (mWidth / 3));
        mRectCol = new Rect(screenX, screenY, screenX + mWidth, screenY + mWidth + gap);
    }

    /**
     * Object.clone copies fields one by one, so the copy shares the original's Paint, Rect and
     * Bitmap objects. Destroying one recycles the other's bitmap, and moving one rect moves both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    /**
     * Takes effect on the next draw, because every draw rebuilds the rects from mWidth.
     */
    public void setmWidth(int mWidth) {
        this.mWidth = mWidth;
    }


    /**
     * After this call no draw method may run, since each begins with mRect.set.
     */
    public void destroy() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mRect = null;
    }


    public void animation(int state) {
        AnimationUtils.loadAnimation(context, R.anim.shrink_grow);

    }

    /**
     * Labels the square with mId and keeps the fill chosen at construction. It falls 1.2 times
     * speed per call, with the product cut to an int, so speed 48 moves it 57 pixels.
     */
    public void draw(Canvas canvas, int growshrink) {

        mRect.set(screenX, screenY, screenX + mWidth, screenY + mWidth);
        mRectCol.set(screenX, screenY, screenX + mWidth, screenY + mWidth + gap);
        mRectCrown.set((screenX) + crownInset, screenY - (mWidth / 4) - 4, (screenX + mWidth) - crownInset, screenY - (mWidth / 3) + (mWidth / 3));
        if (mBitmap != null && !isSelected) {
            if (isCrown) {

                // Reloads the crown asset on every crowned frame, so an image set by changeBitmap
                // is replaced here.
                mBitmap = VsoftApp.Context().getBitmapFromAssets(mPath + "crown.png");
                VsoftApp.DrawBitmap(canvas, mBitmap, mRectCrown);

            }


            canvas.drawRect(mRect, fillPaint);
            int pad = 0;
            if (mId <= 99) {
                pad = 0;

            }
            // The checks run in turn and a later one overrides an earlier one. 12345 passes all
            // three and ends at 9sdp with a 4sdp lift; 150 stops at 15sdp with a 2sdp lift.
            if (mId > 99) {
                pText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen._15sdp));
                pad = context.getResources().getDimensionPixelSize(R.dimen._2sdp);
            }
            if (mId > 999) {
                pText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen._13sdp));
                pad = context.getResources().getDimensionPixelSize(R.dimen._3sdp);
            }
            if (mId > 9999) {
                pText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen._9sdp));
                pad = context.getResources().getDimensionPixelSize(R.dimen._4sdp);
            }
            // Baseline example: with screenY 500, mWidth 140, speed1 48 and pad 0, the text sits
            // at y 594, centred on screenX + 70.
            canvas.drawText("" + mId, screenX + mWidth / 2, screenY + mWidth / 3 + speed1 - pad, pText);

        }


        if (!isIntersected) {
            screenY = (int) (screenY + speed * 1.2);
        }
    }

    /**
     * Paints with the given colour and shows number instead of mId. The colour stays in fillPaint,
     * so a later draw(Canvas, int) keeps it instead of the construction colour.
     */
    public void draw(Canvas canvas, int time, int color, int number) {

        mRect.set(screenX, screenY, screenX + mWidth, screenY + mWidth);
        mRectCol.set(screenX, screenY, screenX + mWidth, screenY + mWidth + gap);
        mRectCrown.set((screenX) + crownInset, screenY - (mWidth / 4) - 4, (screenX + mWidth) - crownInset, screenY - (mWidth / 3) + (mWidth / 3));
        if (mBitmap != null && !isSelected) {
            if (isCrown) {

                VsoftApp.DrawBitmap(canvas, mBitmap, mRectCrown);

            }

            fillPaint.setColor(color);
            canvas.drawRect(mRect, fillPaint);
            int pad = 0;
            if (number <= 99) {
                pad = 0;

            }
            if (number > 99) {
                pText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen._15sdp));
                pad = context.getResources().getDimensionPixelSize(R.dimen._2sdp);
            }
            if (number > 999) {
                pText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen._13sdp));
                pad = context.getResources().getDimensionPixelSize(R.dimen._3sdp);
            }
            if (number > 9999) {
                pText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen._9sdp));
                pad = context.getResources().getDimensionPixelSize(R.dimen._4sdp);
            }
            canvas.drawText("" + number, screenX + mWidth / 2, screenY + mWidth / 3 + speed1 - pad, pText);

        }


        if (!isIntersected) {

            screenY += speed;

        }
    }


    /**
     * Narrows only the painted square, by growshrinksize on each side. With mWidth 140 and 10 it
     * is 120 wide and centred. The collision and crown rects keep full width.
     */
    public void drawShrink(Canvas canvas, int time, int color, int number, int growshrinksize) {
        mRect.set(screenX + growshrinksize, screenY, screenX + mWidth - growshrinksize, screenY + mWidth);
        mRectCol.set(screenX, screenY, screenX + mWidth, screenY + mWidth + gap);
        mRectCrown.set((screenX) + crownInset, screenY - (mWidth / 4) - 4, (screenX + mWidth) - crownInset, screenY - (mWidth / 3) + (mWidth / 3));
        if (mBitmap != null && !isSelected) {
            if (isCrown) {

                VsoftApp.DrawBitmap(canvas, mBitmap, mRectCrown);

            }

            fillPaint.setColor(color);
            canvas.drawRect(mRect, fillPaint);
            int pad = 0;
            if (number <= 99) {
                pad = 0;

            }
            if (number > 99) {
                pText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen._15sdp));
                pad = context.getResources().getDimensionPixelSize(R.dimen._2sdp);
            }
            if (number > 999) {
                pText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen._13sdp));
                pad = context.getResources().getDimensionPixelSize(R.dimen._3sdp);
            }
            if (number > 9999) {
                pText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen._9sdp));
                pad = context.getResources().getDimensionPixelSize(R.dimen._4sdp);
            }
            canvas.drawText("" + number, screenX + mWidth / 2, screenY + mWidth / 3 + speed1 - pad, pText);

        }


        if (!isIntersected) {

            screenY += speed;

        }
    }


    /**
     * Paints a square widened by growshrink on each side, then the normal square in the same
     * colour over it, so the visible width is mWidth + 2 * growshrink.
     */
    public void drawGrowShrink(Canvas canvas, int time, int color, int number, int growshrink) {

        mRect.set(screenX - growshrink, screenY, screenX + mWidth + growshrink, screenY + mWidth);
        mRectCol.set(screenX, screenY, screenX + mWidth, screenY + mWidth + gap);
        mRectCrown.set((screenX) + crownInset, screenY - (mWidth / 4) - 4, (screenX + mWidth) - crownInset, screenY - (mWidth / 3) + (mWidth / 3));
        if (mBitmap != null && !isSelected) {
            if (isCrown) {

                VsoftApp.DrawBitmap(canvas, mBitmap, mRectCrown);

            }

            fillPaint.setColor(color);
            canvas.drawRect(mRect, fillPaint);
            // Puts mRect back to the normal square, so anything that reads mRect after this frame
            // sees the unwidened bounds.
            mRect.set(screenX, screenY, screenX + mWidth, screenY + mWidth);
            canvas.drawRect(mRect, fillPaint);
            int pad = 0;
            if (number <= 99) {
                pad = 0;

            }
            if (number > 99) {
                pText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen._15sdp));
                pad = context.getResources().getDimensionPixelSize(R.dimen._2sdp);
            }
            if (number > 999) {
                pText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen._13sdp));
                pad = context.getResources().getDimensionPixelSize(R.dimen._3sdp);
            }
            if (number > 9999) {
                pText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen._9sdp));
                pad = context.getResources().getDimensionPixelSize(R.dimen._4sdp);
            }
            canvas.drawText("" + number, screenX + mWidth / 2, screenY + mWidth / 3 + speed1 - pad, pText);

        }


        if (!isIntersected) {

            screenY += speed;

        }
    }

    /**
     * Like draw(Canvas, int, int, int), but it reloads the crown asset on every call, before the
     * null check.
     */
    public void drawTest(Canvas canvas, int time, int color, int number) {


        mBitmap = VsoftApp.Context().getBitmapFromAssets(mPath + "crown.png");
        mRect.set(screenX, screenY, screenX + mWidth, screenY + mWidth);
        mRectCol.set(screenX, screenY, screenX + mWidth, screenY + mWidth + gap);
        // Unlike the other draws, the right edge adds crownInset, so this crown is shifted right
        // by crownInset rather than narrowed.
        mRectCrown.set((screenX) + crownInset, screenY - (mWidth / 4) - 4, (screenX + mWidth) + crownInset, screenY - (mWidth / 3) + (mWidth / 3));
        if (mBitmap != null && !isSelected) {
            if (isCrown) {

                VsoftApp.DrawBitmap(canvas, mBitmap, mRectCrown);

            }

            fillPaint.setColor(color);
            canvas.drawRect(mRect, fillPaint);
            int pad = 0;
            if (number <= 99) {
                pad = 0;

            }
            if (number > 99) {
                pText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen._15sdp));
                pad = context.getResources().getDimensionPixelSize(R.dimen._2sdp);
            }
            if (number > 999) {
                pText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen._13sdp));
                pad = context.getResources().getDimensionPixelSize(R.dimen._3sdp);
            }
            if (number > 9999) {
                pText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen._9sdp));
                pad = context.getResources().getDimensionPixelSize(R.dimen._4sdp);
            }
            canvas.drawText("" + number, screenX + mWidth / 2, screenY + mWidth / 3 + speed1 - pad, pText);

        }


        if (!isIntersected) {

            screenY += speed;

        }
    }


    /**
     * Loads the asset named after the number, so state 3 reads "game/3.png". It is painted only in
     * the crown rect while isCrown is set, until a draw that reloads crown.png replaces it.
     */
    public void changeBitmap(int state) {
        mBitmap = VsoftApp.Context().getBitmapFromAssets(mPath + state + ".png");
    }

    public void changeColor() {

    }

    /**
     * Puts this square above the y value backY, leaving gap pixels between them. With backY 800,
     * mWidth 140 and gap 43, screenY becomes 617.
     */
    public void setRePosition(int backY) {
        this.screenY = backY - (mWidth + gap);
    }

}
