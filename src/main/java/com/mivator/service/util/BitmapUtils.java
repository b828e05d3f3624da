/*
 * Helpers for pictures on the device: decode from a path or content Uri, read the EXIF rotation,
 * rotate, scale down, copy, render a Drawable to a Bitmap, JPEG-compress and save. All methods are
 * static and keep no state; the angle returned by getBitmapDegree is the form rotateBitmapByDegree
 * takes.
 */
package com.mivator.service.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片的读取, 旋转, 缩放, 保存
 */
public class BitmapUtils {

	public static Bitmap loadBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	public static Bitmap getImageDataByUri(Context context, Uri uri) throws IOException {
		// Throws FileNotFoundException, which is an IOException, when the Uri can't be opened; the
		// finally block closes the stream whether decoding succeeds or fails.
		InputStream in = context.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	/**
	 * null when the picture can't be read
	 */
	public static Bitmap loadBitmap(Context context, Uri uri) {
		try {
			// IOExceptions from opening or closing are logged and turned into null; a stream that
			// opens but doesn't decode also yields null from decodeStream.
			return getImageDataByUri(context, uri);
		} catch (IOException e) {
			Logger.e("BitmapUtils", e);
			return null;
		}
	}

	public static int getBitmapDegree(File file) {
		return getBitmapDegree(file.getAbsolutePath());
	}

	public static int getBitmapDegree(Context context, Uri uri) {
		// For a file Uri the path part is the file path; for a content Uri it is replaced by the
		// media store DATA column when the query returns a row.
		String path = uri.getPath();
		if ("content".equals(uri.getScheme())) {
			Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					path = cursor.getString(0);
				}
				cursor.close();
			}
		}
		// Without a path there is no EXIF data to read, so 0 degrees is returned.
		return path == null ? 0 : getBitmapDegree(path);
	}

	private static int getBitmapDegree(String path) {
		try {
			// Only the three plain rotations map to angles; mirrored orientations,
			// ORIENTATION_NORMAL and unreadable files all fall through to 0.
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			}
		} catch (IOException e) {
			Logger.e("BitmapUtils", e);
		}
		return 0;
	}

	public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// Filtering smooths the result; for 90 or 270 degrees width and height swap, so 400x300
		// becomes 300x400.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 等比缩小到宽高不超过 maxWidth x maxHeight
	 */
	public static Bitmap scaleToAdapterWh(Bitmap bitmap, int maxWidth, int maxHeight) {
		// The smaller ratio keeps both sides within bounds: fitting 2000x1000 into 1000x1000 gives
		// min(0.5, 1.0) = 0.5, so the result is 1000x500.
		float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
		// Never enlarges: a picture already within bounds is returned as the same instance.
		if (scale >= 1) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
	}

	public static void saveBitmapToSDCard(File file, Bitmap bitmap) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		try {
			// Writes a quality-90 JPEG and overwrites any existing file; the stream is closed even
			// if compress throws.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
	}

	public static Bitmap copy(Bitmap bitmap) {
		// The copy keeps the same config and is immutable.
		return bitmap.copy(bitmap.getConfig(), false);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// A BitmapDrawable hands back its own Bitmap, not a copy, so recycling the result also
		// affects the drawable.
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables such as a plain color report -1 as intrinsic size; max(1, ...) keeps the
		// bitmap at least 1x1 so that createBitmap accepts the size.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 等比缩放到 width 宽
	 */
	public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
		// The height is computed in long so the product can't overflow int before division:
		// 3000x2000 scaled to width 1500 gives 2000 * 1500 / 3000 = 1000.
		return Bitmap.createScaledBitmap(bitmap, width, (int) ((long) bitmap.getHeight() * width / bitmap.getWidth()), true);
	}

	/**
	 * 压缩成不超过 maxKb 的 JPEG
	 */
	public static Bitmap compressBitmap(Bitmap bitmap, int maxKb) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Unlike the stream variant, this compares exact bytes, so maxKb 100 allows at most 102400
		// bytes.
		while (out.size() > maxKb * 1024 && quality > 10) {
			out.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		byte[] data = out.toByteArray();
		// Decoding the bytes back yields a new Bitmap that carries the JPEG loss, not the
		// original.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
