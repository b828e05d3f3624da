/*
 * Fetches a user list from the server into a DianpingUsersViewModel and stops the pull-to-refresh
 * indicator of the bound layout. loadMoreListener is meant to be attached to the CanRefreshLayout.
 * Its onRefresh calls loadExpers with the view model's distance as bizid, page 0, and the view
 * model's count as size. The request runs through HttpRequestHelper with expersCallback. On
 * success the callback hands the users to the view model; on failure it shows the message as a
 * short toast.
 */
package com.mivator.dianping.presenter;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.common.utils.ToastUtil;
import com.mivator.dianping.param.DianPingExpersParam;
import com.mivator.dianping.response.DianPingUsersResponse;
import com.mivator.dianping.viewmodel.DianpingUsersViewModel;
import com.mivator.main.databinding.DianpingUserListLayoutBinding;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class DianPingExpersLoader {

    private DianpingUsersViewModel dataView;
    private DianpingUserListLayoutBinding binding;

    /**
     * Both paths call refreshComplete, so the refresh indicator stops whether or not data arrived.
     */
    private HttpCallback<DianPingUsersResponse> expersCallback = new HttpCallback<DianPingUsersResponse>(){

        @Override
        public void onFailure(int code, String msg) {
            binding.refreshLayout.refreshComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(),msg);
        }
        @Override
        public void onSuccess(DianPingUsersResponse queryExperience) {
            if(queryExperience != null && queryExperience.users != null)
            {
                // An empty or missing list leaves the current users in place.
                if(queryExperience.users.size() > 0)
                {
                    dataView.replaceUsers(queryExperience.users);
                }
            }
            binding.refreshLayout.refreshComplete();
        }
    };

    public CanRefreshLayout.OnRefreshListener loadMoreListener = new CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Every refresh asks for page 0, sized by the count currently held in the view model.
            loadExpers(dataView.getDistance(),0,dataView.getCount().get());
        }
    };
    public DianPingExpersLoader(DianpingUserListLayoutBinding binding, DianpingUsersViewModel dataView)
    {
        this.binding = binding;
        this.dataView = dataView;
    }

    /**
     * type is sent as bizid and start as page. A new parameter object is built per call, and
     * results reach the screen only through expersCallback.
     */
    public void loadExpers(int type,int start,int size)
    {
        DianPingExpersParam expersParam = new DianPingExpersParam();
        expersParam.bizid = type;
        expersParam.page = start;
        expersParam.size = size;

        HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(expersParam,DianPingUsersResponse.class,expersCallback, false)
                .subscribe();
    }
}
