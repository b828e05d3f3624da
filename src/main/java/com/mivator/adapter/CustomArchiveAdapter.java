/*
 * Shows a personalized profile page as one list that mixes three row types, chosen by each model's
 * type: 0 is a user header, 1 is a block of text and 2 is an image with a caption.
 * getViewTypeCount and getItemViewType let the list recycle rows only within the same type, so
 * each branch of getView can rely on its own layout. The payload from getData depends on the type:
 * a UserModel, a String, or a List of strings with the image path first and the caption second.
 * Image rows load through the xUtils BitmapUtils with a callback that moves a progress bar and
 * then shows the bitmap.
 */
package com.mivator.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.mivator.activitys.PhotoAlbumActivity;
import com.mivator.activitys.ShowDetailFragmentActivity;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.model.CustomArchiveModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.ui.util.ViewUtil;
import com.mivator.utils.FollowUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CustomArchiveAdapter
 * @Description: 个性化
 */
public class CustomArchiveAdapter extends XyBaseAdapter {
    private static final String TAG = "CustomArchiveAdapter";

    /**
     * May be null or replaced by updateData; getCount treats null as empty.
     */
    private List<CustomArchiveModel> list;
    private Context context;

    public CustomArchiveAdapter(Context context, List<CustomArchiveModel> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.emoticon = Emoticon.getInstance(context);
    }

    /**
     * Keeps the given reference as it is and redraws; it does not merge with the old rows.
     */
    public void updateData(List<CustomArchiveModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the model.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Every type returned by getItemViewType must be below this length, since the list sizes
        // its recycling pools from it.
        return CommonModel.SHOW_ITEM_ARR.length;
    }

