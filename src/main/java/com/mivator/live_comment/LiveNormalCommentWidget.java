/*
 * Shows the live room's chat comments: each pushed message is turned into a text layout, paired
 * with the message and added to the view model's comment list, which the inflated layout is bound
 * to.
 */
package com.mivator.live_comment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivator.live_comment.entity.CommentLayoutBuilder;
import com.mivator.live_comment.entity.LiveStaticCommentEntity;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveCommentLayoutBinding;
import com.mivator.widget.DanmakuLifecycle;
import com.mivator.xypush.entity.MqttPushLiveMsgEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 文件:直播间聊天内容View
 * 功能:聊天展示区
 */

public class LiveNormalCommentWidget extends RelativeLayout implements DanmakuLifecycle {

    private LiveCommentViewModel viewModel;
    private LiveCommentLayoutBinding binding;

    public LiveNormalCommentWidget(Context context) {
        super(context);
        initViews();
    }

    public LiveNormalCommentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LiveNormalCommentWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.live_comment_layout, this, true);
        viewModel = new LiveCommentViewModel();
        // Binding the view model here lets showComment add entries without touching views
        // directly.
        binding.setViewModel(viewModel);
    }

    /**
     * Builds the text layout off the comment, drops null layouts, and adds the result to the list
     * on the main thread through the AndroidSchedulers scheduler.
     */
    public void showComment(final MqttPushLiveMsgEntity message) {
        // Null layouts are filtered out, so such a comment adds nothing and raises no error.
        CommentLayoutBuilder.build(message)
                .filter(new Func1<StaticLayout, Boolean>() {
                    @Override
                    public Boolean call(StaticLayout staticLayout) {
                        return staticLayout != null;
                    }
                })
                .map(new Func1<StaticLayout, LiveStaticCommentEntity>() {
                    @Override
                    public LiveStaticCommentEntity call(StaticLayout staticLayout) {
                        // Keeps the layout together with its source message, so list entries can
                        // still reach the message fields.
                        return new LiveStaticCommentEntity(staticLayout, message);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveStaticCommentEntity>() {
                    @Override
                    public void call(LiveStaticCommentEntity liveStaticCommentEntity) {
                        // Runs on the main thread because of observeOn above.
                        viewModel.commentEntities.addNewComment(liveStaticCommentEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The comment could not be laid out; it is skipped.
                    }
                });
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // Resets LiveCommentHelper's settings when the widget is destroyed; the other lifecycle
        // callbacks do nothing.
        LiveCommentHelper.resetSettings();
    }
}
