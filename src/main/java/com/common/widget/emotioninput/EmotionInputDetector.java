/*
 * Coordinates a soft keyboard and an emoticon panel that share the same space below an input
 * field. Setup is chained: create, then the emoticon layout, edit text, emoticon button and
 * content view setters, then init, which hides the keyboard through editText and so needs it set
 * first. To switch between keyboard and panel, the content view is frozen at its current pixel
 * height with zero weight, keyboard and panel trade places, and weight 1 returns after 200 ms so
 * the content does not jump. Keyboard height is measured from the window's visible frame and
 * cached in preferences as the panel height. A global layout listener on the content view detects
 * keyboard open and close from its bottom edge and notifies a SoftInputListener.
 */
package com.common.widget.emotioninput;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivator.main.R;

import com.mivator.ui.util.DensityUtility;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class EmotionInputDetector {

    private static final String TAG = EmotionInputDetector.class.getName();

    //键盘谈起和收起的高度差（单位:px），如果超过这个值并且mContentView的高度也改变了，则认为键盘状态改变
    private static final int keyboardThresholdPx = DensityUtility.dip2px(ThreadUtils.getAppContext(), 25.0F);

    private InputMethodManager inputMethodManager;

    private ImageView emoticonIcon;

    private Activity activity;

    /**
     * Caches the last measured keyboard height under soft_input_height, for use when the keyboard
     * is closed.
     */
    private SharedPreferences prefs;

    /**
     * 与键盘高度差超过（更改）指定高度的内容view
     */

    private View contentView;
    /**
     * Bottom edge of the content view at the last settled state; 0 means it has not been sampled
     * yet. It is shared with SoftInputLayoutListener.
     */
    private int lastBottom;

    private SoftInputLayoutListener layoutListener;

    private SoftInputListener softInputListener;

    private EmotionInputDetector() {
    }

    /**
     * @param activity 传入Activity， 利用Activity的 window 修改键盘模式
     */
    public static EmotionInputDetector create(Activity activity) {
        EmotionInputDetector emotionInputDetector = new EmotionInputDetector();
        emotionInputDetector.activity = activity;
        emotionInputDetector.inputMethodManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        // The keyboard height is cached in this private preference file.
        SharedPreferences sp = activity.getSharedPreferences("XINYUN", Context.MODE_PRIVATE);
        emotionInputDetector.prefs = sp;
        return emotionInputDetector;
    }

    private View emoticonLayout;

    private EditText editText;

    /**
     * The icon is always reset. The panel is hidden, and the keyboard requested, only when the
     * panel is currently shown.
     */
    private void hideEmoticonPanel(boolean showKeyboard) {
        if (emoticonIcon != null) {
            emoticonIcon.setImageResource(R.drawable.ic_emotion);
        }
        if (emoticonLayout.isShown()) {
            emoticonLayout.setVisibility(View.GONE);
            if (showKeyboard)
                showKeyboard();
        }
    }

    private void registerLayoutListener(View contentView) {

        // setContentView is expected to be called once, since each call adds a new listener to the
        // observer.
        layoutListener = new SoftInputLayoutListener(contentView);
        layoutListener.getWatchedView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Click target of the emoticon button. Going from panel to keyboard, or from keyboard to
     * panel, freezes the content height around the swap. With neither one open, the panel just
     * appears, because nothing else resizes.
     */
    final void toggleEmoticon(View view) {

        if (emoticonLayout.isShown()) {
            freezeContentHeight();
            hideEmoticonPanel(true);
            restoreContentWeight();
            if (view instanceof ImageView) {
                ImageView imgView = (ImageView) view;
                imgView.setImageResource(R.drawable.ic_emotion);
            }
        } else {
            if (isKeyboardShown()) {
                freezeContentHeight();
                showEmoticonPanel();
                restoreContentWeight();
            } else {
                showEmoticonPanel();
            }
            if (view instanceof ImageView) {
                ImageView imgView = (ImageView) view;
                imgView.setImageResource(R.drawable.ic_keybord);
            }
        }
    }

    /**
     * 自动判断键盘高度显示表情布局
     */
    private void showEmoticonPanel() {
        if (emoticonIcon != null) {
            emoticonIcon.setImageResource(R.drawable.ic_keybord);
        }
        // Uses the live height if the keyboard is up. Otherwise it uses the cached height, or 400
        // px if none has been measured yet.
        int softInputHeight = getKeyboardHeight();
        if (softInputHeight == 0) {
            softInputHeight = prefs.getInt("soft_input_height", 400);
        }
        // The keyboard is hidden before the panel appears at the same height, so the panel reuses
        // the area below the field.
        hideKeyboard();
        ViewGroup.LayoutParams params = emoticonLayout.getLayoutParams();
        // The existing params are changed in place, and the following visibility change triggers
        // the layout that applies the new height.
        params.height = softInputHeight;
        emoticonLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 固定contentView当前高度
     */
    private void freezeContentHeight() {
        // The cast requires contentView to sit in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        // Pinning the current pixel height with weight 0 stops the content from resizing while the
        // keyboard and panel trade places.
        layoutParams.height = contentView.getHeight();
        layoutParams.weight = 0.0F;
    }

    /**
     * 恢复contentView的weight
     */
    private void restoreContentWeight() {
        // The 200 ms delay lets the keyboard or panel change settle before weight 1 lets the
        // content fill the space again.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                layoutParams.weight = 1.0F;
            }
        }, 200L);
    }

    private void showKeyboard() {

        editText.requestFocus();
        // Posted so the focus request is handled before the input method is asked to show.
        editText.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(editText, 0);
            }
        });
    }

    private boolean isKeyboardShown() {
        // Any nonzero measured height counts as shown.
        return getKeyboardHeight() != 0;
    }

    /**
     * @return 返回当前键盘的高度，0则代表未弹出
     */
    @SuppressWarnings("deprecation")
    private int getKeyboardHeight() {
        // 获取主窗体的可视区域
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // 获取屏幕的高度
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        // Root view height minus the bottom of the visible frame. For example, a 1920 px root and
        // a 1100 px bottom give 820 px covered.
        int softInputHeight = screenHeight - rect.bottom;
        // From API 20 on, the navigation bar height is subtracted as well, for example 820 - 120 =
        // 700.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // 需要减去导航栏高度
            softInputHeight = softInputHeight - getNavigationBarHeight();
        }
        if (softInputHeight < 0) {
            Log.w("EmotionInputDetector", "Warning: value of softInputHeight is below zero!");
        }
        if (softInputHeight > 0) {
            // Only positive heights are cached, so a closed keyboard never overwrites the stored
            // value.
            prefs.edit().putInt("soft_input_height", softInputHeight).apply();
        }
        return softInputHeight;
    }

    /**
     * 获取导航栏的高度
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getNavigationBarHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // getMetrics leaves out system decoration areas, while getRealMetrics gives the full
        // display. The difference is the navigation bar height, for example 2040 - 1920 = 120.
        int navigationBarHeight0 = dm.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int navigationBarHeight1 = dm.heightPixels;
        // With no bar, the real height is not larger, and the result is 0.
        if (navigationBarHeight1 > navigationBarHeight0) {
            return navigationBarHeight1 - navigationBarHeight0;
        } else {
            return 0;
        }
    }

    public EmotionInputDetector setContentView(View contentView) {
        this.contentView = contentView;
        // The layout listener watches this view's bottom edge.
        registerLayoutListener(contentView);
        return this;
    }

    public EmotionInputDetector setEditText(EditText editText) {
        this.editText = editText;
        // Focus is requested here, but with SOFT_INPUT_STATE_ALWAYS_HIDDEN set in init, the
        // keyboard does not open by itself.
        this.editText.requestFocus();

        this.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the finger lifts while the panel is open, the panel gives way to the
                // keyboard with the content height frozen.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (emoticonLayout.isShown()) {
                        freezeContentHeight();
                        hideEmoticonPanel(true);
                        // restoreContentWeight waits a further 200 ms itself, so weight 1 returns
                        // about 400 ms after the touch.
                        editText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                restoreContentWeight();
                            }
                        }, 200L);
                    }
                }
                // Returning false lets the EditText still handle the touch, for example placing
                // the cursor.
                return false;
            }
        });

        return this;
    }

    public void unregisterLayoutListener() {
        if (contentView != null) {
            // Removes the listener added in setContentView.
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    public void setSoftInputListener(SoftInputListener softInputListener) {
        this.softInputListener = softInputListener;
    }

    public EmotionInputDetector init() {
        // ADJUST_RESIZE makes the window shrink for the keyboard. That shrinking moves the content
        // view's bottom edge, which the layout listener relies on.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideKeyboard();
        return this;
    }

    public EmotionInputDetector setEmoticonButton(View emoticonButton) {
        if (emoticonButton instanceof ImageView) {
            emoticonIcon = (ImageView) emoticonButton;
        }
        // The pressed view is passed along, so toggleEmoticon can swap its icon when it is an
        // ImageView.
        emoticonButton.setOnClickListener(v -> toggleEmoticon(v));
        return this;
    }

    public EmotionInputDetector setEmoticonLayout(View emoticonLayout) {
        this.emoticonLayout = emoticonLayout;
        return this;
    }

    /**
     * Returns whether a panel was closed. The keyboard is not reopened, which suits a back press.
     */
    public boolean hideEmoticonIfShown() {
        boolean ret = false;
        if (emoticonLayout.isShown()) {
            hideEmoticonPanel(false);
            ret = true;
        }
        return ret;
    }

    /**
     * Requests the keyboard only when the panel was open. Otherwise just the freeze and the
     * delayed weight restore run.
     */
    public void resetLayout() {
        freezeContentHeight();
        hideEmoticonPanel(true);
        restoreContentWeight();
    }

    public void hideKeyboard() {
        // Uses editText's window token, so editText must be set first.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 监听对应 view tree的改变，如果键盘发生 显示<--->隐藏切换，则通知 softInputListener
     */
    private class SoftInputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private boolean keyboardShown;

        private View watchedView;

        public SoftInputLayoutListener(View view) {
            watchedView = view;
        }

        public View getWatchedView() {
            return watchedView;
        }

        @Override
        public void onGlobalLayout() {
            int heightDiff = watchedView.getBottom();
            // The first layout pass only records a baseline.
            if (lastBottom == 0) {
                lastBottom = watchedView.getBottom();
            } else {
                int currentBottom = watchedView.getBottom();

                // A rise of more than 25 dp in the bottom edge counts as the keyboard opening;
                // once open, only a fall of more than 25 dp counts as closed.
                if (lastBottom - currentBottom > keyboardThresholdPx) {
                    // Fires once per opening, and the baseline moves to the new bottom only then.
                    if (!keyboardShown) {
                        //键盘弹出状态
                        editText.requestFocus();
                        keyboardShown = true;

                        if (null != softInputListener) {
                            softInputListener.onKeyboardShown();
                        }
                        lastBottom = watchedView.getBottom();
                    }
                } else if (!keyboardShown || currentBottom - lastBottom > keyboardThresholdPx) {
                    if (keyboardShown) {
                        keyboardShown = false;
                        // Focus follows the keyboard: requested when it shows, cleared when it
                        // hides.
                        editText.clearFocus();
                        if (null != softInputListener) {
                            softInputListener.onKeyboardHidden();
                        }
                    }
                    lastBottom = watchedView.getBottom();
                }
            }
        }
    }

    /**
     * Called during the layout pass that detects each transition.
     */
    public interface SoftInputListener {
        public void onKeyboardShown();

        public void onKeyboardHidden();
    }
}
