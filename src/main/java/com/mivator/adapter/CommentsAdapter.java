/*
 * Shows comment rows, either plain comments on a post or hot comments, from the caller's own list,
 * which the adapter reads directly without copying, so the caller must call notifyDataSetChanged
 * after changing it. getView reuses a ViewHolderFactory holder and fills the avatar, the body
 * (through CommentUtil), a clickable nickname, a relative time, level and star badges, and the
 * like state and count. Per-comment flags then choose which divider lines show and where the
 * more-hot-comments button leads.
 */
package com.mivator.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivator.activitys.HotCommentActivity;
import com.mivator.application.XYApplication;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.Logger;
import com.mivator.service.util.XyDateUtil;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.ui.util.ViewHolderFactory;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.CommentUtil;
import com.mivator.utils.DynamicUtilNew;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.TextViewFixTouchConsume;

import java.util.ArrayList;
import java.util.Date;

/**
 * 动态评论和热门评论的Adapter
 */
public class CommentsAdapter extends BaseAdapter {

    private static final String TAG = "CommentsAdapter";
    private Context mContext;
    private ArrayList<CommentModel> mList;
    private Emoticon emoticon;
    private XyImageLoader imageLoader;

    public CommentsAdapter(Context context, ArrayList<CommentModel> list) {
        this.mContext = context;
        this.mList = list;
        this.emoticon = Emoticon.getInstance(context);
        this.imageLoader = XYApplication.getInstance().getImageLoader();
    }

    @Override
    public int getCount() {
        Logger.d("TAG", "------------"+mList.size());
        // List sizes are never negative, so this returns the size itself; a null list throws here.
        return mList.size() > 0 ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row, so click handlers must look
        // up comments in the list they passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolderFactory.CommentViewHolder holder;
        // The layout is inflated and its views are looked up only when there is no recycled row; a
        // reused row brings its holder back through the view tag.
        if (convertView == null) {
            holder = new ViewHolderFactory.CommentViewHolder();
            convertView = View.inflate(mContext, R.layout.listview_item_text, null);
            ViewHolderFactory.initCommentViewHolder(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderFactory.CommentViewHolder) convertView.getTag();
        }

        final CommentModel comment = mList.get(position);
        UserModel user = comment.fromuser;
        int commentType = comment.commenttype;
        // Requests the avatar at size "150"; comment.fromuser must be non-null, because this line
        // and several below read it without a check.
        String url = XyImage.getImageSizeUrl(comment.fromuser.logourl, "150");
        Logger.d(TAG, "评论内容：" + comment.content);
        imageLoader.displayImage(holder.ivCommentUserAvatar, url);
        CommentUtil.setComment(mContext, emoticon, comment, commentType, holder);

        String name = comment.fromuser.nickname;
        SpannableString ss = new SpannableString(name);
        // The span carries the sender id as a string, so tapping the name can open that user.
        DynamicUtilNew.NameURLSpan url1 = new DynamicUtilNew.NameURLSpan(mContext, comment.fromuserid + "");
        // The link covers the whole name. The name must be non-null; an empty name gets no link.
        if (name.length() > 0) {
            ss.setSpan(url1, 0, name.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.tvCommentUserName.setText(ss);
        // 启用内容中超链接的点击功能
        holder.tvCommentUserName.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance_2());
        // Sets the colour drawn behind the name while it is pressed.
        holder.tvCommentUserName.setHighlightColor(mContext.getResources().getColor(R.color.xy_gray_l));
        Date systime = comment.systime;
        if (systime != null) {
            holder.tvCommentDate.setText(XyDateUtil.getInterval(systime));
        }

        holder.ivCommentUserAvatar.setOnClickListener(new ActivityUtil.ToPersonalHomePage(mContext, comment.fromuser.userid));

        // The verified reason is passed only when the user has weibo data; otherwise setUserLevel
        // gets null.
        if (user.weibo != null) {
            XyStringHelper.setUserLevel(mContext, holder.tvVLogo, holder.sinaVerified, user.lid, user.weibo.getVerifiedReason());
        } else {
            XyStringHelper.setUserLevel(mContext, holder.tvVLogo, holder.sinaVerified, user.lid, null);
        }
        StartShowUtil.setUserTypeNoGreen(holder.dashangLevel, holder.starBlue, holder.starGreen, user);

        int zancount = comment.zancount;

        // Any value other than 1, including null, is written back to the model as 0, so the like
        // listener below always gets 0 or 1.
        if (comment.isLike != null && comment.isLike == 1) {
            holder.ivComment.setImageResource(R.drawable.selector_timeline_zan_disable_bg);
        } else {
            comment.isLike = 0;
            holder.ivComment.setImageResource(R.drawable.selector_timeline_zan_bg);
        }

        // The listener gets the position, the holder and the model, so a tap can update this row's
        // icon and count in place.
        holder.commentZanLayout.setOnClickListener(new ActivityUtil.CommentZanClickListener(mContext, comment.id, comment.isLike, position, holder, comment));

        // A count of zero or less hides the number instead of showing "0".
        if (zancount > 0) {
            holder.tvCommentCount.setVisibility(View.VISIBLE);
            holder.tvCommentCount.setText(String.valueOf(zancount));
        } else {
            holder.tvCommentCount.setVisibility(View.GONE);
        }
        //查看更多热门评论
        if (comment.isHotComment != null && comment.isHotComment == CommentModel.SHOW) {
            holder.hotMoreCommentBottomLine.setVisibility(View.VISIBLE);
            holder.normalBottomLine.setVisibility(View.GONE);
        } else {
            holder.normalBottomLine.setVisibility(View.VISIBLE);
            holder.hotMoreCommentBottomLine.setVisibility(View.GONE);
        }
        //热门和更多评论之间显示header分割线
        if (comment.headerLineStatus != null && comment.headerLineStatus == CommentModel.SHOW) {
            holder.normalHeaderLine.setVisibility(View.VISIBLE);
        } else {
            holder.normalHeaderLine.setVisibility(View.GONE);
        }

        //查看更多热门评论
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", comment.contentType);
        bundle.putInt("ID", comment.contentId);
        holder.btnMoreHotComment.setOnClickListener(new ActivityUtil.ToActivityListener(mContext, HotCommentActivity.class, bundle));

        return convertView;
    }
}
