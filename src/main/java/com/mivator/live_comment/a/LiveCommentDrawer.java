package com.mivator.live_comment.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.mivator.main.R;
import com.mivator.widget.danmaku.b.a.b_2;
import com.mivator.widget.danmaku.b.a.a.j;

import java.lang.ref.SoftReference;

/**
 * Draws a danmaku item: a rounded background, the user name, an optional star and identity badge,
 * then the comment text laid out with StaticLayout.
 */
public class LiveCommentDrawer extends j{

    /**
     * Width of the most recently measured text layout; it is shared by every item this drawer
     * handles, so the background width follows whichever item was measured last.
     */
    private float layoutWidth;

    private Paint bgPaint=new Paint();
    private TextPaint textPaint=new TextPaint();
    private Paint bitmapPaint=new Paint();

    private final int gap=DanmakuDimens.PADDING_TINY;
    private final int leftInset=DanmakuDimens.HEIGHT;
    private final int cornerRadius=DanmakuDimens.PADDING_MEDIUM;
    private final int iconSize =DanmakuDimens.ICON_SIZE;
    private final int badgeWidth =DanmakuDimens.BADGE_WIDTH;
    private final int iconSpacing =DanmakuDimens.ICON_SPACING;
    private final float textSize =DanmakuDimens.TEXT_SIZE_SMALL;
    private final float textSizeLarge =DanmakuDimens.TEXT_SIZE_BIG;
    private final float topOffset = DanmakuDimens.BOTTOM_OFFSET;
    private final float iconTop =DanmakuDimens.ICON_TOP;

    private Context context;

    public LiveCommentDrawer(Context context) {
        this.context=context;
    }

