/*
 * Holds data-binding observable fields for three item kinds: the top recommendation, the hall and
 * timeline entries. A layout binds to these fields, and calling set() on one notifies the views
 * bound to it. The class holds no logic of its own, so values must be computed and formatted
 * before they are set.
 */
package com.mivator.banner;

import android.databinding.ObservableInt;
import android.databinding.ObservableField;

public class BannerViewModel {

	// 顶部推荐
	public final ObservableInt itemBackground = new ObservableInt();//item背景
	public final ObservableField<String> avatar = new ObservableField<>();//头像
	public final ObservableInt level = new ObservableInt();//咖位
	public final ObservableInt liveLogo = new ObservableInt();//直播logo
	public final ObservableInt vipTag = new ObservableInt();//VIP标签
	public final ObservableField<String> name = new ObservableField<>();//名字
	public final ObservableField<String> liveCity = new ObservableField<>();//直播间城市
	public final ObservableField<String> liveLikeCount = new ObservableField<>();//直播间获得爱心数
	public final ObservableField<String> liveViewerCount = new ObservableField<>();//直播间观看人数
	/**
	 * Its int codes are not interpreted here; whatever code fills and binds the layout decides
	 * what each value means.
	 */
	public final ObservableInt recommendState = new ObservableInt();//推荐或者漂浮的状态
	public final ObservableInt followState = new ObservableInt();//明星是否关注了
	public final ObservableField<String> text = new ObservableField<>();

	//厅
	public final ObservableInt audienceCount = new ObservableInt();//观众数
	public final ObservableInt enterHallHeight = new ObservableInt();//进入厅高度
	/**
	 * From here to the end the fields are not final, so assigning a new object would leave an
	 * already bound layout watching the old one; change their values through set(). This field
	 * starts at 1, unlike the other int fields.
	 */
	public ObservableInt state = new ObservableInt(1);
	public ObservableField<String> photo = new ObservableField<>();//照片
	public ObservableField<String> hallName = new ObservableField<>();//名字
	public ObservableField<String> hallAvatar = new ObservableField<>();//头像
	public ObservableField<String> hallVip = new ObservableField<>();//vip
	public ObservableField<String> offlineText = new ObservableField<>();//离线字符串
	/**
	 * Starts at 0, which is the value of View.VISIBLE, so the home layout shows until another
	 * visibility is set.
	 */
	public ObservableInt homeLayoutVisibility = new ObservableInt(0);//主页布局是否显示
	public ObservableField<String> title = new ObservableField<>();//标题
	/**
	 * Visibility fields given no initial value also start at 0, so their views show by default.
	 */
	public ObservableInt titleVisibility = new ObservableInt();//标题是否显示
	public ObservableField<String> coachAvatar = new ObservableField<>();//教练头像
	public ObservableField<String> coachName = new ObservableField<>();//教练名字

	// 时间线条目
	public ObservableInt arrowVisibility = new ObservableInt();
	public ObservableInt count = new ObservableInt();
	public ObservableInt countVisibility = new ObservableInt();
	public ObservableInt dotVisibility = new ObservableInt();
	public ObservableInt emptyVisibility = new ObservableInt();
	public ObservableInt errorVisibility = new ObservableInt();
	public ObservableInt identityLevel = new ObservableInt();
	public ObservableInt imageVisibility = new ObservableInt();
	public ObservableInt indexVisibility = new ObservableInt();
	/**
	 * likeState and likeStatus are separate holders, and setting one does not update the other.
	 */
	public ObservableInt likeState = new ObservableInt();
	public ObservableInt likeStatus = new ObservableInt();
	public ObservableInt loadingVisibility = new ObservableInt();
	public ObservableInt picCount = new ObservableInt();
	public ObservableInt progressVisibility = new ObservableInt();
	public ObservableInt selectedIndex = new ObservableInt();
	public ObservableInt status = new ObservableInt();
	public ObservableInt type = new ObservableInt();
	public ObservableInt videoCount = new ObservableInt();
	public ObservableInt videoFlag = new ObservableInt();
	public ObservableInt visitorNumber = new ObservableInt();
	public ObservableInt visitorType = new ObservableInt();
	public ObservableField<String> alternateHint = new ObservableField<>();
	public ObservableField<String> badge = new ObservableField<>();
	public ObservableField<String> buttonText = new ObservableField<>();
	public ObservableField<String> caption = new ObservableField<>();
	public ObservableField<String> content = new ObservableField<>();
	public ObservableField<String> desc = new ObservableField<>();
	public ObservableField<String> extra = new ObservableField<>();
	public ObservableField<String> following = new ObservableField<>();
	public ObservableField<String> footer = new ObservableField<>();
	public ObservableField<String> hint = new ObservableField<>();
	public ObservableField<String> imageUrl = new ObservableField<>();
	public ObservableField<String> label = new ObservableField<>();
	public ObservableField<String> likeText = new ObservableField<>();
	public ObservableField<String> linkText = new ObservableField<>();
	public ObservableField<String> media = new ObservableField<>();
	public ObservableField<String> mediaText = new ObservableField<>();
	public ObservableField<String> message = new ObservableField<>();
	public ObservableField<String> note = new ObservableField<>();
	public ObservableField<String> subtitle = new ObservableField<>();
	public ObservableField<String> tag = new ObservableField<>();
	public ObservableField<String> time = new ObservableField<>();
	public ObservableField<String> userName = new ObservableField<>();
	public ObservableField<String> videoTitle = new ObservableField<>();
	/**
	 * A String holder separate from the int visitorNumber, so setting one leaves the other
	 * unchanged.
	 */
	public ObservableField<String> visitorNum = new ObservableField<>();
}
