/*
 * A square frame cell showing one timeline entry. Every constructor inflates a data-bound layout
 * into the frame, and onMeasure makes the height equal the width. setTimeLineEntity binds the
 * entity, copies its fields into a fresh BannerViewModel and wires a click handler built from the
 * binding and that model.
 */
package com.mivator.dianping.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.banner.BannerViewModel;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main.R;
import com.mivator.main.databinding.LivingDianpingItemBinding;
import com.mivator.widget.timelineitemweiget.TimelineItemClickHandler;

public class TimelineItemView extends FrameLayout{

       private LivingDianpingItemBinding binding;
       /**
        * Rebuilt on every setTimeLineEntity call, so it holds the values of the last entity bound.
        */
       private BannerViewModel liveData;
       private TimelineItemClickHandler timelineWidget;

    public TimelineItemView(Context context) {
        super(context);
        inflateBinding(context);
    }

    public TimelineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding(context);
    }

    public TimelineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding(context);
    }


    public void inflateBinding(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_living_dianping_layout,
                this, true);
    }

    @Override
    protected void onMeasure(
            int widthMeasureSpec,
            int heightMeasureSpec
    ) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is fixed to the width's size in EXACTLY mode; a 400 px width gives a 400 px tall
        // item.
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(width,
                MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    public void setTimeLineEntity(TimeLineEntity data) {
        binding.setEntity(data);
        // Each entity field is copied into one observable field of the new model. The field names
        // differ between the two types, so the pairings below are the mapping the click handler
        // receives.
        liveData = new BannerViewModel();
        liveData.loadingVisibility.set(data.topictype);
        liveData.progressVisibility.set(data.topicid);
        // authorId fills both title and userName.
        liveData.title.set(data.authorId);
        liveData.userName.set(data.authorId);
        liveData.imageVisibility.set(data.liveStatus);
        liveData.hint.set(data.liveTitle);
        // The image goes through ImageUrlUtils2.getUrl before it is stored; the other fields are
        // copied as they are.
        liveData.subtitle.set(ImageUrlUtils2.getUrl(data.image));
        liveData.emptyVisibility.set(data.id);
        liveData.extra.set(data.videoUrl);
        liveData.indexVisibility.set(data.authorConsumeLevel);
        liveData.message.set(data.liveUrl);
        liveData.state.set(data.showType);
        liveData.footer.set(data.distance);

        // The handler is created after the model is filled, so it sees every value; setting it on
        // the binding replaces any handler from an earlier call.
        timelineWidget = new TimelineItemClickHandler(binding, liveData);
        binding.setActions(timelineWidget);
    }
}
