package com.mivator.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.FamousStarsActivity;
import com.mivator.activitys.NewJoinStarActivity;
import com.mivator.activitys.SearchContactActivity;
import com.mivator.activitys.TimeLineActivity;
import com.mivator.activitys.WeMeetActivity;
import com.mivator.activitys.XingXingActivity;
import com.mivator.activitys.XyDiscountActivity;
import com.mivator.activitys.XyOpportunityActivity;
import android.support.v4.content.LocalBroadcastManager;
import com.mivator.utils.UserCacheUtil;
import com.mivator.main.R;
import com.mivator.service.cache.model.NumberModel;
import com.mivator.service.cache.model.UserConfigModel;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;

/**
 * Superseded discovery screen with fixed entries and three badge dots.
 */
@Deprecated
public class DiscoveryOldFragment extends BaseFragment implements View.OnClickListener
{

    /**
     * 文本控件.
     */
    private TextView titleText;
    private ImageView searchIcon;
    private RelativeLayout rightLayout;

    private RelativeLayout timelineItem;
    private RelativeLayout starItem;
    private RelativeLayout dateStarItem;
    private RelativeLayout recommendStarItem;
    private RelativeLayout famousStarItem;
    private RelativeLayout cooperateItem;
    private RelativeLayout opportunityItem;
    private RelativeLayout vipPriorityItem;

    private RelativeLayout squareItem;

