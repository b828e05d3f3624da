package com.mivator.banner;

import android.databinding.ObservableInt;
import android.databinding.k;

public class BannerViewModel {

	// 顶部推荐
	public final ObservableInt itemBackground = new ObservableInt();//item背景
	public final k<String> avatar = new k<>();//头像
	public final ObservableInt level = new ObservableInt();//咖位
	public final ObservableInt liveLogo = new ObservableInt();//直播logo
	public final ObservableInt vipTag = new ObservableInt();//VIP标签
	public final k<String> name = new k<>();//名字
	public final k<String> liveCity = new k<>();//直播间城市
	public final k<String> liveLikeCount = new k<>();//直播间获得爱心数
	public final k<String> liveViewerCount = new k<>();//直播间观看人数
	public final ObservableInt recommendState = new ObservableInt();//推荐或者漂浮的状态
	public final ObservableInt followState = new ObservableInt();//明星是否关注了
	public final k<String> text = new k<>();

	//厅
	public final ObservableInt audienceCount = new ObservableInt();//观众数
	public final ObservableInt enterHallHeight = new ObservableInt();//进入厅高度
	public ObservableInt state = new ObservableInt(1);
	public k<String> photo = new k<>();//照片
	public k<String> hallName = new k<>();//名字
	public k<String> hallAvatar = new k<>();//头像
	public k<String> hallVip = new k<>();//vip
	public k<String> offlineText = new k<>();//离线字符串
	public ObservableInt homeLayoutVisibility = new ObservableInt(0);//主页布局是否显示
	public k<String> title = new k<>();//标题
	public ObservableInt titleVisibility = new ObservableInt();//标题是否显示
	public k<String> coachAvatar = new k<>();//教练头像
	public k<String> coachName = new k<>();//教练名字

}