    @Override
    public int getItemViewType(int position) {
        int type = list.get(position).getType();
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        CustomArchiveModel data = list.get(position);
        // Title and text rows look up their views on every bind; only image rows keep a holder in
        // the view tag.
        switch (type) {
            case 0:// 标题
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.listview_item_show_title, null);
                initTitleInfo(convertView, data);
                break;
            case 1:// 文字
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.listview_item_show_text, null);
                initText(convertView, data);
                break;
            case 2:// 图片和文字
                ImageViewHolder imageHolder;
                if (convertView == null) {
                    imageHolder = new ImageViewHolder();
                    convertView = inflater.inflate(R.layout.listview_item_show_image_text, null);
                    imageHolder.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
                    imageHolder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.image_layout);
                    imageHolder.imageDesc = (TextView) convertView.findViewById(R.id.tv_image_desc);
                    imageHolder.pb = (ProgressBar) convertView.findViewById(R.id.pb_loading_image);
                    convertView.setTag(imageHolder);
                } else {
                    imageHolder = (ImageViewHolder) convertView.getTag();
                }
                initImage(imageHolder, data);
                break;
        }

        return convertView;
    }

    /**
     * 标题数据
     */
    private void initTitleInfo(View view, CustomArchiveModel data) {
        // Several header parts are hidden on every bind, so this row shows only the avatar, name,
        // badges and follow button.
        view.findViewById(R.id.tv_verified).setVisibility(View.GONE);
        view.findViewById(R.id.addr_layout).setVisibility(View.GONE);
        CustomImageView ivAvatar = (CustomImageView) view.findViewById(R.id.iv_avatar);
        view.findViewById(R.id.verify_layout).setVisibility(View.GONE);
        TextView tvVerified = (TextView) view.findViewById(R.id.tv_verified);
        ImageView tvUserFlag = (ImageView) view.findViewById(R.id.timeline_v_image_id);
        TextView tvName = (TextView) view.findViewById(R.id.timeline_name_id);
        ImageView sinaVerified = (ImageView) view.findViewById(R.id.sina_v_image_id);
        ImageView starBlue = (ImageView) view.findViewById(R.id.timeline_star_blue_image_id);
        ImageView starGreen = (ImageView) view.findViewById(R.id.timeline_star_green_image_id);
        RelativeLayout followLayout = (RelativeLayout) view.findViewById(R.id.follow_layout);

        view.findViewById(R.id.tv_title).setVisibility(View.GONE);
        view.findViewById(R.id.iv_star_level).setVisibility(View.GONE);

        // FollowUtil receives the model even when it is null; the avatar, badges and name are
        // filled only for a non-null model.
        UserModel model = (UserModel) data.getData();
        FollowUtil.setFollowInfo(context, followLayout, model);
        if (model != null) {
            imageLoader.displayImage(ivAvatar, model.logourl, "150");
            if (model.weibo != null) {
                XyStringHelper.setUserLevel(context, tvUserFlag, sinaVerified, model.lid, model.weibo.getVerifiedReason());
            } else {
                XyStringHelper.setUserLevel(context, tvUserFlag, sinaVerified, model.lid, null);
            }
            StartShowUtil.setUserType(starBlue, starGreen, model);
            tvName.setText(model.nickname);
            if (model.verified == 1) {
                tvVerified.setText("星云认证：" + model.verifiedReason);
            } else {
                tvVerified.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 图片数据
     */
    private void initImage(ImageViewHolder holder, CustomArchiveModel data) {
        int picWidth = data.getWidth();
        int picHeight = data.getHeight();
        Logger.d(TAG, "width:" + picWidth + ",height:" + picHeight);
        // Sizes the image view from the stored width and height before loading, so the row has its
        // final height while the bitmap is still downloading.
        ViewUtil.setBigImageView(context, holder.ivImage, picWidth, picHeight, 1);
        // Index 0 must be the image path and index 1 the caption; a list shorter than two throws.
        List<String> imageList = (List<String>) data.getData();
        String imagePath = imageList.get(0);
        // The image is requested at size "608".
        String url = XyImage.getImageSizeUrl(imagePath, "608");
        BitmapUtils bitmapUtils = imageLoader.getBitmapUtils();
        bitmapUtils.display(holder.ivImage, url, new CustomBitmapLoadCallBack(holder));
        ArrayList<String> list = new ArrayList<>();
        list.add(imagePath);
        holder.ivImage.setOnClickListener(new ActivityUtil.ToPhotoAlbumClickListener(context, 0, list));
        // This listener replaces the one set on the line above, because a view keeps only one
        // click listener; taps therefore go through ToPhotoAlbum.
        holder.ivImage.setOnClickListener(new ToPhotoAlbum(0, list));
        holder.imageDesc.setText(imageList.get(1));
    }

    /**
     * 文字数据
     */
    private void initText(View view, CustomArchiveModel data) {
        TextView tvText = (TextView) view.findViewById(R.id.tv_text_desc);
        String content = (String) data.getData();
        tvText.setText(content);
    }

    /**
     * Drives the image row's progress bar from xUtils loading events and shows the image only once
     * it is complete.
     */
    public class CustomBitmapLoadCallBack extends DefaultBitmapLoadCallBack<ImageView> {
        private final ImageViewHolder holder;

        public CustomBitmapLoadCallBack(ImageViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onLoading(ImageView container, String uri, BitmapDisplayConfig config, long total, long current) {
            // Long division gives a whole percent, which is then multiplied by 100; for example,
            // current 50 of total 200 gives 25 and then 2500. A total of zero throws
            // ArithmeticException.
            int progress = (int) ((current * 100 / total) * 100);
            // The image stays hidden while loading, so a recycled row does not show the old
            // picture.
            holder.ivImage.setVisibility(View.INVISIBLE);
            holder.pb.setProgress(progress);
            Logger.d(TAG, "图片加载进度1：" + progress);
        }

        @Override
        public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {

            // Fills the bar, hides it and shows the loaded bitmap.
            holder.pb.setProgress(100);
            holder.pb.setVisibility(View.GONE);
            holder.ivImage.setVisibility(View.VISIBLE);
            holder.ivImage.setImageBitmap(bitmap);
        }

        @Override
        public void onLoadFailed(ImageView container, String uri, Drawable drawable) {

        }
    }

    private static class ImageViewHolder {
        private ImageView ivImage;
        private RelativeLayout imageLayout;
        private TextView imageDesc;
        private ProgressBar pb;
    }

    /**
     * Opens PhotoAlbumActivity for one image list. The extras are nested in a Bundle stored under
     * "VALUE" that holds the start position, the path list and the page tag of
     * ShowDetailFragmentActivity.
     */
    private class ToPhotoAlbum implements View.OnClickListener {
        private ArrayList<String> list;
        private int position;

        public ToPhotoAlbum(int position, ArrayList<String> list) {
            this.list = list;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", position);
            bundle.putStringArrayList("VALUE", list);
            bundle.putString("PAGE", ShowDetailFragmentActivity.TAG);
            Intent intent = new Intent();
            intent.putExtra("VALUE", bundle);
            intent.setClass(context, PhotoAlbumActivity.class);
            context.startActivity(intent);
        }
    }
}
