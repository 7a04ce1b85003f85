package com.valritor.mega2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * An image: the encoded bytes of an image file until decode turns them into a bitmap.
 */
class Surface {
	byte[] bytes = null;
	Bitmap bitmap = null;

	/**
	 * Decodes the bytes once; a file that is not an image leaves the bitmap null.
	 */
	public final void decode() {
		if (bitmap == null && bytes != null) {
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			// Dropping the bytes after one attempt means a failed decode is never retried, and the
			// size then reads as 0 x 0.
			bytes = null;
		}
	}

	public final int getWidth() {
		return bitmap == null ? 0 : bitmap.getWidth();
	}

	public final int getHeight() {
		return bitmap == null ? 0 : bitmap.getHeight();
	}
}
