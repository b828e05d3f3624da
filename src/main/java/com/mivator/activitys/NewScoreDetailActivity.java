/*
 * Lets the user rate another user, named by the "ID" intent extra, on a positive star bar or a
 * single negative star, and submit that score with an optional comment. Requests go to the core
 * through XYApplication.sendMessageToCore, and their replies come back to onReceive under the
 * action names registered in setBroadcaseFilter. The rating listeners keep score, canSubmit and
 * the shared display views in step: score is -2 for the negative star, -1 for no score and
 * otherwise twice the star rating. The fetched user fills the title, the bottom message and the
 * tip texts, and a successful submit returns result code 123 with the score and position.
 */
package com.mivator.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;

/**
 * 评分详情界面
 */
public class NewScoreDetailActivity extends BaseActivity implements View.OnClickListener ,RatingBar.OnRatingBarChangeListener,View.OnTouchListener{

    private static final String TAG = NewScoreDetailActivity.class.getSimpleName();

    private XyProgressBar loadingBar;

    private TextView mScoreTv,mFenTv,mScoreTipTv,mBottomTv;

    private EditText mCommentEt;

    private Button mSubmitBtn;
    private RatingBar mScoreRb,mScoreFuRb;


    /**
     * isChecked is false while the negative star is selected and true again once it is cleared.
     */
    private boolean isChecked = true;

    /**
     * Submission stays blocked until a rating listener has seen user input, so an untouched screen
     * sends nothing.
     */
    private boolean canSubmit=false;

    /**
     * score holds -2 for a negative rating, -1 for zero and otherwise half-star points (3.5 stars
     * gives 7); position is the caller's "VALUE" extra, handed back as "COUNT".
     */
    private int score, position;

    private String userId, content;

    /**
     * Stays null until the GET_SCORE_USER reply arrives, so every tip lookup checks it first.
     */
    private User user;

    private View rootView;

