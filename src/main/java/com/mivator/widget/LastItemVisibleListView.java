/*
 * A ListView that watches its own touch and scroll events to detect when the user has scrolled up
 * to the last row. At that point it calls OnLastItemVisibleListener and shows a footer holding a
 * spinning loading icon or a tip text. onTouch records whether the finger moved up, and onScroll
 * and the IDLE branch of onScrollStateChanged both compare firstVisibleItem plus visibleItemCount
 * with the total before calling executeOnLastItemVisible. The flags hasMoreData, isShowMoreText
 * and enableLastItemVisible decide what the footer shows, and deleayAllow blocks a repeat callback
 * for about 800 ms. The footer is inflated lazily by addFootView, so methods that touch its child
 * views without a null check need it added first.
 */
package com.mivator.widget;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.utils.AnimUtil;
import com.mivator.main.R;
import com.mivator.service.util.Logger;

/**
 * @Description 继承ListView, 判断是否滚动到底部 并在滚动到底部统计可见的item数目
 */
public class LastItemVisibleListView extends ListView implements AbsListView.OnScrollListener, View.OnTouchListener {
    private static final String TAG = "LastItemVisibleListView";

    private View bottomView; // ListView 脚部View
    private TextView tvMoreTextBottom;
    private TextView tvMoreTextRight;
    private ImageView ivLoadMoreBottom;
    private Handler handler = new Handler();

    private RelativeLayout loadmoreLayout;

    private XOnScrollListener scrollListener;
    private XOnTouchListener onTouchListener;

    /**
     * Set in onScroll; it equals the total count only when the last row is on screen, e.g. first
     * visible 17 plus 4 visible gives 21 of 21.
     */
    private int itemCount;// 第一个可见item位置 + 可见item个数

    private boolean onceFlag = true; // 只添加一次脚部View标记

    /**
     * First visible position from the previous onScroll while scrollFlag is set; comparing it with
     * the new position gives the scroll direction.
     */
    private int lastVisibleItemPosition; // 滚动时可见item位置

    /**
     * Gate cleared by executeOnLastItemVisible and set again by deleayReleaseAllow after 800 ms,
     * so onScroll and the IDLE check cannot both fire the callback for one arrival at the bottom.
     */
    private boolean deleayAllow = true; // 滚动到底部事件 过滤标记true:执行，false:不执行
    /**
     * Set when a touch scroll or fling starts and never cleared here, so onScroll ignores scroll
     * callbacks that arrive before the first user scroll.
     */
    private boolean scrollFlag = false;
    private float startY = 0f;
    /**
     * Set on ACTION_UP by onTouch; onScroll clears it after firing the callback so the IDLE check
     * does not fire again for the same gesture.
     */
    private boolean isSlideUp = false; // 是否是向上滑动

    private boolean enableLastItemVisible = true;// 是否开启脚部可见性事件，默认开启
    /**
     * True means more pages can load: the footer shows the loading icon and the callback may fire.
     * False shows tip text instead and suppresses the callback.
     */
    private boolean hasMoreData = true;
    /**
     * In the no-more-data state, chooses VISIBLE or INVISIBLE for the bottom tip text; INVISIBLE
     * hides the text but keeps the footer's height.
     */
    private boolean isShowMoreText = false;

    private OnLastItemVisibleListener lastItemVisible;
    private int visibleItemCount = 0;
    float moveY = 0f;

    public LastItemVisibleListView(Context context) {
        super(context);
        // The view is its own scroll and touch listener, so outside code must use
        // setXScrollListener and setXOnTouchListener; calling setOnScrollListener would replace
        // this and stop bottom detection.
        this.setOnScrollListener(this);

        this.setOnTouchListener(this);
    }

