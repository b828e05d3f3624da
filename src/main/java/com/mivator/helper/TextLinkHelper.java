package com.mivator.helper;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.common.utils.SmileyHelper;
import com.common.utils.StringUtil;
import com.mivator.heartbeat.entity.CommentEntity;
import com.mivator.main.R;

import java.util.LinkedList;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class TextLinkHelper {

    /**
     * 具备前缀的评论
     */
    public static void setCommentContent(TextView tvContent, CommentEntity content) {
        // Type 1 is a reply: the reply prefix with the replied user's nickname goes before the
        // body; other types (or none given) show the body alone.
        String commentContent = "";
        if (content.getCommenttype() != null && content.getCommenttype().intValue() == 1) {
            String replayCommentName = tvContent.getResources().getString(R.string.replay_comment_prefix);
            replayCommentName = String.format(replayCommentName, content.getUpUser().nickname);
            commentContent = replayCommentName + " " + content.getContent();
        }else {
            commentContent = content.getContent();
        }
        //设置正常文本信息
        CharSequence csContent = SmileyHelper.getInstance(ThreadUtils.getAppContext()).
                applySmileys(commentContent, (int)(tvContent.getTextSize() * 1.2), true);
        // Example: a 40px text size gives applySmileys a size of 48.
        tvContent.setText(csContent);
        //设置超连接处理（http://）
        linkifyHttpUrls(tvContent, true);
    }

    public static void setLinkableText(TextView textView, String text) {
        textView.setText(text);
        linkifyHttpUrls(textView, true);
    }

    /**
     * Always sets LinkMovementMethod so clickable spans respond to taps, even when nothing is
     * rewritten. Only spans already in the text are handled: non-Spannable text, or text without a
     * URLSpan, keeps its content.
     */
    public static void linkifyHttpUrls(TextView tv, boolean hideUnderline) {
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = tv.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tv.getText();
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);

            if(urlSpans.length == 0) {
                return;
            }

            // Edits a copy; span positions are still read from the original, which has the same
            // characters.
            SpannableStringBuilder ssb =new SpannableStringBuilder(text);

            final LinkedList<String> httpUrlList = new LinkedList<>();
            for (URLSpan span : urlSpans) {
                String url = span.getURL();
                if(url.indexOf("http://") == 0){
                    httpUrlList.add(url);
                }
            }
            for (URLSpan span : urlSpans) {
                String url = span.getURL();

                if(url.indexOf("http://") == 0){
                    ssb.removeSpan(span);
                    // The new span covers the same range as the removed URLSpan.
                    ssb.setSpan(new LinkClickableSpan(url, httpUrlList, tv.getContext()), sp.getSpanStart(span), sp.getSpanEnd(span), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            tv.setText(ssb);
        }
    }

    /**
     * 普通文本，不带有超链接
     *
     * @param textView TextView控件
     * @param textSpan 文本
     */
    public static void setSafeText(TextView textView, String textSpan) {
        String parsedHtml = "";
        // Null or empty input becomes an empty string before applySmileys.
        if (!StringUtil.isEmpty(textSpan)) {
            parsedHtml = textSpan;
        }
        CharSequence spannable = SmileyHelper.getInstance(ThreadUtils.getAppContext()).
                applySmileys(parsedHtml, (int)(textView.getTextSize() * 1.2), true);
        textView.setText(spannable);
    }

    /**
     * 格式化后的文本
     *
     * @param textView TextView控件
     * @param textSpan 文本
     */
    public static void setFormattedText(TextView textView, String textSpan) {
        // Unlike setSafeText, the text goes to applySmileys without an empty check.
        String parsedHtml = textSpan;
        CharSequence spannable = SmileyHelper.getInstance(ThreadUtils.getAppContext()).
                applySmileys(parsedHtml, (int)(textView.getTextSize() * 1.2), true);
        textView.setText(spannable);
    }

}
