/*
 * Pre-broadcast setup page. init() inflates the layout, creates the status model and a
 * LiveActionPanel bound to it, and focuses the title input after a delayed keyboard hide. The
 * business setters and toggleStatus rely on those objects, so init() must come first. The
 * DanmakuLifecycle pause, resume, stop and release calls do nothing here.
 */
package com.mivator.live.activity.broadcast;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivator.activity.BaseActivity;
import com.mivator.live.action.LiveActionPanel;
import com.mivator.live.activity.LiveRoomHandler;
import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.live.viewmodel.LiveStatusViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.PreparelivePageBinding;
import com.mivator.widget.DanmakuLifecycle;

public class PrepareLiveLayout extends RelativeLayout implements DanmakuLifecycle{

    private LiveStatusViewModel statusModel;
    private PreparelivePageBinding binding;
    private LiveActionPanel actionPanel;
    private LiveRoomHandler roomHandler;

    public PrepareLiveLayout(Context context, LiveRoomHandler roomHandler) {
        super(context);
        this.roomHandler = roomHandler;
        setup();
    }

    private void setup() {

    }

    @Override
    public void init() {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), R.layout.page_xy_preparelive, this, true);
        statusModel = new LiveStatusViewModel();
        actionPanel = new LiveActionPanel(binding,statusModel,roomHandler);
        binding.setShareModel(statusModel);
        binding.setPrepareLiveModel(actionPanel);
        ((BaseActivity) getContext()).hideKeyboardDelayed(getContext());
        // Focus goes to the title field so the page opens ready for the live title.
        binding.etxtInputTitle.requestFocus();
    }

    public void showNearbyBiz(DianpingNearbyBiz dianpingNearbyBiz){
        if (dianpingNearbyBiz!=null) {
            // The model's nearbyBiz is replaced only when it already holds one; the centered
            // container and its label are updated either way.
            if(statusModel!=null && statusModel.nearbyBiz!=null){
                statusModel.nearbyBiz = dianpingNearbyBiz;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            binding.flTopContainer.setLayoutParams(params);
            binding.tvAddComment.setText(dianpingNearbyBiz.name);
        }
    }

    /**
     * With true, statusIndex 0 becomes 1 and any other value becomes 0; false leaves it unchanged.
     */
    public void toggleStatus(boolean isToggle){
        if(isToggle){
            if (statusModel.statusIndex.get() == 0) {
                statusModel.statusIndex.set(1);
            } else{
                statusModel.statusIndex.set(0);
            }
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {

    }

    /**
     * Same model rule as showNearbyBiz, but it hides the top container and shows the experience
     * title row with the business name instead.
     */
    public void setExperienceTitle(DianpingNearbyBiz dianpingNearbyBiz){
        if (dianpingNearbyBiz!=null) {
            if(statusModel!=null && statusModel.nearbyBiz!=null){
                statusModel.nearbyBiz = dianpingNearbyBiz;
            }
            binding.flTopContainer.setVisibility(GONE);
            binding.layoutExperienceTitle.setVisibility(VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            binding.layoutExperienceTitle.setLayoutParams(params);
            binding.tvExperienceTitle.setText(dianpingNearbyBiz.name);
        }
    }

}
