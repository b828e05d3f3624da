/*
 * Binds a post's comments into list rows, drawing each as one styled TextView with clickable
 * spans. A tap on a user name opens that user's profile. A tap on the comment body either asks to
 * delete the viewer's own comment or opens the reply screen. The constructor sets which actions
 * work: the first ties row taps to a PersonalHomePage for deletion, the second carries a post and
 * its list position into every body span, and the third takes a ready list. getView builds the
 * text through setCommentContent, which passes it through Emoticon. The delete dialog is kept in a
 * field so its listener can dismiss it.
 */
package com.mivator.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.activitys.AddCommentActivity;
import com.mivator.activitys.BaseFragmentActivity;
import com.mivator.activitys.MainActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.TimeLineActivity;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.fragment.TimeLineFragment;
import com.mivator.main.R;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.Logger;
import com.mivator.utils.UserCacheUtil;

import java.util.ArrayList;

public class TimeLineCommentAdapter extends BaseAdapter {
    protected static final String TAG = "TimeLineCommentAdapter";
    public Context mContext;
    /**
     * Comments to show; addData and the third constructor replace it with the caller's list object
     * rather than copying into it.
     */
    private ArrayList<CommentModel> commentList = null;

    private Emoticon emoticon;

    /**
     * Set by init only when mContext is a BaseFragmentActivity; setCommentContent reads it for the
     * highlight color and the body span checks it for TimeLineActivity, so rendering needs such a
     * host.
     */
    private BaseFragmentActivity context;
    /**
     * Most recently created delete-warning dialog; OnWarningDialogListener dismisses whatever this
     * holds when a button is pressed.
     */
    private Dialog dialog;

    private DynamicDataModel dynamicDataModel;

    private int dynamciDataModelPosition;

    /**
     * Assigned only by the first constructor; with the other two it stays null, so the row click
     * listener in getView does nothing.
     */
    private PersonalHomePage activity;

    /**
     * Position of the enclosing item in the outer list, passed to PersonalHomePage.deleteComment
     * together with the comment's own row position.
     */
    private int outerPostion;

    /**
     * getCount never reports more rows than this, so comments past the first 20 are not shown.
     */
    private static final int MAX_VISIBLE_COMMENT_COUNT = 20;

    public TimeLineCommentAdapter(Context context, int outPostion) {
        this.mContext = context;

        // The cast makes this constructor usable only from a PersonalHomePage; any other Context
        // throws ClassCastException here.
        activity = (PersonalHomePage) context;

        commentList = new ArrayList<CommentModel>();
        this.outerPostion = outPostion;

        init();
    }

    /**
     * Constructor for a timeline post: the post and its list position reach every body span, so a
     * reply started from a comment can refer back to them.
     */
    public TimeLineCommentAdapter(Context context, final DynamicDataModel data, final int position) {

        this.mContext = context;
        dynamicDataModel = data;
        commentList = new ArrayList<CommentModel>();

        this.dynamciDataModelPosition = position;

        init();
    }

    /**
     * Uses the given list as it is; activity stays null, so row taps do nothing.
     */
    public TimeLineCommentAdapter(Context context, ArrayList<CommentModel> commentList) {
        this.mContext = context;
        ArrayList<CommentModel> _commentList = new ArrayList<CommentModel>();
        this.commentList = commentList;

        init();
    }

    /**
     * Shared setup for every constructor: gets the Emoticon instance and narrows mContext to
     * BaseFragmentActivity when it is one.
     */
    private void init() {
        emoticon = Emoticon.getInstance(mContext);

        if (mContext instanceof BaseFragmentActivity) {
            context = (BaseFragmentActivity) mContext;
        }
    }

    /**
     * Swaps in the caller's list instead of appending to it, then asks the list view to redraw.
     */
    public void addData(ArrayList<CommentModel> commentList) {
        this.commentList = commentList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 35 comments give 20 rows and 7 give 7; an empty list gives 0, so getView is
        // never called.
        return commentList.size() <= MAX_VISIBLE_COMMENT_COUNT ? commentList.size() : MAX_VISIBLE_COMMENT_COUNT;
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CommentModel model = commentList.get(position);

        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so only new rows inflate the
        // layout and look up the two views.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_comment,
                    null);

