/*
 * Shows a small popup with a like button and a comment button for one post, either a
 * DianPingStatusEntity or a TimeLineEntity; sourceType records which one is set (101 or 100), and
 * every later branch reads it. Each constructor stores its entity and calls initContentView with
 * the entity's isLike, which builds and sizes the window and wires the clicks. A like with isLike
 * 0 goes through ZanManager, and zanCallback shows the liked state and closes the popup one second
 * later. The comment button closes the popup and opens a detail page chosen by source, topic type
 * and comment count.
 */
package com.mivator.attention.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivator.dianping.entity.DianPingStatusEntity;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main.R;
import com.mivator.showdetail.ShowDetailNavigator;
import com.mivator.timelinedetail.TimelineDetailNavigator;
import com.mivator.zan.ZanManager;
import com.mivator.zan.response.ZanResponse;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import com.mivator.ui.util.DensityUtility;

public class TimeLinePopupWindow extends PopupWindow {
    /**
     * Used to inflate the content view, read strings and colours, and start the detail pages.
     */
    private Context context;
    private LinearLayout zanLayout;
    private LinearLayout commentLayout;
    private ImageView zanIcon;
    private TextView zanText;

    /**
     * Only one of these two entities is set, matching sourceType; the other stays null, so code
     * reading either must branch on sourceType first.
     */
    private DianPingStatusEntity statusEntity;
    private TimeLineEntity timelineEntity;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * popup.
     */
    private Handler handler = new Handler();
    // 100: 时间线, 101: 点评
    private int sourceType = 100;


    /**
     * statusEntity must not be null, since getIsLike is called on it at once; that value stays
     * fixed in the listeners for the life of this popup.
     */
    public TimeLinePopupWindow(Context context, DianPingStatusEntity statusEntity) {
        this.context = context;
        this.statusEntity = statusEntity;

        sourceType = 101;
        initContentView(this.statusEntity.getIsLike());
    }


    /**
     * timelineEntity must not be null, since getIsLike is called on it at once; sourceType 100
     * then routes likes and comments to the timeline branches.
     */
    public TimeLinePopupWindow(Context context, TimeLineEntity timelineEntity) {
        this.context = context;
        this.timelineEntity = timelineEntity;

        sourceType = 100;
        initContentView(this.timelineEntity.getIsLike());
    }

