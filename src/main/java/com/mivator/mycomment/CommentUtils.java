/*
 * Formats comment entries for display. One helper builds a short action label from the
 * like/comment flag and the target type; the other fills a TextView with either a like icon or the
 * comment text with smileys applied.
 */
package com.mivator.mycomment;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.common.utils.SmileyHelper;
import com.mivator.main.R;
import com.mivator.mycomment.entity.CommentEntity;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class CommentUtils {

    /**
     * Returns "" for null. isComment 0 gives the like action and any other value gives the comment
     * action. Types 0 or 5, 1, 7 and 8 each add a target word; any other type adds nothing, so the
     * label is just the action. Example: isComment 1 with type 7 gives "评论回复".
     */
    public static String getActionLabel(CommentEntity entity){
        if(entity==null){
            return "";
        }
        String action = "";
        if(entity.getIsComment() == 0){
            /**点赞动态和作品*/
            action = "赞";
        }else{
            /**评论动态和作品*/
            action = "评论";
        }

        String type ="";
        if(entity.getType() == 0|| entity.getType() ==5 ){
            type = "动态";
        }else if(entity.getType() == 1){
            type ="作品";
        }else if(entity.getType() == 7){
            type = "回复";
        }else if(entity.getType() ==8){
            type = "评论";
        }
        /**你赞了动态 或者 你评论了动态*/
        return  action+ type;

    }

    /**
     * entity must not be null. Both branches size images at 1.2 times the text size; with 30 px
     * text the scale is 36 px.
     */
    public static void bindContent(final TextView textView, CommentEntity entity) {

        if(entity.getIsComment()==0){
            Drawable imageDrawable=ThreadUtils.getAppContext().getResources().getDrawable(R.drawable.comment_like);
            int scale = (int) (textView.getTextSize() * 1.2);
            imageDrawable.setBounds(0, 0, scale, scale);

            // The image span covers the one-character text over the range 0 to 1, so the icon
            // takes its place on screen.
            SpannableString span = new SpannableString("赞");

            ImageSpan img = new ImageSpan(imageDrawable, ImageSpan.ALIGN_BASELINE);
            span.setSpan(img, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(span);

        }else{
            int scale = (int) (textView.getTextSize() * 1.2);
            CharSequence spanText = SmileyHelper.getInstance(ThreadUtils.getAppContext()).applySmileys(entity.getContent(), scale, true);

            textView.setText(spanText);
        }
    }
}