    public LastItemVisibleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnScrollListener(this);
        this.setOnTouchListener(this);
    }

    public LastItemVisibleListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOnScrollListener(this);
        this.setOnTouchListener(this);
    }

    /**
     * 对上游super的包装,加了个回调
     *
     * @param onTouchListener
     * @see android.view.View.OnTouchListener
     */
    public void setXOnTouchListener(XOnTouchListener onTouchListener) {
        // Called from onTouch before this class reads the event; its return value is ignored.
        this.onTouchListener = onTouchListener;
    }

    /**
     * 对上游super的包装,加了个回调
     *
     * @param scrollListener
     * @see OnScrollListener
     */
    public void setXScrollListener(XOnScrollListener scrollListener) {
        // Receives every scroll callback before this class runs its bottom detection.
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        Logger.d(TAG, "setAdapter ... ");
    }

    /**
     * 开启或关闭 滚动到底部的可见性事件
     *
     * @param enable
     */
    public void enableLastItemVisible(boolean enable) {
        // If a footer exists, enabling re-attaches it and refreshes its icon or text, while
        // disabling hides and removes it. If no footer exists yet, enabling only inflates one,
        // which stays GONE until shown.
        this.enableLastItemVisible = enable;
        if (bottomView != null) {
            if (enable) {
                bottomView.setVisibility(View.VISIBLE);
                // Removing before adding keeps the footer attached once, whether or not
                // hideFootView removed it earlier.
                removeFooterView(bottomView);
                addFooterView(bottomView);
                showFooterView();
            } else {
                bottomView.setVisibility(View.GONE);
                hideFootView();
            }
        } else {
            if (enable) {
                addFootView();
            }
        }
    }

    /**
     * 延迟1秒后添加footview，只执行一次
     */
    private void deleayAddFootView() {
        if (onceFlag && enableLastItemVisible) {
            onceFlag = false;
            if (bottomView == null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.w(TAG, "bottomView == null, now add footview  ...");
                        addFootView(); // 延迟添加footview到listView
                    }
                }, 1000);
            } else {
                Logger.w(TAG, "footview already add ... ");
            }
        }
    }

    /**
     * 添加脚部View，
     */
    private void addFootView() {
        // Inflates the footer, caches its child views, starts the rotate animation on the icon and
        // attaches it as a hidden footer.
        bottomView = getBottomView();
        tvMoreTextBottom = (TextView) bottomView.findViewById(R.id.tv_loadmore_tips);
        tvMoreTextRight = (TextView) bottomView.findViewById(R.id.tv_loadmore_right_tips);
        ivLoadMoreBottom = (ImageView) bottomView.findViewById(R.id.iv_loadmore);
        ivLoadMoreBottom.startAnimation(AnimUtil.getRotateAnim());// 加载图标开启动画

        loadmoreLayout = (RelativeLayout) bottomView.findViewById(R.id.loadmore_layout);
        // Starts GONE so the footer takes no space until showFooterView or a tip method makes it
        // visible.
        bottomView.setVisibility(GONE);// 默认不显示
        this.addFooterView(bottomView);
    }

    public View getBottomView() {
        // Every call inflates a new layout and stores it in bottomView; addFootView relies on that
        // assignment.
        bottomView = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_bottom_loadmore, null);
        return bottomView;
    }

    /**
     * Clears both tip texts and shows the icon again; it leaves hasMoreData and the footer's own
     * visibility unchanged.
     */
    public void resetFootView() {
        if (bottomView != null) {
            tvMoreTextBottom.setVisibility(View.GONE);
            tvMoreTextRight.setVisibility(View.GONE);
            tvMoreTextBottom.setText("");
            tvMoreTextRight.setText("");
            ivLoadMoreBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches to a final tip: it shows the footer, hides loadmoreLayout and the icon, and shows
     * only the bottom text.
     */
    public void setFooterBottomTips(String text) {
        if (bottomView != null) {
            isShowMoreText = true;
            // Clearing hasMoreData stops both scroll paths from firing the callback.
            hasMoreData = false;
            bottomView.setVisibility(View.VISIBLE);
            loadmoreLayout.setVisibility(View.GONE);

            tvMoreTextRight.setVisibility(View.GONE);
            ivLoadMoreBottom.setVisibility(View.GONE);
            tvMoreTextBottom.setVisibility(View.VISIBLE);
            tvMoreTextBottom.setText(text);
        }
    }

    /**
     * Reverses setFooterBottomTips; it has no null check, so the footer must already be added.
     */
    public void hideFootBottomTips() {
        loadmoreLayout.setVisibility(View.VISIBLE);
        hasMoreData = true;
        isShowMoreText = false;
        ivLoadMoreBottom.setVisibility(View.VISIBLE);
        tvMoreTextBottom.setVisibility(View.GONE);
        hasMoreData = true;
    }

    public void showNoMoreText(boolean isShow) {
        // Only stores the flag, which takes effect the next time hasMoreData(), hideLastItemView
        // or showNoMoreDataTips reads it.
        this.isShowMoreText = isShow;
    }

    public void showNoMoreDataTips() {
        // Adds the footer on demand. A footer created here stays GONE until something makes
        // bottomView visible.
        if (bottomView == null) {
            addFootView();
        }
        if (bottomView != null) {
            // INVISIBLE rather than GONE keeps the row's height when no text is wanted.
            tvMoreTextBottom.setVisibility(isShowMoreText ? View.VISIBLE : View.INVISIBLE);
            ivLoadMoreBottom.setVisibility(View.GONE);
            hasMoreData = false;
            Logger.w(TAG, "showNoMoreDataTips");
        }
    }

    /**
     * Same as showNoMoreDataTips() but sets the bottom text first; the text is still hidden unless
     * isShowMoreText is true.
     */
    public void showNoMoreDataTips(String string) {
        if (bottomView == null) {
            addFootView();
        }
        if (bottomView != null) {
            tvMoreTextBottom.setVisibility(isShowMoreText ? View.VISIBLE : View.INVISIBLE);
            tvMoreTextBottom.setText(string);
            ivLoadMoreBottom.setVisibility(View.GONE);
            hasMoreData = false;
            Logger.w(TAG, "showNoMoreDataTips");
        }
    }

    /**
     * Restores the loading state and allows the callback again; unlike hideFootBottomTips, it
     * leaves loadmoreLayout as it is.
     */
    public void hideNoMoreDataTips() {
        if (bottomView != null) {
            isShowMoreText = false;
            ivLoadMoreBottom.setVisibility(View.VISIBLE);
            tvMoreTextBottom.setVisibility(View.GONE);
            hasMoreData = true;
            Logger.w(TAG, "hideMoreDataTips");
        }
    }

    public void hideFootView() {
        try {
            // Removes the footer only while the feature is disabled; a ClassCastException is
            // logged and swallowed, leaving the footer attached.
            if (bottomView != null && !enableLastItemVisible) {
                removeFooterView(bottomView);
                Logger.w(TAG, "hideFootView");
            }
        } catch (ClassCastException e) {
            Logger.e(TAG, "hideFootView()", e);
        }
    }

    /**
     * Does nothing while the feature is disabled; otherwise it shows the footer and lets
     * hasMoreData() choose icon or text.
     */
    public void showFooterView() {
        if (bottomView != null && enableLastItemVisible) {
            bottomView.setVisibility(View.VISIBLE);
            hasMoreData();
            Logger.w(TAG, "showFooterView");
        }
    }

    /**
     * id is a string resource passed to setText(int); like the String overload, it needs the
     * footer already added.
     */
    public void setFootRightText(int id) {
        tvMoreTextRight.setVisibility(View.VISIBLE);
        tvMoreTextBottom.setVisibility(View.GONE);
        tvMoreTextRight.setText(id);
    }

    public void setFootRightText(String string) {
        tvMoreTextRight.setVisibility(View.VISIBLE);
        tvMoreTextBottom.setVisibility(View.GONE);
        tvMoreTextRight.setText(string);
    }

    /**
     * Draws the footer contents from hasMoreData and isShowMoreText. The transparent drawable
     * replaces the progress drawable in the no-more-data state.
     */
    private void hasMoreData() {
        if (bottomView != null && enableLastItemVisible) {
            if (hasMoreData) {
                ivLoadMoreBottom.setVisibility(View.VISIBLE);
                tvMoreTextBottom.setVisibility(View.GONE);
                ivLoadMoreBottom.setImageResource(R.drawable.progressbar_loading);
            } else {
                ivLoadMoreBottom.setVisibility(View.GONE);
                ivLoadMoreBottom.setImageResource(R.drawable.transparent);
                tvMoreTextBottom.setVisibility(isShowMoreText ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * 隐藏footview
     */
    public void hideLastItemView() {
        // Called from onScroll when scrolling up short of the bottom. In the loading state the
        // whole footer is hidden; in the no-more-data state the footer stays and shows only the
        // tip.
        if (bottomView != null) {
            if (hasMoreData) {
                bottomView.setVisibility(View.GONE);
            } else {
                ivLoadMoreBottom.setVisibility(View.GONE);
                ivLoadMoreBottom.setImageResource(R.drawable.transparent);
                tvMoreTextBottom.setVisibility(isShowMoreText ? View.VISIBLE : View.INVISIBLE);
            }
            Logger.w(TAG, "hideLastItemView");
        }
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener visibleListener) {
        this.lastItemVisible = visibleListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动恢复的时候执行的方法
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        // The IDLE check catches the case where the last row is on screen without firstVisibleItem
        // growing, which the onScroll path needs.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                Logger.d(TAG, "SCROLL_STATE_IDLE");
                // getCount() counts the footer too, e.g. 20 data rows plus the footer need
                // itemCount 21.
                if (isSlideUp && itemCount == getCount()) { // 上拉加载更多
                    Logger.d(TAG, "SCROLL_STATE_TOUCH_SCROLL 上拉加载更多 ？ isSlideUp:" + isSlideUp);
                    // Unlike onScroll, this path also checks enableLastItemVisible.
                    if (lastItemVisible != null && deleayAllow && bottomView != null && enableLastItemVisible && hasMoreData) {
                        executeOnLastItemVisible();
                    } else {
                        // If the callback is not allowed, only the footer display is refreshed.
                        hasMoreData();
                        Logger.d(TAG, "不执行上拉加载更多 deleayAllow：" + deleayAllow
                                + ",bottomView : " + bottomView);
                    }
                } else {
                    Logger.d(TAG, "isSlideUp："
                            + isSlideUp
                            + ",itemCount == getCount() : "
                            + ((itemCount == getCount()) ? true
                            : false));
                }
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // The first touch scroll or fling turns on the direction logic in onScroll.
                scrollFlag = true;
                Logger.d(TAG, "SCROLL_STATE_TOUCH_SCROLL");
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                scrollFlag = true;
                Logger.d(TAG, "SCROLL_STATE_FLING");
                break;
            default:
                break;
        }
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Logger.v(TAG, "onScroll firstVisibleItem : " + firstVisibleItem + ",visibleItemCount : "
                + visibleItemCount + ",totalItemCount : " + totalItemCount
                + ",getCount : " + getCount());
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // Cached for getVisibleItemCount before the direction checks.
        this.visibleItemCount = visibleItemCount;
        itemCount = firstVisibleItem + visibleItemCount;
        // 如果当前可见item位置+可视item个数等于总item个数，说明滑动到列表底部
        if (scrollFlag) { // 滚动状态变化过后才处理
            // A larger first position than last time means the list moved toward its end, e.g. 15
            // then 17.
            if (firstVisibleItem > lastVisibleItemPosition) { // 上滑
                Logger.d(TAG, "上滑...");
                // Bottom reached when first plus visible equals the total, e.g. 17 + 4 = 21.
                if (itemCount == totalItemCount) {
                    if (lastItemVisible != null && deleayAllow && bottomView != null && hasMoreData) {
                        Logger.d(TAG, "========Scroll to the listview bottom =============");
                        executeOnLastItemVisible();
                        isSlideUp = false;// reset isSlideUp!
                    } else {
                        Logger.w(TAG, "now not allow work onLastItemVisible");
                    }
                } else {
                    // Scrolling up mid-list hides the loading footer.
                    hideLastItemView();
                }
            }
            if (firstVisibleItem < lastVisibleItemPosition) { // 下滑
                Logger.d(TAG, "下滑...");
            }

            if (firstVisibleItem != lastVisibleItemPosition) { // 拖动前后lastVisibleItemPosition发生改变
                // Records the position only while scrollFlag is set, so the next comparison is
                // against the last user-driven scroll.
                lastVisibleItemPosition = firstVisibleItem;
                // lastVisibleItemPosition表示当前拖动中，第一个可见item位置
            }
        }
    }

    private void executeOnLastItemVisible() {
        // Closes the gate before calling the listener, and deleayReleaseAllow reopens it even when
        // the feature is disabled.
        deleayAllow = false;
        if (enableLastItemVisible) {
            lastItemVisible.onLastItemVisible();// 回调监听接口，执行方法
            showFooterView();//添加loading图标
        } else {
            Logger.d(TAG, "禁用了上拉加载事件");
        }
        deleayReleaseAllow();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Always returns false below, so the ListView still gets the touch and scrolls.
        if (onTouchListener != null) {
            onTouchListener.onTouch(v, event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 手指按下动作开始
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:// 手指移动动作发生
                // Each MOVE overwrites startY, so ACTION_UP compares against the last move
                // position, e.g. last move y=400 and up at y=395 gives -5, which counts as up.
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:// 手指离开屏幕动作发生
                float endY = event.getY();
                // A zero difference also counts as sliding up.
                if ((endY - startY) <= 0) {
                    isSlideUp = true;
                } else {
                    isSlideUp = false;
                }
                Logger.d(TAG, "ACTION_UP endY:" + endY + ",startY:" + startY
                        + ",moveY:" + moveY + ",result:" + (endY - startY) + ",isSlideUp:" + isSlideUp);
                break;
        }
        return false;
    }

    // 延迟释放deleayAllow为true
    private void deleayReleaseAllow() {
        // Sleeps 800 ms off the main thread; onPostExecute then sets deleayAllow on the main
        // thread, where the scroll callbacks read it.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                SystemClock.sleep(800);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                deleayAllow = true;
            }
        }.execute();
    }

    public void setEnableLastItemVisible(boolean isEnable) {
        // Sets only the flag; unlike enableLastItemVisible, it leaves the footer untouched.
        enableLastItemVisible = isEnable;
    }

    public interface XOnScrollListener {
        void onScrollStateChanged(AbsListView view, int scrollState);

        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                      int totalItemCount);
    }

    public interface XOnTouchListener {
        boolean onTouch(View v, MotionEvent event);
    }

}
