/*
 * Hosts a comment list with a selectable header and returns the chosen entry to the screen that
 * opened it. initLayout inflates the binding and wires a LiveCommentViewModel and a
 * CommentListPresenter into it. handleIntent then reads the launch extras and triggers the first
 * load. onActivityResult relays a 911 result either on to TimelineDetailActivity or back to the
 * caller as 910, and the presenter is released in onDestroy.
 */
package com.mivator.live.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.mivator.activity.BaseActivity;
import com.mivator.live.action.CommentListPresenter;
import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.live.viewmodel.LiveCommentViewModel;
import com.mivator.live.weiget.CommentHeaderView;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityAddCommentBinding;
import com.mivator.timelinedetail.activity.TimelineDetailActivity;

public class AddCommentActivity extends BaseActivity {

    private LiveCommentViewModel commentModel;
    private CommentListPresenter presenter;
    private ActivityAddCommentBinding binding;
    private CommentHeaderView headerView;
    /**
     * startType stays 0 when the extra is missing; only the value 2 changes how results are routed
     * in onActivityResult.
     */
    private int startType;
    private int addCommentType;

    private void initHeaderView() {
        headerView = new CommentHeaderView(this, commentModel);
        headerView.getHeaderTv().setEnabled(true);
        headerView.getHeaderSelectIv().setVisibility(View.VISIBLE);
        binding.commentListView.addHeaderView(headerView);
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            startType = intent.getExtras().getInt("startActivityType", 0);
            addCommentType = intent.getExtras().getInt("addCommentType", 2);
            DianpingNearbyBiz biz = intent.getExtras().getParcelable("dianpingNearbyBiz");
            // A passed-in biz replaces the model's comment only when the model already holds a
            // non-null comment.
            if(biz != null&& commentModel!= null && commentModel.comment != null ){
                commentModel.comment = biz;
            }
        }
        // Loads even when no extras arrived; presenter is only non-null once initLayout has run,
        // so this depends on that order.
        presenter.load();
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_comment);
        commentModel = new LiveCommentViewModel();
        presenter = new CommentListPresenter(binding, commentModel);
        binding.setViewModel(commentModel);
        binding.setPresenter(presenter);
        initStaticLayout(binding.commentListView);
        initHeaderView();
        binding.commentListView.setOnItemClickListener(presenter.itemClickListener);

    }

    public CommentHeaderView getHeaderView() {
        return headerView;
    }

    public int getStartType() {
        return startType;
    }

    public int getAddCommentType() {
        return addCommentType;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Example: with startType 2, the returned extras plus key_comment = 1 go to
        // TimelineDetailActivity, and CLEAR_TOP drops the activities above an existing instance of
        // it. Any other startType hands data back as result 910, which XyLiveActivity reads for
        // dianpingNearbyBiz and addCommentType.
        if (911 == resultCode && data != null){
            if(startType == 2){
                Intent intent = new Intent();
                intent.setClass(this, TimelineDetailActivity.class);
                Bundle bundle = data.getExtras();
                bundle.putInt("key_comment", 1);
                intent.putExtras(bundle);
                //把返回数据存入Intent
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }else {
                setResult(910, data);
                finish();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }
}
