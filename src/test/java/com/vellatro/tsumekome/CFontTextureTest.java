package com.vellatro.tsumekome;

import static com.vellatro.tsumekome.dqLibTestTest.inkRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * GL10 comes from a device's GL thread, which no machine here has: a Mockito mock stands in for
 * it, its glGenTextures answering texture name 7.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CFontTextureTest {
	@Test
	public void writesEachStringIntoItsOwnCellUntilTheBitmapIsFull() {
		GL10 gl = mock(GL10.class);
		// The answer puts 7 into slot 0 of the buffer passed as the second argument, which is the
		// name the constructor is expected to keep.
		doAnswer(call -> ((IntBuffer) call.getArgument(1)).put(0, 7)).when(gl).glGenTextures(eq(1), any(IntBuffer.class));
		CFontTexture texture = new CFontTexture(gl);
		assertEquals(7, texture.mTexture);
		verify(gl).glBindTexture(GL10.GL_TEXTURE_2D, 7);
		verify(gl).glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		verify(gl).glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		verify(gl).glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		verify(gl).glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);

		for (String str : new String[] {"あ", "漢", "A", "g"}) assertTrue(texture.Write(str));
		// Each of the first 13 cells, 32 pixels wide, must hold some ink.
		for (int cell = 0; cell < 13; cell++) assertTrue(inkRows(texture.mTextureImage, cell * 32, 32)[0] >= 0);
		// Only a descender may reach a few pixels into the next row of cells.
		assertTrue(inkRows(texture.mTextureImage, 0, 1024)[1] < 36);

		int writes = 0;
		while (texture.Write("A")) writes++;
		// Write returns false once the bitmap is full: 31 rows of 32 cells is 992, less the 13
		// already inked, which leaves 979.
		assertEquals(31 * 32 - 13, writes);
	}
}