    @Override
    protected void findViewById() {
        mScoreTv = (TextView) getView(R.id.grade_page_score);
        mFenTv = (TextView) getView(R.id.grade_page_fen);
        mScoreTipTv = (TextView) getView(R.id.grade_page_vote);

        mScoreRb = (RatingBar) getView(R.id.grade_page_star);
        mCommentEt = (EditText) getView(R.id.grade_page_et_content);
        mSubmitBtn = (Button) getView(R.id.grade_page_submit);
        mScoreFuRb = (RatingBar) getView(R.id.grade_page_fufen_star);
        mBottomTv = (TextView) getView(R.id.grade_page_scoremsg);
        rootView = getView(R.id.root_layout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grade_page;
    }

    @Override
    protected void init() {
        // Created here so that submit can show it and the TO_SCORE reply can dismiss it.
        loadingBar = new XyProgressBar(this);
        // 获取值
        position = getIntent().getIntExtra("VALUE", 0);

        // The target ID drives both the profile request below and later submissions; with an empty
        // ID the submit button does nothing.
        userId = getIntent().getStringExtra("ID");
        // 请求服务器
        getScoreUser(userId);

        mScoreTipTv.setText(getApplicationContext().getResources().getString(R.string.slide_score));
        mScoreTv.setText("0");

        mSubmitBtn.setOnClickListener(this);
        mScoreRb.setOnRatingBarChangeListener(this);

        // 监听输入法弹出关闭
        mCommentEt.setOnClickListener(this);
        // Watches layout changes of the root view to tell whether the soft keyboard is open; see
        // globalLayoutListener.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                globalLayoutListener);

        // 触摸正分星条时按当前星级刷新分数和提示
        mScoreRb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.d(TAG, "X-->" + event.getX());
                RatingBar b = (RatingBar) v;
                // A touch listener runs before the bar handles the touch itself, so the rating
                // read here is the one from before this event.
                float rating = b.getRating();
                int starRating;

                // Touching the positive bar always clears the negative star.
                mScoreFuRb.setRating(0);
                if (mScoreRb.getRating() == 0) {
                    ColorStateList colorBlack = getApplicationContext()
                            .getResources().getColorStateList(R.color.xy_black);
                    mScoreTv.setTextColor(colorBlack);
                    mFenTv.setTextColor(colorBlack);
                    mScoreTipTv
                            .setBackgroundResource(R.drawable.shape_black_grade_tips);
                    mScoreTipTv.setTextColor(colorBlack);
                    // The tip index is starRating + 1, which keeps index 0 for the negative vote
                    // and index 1 for zero; a rating of 0 picks index 1.
                    starRating = (int) (rating * 2);
                    if (user != null) {
                        mScoreTipTv.setText(user.getScoreTips().get(
                                starRating + 1));
                    }
                    score = -1;
                    mScoreTv.setText("0");
                } else {
                    ColorStateList colorBlack = getApplicationContext()
                            .getResources().getColorStateList(R.color.xy_orange);
                    mScoreTv.setTextColor(colorBlack);
                    mFenTv.setTextColor(colorBlack);
                    mScoreTipTv
                            .setBackgroundResource(R.drawable.shape_orange_grade_tips);
                    mScoreTipTv.setTextColor(colorBlack);
                    // For 3.5 stars, starRating is 7, the tip at index 8 is shown and score
                    // becomes 7.
                    starRating = (int) (rating * 2);
                    if (user != null) {
                        mScoreTipTv.setText(user.getScoreTips().get(
                                starRating + 1));
                    }
                    score = (int) (rating * 2);
                    mScoreTv.setText(score + "");
                }
                // Returning false lets the RatingBar still process the touch and update its
                // rating, which then reaches onRatingChanged.
                return false;
            }
        });
        // The negative bar reports only through onRatingChanged; it gets no touch listener here.
        mScoreFuRb.setOnRatingBarChangeListener(this);

        // 设置左边按钮

        actionBarLeftImage.setVisibility(View.VISIBLE);
        // The close icon takes the place of the left text action on this screen.
        actionBarLeftImage.setImageResource(R.drawable.close_score);
        leftText.setVisibility(View.GONE);
        leftText.setText(getApplicationContext().getResources().getString(R.string.common_cancel));
    }

    @Override
    public void finish() {
        super.finish();
        // 隐藏软件盘
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and some view holds focus.
        if (mInputMethodManager != null && mInputMethodManager.isActive()
                && getCurrentFocus() != null)
            mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        // The slide-down exit animation must follow finish to replace the default transition.
        overridePendingTransition(0, R.anim.score_activity_down);
    }

    /**
     * 获取用户信息
     */
    public void getScoreUser(String userId) {
        // Asks the core, through the contact manager, for the user with this ID; the reply arrives
        // as GET_SCORE_USER in onReceive.
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ContactManager.TAG);
        bundle.putString("ID", userId);
        XYApplication.sendMessageToCore("GET_SCORE_USER", bundle);
    }

    /**
     * 为TA评分
     *
     * @param id      用户ID
     * @param score   分数
     * @param content 评语
     */
    public void setScore(String id, int score, String content) {
        // The TO_SCORE reply in onReceive closes the loading bar and finishes the screen on
        // success.
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ContactManager.TAG);
        bundle.putString("ID", id);
        bundle.putInt("SCORE", score);
        bundle.putString("SCORE_CONTENT", content);
        XYApplication.sendMessageToCore("TO_SCORE", bundle);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        // Registration is needed for the replies of getScoreUser and setScore to reach onReceive.
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        intentFilter.addAction("GET_SCORE_USER");// 获取用户信息
        intentFilter.addAction("TO_SCORE");// 发表评论

    }

    @Override
    public void onReceive(String action, int resultCode, Bundle bundle) {
        // Replies without a bundle or action are ignored.
        if (bundle == null || TextUtils.isEmpty(action)) {
            return;
        }
        if (action.equals("TO_SCORE")) {// 评论
            // The loading bar shown by processDialog is dismissed on both success and failure.
            cancelLoadingDialog();
            if (resultCode == 0) {// 评论成功
                ToastUtil.showShortToastMessage(context,getApplicationContext().getResources().getString(R.string.score_success));
                // The caller receives result code 123 with VALUE set to the submitted score (-2,
                // -1 or points) and COUNT set to the position it passed in.
                Intent data = new Intent();
                data.putExtra("VALUE", score);
                data.putExtra("COUNT", position);
                setResult(123, data);

                finish();
                overridePendingTransition(0,
                        R.anim.score_activity_down);

            } else {// 评论失败
                String errorStr = bundle.getString("VALUE_1");
                ToastUtil.showShortToastMessage(context, errorStr);
            }
        } else if (action.equals("GET_SCORE_USER")) {// 获取用户信息成功
            if (resultCode == 0) {
                // Kept so the rating listeners can look up tips later.
                user = (User) bundle.getSerializable("VALUE");
                if (user != null) {
                    String nickname = user.getNickname();
                    // Names longer than nine characters are cut to nine plus an ellipsis; a
                    // 12-character name shows its first 9 followed by "...".
                    if (nickname.length() > 9) {
                        nickname = nickname.substring(0, 9) + "...";
                    }
                    setActionBarTitle(getString(R.string.score_for, nickname));
                    mBottomTv.setText(user.getScoreMsg());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.grade_page_et_content:
                // Tapping the field brings back the cursor that the layout listener hides when the
                // keyboard closes.
                mCommentEt.requestFocus();
                mCommentEt.setCursorVisible(true);
                break;
            case R.id.grade_page_submit:
                content = mCommentEt.getText().toString().trim();
                // Nothing is sent while there is no target ID or no rating input yet.
                if (!TextUtils.isEmpty(userId)) {// 直接通过用户ID评分
                    if (canSubmit) {
                        setScore(userId, score, content);
                        processDialog();
                    }
                }
                break;
        }
    }

    /**
     * Fires for both bars, but only user changes are handled, so the setRating(0) calls that clear
     * the other bar are skipped as not fromUser.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        Logger.d(TAG, "rating-->" + rating);
        switch (ratingBar.getId()) {
            case R.id.grade_page_star:// 正分
                if (fromUser) {
                    canSubmit=true;
                    mScoreFuRb.setRating(0);
                    int starRating = 0;
                    // A rating dragged back to zero counts as no score: black styling, tip index 1
                    // and score -1.
                    if (mScoreRb.getRating() == 0) {
                        ColorStateList colorBlack = getApplicationContext()
                                .getResources().getColorStateList(
                                        R.color.xy_black);
                        mScoreTv.setTextColor(colorBlack);
                        mFenTv.setTextColor(colorBlack);
                        mScoreTipTv
                                .setBackgroundResource(R.drawable.shape_black_grade_tips);
                        mScoreTipTv.setTextColor(colorBlack);
                        starRating = (int) (rating * 2);
                        if (user != null) {
                            mScoreTipTv.setText(user.getScoreTips().get(
                                    starRating + 1));
                        }
                        score = -1;
                        mScoreTv.setText("0");
                    }
                    else {
                        ColorStateList colorBlack = getApplicationContext()
                                .getResources().getColorStateList(
                                        R.color.xy_orange);
                        mScoreTv.setTextColor(colorBlack);
                        mFenTv.setTextColor(colorBlack);
                        mScoreTipTv
                                .setBackgroundResource(R.drawable.shape_orange_grade_tips);
                        mScoreTipTv.setTextColor(colorBlack);
                        // Same mapping as the touch listener: the tip index is points + 1 and
                        // score is twice the rating.
                        starRating = (int) (rating * 2);
                        if (user != null) {
                            mScoreTipTv.setText(user.getScoreTips().get(
                                    starRating + 1));
                        }
                        score = (int) (rating * 2);
                        mScoreTv.setText(score + "");
                    }
                }
                break;
            case R.id.grade_page_fufen_star:// 负分
                if (fromUser) {
                    canSubmit=true;
                    // The negative bar holds one star, so rating 1 means a negative vote and 0
                    // means it was cleared.
                    if (mScoreFuRb.getRating() == 1) {
                        isChecked = false;
                        mScoreTv.setText("负");
                        ColorStateList colorBlack = getApplicationContext()
                                .getResources().getColorStateList(
                                        R.color.xy_black);
                        mScoreTv.setTextColor(colorBlack);
                        mFenTv.setTextColor(colorBlack);
                        mScoreTipTv
                                .setBackgroundResource(R.drawable.shape_black_grade_tips);
                        mScoreTipTv.setTextColor(colorBlack);
                        if (user != null) {
                            mScoreTipTv.setText(user.getScoreTips().get(0));
                        }
                        // Selecting the negative star empties the positive bar so only one kind of
                        // vote is shown.
                        mScoreRb.setRating(0);
                        score = -2;
                        Logger.e(TAG, "打的负分" + score);
                    } else {
                        isChecked = true;
                        mScoreTv.setText("0");
                        ColorStateList colorBlack = getApplicationContext()
                                .getResources().getColorStateList(
                                        R.color.xy_black);
                        mScoreTv.setTextColor(colorBlack);
                        mFenTv.setTextColor(colorBlack);
                        mScoreTipTv
                                .setBackgroundResource(R.drawable.shape_black_grade_tips);
                        mScoreTipTv.setTextColor(colorBlack);
                        if (user != null) {
                            mScoreTipTv.setText(user.getScoreTips().get(1));
                        }
                        // Clearing the negative star leaves no score, matching the zero case of
                        // the positive bar.
                        score = -1;
                        Logger.e(TAG, "打零分" + score);
                    }
                }
                break;
        }
    }

    /**
     * On a touch of either bar this enables submission and empties the other bar, showing "0" or
     * "-" with the matching tip while the touched bar is still empty.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {
            case R.id.grade_page_star:// 正分
                canSubmit=true;
                mScoreFuRb.setRating(0);
                ColorStateList colorBlack = getApplicationContext()
                        .getResources().getColorStateList(R.color.xy_black);
                mScoreTv.setTextColor(colorBlack);
                mFenTv.setTextColor(colorBlack);
                // The positive branch uses the orange tip background with black text.
                mScoreTipTv
                        .setBackgroundResource(R.drawable.shape_orange_grade_tips);
                mScoreTipTv.setTextColor(colorBlack);
                if (mScoreRb.getRating() == 0) {
                    mScoreTv.setText("0");
                    if (user != null) {
                        mScoreTipTv.setText(user.getScoreTips().get(1));
                    }
                }
                break;
            case R.id.grade_page_fufen_star:// 负分
                canSubmit=true;
                mScoreRb.setRating(0);
                ColorStateList colorBlack1 = getApplicationContext()
                        .getResources().getColorStateList(R.color.xy_black);
                mScoreTv.setTextColor(colorBlack1);
                mFenTv.setTextColor(colorBlack1);
                mScoreTipTv
                        .setBackgroundResource(R.drawable.shape_black_grade_tips);
                mScoreTipTv.setTextColor(colorBlack1);
                // While the negative star is still empty the display shows "-" with tip index 0.
                if (mScoreFuRb.getRating() == 0) {
                    mScoreTv.setText("-");
                    if (user != null) {
                        mScoreTipTv.setText(user.getScoreTips().get(0));
                    }
                }
                break;
        }
        return false;
    }

    private void processDialog() {
        loadingBar.show();
    }

    private void cancelLoadingDialog() {
        loadingBar.dismiss();
    }

    /**
     * 监听输入法弹出关闭
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            try {
                Rect r = new Rect();
                View view = getWindow().getDecorView();
                view.getWindowVisibleDisplayFrame(r);
                // Keyboard height is the root view height minus the visible frame height; a 1920
                // px root over a 1000 px visible frame gives 920.
                int height = view.getRootView().getHeight()
                        - (r.bottom - r.top);

                // More than 200 px of hidden space counts as an open keyboard; otherwise the
                // comment cursor is hidden until the field is tapped again.
                if (height > 200) {
                    Logger.d(TAG, "键盘弹出111");
                } else {
                    Logger.d(TAG, "键盘隐藏111");
                    mCommentEt.setCursorVisible(false);
                }
                Logger.d(TAG, "Size: " + height);
            } catch (Exception e) {
                // Errors in this callback are only logged, so layout passes never throw from here.
                Logger.e(TAG, "onGlobalLayout", e);
            }
        }
    };

    /**
     * Touches that no view consumes reach here and hide the keyboard; HIDE_NOT_ALWAYS leaves a
     * keyboard that was shown explicitly.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 隐藏软件盘
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

        return super.onTouchEvent(event);
    }

}
