/*
 * A square tile view that inflates its layout into itself and drives it through a bindable item
 * model. Each constructor calls init, which creates the model that all setters write into. The
 * layout reads the model's observable fields, so setters change the display without touching child
 * views. onMeasure forces the height to equal the measured width.
 */
package com.mivator.newrecommend.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.main.R;
import com.mivator.main.databinding.NewYanItemLayoutBinding;
import com.mivator.newrecommend.viewmodel.NewYanItemModel;

public class NewYanItemLayout extends RelativeLayout {
    private NewYanItemLayoutBinding binding;
    private NewYanItemModel viewModel;

    public NewYanItemLayout(Context context) {
        super(context);

        init(context);
    }

    public NewYanItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);

    }

    public NewYanItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);

    }

    public void init(Context context) {
        // Inflating with this view as the attached root makes the layout this tile's only content.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.newyan_item_layout, this, true);
        viewModel = new NewYanItemModel();
        // All setters below write into this model, so init must run before any of them.
        binding.setViewModel(viewModel);
        // The hidden view is kept in the layout but starts without being drawn.
        binding.hiddenView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onMeasure(int width, int height) {
        //重新计算: 高度与宽度相同
        int size = MeasureSpec.getSize(width);
        // Example: a width spec of 300px in any mode gives an exact height spec of 300px, so the
        // tile comes out 300 by 300.
        height = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(width, height);
    }

    public void setBackDisplayTime(String displayTime) {
        viewModel.backDisplayTime.set(displayTime);
    }

    @Override
    public void setId(int id) {
        // Does not call super, so the value reaches only the model and the view's own id stays as
        // it was.
        viewModel.id.set(id);
    }

    public void setImageUrl(String url) {
        // An empty or null url leaves the previously set image in place.
        if (!TextUtils.isEmpty(url)){
            // 取 250 尺寸的缩略图
            url = ImageUrlUtils2.getSizedUrl(url, "250");
            viewModel.imageUrl.set(url);
        }
    }

    public void setLiveStatus(int liveStatus) {
        viewModel.liveStatus.set(liveStatus);
    }

    public void setLiveUrl(String liveUrl) {
        viewModel.liveUrl.set(liveUrl);
    }

    public void setTopicType(int type) {
        viewModel.topicType.set(type);
    }

    public void setTopicid(int topicid) {
        viewModel.topicId.set(topicid);
    }

    public void setUserId(String userId) {
        viewModel.userId.set(userId);
    }

    public void setVideoCount(int videoTotalCount) {
        viewModel.videoCount.set(videoTotalCount);
    }
}