    /**
     * Lets the touch listener, both callback paths, the delayed runnable and the comment path each
     * close the popup without checking first whether it is still showing.
     */
    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }


    /**
     * Shared by both ZanManager calls; a failure only logs and closes the popup, leaving the
     * button as it was.
     */
    HttpCallback<ZanResponse> zanCallback = new HttpCallback<ZanResponse>() {
        @Override
        public void onFailure(int errorCode, String errorMsg) {
            Log.e("AttentionMoreItemPopup", "onFailed==>msg=" + errorMsg);
            dismissIfShowing();
        }

        @Override
        public void onSuccess(ZanResponse rsp) {
            // A null response or one with success false returns without touching the buttons or
            // closing, so the popup stays open.
            if (rsp == null || !rsp.success) {
                return;
            }
            Log.d("AttentionMoreItemPopup", "onSucessed==>");
            // Matches the liked look from updateZanState; disabling the layout also stops a second
            // like from being sent.
            zanLayout.setEnabled(false);
            zanIcon.setPressed(true);
            zanText.setText(TimeLinePopupWindow.this.context.getResources().getString(R.string.attention_zan_pressed));
            zanText.setTextColor(TimeLinePopupWindow.this.context.getResources().getColor(R.color.xy_gray_m));

            // The liked state stays on screen for 1000 ms, then the popup closes if it is still
            // showing.
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissIfShowing();
                    }
                }, 1000);
            }
        }
    };

    /**
     * Closes the popup first, then passes the comment count of whichever entity sourceType
     * selects; for any other sourceType nothing opens.
     */
    private void openComment(int id, int topicType) {
        dismissIfShowing();
        if (sourceType == 100) {
            openDetailPage(timelineEntity.getCommentCount(), id, topicType);
        } else if (sourceType == 101) {
            openDetailPage(statusEntity.getCommentCount(), id, topicType);
        }
    }

    // 评论数不超过10条与超过10条时, 详情页的打开方式不同
    public void openDetailPage(int commentCount, int id, int topicType) {
        // Topic codes depend on the source: for a timeline entry 0 opens TimelineDetailNavigator
        // and 1 opens ShowDetailNavigator, for a status 3 opens the timeline detail and 0 the show
        // detail, and any other code opens nothing. Ten or fewer comments pass 101 as the comment
        // location and more pass 100; for example, a status with topicType 0 and 12 comments calls
        // ShowDetailNavigator.startWithCommentLocation(context, id, 100).
        if (sourceType == 100) {
            if (topicType == 0) {
                if (commentCount <= 10) {
                    TimelineDetailNavigator.openDetailWithCommentLocation(context, id, 101);
                } else {
                    TimelineDetailNavigator.openDetailWithCommentLocation(context, id, 100);
                }
            } else if (topicType == 1) {
                if (commentCount <= 10) {
                    ShowDetailNavigator.startWithCommentLocation(context, id, 101);
                } else {
                    ShowDetailNavigator.startWithCommentLocation(context, id, 100);
                }
            }
        } else if (sourceType == 101) {
            if (topicType == 3) {
                if (commentCount <= 10) {
                    TimelineDetailNavigator.openDetailWithCommentLocation(context, id, 101);
                } else {
                    TimelineDetailNavigator.openDetailWithCommentLocation(context, id, 100);
                }
            } else if (topicType == 0) {
                if (commentCount <= 10) {
                    ShowDetailNavigator.startWithCommentLocation(context, id, 101);
                } else {
                    ShowDetailNavigator.startWithCommentLocation(context, id, 100);
                }
            }
        }
    }

    /**
     * isLike is the value captured in initContentView. 0 sends a like through the ZanManager call
     * for the source, with any sourceType other than 101 using timelineEntity; any other value
     * just closes the popup.
     */
    private void onZanClicked(int isLike) {
        if (isLike == 0) {
            if (sourceType == 101) {
                ZanManager.getInstance().zanDianping(statusEntity, zanCallback);
            } else {
                ZanManager.getInstance().zan(timelineEntity, zanCallback);
            }
        } else {
            dismissIfShowing();
        }

    }

    /**
     * 0 gives an enabled, unpressed button with the normal text in white; any non-zero value gives
     * the disabled, pressed, grey liked state.
     */
    private void updateZanState(int isLike) {
        if (isLike == 0) {
            zanLayout.setEnabled(true);
            zanIcon.setPressed(false);
            zanText.setText(context.getResources().getString(R.string.attention_zan_normal));
            zanText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            zanLayout.setEnabled(false);
            zanIcon.setPressed(true);
            zanText.setText(context.getResources().getString(R.string.attention_zan_pressed));
            zanText.setTextColor(context.getResources().getColor(R.color.xy_gray_m));
        }
    }

    /**
     * Each call inflates a fresh content view, replaces all four child fields and installs new
     * listeners that capture this isLike, so the like state they act on is fixed at this point.
     */
    public void initContentView(final int isLike) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.attention_more_item_layout, null);
        zanLayout = (LinearLayout) contentView.findViewById(R.id.attention_zan_layout);
        zanIcon = (ImageView) contentView.findViewById(R.id.iv_attention_zan);
        zanText = (TextView) contentView.findViewById(R.id.tv_attention_zan);
        commentLayout = (LinearLayout) contentView.findViewById(R.id.attention_comment_layout);

        setContentView(contentView);
        // 160 dp by 36 dp, converted to pixels for the current screen density.
        setWidth(DensityUtility.dip2px(context, 160.0F));
        setHeight(DensityUtility.dip2px(context, 36.0F));
        setFocusable(true);
        setOutsideTouchable(true);
        // PopupWindow needs a background drawable on older platform versions before an outside
        // touch will dismiss it, so an empty ColorDrawable is set.
        setBackgroundDrawable(new ColorDrawable());
        update();
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // A touch that reaches the content view itself closes the popup; returning false leaves
        // the event unconsumed.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissIfShowing();
                return false;
            }
        });

        // The initial look comes from isLike before any click or network reply.
        updateZanState(isLike);
        // 点赞
        zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onZanClicked(isLike);
            }
        });
        // 评论
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both stay -1 unless sourceType is 100 or 101. A status supplies getType and a
                // timeline entry getTopictype, and openDetailPage reads the two sets of codes
                // differently.
                int id = -1;
                int topicType = -1;
                if (sourceType == 100) {
                    id = timelineEntity.getId();
                    topicType = timelineEntity.getTopictype();
                } else if (sourceType == 101) {
                    id = statusEntity.getId();
                    topicType = statusEntity.getType();
                }
                openComment(id, topicType);
            }
        });
    }
}