            holder.tvCommentContent = (TextView) convertView.findViewById(R.id.tv_comment_content);
            holder.ivReplyIcon = (ImageView) convertView.findViewById(R.id.iv_reply_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        setCommentContent(holder.tvCommentContent, model, dynamicDataModel, dynamciDataModelPosition);
        // The reply icon is hidden, but keeps its space, on the viewer's own comments.
        if (UserCacheUtil.getUserId().equals(model.fromuserid)) {
            holder.ivReplyIcon.setVisibility(View.INVISIBLE);
        } else {

            holder.ivReplyIcon.setVisibility(View.VISIBLE);

        }


        // A new listener is set on every bind so that it captures this row's model and position,
        // not those of the row the view was recycled from.
        holder.tvCommentContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof PersonalHomePage) {
                    // Passes the comment, the outer item position and this row's position to the
                    // profile page, which does the deletion.
                    activity.deleteComment(model, outerPostion, position);
                    Logger.d(TAG, "haha");
                }
            }
        });

        return convertView;
    }

    /**
     * 设置评论、回复文字
     */
    @SuppressWarnings("deprecation")
    private void setCommentContent(TextView tvCommentContent, CommentModel model, DynamicDataModel dataModel,
                                   int dydataModelPostion) {
        // commenttype 0 is drawn as a top-level comment "name： content"; any other value is drawn
        // as a reply "name 回复 upuser：content" and needs model.upuser.
        if (model.commenttype == 0) {
            String replyUserName = model.fromuser.nickname;
            String commentContent = replyUserName + "： " + model.content;
            SpannableString ss = new SpannableString(commentContent);
            ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, replyUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 名字颜色
            int gradientColor = mContext.getResources().getColor(R.color.xy_orange);
            ss.setSpan(new ForegroundColorSpan(gradientColor), 0, replyUserName.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // Tapping the name opens that user's profile through NameURLSpan.
            NameURLSpan urlSpan = new NameURLSpan(model.fromuser.userid);
            ss.setSpan(urlSpan, 0, replyUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 回复文字
            int gradientColor2 = mContext.getResources().getColor(R.color.black);
            // The body starts two characters after the name, past the full-width colon and the
            // space: name "Ann" gives "Ann： hi", and the body spans cover offsets 5 to 7.
            ss.setSpan(new ForegroundColorSpan(gradientColor2), replyUserName.length() + 2,
                    commentContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            CommentContentURLSpan commentContentURL =
                    new CommentContentURLSpan(model.fromuserid, model, dataModel, dydataModelPostion);
            ss.setSpan(commentContentURL, replyUserName.length() + 2, commentContent.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The spanned string goes to Emoticon with a size of 1.4 times the text size (20px
            // text gives 28), and the returned text is what the view shows.
            CharSequence charSequence =
                    emoticon.getSmileyCharSequence(ss, (int) (tvCommentContent.getTextSize() * 1.4), true);

            tvCommentContent.setText(charSequence);
            // LinkMovementMethod sends taps on the text to the ClickableSpans; without it neither
            // the name spans nor the body span would respond.
            tvCommentContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvCommentContent.setHighlightColor(context.getResources().getColor(R.color.xy_gray_l));
        } else {
            String replyUserName = model.fromuser.nickname;
            String upuserName = model.upuser.nickname;
            String commentContent = replyUserName + " 回复 " + upuserName + "：" + model.content;
            SpannableString ss = new SpannableString(commentContent);
            ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, replyUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 名字颜色
            int gradientColor = mContext.getResources().getColor(R.color.xy_blue);
            ss.setSpan(new ForegroundColorSpan(gradientColor), 0, replyUserName.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            NameURLSpan urlSpan = new NameURLSpan(model.fromuser.userid);
            ss.setSpan(urlSpan, 0, replyUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 回复文字
            int gradientColor2 = mContext.getResources().getColor(R.color.red);
            // Worked offsets for "Ann 回复 Bob：hi": userNameEnd has length 7, userNameStart 10 and
            // tempString 11. So Bob's profile span covers 7–10, the body click span covers 10–13
            // including the colon, and the red color covers only 11–13.
            String tempString = replyUserName + " 回复 " + upuserName + "：";
            ss.setSpan(new ForegroundColorSpan(gradientColor2), tempString.length(), commentContent.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            String userNameEnd = replyUserName + " 回复 ";
            String userNameStart = userNameEnd + upuserName;
            ss.setSpan(new StyleSpan(Typeface.NORMAL), userNameEnd.length(), userNameStart.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            NameURLSpan replyNameURL = new NameURLSpan(model.upuser.userid);
            ss.setSpan(replyNameURL, userNameEnd.length(), userNameStart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            CommentContentURLSpan commentContentURL =
                    new CommentContentURLSpan(model.fromuserid, model, dataModel, dydataModelPostion);
            ss.setSpan(commentContentURL, userNameStart.length(), commentContent.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            CharSequence charSequence =
                    emoticon.getSmileyCharSequence(ss, (int) (tvCommentContent.getTextSize() * 1.4), true);

            tvCommentContent.setText(charSequence);
            tvCommentContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvCommentContent.setHighlightColor(context.getResources().getColor(R.color.xy_gray_l));
        }

    }

    private static class ViewHolder {
        ImageView ivReplyIcon;
        TextView tvCommentContent;
    }

    /**
     * Clickable span over a user name: a tap starts PersonalHomePage with the stored user id as
     * the "ID" extra.
     */
    private class NameURLSpan extends ClickableSpan {
        private String userId;

        public NameURLSpan(String userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(mContext, PersonalHomePage.class);
            intent.putExtra("ID", userId);
            mContext.startActivity(intent);
        }

        /**
         * Draws the name without an underline and in xy_blue, replacing the link color set by the
         * superclass call.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setHinting(1);
            /**
             * clickable text's color
             */
            int color = mContext.getResources().getColor(R.color.xy_blue);
            ds.setColor(color);
        }
    }

    /**
     * Clickable span over a comment body; it holds the comment, the post and the post's list
     * position so that a tap can offer deletion or open the reply screen.
     */
    private class CommentContentURLSpan extends ClickableSpan {
        private String upuserid;

        private CommentModel commentModel;
        private DynamicDataModel dataModel;

        private int dynamciDataModelPosition;

        public CommentContentURLSpan(String userid, CommentModel commentModel, DynamicDataModel dataModel,
                                     int dydataModelPostion) {
            this.upuserid = userid;
            this.commentModel = commentModel;
            this.dataModel = dataModel;
            this.dynamciDataModelPosition = dydataModelPostion;
        }

        @Override
        public void onClick(View widget) {

            // Taps act only when the host is TimeLineActivity; in any other host the body span
            // does nothing.
            if (context instanceof TimeLineActivity) {
                // The viewer's own comment gets a delete confirmation; anyone else's comment opens
                // AddCommentActivity to reply to it.
                if (UserCacheUtil.getUserId().equals(commentModel.fromuserid)) {
                    dialog =
                            DialogFactory.createWarningDialog(mContext, R.layout.layout_custom_title_delete_dynamic, 0,
                                    context.getResources().getString(R.string.time_line_delete_warning), null,
                                    mContext.getString(R.string.common_ok),
                                    mContext.getString(R.string.common_cancel), 0, new OnWarningDialogListener(
                                            dynamicDataModel, commentModel));
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                } else {
                    // The reply screen receives the post position, false under "ARGS", the post
                    // and the comment being answered, and is started for a result with request
                    // code 1, so the result comes back to the host activity.
                    Intent intent = new Intent(mContext, AddCommentActivity.class);
                    intent.putExtra("POSITION", dynamciDataModelPosition);
                    intent.putExtra("ARGS", false);
                    intent.putExtra("VALUE", dataModel);
                    intent.putExtra("VALUE_1", commentModel);

                    if (context instanceof TimeLineActivity) {
                        context.startActivityForResult(intent, 1);
                    } else if (context instanceof MainActivity) {
                        context.startActivityForResult(intent, 1);
                    }


                }
            }

        }

        /**
         * The body is drawn black without an underline, replacing the link color set by the
         * superclass call.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setHinting(1);
            /**
             * clickable text's color
             */
            ds.setColor(Color.BLACK);
        }
    }

    /**
     * Handles the buttons of the delete warning for one comment: OK deletes it through the current
     * TimeLineFragment, and cancel only closes the dialog.
     */
    private class OnWarningDialogListener implements DialogFactory.WarningDialogListener {
        private DynamicDataModel data;
        private CommentModel commentModel;

        public OnWarningDialogListener(DynamicDataModel data, CommentModel commentModel) {
            this.data = data;
            this.commentModel = commentModel;
        }

        @Override
        public void onWarningDialogOK(int id) {
            if (context instanceof TimeLineActivity) {
                // Deletion goes to the fragment TimeLineActivity is currently showing; if that is
                // not a TimeLineFragment nothing is deleted, but the dialog still closes.
                Fragment curFragment = ((TimeLineActivity) context).getCurrentFragment();
                if (curFragment instanceof TimeLineFragment) {
                    ((TimeLineFragment) curFragment).deleteComment(data, commentModel);
                }
            }

            dialog.dismiss();
        }

        @Override
        public void onWarningDialogMiddle(int id) {

        }

        @Override
        public void onWarningDialogCancel(int id) {
            dialog.dismiss();
        }

    }

}
