/*
 * Turns Bitmaps into JPEG bytes, either at full quality or by stepping quality down until the
 * output fits a size limit.
 */
package com.mivator.service.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 图片转字节: JPEG 压缩
 */
public class BitmapImageStreamUtil {

	private static BitmapImageStreamUtil instance = new BitmapImageStreamUtil();

	public static BitmapImageStreamUtil getInstance() {
		return instance;
	}

	public byte[] Bitmap2Bytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	/**
	 * 压缩到不超过 maxKb KB (逐步降低质量)
	 */
	public static byte[] compressBitmap(InputStream in, int maxKb) {
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		if (bitmap == null) {
			// A stream that doesn't decode yields null instead of bytes.
			return null;
		}
		int quality = 100;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Quality falls by 10 per pass and stops at 10, so at most nine recompressions run, and
		// oversized bytes are returned if quality 10 still doesn't fit. The integer division is
		// lenient: with maxKb 100, up to 103423 bytes pass, since 103423 / 1024 = 100.
		while (out.size() / 1024 > maxKb && quality > 10) {
			// Clears the buffer so that each pass measures only the new encoding.
			out.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		return out.toByteArray();
	}
}
