/*
 * Custom danmaku drawer for live comments. measure lays spanned text out as a StaticLayout at its
 * desired width and caches it softly on the item. It then widens paintWidth to fit the username,
 * an optional star and a level badge, plus fixed insets. drawBackground paints a rounded box
 * holding the name and icons. drawText draws the cached layout and rebuilds it when flags ask for
 * that or the reference was cleared.
 */
package com.mivator.live_comment.danmaku;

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
import com.mivator.widget.danmaku.model.entity.DanmakuItem;
import com.mivator.widget.danmaku.engine.model.render.SpannedDrawer;

import java.lang.ref.SoftReference;

public class LiveCommentDrawer extends SpannedDrawer{

    /**
     * Width of the most recently measured text layout.
     */
    private float layoutWidth;

    private Paint bgPaint=new Paint();
    private TextPaint textPaint=new TextPaint();
    private Paint bitmapPaint=new Paint();

    /**
     * leftInset reuses the HEIGHT dimension and topOffset reuses BOTTOM_OFFSET; both feed the
     * width and background geometry below.
     */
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

    private int getIdentityLevelResId(int identity) {
        String packageName = context.getPackageName();
        // Looks up a drawable named "identity_level" plus the level, so level 3 gives
        // "identity_level3". getIdentifier returns 0 when no such drawable exists.
        return context.getResources().getIdentifier("identity_level" + identity, "drawable", packageName);
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Takes the larger of the header width and the text layout width, then adds leftInset and ten
     * gaps. The header width is the username width, plus iconSize for a star, plus badgeWidth for
     * a non-zero level. For example, a 200 px layout beats a 60 px name whenever iconSize +
     * badgeWidth is under 140 px, giving 200 + leftInset + 10 × gap.
     */
    private void updateDanmakuWidth(String userName, float layoutWidth, boolean isStar, int identity, DanmakuItem item) {

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        float width = textPaint.measureText(userName);

        if (isStar) {
            width += iconSize;
        }

        if (identity != 0) {
            width += badgeWidth;
        }

        // Overwrites the width measure just took from the layout, so drawing and spacing use this
        // widened value.
        item.paintWidth=Math.max(width, layoutWidth) + leftInset + gap * 10;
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
    public void drawBackground(DanmakuItem d, Canvas canvas, float leftPos, float topPos) {
        ensurePaints();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(context.getResources().getColor(R.color.danmuku_bg));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        // The box runs from three gaps right of leftPos to leftPos + paintWidth, and from
        // topOffset below topPos to one gap above the item's bottom.
        RectF rectF = new RectF(
                leftPos + gap * 3,
                topPos + topOffset,
                leftPos + d.paintWidth,
                topPos + d.paintHeight - gap);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, bgPaint);

        float userNameLeft = leftInset + gap;

        // The name and icons use fixed positions that do not add leftPos or topPos; the name's
        // baseline sits at half of leftInset.
        canvas.drawText(d.userName, userNameLeft, leftInset / 2, textPaint);

        userNameLeft += measureTextWidth(d.userName, textSize);

        float leftStar = userNameLeft;

        int identityId = getIdentityLevelResId(d.consumeLevel);

        // For paying users a star is drawn right after the name, and the badge shifts right by
        // iconSize + iconSpacing. Otherwise the badge starts right after the name.
        if (d.payUser) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.star_yan);
            canvas.drawBitmap(ThumbnailUtils.extractThumbnail(bitmap, iconSize, iconSize), leftStar, iconTop, bitmapPaint);
            recycleBitmap(bitmap);
            // 算上星星的宽度和间隔
            userNameLeft += iconSize + iconSpacing;
            if (d.consumeLevel != 0) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), identityId);
                Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, badgeWidth, iconSize);
                if (thumbnail != null) {
                    canvas.drawBitmap(thumbnail, userNameLeft, iconTop, bitmapPaint);
                }
                recycleBitmap(bitmap);
            }
        } else {
            if (d.consumeLevel != 0) {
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
    public void measure(DanmakuItem drawItem, TextPaint paint, boolean fromWorkerThread) {
        // Only spanned, non-null text takes the StaticLayout path; anything else falls back to the
        // superclass measure.
        if (drawItem.text instanceof Spanned) {
            if (proxy != null) {
                proxy.prepareItem(drawItem, fromWorkerThread);
            }
            CharSequence text = drawItem.text;
            if (text != null) {
                // Laying out at the ceiling of the desired width keeps lines from wrapping.
                int wantWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(drawItem.text, paint));
                StaticLayout staticLayout = new StaticLayout(text,
                        paint, wantWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
                drawItem.paintWidth = staticLayout.getWidth();
                drawItem.paintHeight = staticLayout.getHeight();
                // Held softly so the layout can be reclaimed under memory pressure; drawText
                // rebuilds it when get returns null.
                drawItem.payload = new SoftReference<>(staticLayout);
                // This is a shared field, so it holds the width of whichever item was measured
                // last.
                layoutWidth = staticLayout.getWidth();

                updateDanmakuWidth(drawItem.userName, layoutWidth, drawItem.payUser, drawItem.consumeLevel, drawItem);
                return;
            }
        }
        super.measure(drawItem, paint, fromWorkerThread);
    }


    @Override
    public void drawStroke(DanmakuItem item, String lineText, Canvas canvas, float left, float top, Paint paint) {

    }

    @Override
    public void drawText(DanmakuItem drawItem, String lineText, Canvas canvas, float left, float top, TextPaint paint, boolean fromWorkerThread) {
        // Sets fake bold on the caller's paint, and it stays set after this call.
        paint.setFakeBoldText(true);
        if (drawItem.payload == null) {
            super.drawText(drawItem, lineText, canvas, left, top, paint, fromWorkerThread);
        } else {
            StaticLayout staticLayout = (StaticLayout) ((SoftReference) drawItem.payload).get();
            // Bit 1 of requestFlags asks for a remeasure and bit 2 for a rebuild. The layout is
            // rebuilt when bit 2 is set or the soft reference was cleared, and prepareItem runs
            // only in the cleared case.
            boolean requestRemeasure = (drawItem.requestFlags & 1) != 0;
            boolean requestInvalidate = (drawItem.requestFlags & 2) != 0;
            if (requestInvalidate || staticLayout == null) {
                if (requestInvalidate) {
                    drawItem.requestFlags &= ~2;
                } else if (proxy != null) {
                    proxy.prepareItem(drawItem, fromWorkerThread);
                }
                CharSequence text = drawItem.text;
                if (text == null) {
                    // With no text nothing is drawn; by this point any invalidate bit has already
                    // been cleared.
                    return;
                }
                // Remeasuring recomputes paintWidth through updateDanmakuWidth and clears bit 1.
                // Otherwise the layout is rebuilt at the current paintWidth, which already
                // includes the header, insets and gaps.
                if (requestRemeasure) {
                    // has something update
                    int wantWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(drawItem.text, paint));
                    staticLayout = new StaticLayout(text,
                            paint, wantWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
                    drawItem.paintWidth = staticLayout.getWidth();
                    drawItem.paintHeight = staticLayout.getHeight();
                    drawItem.requestFlags &= ~1;

                    layoutWidth = staticLayout.getWidth();
                    updateDanmakuWidth(drawItem.userName, layoutWidth, drawItem.payUser, drawItem.consumeLevel, drawItem);
                } else {
                    staticLayout = new StaticLayout(text,
                            paint, (int) drawItem.paintWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
                }
                // recreate staticLayout
                drawItem.payload = new SoftReference<>(staticLayout);
            }
            boolean needRestore = false;
            // The layout is shifted only when both left and top are non-zero, and adding the
            // negative ascent treats top as the baseline. For example, top 40 with ascent -12 puts
            // the layout's top at 28. If either value is 0, the layout draws at the canvas origin.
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