    private float measureTextWidth(CharSequence charSequence, float textSize) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        return paint.measureText(charSequence, 0, charSequence.length());
    }

    /**
     * Returns 0 when no drawable named "identity_level" plus the identity exists.
     */
    private int getIdentityLevelResId(int identity) {
        String packageName = context.getPackageName();
        return context.getResources().getIdentifier("identity_level" + identity, "drawable", packageName);
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private void updateDanmakuWidth(String userName, float layoutWidth, boolean isStar, int identity, b_2 item) {

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        float width = textPaint.measureText(userName);

        if (isStar) {
            width += iconSize;
        }

        if (identity != 0) {
            width += badgeWidth;
        }

        // Total width is the wider of the name row and the text, plus the left inset and ten tiny
        // gaps. Example: a 60px name, a 12px star and a 100px layout give 100 + inset + 10*gap.
        item.n=Math.max(width, layoutWidth) + leftInset + gap * 10;
    }

    private void ensurePaints() {
        if (bgPaint == null) {
            bgPaint = new Paint();
        }
        if (textPaint == null) {
            textPaint = new TextPaint();
        }
        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
        }
    }

    @Override
    public void a(b_2 d, Canvas canvas, float leftPos, float topPos) {
        ensurePaints();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(context.getResources().getColor(R.color.danmuku_bg));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        RectF rectF = new RectF(
                leftPos + gap * 3,
                topPos + topOffset,
                leftPos + layoutWidth,
                topPos + d.o - gap);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, bgPaint);

        float userNameLeft = leftInset + gap;

        // The name is drawn at a fixed vertical position, half the left inset, and does not depend
        // on topPos.
        canvas.drawText(d.x, userNameLeft, leftInset / 2, textPaint);

        userNameLeft += measureTextWidth(d.x, textSize);

        float leftStar = userNameLeft;

        int identityId = getIdentityLevelResId(d.w);

        if (d.y) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.star_yan);
            // Only the decoded source bitmap is recycled; the thumbnail is left alone.
            canvas.drawBitmap(ThumbnailUtils.extractThumbnail(bitmap, iconSize, iconSize), leftStar, iconTop, bitmapPaint);
            recycleBitmap(bitmap);
            // 算上星星的宽度和间隔
            userNameLeft += iconSize + iconSpacing;
            if (d.w != 0) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), identityId);
                canvas.drawBitmap(ThumbnailUtils.extractThumbnail(bitmap, badgeWidth, iconSize), userNameLeft, iconTop, bitmapPaint);
                recycleBitmap(bitmap);
            }
        } else {
            if (d.w != 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), identityId);
                Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, badgeWidth, iconSize);
                if (thumbnail != null && !thumbnail.isRecycled()) {
                    canvas.drawBitmap(thumbnail, userNameLeft, iconTop, bitmapPaint);
                }
                recycleBitmap(bitmap);
            }
        }
    }

    @Override
    public void a(b_2 drawItem, TextPaint paint, boolean fromWorkerThread) {
        // Only Spanned text gets the StaticLayout path; plain text falls back to the base
        // measurement.
        if (drawItem.b instanceof Spanned) {
            if (a != null) {
                a.a(drawItem, fromWorkerThread);
            }
            CharSequence text = drawItem.b;
            if (text != null) {
                // The width is rounded up so the desired width fits on one line without wrapping.
                int wantWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(drawItem.b, paint));
                StaticLayout staticLayout = new StaticLayout(text,
                        paint, wantWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
                drawItem.n = staticLayout.getWidth();
                drawItem.o = staticLayout.getHeight();
                // Held softly, so the layout may be reclaimed; the draw method rebuilds it when
                // get() returns null.
                drawItem.d = new SoftReference<>(staticLayout);
                layoutWidth = staticLayout.getWidth();

                updateDanmakuWidth(drawItem.x, layoutWidth, drawItem.y, drawItem.w, drawItem);
                return;
            }
        }
        super.a(drawItem, paint, fromWorkerThread);
    }


    @Override
    public void a(b_2 item, String lineText, Canvas canvas, float left, float top, Paint paint) {

    }

    @Override
    public void a(b_2 drawItem, String lineText, Canvas canvas, float left, float top, TextPaint paint, boolean fromWorkerThread) {
        paint.setFakeBoldText(true);
        if (drawItem.d == null) {
            super.a(drawItem, lineText, canvas, left, top, paint, fromWorkerThread);
        } else {
            StaticLayout staticLayout = (StaticLayout) ((SoftReference) drawItem.d).get();
            // Bit 1 asks for a remeasure and bit 2 for a rebuild; each bit is cleared once
            // handled.
            boolean requestRemeasure = (drawItem.E & 1) != 0;
            boolean requestInvalidate = (drawItem.E & 2) != 0;
            if (requestInvalidate || staticLayout == null) {
                if (requestInvalidate) {
                    drawItem.E &= ~2;
                } else if (a != null) {
                    a.a(drawItem, fromWorkerThread);
                }
                CharSequence text = drawItem.b;
                if (text == null) {
                    return;
                }
                if (requestRemeasure) {
                    // has something update
                    int wantWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(drawItem.b, paint));
                    staticLayout = new StaticLayout(text,
                            paint, wantWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
                    drawItem.n = staticLayout.getWidth();
                    drawItem.o = staticLayout.getHeight();
                    drawItem.E &= ~1;

                    layoutWidth = staticLayout.getWidth();
                    updateDanmakuWidth(drawItem.x, layoutWidth, drawItem.y, drawItem.w, drawItem);
                } else {
                    // Without a remeasure, the layout is rebuilt at the stored width n, which may
                    // already include the name and inset padding.
                    staticLayout = new StaticLayout(text,
                            paint, (int) drawItem.n, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
                }
                // recreate staticLayout
                drawItem.d = new SoftReference<>(staticLayout);
            }
            boolean needRestore = false;
            // Translates only when both coordinates are nonzero, so an item at x=0 or y=0 draws at
            // the canvas origin.
            if (left != 0 && top != 0) {
                canvas.save();
                canvas.translate(left, top + paint.ascent());
                needRestore = true;
            }
            staticLayout.draw(canvas);
            if (needRestore) {
                canvas.restore();
            }
        }
    }

}