    private ImageView timelineBadge;
    private ImageView recommendStarBadge;
    private ImageView famousStarBadge;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_discovery_old;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View rootView, Bundle savedInstanceState)
    {
        bindViews(rootView);
    }

    private void bindViews(View view)
    {
        // title
        titleText = (TextView) view.findViewById(R.id.title_text_id);
        titleText.setText(R.string.star_find);
        searchIcon = (ImageView) view.findViewById(R.id.right_image_id);
        searchIcon.setImageResource(R.drawable.selector_search_button_bg);
        rightLayout = (RelativeLayout) view.findViewById(R.id.right_layout_id);
        rightLayout.setVisibility(View.VISIBLE);

        timelineItem = (RelativeLayout) view.findViewById(R.id.discovery_item_timeline_id);
        starItem = (RelativeLayout) view.findViewById(R.id.discovery_item_star_id);
        recommendStarItem = (RelativeLayout) view.findViewById(R.id.discovery_item_recommend_star_id);
        dateStarItem = (RelativeLayout) view.findViewById(R.id.date_item_star_id);
        famousStarItem = (RelativeLayout) view.findViewById(R.id.discovery_item_famous_star_id);
        cooperateItem = (RelativeLayout) view.findViewById(R.id.discovery_item_star_cooperate_id);
        opportunityItem = (RelativeLayout) view.findViewById(R.id.discovery_item_star_opportunity_id);
        vipPriorityItem = (RelativeLayout) view.findViewById(R.id.discovery_item_vip_priority_id);
        squareItem = (RelativeLayout) view.findViewById(R.id.discovery_item_square_id);

        timelineBadge = (ImageView) view.findViewById(R.id.discovery_timeline_badge_id);
        recommendStarBadge = (ImageView) view.findViewById(R.id.discovery_item_recommend_star_badge_id);
        famousStarBadge = (ImageView) view.findViewById(R.id.discovery_item_famous_star_badge_id);

        rightLayout.setOnClickListener(this);
        timelineItem.setOnClickListener(this);
        starItem.setOnClickListener(this);
        dateStarItem.setOnClickListener(DiscoveryOldFragment.this);
        recommendStarItem.setOnClickListener(this);
        famousStarItem.setOnClickListener(this);
        cooperateItem.setOnClickListener(this);
        opportunityItem.setOnClickListener(this);
        vipPriorityItem.setOnClickListener(this);
        squareItem.setOnClickListener(this);
    }

    /**
     * Starts the badges from the cached user config (all 0 when none is cached), then listens for
     * system messages.
     */
    @Override
    public void init(Bundle savedInstanceState)
    {

        UserConfigModel config = UserCacheUtil.getUserConfig();

        int fansnumber = 0;
        int newJoinNumber = 0;
        int starbadge = 0;
        
        if (config != null)
        {
            fansnumber = config.dynamiccount;
            newJoinNumber = config.newjoin;
            starbadge = config.starCount;
        }
        updateBadges(fansnumber, newJoinNumber, starbadge);
        // The receiver is registered on each init and is not unregistered in this class.
        registerMessageReceiver();
       
    }

    /**
     * 更新底标.
     */
    private void updateBadges(final int fansCount, final int newJoinCount, final int starbadge)
    {
        if (fansCount > 0)
        {
            timelineBadge.setVisibility(View.VISIBLE);
        }
        else
        {
            timelineBadge.setVisibility(View.GONE);
        }
        if (newJoinCount > 0)
        {
            recommendStarBadge.setVisibility(View.VISIBLE);
        }
        else
        {
            recommendStarBadge.setVisibility(View.GONE);
        }
        if (starbadge > 0)
        {
            famousStarBadge.setVisibility(View.VISIBLE);
        }
        else
        {
            famousStarBadge.setVisibility(View.GONE);
        }

    }

    @Override
    protected boolean isRegisterBroadcast()
    {
        return true;
    }

    /**
     * Does not call super, so only these two actions are registered; the CLEAR_UNREAD branches in
     * onReceive therefore get nothing through this filter.
     */
    @Override
    protected void setBroadcaseFilter(IntentFilter filter)
    {
        filter.addAction("INIT_CACHE");
        filter.addAction("NUMBER");
    }

    // ---------------------------接收信息----------------------------

    /**
     * 监听系统消息.
     */
    private void registerMessageReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("SYSTEM_MESSAGE_ACTION");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(messageReceiver, filter);
    }

    /**
     * Receives SYSTEM_MESSAGE_ACTION and does nothing with it.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
        }
    };

    @Override
    public void onReceive(String action, int resultCode, Bundle params)
    {
        if (resultCode == 0)
        {
            if (action.equals("NUMBER"))
            {
                // Expects a NumberModel under "VALUE"; a missing value throws on the field reads
                // below.
                NumberModel numbers = (NumberModel) params
                        .getParcelable("VALUE");
                int fansNumber = numbers.dynamiccount;
                int newProductNumber = numbers.newjoin;
                int counts=numbers.starCount;
                setBadgeCount(timelineBadge, fansNumber);
                setBadgeCount(recommendStarBadge, newProductNumber);
                setBadgeCount(famousStarBadge, counts);
            }
            else if (action.equals("CLEAR_UNREAD_FANS_NUMBER"))
            {
                timelineBadge.setVisibility(View.GONE);
            }
            else if (action.equals("CLEAR_UNREAD_NEW_JOIN_NUMBER"))
            {
                recommendStarBadge.setVisibility(View.GONE);
            }
            else if (action.equals("CLEAR_UNREAD_FANS_NUMBER"))
            {
                famousStarBadge.setVisibility(View.GONE);
            }
        }
        else
        {
            // 显示加载失败结果
            String value = params.getString("VALUE");
            // An error reply with no message falls back to the generic failure text.
            if (LocalStringUtils.isEmpty(value))
            {
                value = getString(R.string.common_failed);
            }
            ToastUtil.showShortToastMessage(getActivity(), value);
        }
    }

    private void setBadgeCount(View view, int count)
    {
        if (count > 0)
        {
            view.setVisibility(View.VISIBLE);

        }
        else
        {
            view.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View v)
    {
        // 跳转
        switch (v.getId())
        {
        // 新加入明星
        case R.id.discovery_item_recommend_star_id:
            startActivity(new Intent(getActivity(), NewJoinStarActivity.class));
            break;
        // 大咖明星
        case R.id.discovery_item_famous_star_id:
            startActivity(new Intent(getActivity(), FamousStarsActivity.class));
            break;
        case R.id.discovery_item_vip_priority_id:
            // VIP优惠活动
            startActivity(new Intent(getActivity(), XyDiscountActivity.class));
            break;
        case R.id.discovery_item_star_id:
            startActivity(new Intent(getActivity(), XingXingActivity.class));
            break;
        case R.id.discovery_item_star_opportunity_id:
            startActivity(new Intent(getActivity(), XyOpportunityActivity.class));
            break;
        case R.id.discovery_item_timeline_id:
            // 时间轴
            startActivity(new Intent(getActivity(), TimeLineActivity.class));
            break;
        case R.id.date_item_star_id:
            startActivity(new Intent(getActivity(), WeMeetActivity.class));
            break;
        case R.id.right_layout_id:
            // 跳转到搜索
            startActivity(new Intent(getActivity(), SearchContactActivity.class));
            break;
        default:
            break;
        }
    }
}
