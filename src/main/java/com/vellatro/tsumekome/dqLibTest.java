/*
 * Activity that renders one character into a reused 32×32 alpha-only bitmap: onCreate builds the
 * FontCreator, which must exist before CreateFontBitmap passes it the first character of its text.
 * Each call returns the same Bitmap object, overwriting the previous glyph.
 */
package com.vellatro.tsumekome;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;

import dqLib.dqActivity;

public class dqLibTest extends dqActivity {
	private FontCreator mFontCreator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFontCreator = new FontCreator();
	}

	/**
	 * Empty text throws StringIndexOutOfBoundsException from charAt; later characters are ignored.
	 */
	public Object CreateFontBitmap(String text){
        return mFontCreator.CreateFontBitmap(text.charAt(0));
	}

	private class FontCreator{
		private Bitmap mBitmap;
		private Canvas mCanvas;
		private Paint mPaint;
		private Paint.FontMetrics mFontMetrics;

		public FontCreator(){
			this.mBitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ALPHA_8);
	        /* Bitmap→Canvas→Paintの順に関連付け */
	        this.mCanvas = new Canvas(this.mBitmap);
	        this.mPaint = new Paint();
	        this.mPaint.setTextSize(32.0f);
	        this.mPaint.setTypeface(Typeface.MONOSPACE);
	        this.mPaint.setAntiAlias(true);
	        this.mPaint.setARGB(255, 0, 0, 0);
	        this.mFontMetrics = this.mPaint.getFontMetrics();
		}

		public boolean isZenkaku(final String text) {
		        // True when no character is printable ASCII (space to tilde) or halfwidth katakana
		        // (｡ to ﾟ); an empty string also matches.
		        return text.matches("[^ -~｡-ﾟ]*");
		}
		public Bitmap CreateFontBitmap(char ch){
			/* 文字を書き込む */
			this.mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			if (isZenkaku(String.valueOf(ch))){
				this.mPaint.setTextSize(32.0f);
				this.mFontMetrics = this.mPaint.getFontMetrics();
				this.mCanvas.drawText(String.valueOf(ch), 0, 0-((this.mFontMetrics.ascent+this.mFontMetrics.descent)*0.5f)+16, this.mPaint);
			}else{
				// Metrics are re-read after each size change; a baseline at 32 minus descent puts
				// descenders on the bottom edge.
				this.mPaint.setTextSize(28.0f);
				this.mFontMetrics = this.mPaint.getFontMetrics();
				this.mCanvas.drawText(String.valueOf(ch), 0, 32-this.mFontMetrics.descent, this.mPaint);
			}
			return this.mBitmap;
		}
	}
}
