/*
 * Turns one pushed live message into a measured StaticLayout: build wraps the message in an
 * Observable whose map step runs layout on the computation scheduler, and layout assembles the
 * styled text, then measures it with system display metrics.
 */
package com.mivator.live_comment.entity;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import com.mivator.xypush.entity.MqttPushLiveMsgEntity;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Lays out a pushed message as a chat line, the sender's name first (notices have none), then the
 * message and the gift it gives, off the main thread.
 */
public class CommentLayoutBuilder {

    /**
     * Emits a single layout, or null if the message has nothing to show.
     */
    public static Observable<StaticLayout> build(MqttPushLiveMsgEntity message) {
        return Observable.just(message)
                .observeOn(Schedulers.computation())
                .map(new Func1<MqttPushLiveMsgEntity, StaticLayout>() {
                    @Override
                    public StaticLayout call(MqttPushLiveMsgEntity msg) {
                        return layout(msg);
                    }
                });
    }

    private static StaticLayout layout(MqttPushLiveMsgEntity msg) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Type 9 messages, and messages without a username, start straight with the text.
        if (msg.type != 9 && !TextUtils.isEmpty(msg.username)) {
            text.append(msg.username).append("：");
            // The yellow span covers only the name and colon: it is set before the message is
            // appended, and EXCLUSIVE_EXCLUSIVE keeps later appends outside it.
            text.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (msg.message != null) {
            text.append(msg.message);
        }
        // a gift line says what was given
        if (msg.reward != null) {
            text.append(msg.reward);
        }
        if (text.length() == 0) {
            return null;
        }
        Resources res = Resources.getSystem();
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, res.getDisplayMetrics()));
        // Lines wrap at two thirds of the screen width, e.g. 720 px on a 1080 px wide display; the
        // text is 14 sp scaled by the system metrics.
        int width = res.getDisplayMetrics().widthPixels * 2 / 3;
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
    }
}
