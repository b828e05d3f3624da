/*
 * Decodes the picture named by the launching intent's data and stores it in ImageHolder for the
 * drawing views. It then places a centred CropRegion that covers four fifths of each side. On
 * done, save cuts the region's picture rectangle out of the bitmap and scales it down to fit the
 * max extras when both are positive. It writes a JPEG at quality 90 to the EXTRA_OUTPUT URI and
 * returns the launch extras plus that URI. A decode or write failure ends the screen with
 * RESULT_CANCELED.
 */
package com.mivator.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.mivator.main.R;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen: shows the picture with a frame the user drags (square when asked) and, on "done",
 * writes what the frame holds, at most the given size, to the output file. Extras besides the crop
 * settings go back with the result.
 */
public class CropImageActivity extends Activity {

    public static final String EXTRA_SQUARE = "square";
    public static final String EXTRA_MAX_X = "max_x";
    public static final String EXTRA_MAX_Y = "max_y";

    private Bitmap picture;
    private CropRegion region;
    private boolean busy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        // decode returns null when the stream cannot be opened or the data is not a picture; the
        // screen then cancels at once.
        picture = decode(getIntent().getData());
        if (picture == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Set before setImageBitmap, because fitting code that reads ImageHolder (as
        // ZoomImageView's fitBase does) needs the picture stored there first.
        ImageHolder.setImage(picture);
        CropImageView view = (CropImageView) findViewById(R.id.crop_image);
        view.context = this;
        view.setImageBitmap(picture);
        // Worked example: a 1000×600 picture starts with an 800×480 frame at left 100, top 60.
        // When square, the frame is 480×480 at left 260, top 60.
        int width = picture.getWidth() * 4 / 5;
        int height = picture.getHeight() * 4 / 5;
        if (getIntent().getBooleanExtra(EXTRA_SQUARE, false)) {
            width = height = Math.min(width, height);
        }
        float left = (picture.getWidth() - width) / 2f;
        float top = (picture.getHeight() - height) / 2f;
        // The region copies the identity matrix and the full-picture rect but keeps this RectF
        // itself as its cropRect.
        region = new CropRegion(view, new Matrix(), new Rect(0, 0, picture.getWidth(), picture.getHeight()),
                new RectF(left, top, left + width, top + height), getIntent().getBooleanExtra(EXTRA_SQUARE, false));
        region.setFocus(true);
        view.addRegion(region);
        findViewById(R.id.crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private Bitmap decode(Uri source) {
        try {
            InputStream in = getContentResolver().openInputStream(source);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isBusy() {
        return busy;
    }

    private void save() {
        // isBusy reports true from here on; nothing in this class resets it.
        busy = true;
        Intent extras = getIntent();
        Rect frame = region.getCropRect();
        int width = frame.width();
        int height = frame.height();
        // For a square crop the shorter side wins, so a 301×300 rectangle left by truncation
        // becomes 300×300.
        if (extras.getBooleanExtra(EXTRA_SQUARE, false)) {
            width = height = Math.min(width, height);
        }
        Bitmap cropped = Bitmap.createBitmap(picture, frame.left, frame.top, width, height);
        int maxX = extras.getIntExtra(EXTRA_MAX_X, 0);
        int maxY = extras.getIntExtra(EXTRA_MAX_Y, 0);
        // Only ever scales down and keeps the aspect ratio. With a 400×400 maximum and an 800×600
        // cut, scale is min(0.5, 0.667) = 0.5, giving 400×300. A zero or missing maximum leaves
        // the size as cut.
        if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
            float scale = Math.min((float) maxX / width, (float) maxY / height);
            cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true);
        }
        Uri output = extras.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            OutputStream out = getContentResolver().openOutputStream(output);
            try {
                // Always JPEG at quality 90, whatever the output URI names.
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        // Copies every launch extra, crop settings included, so callers get back values such as
        // the SELECTED_IMAGES list that Crop put in.
        if (extras.getExtras() != null) {
            result.putExtras(extras.getExtras());
        }
        result.putExtra(MediaStore.EXTRA_OUTPUT, output);
        setResult(RESULT_OK, result);
        finish();
    }
}
