package com.mivator.recommend.presenter;

import com.canyinghao.canrefresh.CanRefreshLayout;

/**
 * Refresh and load-more of the recommend headline list.
 */
public class RecommendListController {
    /**
     * Public fields with no default. They stay null until a caller assigns them.
     */
    public CanRefreshLayout.OnRefreshListener refreshListener;
    public CanRefreshLayout.OnLoadMoreListener loadMoreListener;
}
