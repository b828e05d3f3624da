/*
 * Horizontal audience list for a live room, backed by a data-bound LiveAudienceViewModel. bindData
 * must run before any load, because fetchAudience and loadNextPage dereference audienceParams.
 * fetchAudience refreshes the list through LiveRoomManager.mergeAudienceList, at most once per 5
 * seconds and only while the first item is visible. Scrolling to the end of a list of at least 20
 * items requests the next page through loadNextPage, whose failure rolls pageIndex back. A roomId
 * of -1 disables all loading; the field starts at 0 until setRoomId is called.
 */
package com.mivator.live_comment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivator.live.LiveRoomManager;
import com.mivator.live.entity.LiveAudienceEntity;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.live.response.LiveAudienceResponse;
import com.mivator.live_comment.viewmodel.LiveAudienceViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveTopAudienceBinding;
import com.mivator.widget.LoadMoreWidget;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class LiveTopAudienceWidget extends RelativeLayout implements LoadMoreWidget {

    /**
     * Page 1 is assumed loaded; loadNextPage pre-increments, so the first extra request asks for
     * page 2.
     */
    private int pageIndex = 1;
    // 是否能加载更多
    private boolean canLoadMore = true;

    private LiveAudienceViewModel audienceParams;
    private RecyclerView recyclerView;
    /**
     * 用于记录RecyclerView 滚动的第一条的位置
     */
    private int firstVisiblePosition;
    private LiveTopAudienceBinding binding;
    private int roomId;

    /**
     * Starts at 0, so the first fetchAudience always passes the 5-second throttle.
     */
    private long lastLoadTime;

    public LiveTopAudienceWidget(Context context) {
        super(context);
        initView();
    }

    public LiveTopAudienceWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveTopAudienceWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.live_top_audience, this, true);
    }

    public void onResume() {
        if (roomId != -1) {
            fetchAudience();
        }
    }

    /**
     * Each call builds a new view model and adds another scroll listener to the RecyclerView.
     */
    public void bindData(LiveCreateEntity createData, LiveAudienceEntity data) {
        audienceParams = new LiveAudienceViewModel();
        audienceParams.entity = data;
        audienceParams.createEntity = createData;
        binding.setViewModel(audienceParams);
        recyclerView = binding.audienceList;
        // 去除RecyclerView滚动条
        recyclerView.setHorizontalScrollBarEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Whether the most recent scroll moved forward horizontally (dx greater than 0);
            // scrolling back toward the start never triggers a page load.
            boolean scrolled = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastVisibleItemPositon = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = linearLayoutManager.getItemCount();
                    // Example: with itemCount 20, the last fully visible position 19, a forward
                    // scroll and canLoadMore set, the next page is requested; with itemCount 12
                    // nothing is sent.
                    if (lastVisibleItemPositon == itemCount - 1 && scrolled) {
                        if (canLoadMore && itemCount >= 20) {//防止进入房间就发请求
                            loadNextPage();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolled = dx > 0;
            }
        });
    }

    public void onStart() {
        if (roomId != -1) {
            fetchAudience();
        }
    }

    public void loadNextPage() {
        if (roomId != -1) {
            // pageIndex is raised before the request so the request carries the new page;
            // audienceCallback lowers it again on failure.
            LiveRoomManager.getInstance().loadAudienceWithHost(audienceParams.entity, audienceParams.createEntity, ++pageIndex, roomId, audienceCallback);
        }
    }

    public void fetchAudience() {
        int minSize = 20;
        // Example: last load at 10,000 ms and a call at 14,000 ms is skipped; a call at 15,001 ms
        // proceeds. lastLoadTime is updated before the request, so a failed request still blocks
        // retries for 5 seconds.
        if (System.currentTimeMillis() - lastLoadTime > 5 * 1000 && roomId != -1 && firstVisiblePosition == 0) {
            lastLoadTime = System.currentTimeMillis();
            // Requests as many entries as are already shown, with a minimum of 20: 35 shown asks
            // for 35, 8 shown asks for 20.
            LiveRoomManager.getInstance().mergeAudienceList(audienceParams.entity, audienceParams.createEntity, roomId, audienceParams.entity.audienceList.size() >= 20 ? audienceParams.entity.audienceList.size() : minSize,
                    new HttpCallback<LiveAudienceResponse>() {
                        @Override
                        public void onFailure(int code, String message) {

                        }
                        @Override
                        public void onSuccess(LiveAudienceResponse response) {
                            // Scrolls back to the start only when the server reports a change.
                            if (response.updated && recyclerView != null) {
                                // 刷新成功需要，对界面进行滚动
                                recyclerView.smoothScrollToPosition(0);
                            }
                        }
                    });
        }

    }

    /**
     * Shared by every next-page request; a failure undoes the increment from loadNextPage but
     * never takes pageIndex below 1.
     */
    private HttpCallback<LiveAudienceResponse> audienceCallback = new HttpCallback<LiveAudienceResponse>() {
        @Override
        public void onFailure(int code, String message) {
            if (pageIndex > 1) {
                pageIndex--;
            }
        }

        @Override
        public void onSuccess(LiveAudienceResponse response) {

        }
    };

    @Override
    public void onRefresh() {
        if (roomId != -1) {
            fetchAudience();
        }
    }

    /**
     * The flag gates only the scroll-triggered load; calling loadNextPage directly ignores it.
     */
    public void setCanLoadMore(boolean isConnected) {
        canLoadMore = isConnected;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
