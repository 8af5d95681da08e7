/*
 * Reserves an OpenGL texture name with repeat wrapping and linear filtering, and a 1024×1024
 * alpha-only bitmap that Write fills with 32-pixel text cells, left to right, row by row. The
 * constructor writes nine strings, so later Write calls start at the tenth cell; nothing here
 * copies the bitmap into the texture.
 */
package com.vellatro.tsumekome;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class CFontTexture{
	/* Bitmap */
	public Bitmap mTextureImage = null;
	private Canvas mCanvas = null;
	private Paint mPaint = null;
	private Paint.FontMetrics mFontMetrics;
	/* Camvasのドロー座標 */
	private int mDraw_x = 0;
	private int mDraw_y = 0;
	/* テクスチャID */
	public int mTexture = 0;
	public CFontTexture(GL10 gl){
		IntBuffer textures = IntBuffer.allocate(1);
		// Preset to -1 so the slot holds a known value before glGenTextures writes the new name
		// into it.
		textures.put(0,-1);
        gl.glGenTextures(1, textures);
        this.mTexture = textures.get(0);
        gl.glBindTexture(gl.GL_TEXTURE_2D, this.mTexture);
    	gl.glTexParameterx(gl.GL_TEXTURE_2D,  gl.GL_TEXTURE_WRAP_S,  gl.GL_REPEAT);
    	gl.glTexParameterx(gl.GL_TEXTURE_2D,  gl.GL_TEXTURE_WRAP_T,  gl.GL_REPEAT);
    	gl.glTexParameterx(gl.GL_TEXTURE_2D,  gl.GL_TEXTURE_MAG_FILTER,  gl.GL_LINEAR);
    	gl.glTexParameterx(gl.GL_TEXTURE_2D,  gl.GL_TEXTURE_MIN_FILTER,  gl.GL_LINEAR);
    	// Unbinds so later texture calls elsewhere don't change this texture's parameters.
    	gl.glBindTexture(gl.GL_TEXTURE_2D, 0);
	    /* ビットマップを作成 */
        this.mTextureImage = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ALPHA_8);
        /* Bitmap→Canvas→Paintの順に関連付け */
        this.mCanvas = new Canvas(this.mTextureImage);
        this.mPaint = new Paint();
        this.mPaint.setTextSize(32.0f);
        this.mPaint.setAntiAlias(true);
        this.mPaint.setARGB(255, 0, 0, 0);
        this.mFontMetrics = this.mPaint.getFontMetrics();
        /* Canvasのドロー座標を設定 */
        this.mDraw_y = 0;
        this.mDraw_x = 0;
        this.Write("\ufffd\ufffd");
        this.Write("\ufffd\ufffd");
        this.Write("\ufffd\ufffd");
        this.Write("\ufffd\ufffd");
        this.Write("\ufffd\ufffd");
        this.Write("\ufffdB");
        this.Write("\ufffdE");
        this.Write("\ufffdO");
        this.Write("\ufffdA");
	}

	public boolean Write(String str){
		/* 文字を書き込む */
		if ((this.mDraw_x+32) >= 1024){
			this.mDraw_x = 0;
			this.mDraw_y += 32;
			if (this.mDraw_y >= 1024) return false;
		}
		// Ascent is negative, so subtracting half of ascent+descent centres the glyph vertically.
		// With ascent -30 and descent 8 the baseline falls at y+11+16, centring it in the cell.
		this.mCanvas.drawText(str, this.mDraw_x, this.mDraw_y-((this.mFontMetrics.ascent+this.mFontMetrics.descent)*0.5f)+16, this.mPaint);
		this.mDraw_x += 32;
		return true;
	}
}
