/*
 * Shows a bitmap resized to a requested width with its aspect ratio kept, drawn at the view's
 * top-left through an identity image matrix. The resized size and the given offsets are kept in
 * public fields for callers to read. Drawing errors are logged instead of thrown.
 */
package com.mivator.live_comment.giftrain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;
import android.widget.ImageView;

public class ScaledBitmapView extends ImageView {
    public float offsetX;
    public float offsetY;
    public int bitmapWidth;
    public int bitmapHeight;
    private Matrix matrix = new Matrix();

    public ScaledBitmapView(Context context, Bitmap bitmap, int width, float offsetX, float offsetY) {
        super(context);
        loadBitmap(bitmap, width, offsetX, offsetY);
    }

    public void loadBitmap(Bitmap bitmap, int width, float offsetX, float offsetY) {
        // A missing or recycled source leaves a new view empty, and the size and offset fields
        // zero; a reused view keeps what it showed.
        if ((bitmap == null) || (bitmap.isRecycled())) {
            return;
        }
        if (width <= 0) {
            throw new RuntimeException("bitmap width can't be less than 0");
        }
        // The int division truncates before Math.round, so the ratio is cut to hundredths: a
        // source 300 wide and 100 high gives 10000 / 300 = 33, a ratio of 0.33, and width 300
        // gives bitmapHeight 99.
        float ratio = Math.round(bitmap.getHeight() * 100 / bitmap.getWidth()) / 100.0F;
        this.bitmapWidth = width;
        this.bitmapHeight = ((int) (ratio * this.bitmapWidth));
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, this.bitmapWidth, this.bitmapHeight, true);
        // MATRIX with the untouched identity matrix draws the scaled bitmap at its own size, with
        // no fitting or centring.
        setScaleType(ImageView.ScaleType.MATRIX);
        if (scaledBitmap != null) {
            setImageBitmap(scaledBitmap);
        }
        setImageMatrix(this.matrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            return;
        } catch (Exception e) {
            Log.e("CommonImageView", "onDraw() Canvas: trying to use a recycled bitmap! Error Message: " + e.getMessage());
        }
    }
}
