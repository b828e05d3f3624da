/*
 * Drives the nearby-users screen by building ReqNearbyUser requests from the last known location
 * and the view model's filter values. It sends them through NearbyUserManager into viewModel.users
 * and ends the refresh layout's refresh or load-more state from the callbacks. A location fix that
 * passes the check, and each pull-to-refresh, calls loadUsers; load-more calls loadMoreUsers,
 * which derives the page number from the list size. Each request Subscription is added to
 * locationHelper. A bottom filter dialog lists string-array items with a check mark on the chosen
 * row, and a change to an observed int is forwarded to the fragment as its sort mode.
 */
package com.mivator.attention.handler;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.databinding.Observable;
import android.databinding.ObservableInt;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import rx.subscriptions.CompositeSubscription;
import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;
import com.mivator.attention.fragment.NearbyFragment;
import com.mivator.attention.viewmodel.NearbyUsersViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.NearbyFragmentBinding;
import com.mivator.main_nearby.NearbyUserManager;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.main_nearby.response.NearbyUserResponse;
import com.mivator.main_nearby.reqparam.ReqNearbyUser;

import rx.Subscription;

import java.util.Arrays;
import java.util.List;

import com.common.http.NetWorkUtils;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class NearbyPresenter {
    private static final String TAG = NearbyPresenter.class.getSimpleName();
    public NearbyUsersViewModel viewModel;
    public NearbyFragmentBinding binding;
    private NearbyFragment fragment;
    /**
     * Holds the request Subscription started by each loadUsers and loadMoreUsers call; it is
     * public, so the owner can reach it to release them.
     */
    public CompositeSubscription locationHelper = new CompositeSubscription();
    /**
     * The most recently shown filter dialog; each showFilterDialog call replaces it, and both the
     * cancel text and a row click dismiss this one.
     */
    private Dialog dialog;
    /**
     * Row of the filter list that shows the check icon. It starts at 0, so the first item is
     * checked before any pick, and because it lives in the presenter it survives reopening the
     * dialog.
     */
    private int selectedIndex = 0;

    public NearbyPresenter(NearbyFragment fragment, NearbyUsersViewModel viewModel, NearbyFragmentBinding binding) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.binding = binding;
    }

    public View.OnClickListener filterClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            showFilterDialog(v.getContext());
        }
    };

    /**
     * As in the other handlers, the OnLoadMoreListener triggers load-more and the OnRefreshListener triggers
     * a refresh.
     */
    public com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener refreshListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener() {

        /**
         * 加载更多
         */
        @Override
        public void onLoadMore() {
            loadMoreUsers();
        }
    };

    public final Observable.OnPropertyChangedCallback genderChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (fragment != null) {
                // The sender must be an ObservableInt or the cast throws; its current value
                // becomes the fragment's sort mode, and nothing happens once fragment is null.
                fragment.setSortMode(((ObservableInt) sender).get());
            }
        }
    };

    public com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener loadMoreListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener() {

        /**
         * 刷新
         */
        @Override
        public void onRefresh() {
            loadUsers();
        }

    };

    public HttpCallback<NearbyUserResponse> refreshCallback = new HttpCallback<NearbyUserResponse>() {

        @Override
        public void onFailure(int code, String message) {
            binding.refreshLayout.refreshComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
        }

        @Override
        public void onSuccess(NearbyUserResponse data) {
            // data.data.users must be non-null here; the page size 20 and the returned count end
            // the refresh, then the list scrolls back to its first row so the new results are seen
            // from the top.
            binding.refreshLayout.refreshComplete(20, data.data.users.size());
            binding.listView.smoothScrollToPosition(0);
        }

    };

    public HttpCallback<NearbyUserResponse> loadMoreCallback = new HttpCallback<NearbyUserResponse>() {

        @Override
        public void onFailure(int code, String message) {
            binding.refreshLayout.loadMoreComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
        }

        @Override
        public void onSuccess(NearbyUserResponse data) {
            // Load-more ends with loadMoreComplete(); 20 matches the page size used to compute page numbers.
            binding.refreshLayout.loadMoreComplete(20, data.data.users.size());
        }

    };

    public LocationCallback locationCallback = new LocationCallback();

    /**
     * Reacts to a location update: when the test below holds, only a toast is shown and no request
     * is sent, otherwise the first page of nearby users is requested.
     */
    public class LocationCallback implements LocationProvider.LocationCallback {

        LocationCallback() {
        }

        @Override
        public void onLocation(LocationInfo locationInfo) {

            Logger.d(TAG,"lat-->" + locationInfo.latitude + "lon-->" + locationInfo.longitude);
            if (locationInfo.latitude == 0.0 || locationInfo.longitude == 0.0 && NetWorkUtils.isNetworkActive()) {
                Logger.d(TAG,"定位失败");
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(),"定位失败");
                return;
            } else {
                // A passing fix triggers a full reload through refreshCallback rather than
                // load-more.
                loadUsers();

                Logger.d(TAG,"定位成功 关闭定位");
            }
        }

    }

    /**
     * 加载数据
     */
    private void loadMoreUsers() {
        LocationInfo locationInfo = LocationProvider.getLastLocation();
        ReqNearbyUser reqNearbyUserDTO = new ReqNearbyUser();
        // Page numbers are 1-based and come from how many users are already held. For example, 45
        // users gives 45 / 20 = 2, so page 3 is requested; 40 users also gives page 3, and an
        // empty list gives page 1.
        reqNearbyUserDTO.page = viewModel.users.size() / 20 + 1;
        // As in loadUsers, without a last location the request goes out with default lat and lon.
        if (locationInfo != null) {
            reqNearbyUserDTO.lat = locationInfo.bdLatitude;
            reqNearbyUserDTO.lon = locationInfo.bdLongitude;
        }
        // -1 in selectedIndex means no gender filter, so the field keeps its default; any other
        // value is sent as gender.
        if (viewModel.selectedIndex.get() == -1) {
        } else {
            reqNearbyUserDTO.gender = viewModel.selectedIndex.get();
        }

        // previousIndex plays the same role for payUser: -1 leaves it at its default, and any
        // other value is sent.
        if (viewModel.previousIndex.get() == -1) {
        } else {
            reqNearbyUserDTO.payUser = viewModel.previousIndex.get();
        }

        // The false flag and subscribe() are passed exactly as in loadUsers; the resulting request is kept
        // so it can be released later.
        Subscription request = NearbyUserManager.getInstance().loadMoreNearbyUsers(viewModel.users, reqNearbyUserDTO, false, loadMoreCallback).subscribe();
        locationHelper.add(request);

    }

    /**
     * 加载附近用户
     */
    public void loadUsers() {
        // Unlike loadMoreUsers, no page is set here, so the request keeps ReqNearbyUser's default
        // page.
        LocationInfo locationInfo = LocationProvider.getLastLocation();
        ReqNearbyUser reqNearbyUserDTO = new ReqNearbyUser();

        if (locationInfo != null) {
            reqNearbyUserDTO.lat = locationInfo.bdLatitude;
            reqNearbyUserDTO.lon = locationInfo.bdLongitude;
        }

        if (viewModel.selectedIndex.get() == -1) {
        } else {
            reqNearbyUserDTO.gender = viewModel.selectedIndex.get();
        }

        if (viewModel.previousIndex.get() == -1) {
        } else {
            reqNearbyUserDTO.payUser = viewModel.previousIndex.get();
        }

        // refreshCallback receives the result, which ends the refresh state and scrolls to the
        // top; the same view model list is passed as in loadMoreUsers.
        Subscription request = NearbyUserManager.getInstance().loadNearbyUsers(viewModel.users, reqNearbyUserDTO, false, refreshCallback).subscribe();
        locationHelper.add(request);
    }

    /**
     * 筛选
     */
    public void showFilterDialog(final Context context) {
        // A new Dialog is built on every call; the full-screen style, bottom gravity, zero decor
        // padding and MATCH_PARENT width together lay it out as a sheet along the bottom edge.
        dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_animation); // 添加动画
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // The edited params are written back here; changing the LayoutParams object alone does not
        // update the window.
        window.setAttributes(params);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.nearby_users_filter_dialog, null);

        Resources res = context.getResources();
        ListView listView = (ListView) view.findViewById(R.id.filter_listview);
        TextView textView = (TextView) view.findViewById(R.id.tv_cancel);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog field is read at click time, so this dismisses whichever dialog was
                // shown last.
                if (dialog.isShowing()) dialog.dismiss();
            }
        });

        // Filter labels come from the filter_items string array; Arrays.asList gives a fixed-size
        // list, which the adapter only reads.
        List<String> filterItems = Arrays.asList(res.getStringArray(R.array.filter_items));
        FilterAdapter filterAdapter = new FilterAdapter(filterItems);
        listView.setAdapter(filterAdapter);
        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * Binds each filter label to a row and shows the check icon only on the row equal to
     * selectedIndex.
     */
    private class FilterAdapter extends BaseAdapter {

        private List<String> items;

        public FilterAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list shows no rows instead of throwing.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            final View view;
            if (convertView == null) {
                // Rows are inflated with the binding root's context, not the dialog's; a recycled
                // row reuses the ViewHolder stored in its tag instead of looking its views up
                // again.
                view = LayoutInflater.from(binding.getRoot().getContext()).inflate(R.layout.nearby_users_filter_dialog_item, null);
                viewHolder = new ViewHolder();
                viewHolder.itemLayout = (RelativeLayout) view.findViewById(R.id.layout_filter_item);
                viewHolder.titleView = (TextView) view.findViewById(R.id.tv_filter_item);
                viewHolder.checkIcon = (ImageView) view.findViewById(R.id.iv_filter_select);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.titleView.setText(items.get(position));
            // A fresh listener is set on every bind, so a recycled row always reports its current
            // position rather than the one it was first built for.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap stores the position in viewModel.currentPage, moves the check to that
                    // row, redraws the list and closes the dialog. For example, tapping row 2
                    // while row 0 was checked hides row 0's icon and shows row 2's.
                    viewModel.currentPage.set(position);
                    if (selectedIndex != position) {
                        selectedIndex = position;
                    }
                    notifyDataSetChanged();
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                }
            });
            // Both branches set visibility because a recycled row may still show the icon from its
            // previous position.
            if (selectedIndex == position) {
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkIcon.setVisibility(View.GONE);
            }
            return view;
        }

        /**
         * Keeps the three views found for a row so getView can rebind it without calling
         * findViewById.
         */
        public final class ViewHolder {

            public RelativeLayout itemLayout;
            public TextView titleView;
            public ImageView checkIcon;
        }

    }


}
