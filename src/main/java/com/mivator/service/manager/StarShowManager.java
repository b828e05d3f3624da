/*
 * Turns string action codes into calls on remote endpoints for the feed, comments, likes,
 * visitors, forwarding, publishing, pinning and adverts. Each handler reads extras from the
 * incoming Bundle, fills a request object and calls one ApiDefinition endpoint with the token from
 * getToken. It then reports back through sendToMain or a sendFailAction helper under the same
 * action code, with 0 for success and -1 for failure. Many handlers copy a TAG or PAGE extra from
 * the request into the reply so the calling screen can match it. Responses are wrapped in cache
 * model classes before they go into the reply Bundle. The only stored state used here is the
 * StarShowDao timeline and the HomeChannelDao channel list: initCache replays the timeline or
 * fetches it, two feed loaders overwrite it under set conditions, and failed feed loads fall back
 * to the channel list.
 */
package com.mivator.service.manager;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivator.service.cache.StarShowCache;
import com.mivator.service.cache.UserCache;
import com.mivator.service.cache.model.AdModel;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.HomeChannelModel;
import com.mivator.service.cache.model.PostModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.TimeLineModel;
import com.mivator.service.cache.model.UserHomeModel;
import com.mivator.service.cache.model.ZanDataModel;
import com.mivator.service.common.XYConfig;
import com.mivator.service.database.dao.DatabaseHelper;
import com.mivator.service.database.table.HomeChannelTable;
import com.mivator.service.database.table.TimeLineTable;
import com.mivator.service.listener.ApiPostHandler;
import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.entity.Post;
import com.mivator.service.model.entity.PostItem;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.Xingyu;
import com.mivator.service.model.entity.XyComment;
import com.mivator.service.model.vo.base.ResultData;
import com.mivator.service.model.vo.comment.CommentQueryParam;
import com.mivator.service.model.vo.comment.CommentType;
import com.mivator.service.model.vo.dynamic.DynamicData;
import com.mivator.service.model.vo.dynamic.DynamicQueryParam;
import com.mivator.service.model.vo.dynamic.DynamicResult;
import com.mivator.service.model.vo.dynamic.DynamicVisitorsParam;
import com.mivator.service.model.vo.dynamic.ForwardParam;
import com.mivator.service.model.vo.nearby.NearbyParam;
import com.mivator.service.model.vo.nearby.NearbyStatusData;
import com.mivator.service.model.vo.nearby.NearbyUserData;
import com.mivator.service.model.vo.portal.HomeData;
import com.mivator.service.model.vo.portal.HomeParam;
import com.mivator.service.model.vo.portal.HomeWaterData;
import com.mivator.service.model.vo.status.StatusPlazaParam;
import com.mivator.service.model.vo.upload.UploadPicture;
import com.mivator.service.model.vo.user.UserHome;
import com.mivator.service.util.Logger;
import com.mivator.service.util.XyDateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 星秀管理类
 */
public class StarShowManager extends BaseManager {

	/**
	 * Log tag shared by every handler and callback in this class.
	 */
	public static final String TAG = StarShowManager.class.getSimpleName();
	/**
	 * The core is handed to BaseManager. It is later reached as mCore, which getHomeData and
	 * getHotData use to call readCounter.
	 */
	public StarShowManager(CoreManager core) {
		super(core);
	}
	@Override
	public void execute(String action, Bundle params) {
		// Each action is matched with equals on the action string, so action must not be null. A
		// code that matches no branch is ignored and no reply is sent.
		Logger.d(TAG, "action : "+action);
		
		// Each branch hands the whole params Bundle to one handler. The handler replies
		// asynchronously through its ApiPostHandler callbacks, so execute itself returns nothing.
		if(action.equals("STAR_SHOW")) {
			getHomeData(params);
			
        } else if(action.equals("SQUARE_DATA")) {
        	getSquareData(params);
        	
		} else if(action.equals("STAR_COMMENT_DETAILS")) {
			getCommentDetails(params);
			
		} else if(action.equals("STAR_DYNAMIC_PAGE")) {
			// 获取动态首页
			getDynamicListPage(params);
			
		} else if(action.equals("STAR_EXPERIENCE_DYNAMIC_PAGE")) {
			getExperienceListPage(params);
			
		} else if(action.equals("STAR_REPLAY_COMMENT")) {
			replayComment(params);
			
		} else if(action.equals("STAR_SCORE_REPLAY_COMMENT")) {
			replayScoreComment(params);
			
		} else if(action.equals("STAR_SCORE_DIRECT_COMMENT")) {
			directScoreComment(params);
			
		} else if(action.equals("STAR_DIRECT_COMMENT")) {
			directComment(params);
			
		} else if(action.equals("STAR_ADD_ZAN_COMMENT")) {
			addZanComment(params);
			
		} else if(action.equals("STAR_VISITOR_LIST")) {
			dynamicVisitorList(params);
			
		} else if(action.equals("STAR_ZANS_LIST")) {
			getZansList(params);
			
		}else if(action.equals("FORWARD_DYNAMIC")) {
			forwardDynamic(params);
			
		} else if(action.equals("STAR_DELETE_COMMENT")) {
			deleteComment(params);
			
		} else if(action.equals("STAR_CANCEL_ZAN_COMMENT")) {
			cancelZanComment(params);
			
		} else if(action.equals("SEND_DYNAMIC")) {
			sendDynamic(params);
			
		} else if(action.equals("PUBLISH_SHOW")) {
			sendShow(params);
			
		} else if(action.equals("STAR_COMMENT_MORE")) {
			getMoreComent(params);
			
		} else if(action.equals("STAR_HOT")) {
			getHotData(params);
			
		} else if(action.equals("SHARE_2_WEIBO_ACTION")) {
			share2Weibo(params);
			
		}else if(action.equals("STAR_COMMENT_ZAN")){
			commentZan(params);
			
		}else if(action.equals("STAR_COMMENT_CANCEL_ZAN")){
			commentCancelZan(params);
			
		}else if(action.equals("STAR_HOT_RANK")){
			getHotRankData(params);
			
		}else if(action.equals("DELETE_SHOW")){
			delShow(params);
			
		}else if(action.equals("STAR_HOT_NEW")){
			// 不做处理
			
		}else if(action.equals("CITY_DATA")){
			getCityData(params);
			
		}else if(action.equals("CITY_USER_DATA")){
			getCityUserData(params);
			
		}else if(action.equals("MAIN_RECOMMEND")){
			getMainRecommendData(params);
			
		}else if(action.equals("MAIN_ADVERT")){
			// These three advert branches take no parameters, because their requests are built
			// from an empty HomeParam.
			getAdvertData();
			
		}else if(action.equals("XY_HOME_RANK_ADVERT")){
			getMainFaceRankAdvertData();
			
		}else if(action.equals("XY_HOME_RANK_WEEK_ADVERT")){
			getMainFaceRankWeekAdvertData();
			
		}else if(action.equals("MOVE_2_TOP_ACTION")){
			// Pinning and unpinning both read ID, TAG and ISEXPERIENCE. For pinning, ISEXPERIENCE
			// also picks the endpoint.
			move2Top(params);
			
		}else if(action.equals("CANCEL_TOP_ACTION")){
			cancelTop(params);
			
		}
    }
	
	/**
	 * 取消置顶
	 * @param params
	 */
	private void cancelTop(final Bundle params) {
		// A missing ID reads as 0 and a missing ISEXPERIENCE as false, because Android Bundle
		// getters return defaults for absent keys.
		final int id = params.getInt("ID");
		final String page = params.getString("TAG");	
		final boolean isExperience = params.getBoolean("ISEXPERIENCE");
		DynamicQueryParam req = new DynamicQueryParam();
		req.setId(id);
		
		// Unpinning goes to apiCancelTop whatever ISEXPERIENCE says. The flag is only echoed back
		// so the receiver knows which list the item belongs to.
		ApiDefinition.apiCancelTop.invoke(req, getToken(), new ApiPostHandler<Object>() {
			@Override
			public void success(Object resp) {
				super.success(resp);
				Logger.d(TAG, "取消置顶成功");
				// The reply carries the original ID, TAG and ISEXPERIENCE, so the screen can find
				// and update the item without parsing the server response.
				Bundle bundle = new Bundle();
				bundle.putInt("ID", id);
				bundle.putString("TAG", page);
				bundle.putBoolean("ISEXPERIENCE", isExperience);
				sendToMain("CANCEL_TOP_ACTION", 0, bundle, 1);
			}
			@Override
			public void fail(int code, String desc, Object resp) {
				super.fail(code, desc, resp);
				Logger.d(TAG, "取消置顶失败");
				sendFailAction(code, desc, "CANCEL_TOP_ACTION", 1);
			}});
	}

	/**
	 * 置顶
	 * @param params
	 */
	private void move2Top(final Bundle params) {
		// Same inputs as cancelTop. The captured finals let the anonymous callbacks rebuild the
		// reply Bundle after the call completes.
		final int id = params.getInt("ID");
		final String page = params.getString("TAG");	
		final boolean isExperience = params.getBoolean("ISEXPERIENCE");
		DynamicQueryParam req = new DynamicQueryParam();
		req.setId(id);
		// When ISEXPERIENCE is true the request goes to apiExpTop, otherwise to apiTop. Both
		// callbacks reply under MOVE_2_TOP_ACTION with the same Bundle layout, so the receiver
		// cannot tell which endpoint ran.
		if (isExperience) {
			ApiDefinition.apiExpTop.invoke(req, getToken(), new ApiPostHandler<Object>() {
				@Override
				public void success(Object resp) {
					super.success(resp);
					Logger.d(TAG, "添加置顶成功");
					Bundle bundle = new Bundle();
					bundle.putInt("ID", id);
					bundle.putString("TAG", page);
					bundle.putBoolean("ISEXPERIENCE", isExperience);

					sendToMain("MOVE_2_TOP_ACTION", 0, bundle, 1);
				}
				@Override
				public void fail(int code, String desc, Object resp) {
					super.fail(code, desc, resp);
					Logger.d(TAG, "添加置顶失败");
					sendFailAction(code, desc, "MOVE_2_TOP_ACTION", 1);
				}});
        } else {
        	
        	ApiDefinition.apiTop.invoke(req, getToken(), new ApiPostHandler<Object>() {
        		@Override
        		public void success(Object resp) {
        			super.success(resp);
        			Logger.d(TAG, "添加置顶成功");
        			Bundle bundle = new Bundle();
        			bundle.putInt("ID", id);
        			bundle.putString("TAG", page);
        			bundle.putBoolean("ISEXPERIENCE", isExperience);
        			
        			sendToMain("MOVE_2_TOP_ACTION", 0, bundle, 1);
        		}
        		@Override
        		public void fail(int code, String desc, Object resp) {
        			super.fail(code, desc, resp);
        			Logger.d(TAG, "添加置顶失败");
        			sendFailAction(code, desc, "MOVE_2_TOP_ACTION", 1);
        		}});
        }
        
	}

	/**
	 * Fetches one advert list and converts each IosAds into an AdModel. It follows the same
	 * pattern as getMainFaceRankAdvertData and getAdvertData, which differ only in the endpoint
	 * and the action code.
	 */
	private void getMainFaceRankWeekAdvertData() {
		HomeParam req = new HomeParam();
		
		ApiDefinition.apiAdsNewestHome.invoke(req, getToken(), new ApiPostHandler<List<IosAds>>() {
			
			@Override
			public void success(List<IosAds> resp) {
				super.success(resp);
				Bundle bundle = new Bundle();
				ArrayList<AdModel> ads = new ArrayList<AdModel>();
				// A null or empty response still sends a success reply, but with an empty VALUE
				// list. The receiver should therefore test the list size, not the status.
				if(resp != null && resp.size() > 0){
					for (IosAds ad : resp) {
						AdModel aModel = new AdModel(ad);
						ads.add(aModel);
					}
				}
				
				bundle.putParcelableArrayList("VALUE", ads);
				sendToMain("XY_HOME_RANK_WEEK_ADVERT", 0, bundle, 1);
			}
			
			@Override
			public void fail(int code, String desc, List<IosAds> resp) {
				super.fail(code, desc, resp);
				Bundle bundle = new Bundle();
				// On failure the description goes under VALUE, not DESC as in most other handlers
				// here, so a receiver must read VALUE as a String in this case.
				bundle.putInt("CODE", code);
				bundle.putString("VALUE", desc);
				sendToMain("XY_HOME_RANK_WEEK_ADVERT", -1, bundle, 1);
			}
		});
		
	}

	private void getMainFaceRankAdvertData() {
		HomeParam req = new HomeParam();
		
		// Calls apiAdsNewHome and replies under XY_HOME_RANK_ADVERT. The layout is the same as the
		// weekly variant: an AdModel list on success, and CODE plus the description in VALUE on
		// failure.
		ApiDefinition.apiAdsNewHome.invoke(req, getToken(), new ApiPostHandler<List<IosAds>>() {
			
			@Override
			public void success(List<IosAds> resp) {
				super.success(resp);
				Bundle bundle = new Bundle();
				ArrayList<AdModel> ads = new ArrayList<AdModel>();
				if(resp != null && resp.size() > 0){
					for (IosAds ad : resp) {
						AdModel aModel = new AdModel(ad);
						ads.add(aModel);
					}
				}
				
				bundle.putParcelableArrayList("VALUE", ads);
				sendToMain("XY_HOME_RANK_ADVERT", 0, bundle, 1);
			}
			
			@Override
			public void fail(int code, String desc, List<IosAds> resp) {
				super.fail(code, desc, resp);
				Bundle bundle = new Bundle();
				bundle.putInt("CODE", code);
				bundle.putString("VALUE", desc);
				sendToMain("XY_HOME_RANK_ADVERT", -1, bundle, 1);
			}
		});
	}

	/**
	 * 获取星禹广告
	 */
	private void getAdvertData() {
		// Loads the home adverts from apiAdsHome. A null response becomes an empty list under
		// MAIN_ADVERT with status 0.
		HomeParam req = new HomeParam();
		
		ApiDefinition.apiAdsHome.invoke(req, getToken(), new ApiPostHandler<List<IosAds>>() {
			
			@Override
			public void success(List<IosAds> resp) {
				super.success(resp);
				Bundle bundle = new Bundle();
				ArrayList<AdModel> ads = new ArrayList<AdModel>();
				if(resp != null && resp.size() > 0){
					for (IosAds ad : resp) {
						AdModel aModel = new AdModel(ad);
						ads.add(aModel);
					}
				}
				
				bundle.putParcelableArrayList("VALUE", ads);
				sendToMain("MAIN_ADVERT", 0, bundle, 1);
			}
			
			@Override
			public void fail(int code, String desc, List<IosAds> resp) {
				super.fail(code, desc, resp);
				Bundle bundle = new Bundle();
				bundle.putInt("CODE", code);
				bundle.putString("VALUE", desc);
				sendToMain("MAIN_ADVERT", -1, bundle, 1);
			}
		});
	}

	private void getMainRecommendData(final Bundle params) {
		HomeParam req = new HomeParam();
		// VALUE holds the channel id. A negative value leaves the channel unset, and an absent key
		// reads as 0, which is sent as channel 0.
		final Integer channelid = params.getInt("VALUE");
		final Integer page = params.getInt("PAGE");
		final int refresh = params.getInt("REFRESH");
		final String pageTag = params.getString("TAG");	
		// SIZE falls back to 20 when it is absent or 0. For example, a Bundle without SIZE
		// requests 20 items, and SIZE 10 requests 10.
		int size = params.getInt("SIZE");
		
		
		req.setLat(params.getDouble("LATITUDE"));
		req.setLon(params.getDouble("LONGITUDE"));
		if (channelid >= 0) {
			req.setChannelid(channelid);
		}
		req.setPage(page);
		req.setRefresh(refresh);
		if(size == 0){
			size = 20;
		}
		req.setSize(size);
		ApiDefinition.apiRecomm.invoke(req, getToken(), new ApiPostHandler<HomeWaterData>() {
			
			@Override
			public void success(HomeWaterData resp) {
				// The response is wrapped as a TimeLineModel and passed inside a one-element
				// Object array under ARGS. The receiver unpacks it from that array.
				TimeLineModel model = new TimeLineModel(resp);
				
				Logger.d(TAG, "model.waterlist size : "+(model.waterlist == null ? 0 : model.waterlist.size())+" , dList : "+model.waterlist);
				Bundle bl = new Bundle();
				bl.putString("TAG", pageTag);
				
				// Both branches send the same ARGS and TAG. The first adds VALUE true only when
				// PAGE is 1, the list is non-empty and the channel id equals 999999. For example,
				// PAGE 1 with channel 999999 and three items sets VALUE, while PAGE 2 does not.
				if(page == 1 && resp.getList() != null 
						&& resp.getList().size() > 0 && channelid == 999999){
					//大于0，说明有新动态
					bl.putBoolean("VALUE", true);
					bl.putSerializable("ARGS", new Object[]{model});
					sendToMain("MAIN_RECOMMEND", 0, bl, 
							6);
				} else {
					bl.putSerializable("ARGS", new Object[]{model});
					sendToMain("MAIN_RECOMMEND", 0, bl, 
							6);
				}
			}
			
			@Override
			public void fail(int code, String desc, HomeWaterData resp) {
				// The failure reply has CODE and DESC but no TAG, so the receiver cannot tell
				// which page tag the failure belongs to.
				Bundle b = new Bundle();
				b.putInt("CODE", code);
				b.putString("DESC", desc);
				sendToMain("MAIN_RECOMMEND", -1, b, 
						6);
			}
		});
	}

	private void getCityUserData(final Bundle params) {
		NearbyParam req = new NearbyParam();
		// TYPE decides how GENDER is treated, so it is read before the request is filled.
		final int type = params.getInt("TYPE");
		req.setType(type);
		req.setCity(params.getString("CITY"));
		req.setLat(params.getDouble("LATITUDE"));
		req.setLon(params.getDouble("LONGITUDE"));
		req.setPage(params.getInt("PAGE"));
		req.setSize(params.getInt("SIZE"));
		int gender = params.getInt("GENDER");
		// For TYPE 0, gender is always sent, as 0 when the key is missing. For any other type,
		// gender is sent only when it is 0 or 1; any other value, such as 2, leaves the filter
		// off.
		if(type==0){
			req.setGender(gender);
		} else{
			if(gender == 0 || gender == 1){
				req.setGender(gender);
			}
			
		}
		
		ApiDefinition.apiNearbyUsers.invoke(req, getToken(), new ApiPostHandler<NearbyUserData>() {
			
			@Override
			public void success(NearbyUserData resp) {
				super.success(resp);
				Bundle bundle = new Bundle();
				// A null or empty user list gives an empty LIST. The raw NearbyUserData is still
				// attached under VALUE, so paging fields on the response stay available.
				List<User> users = resp.getUsers();
				ArrayList<StarContactModel> list = new ArrayList<StarContactModel>();
				if(users != null && users.size() > 0){
					for (User user : users) {
						list.add(new StarContactModel(user));
					}
				}
				
				bundle.putParcelableArrayList("LIST", list);
				bundle.putSerializable("VALUE", resp);
				sendToMain("CITY_USER_DATA", 0, bundle, 6);
			}
			
			@Override
			public void fail(int code, String desc, NearbyUserData resp) {
				super.fail(code, desc, resp);
				Bundle bundle = new Bundle();
				bundle.putInt("CODE", code);
				bundle.putString("DESC", desc);
				sendToMain("CITY_USER_DATA", -1, bundle, 6);
			}
		});
		
	}

	private void getCityData(final Bundle params) {
		// Unlike getCityUserData, every extra is copied unconditionally. Missing keys become 0 or
		// null in the request, and VALUE becomes the channel id even when it is 0.
		NearbyParam req = new NearbyParam();
		req.setCity(params.getString("CITY"));
		req.setGender(params.getInt("GENDER"));
		req.setLat(params.getDouble("LATITUDE"));
		req.setLon(params.getDouble("LONGITUDE"));
		req.setPage(params.getInt("PAGE"));
		req.setRefresh(params.getInt("REFRESH"));
		req.setSize(params.getInt("SIZE"));
		req.setType(params.getInt("TYPE"));
		req.setChannelid(params.getInt("VALUE"));
		
		ApiDefinition.apiNearbyStatus.invoke(req, getToken(), new ApiPostHandler<NearbyStatusData>() {

			@Override
			public void success(NearbyStatusData resp) {
				Logger.d(TAG, "getCityData sucess");
				// TAG is read from the original params at callback time, not captured before the
				// call. This works only because params is final and not changed afterward.
				final String tag = params.getString("TAG");
				
				Logger.d(TAG, "TAG --->"+tag);
				Bundle bundle = new Bundle();
				// The whole NearbyStatusData goes to the receiver as a Serializable under items,
				// without conversion to a model class.
				bundle.putSerializable("items", resp);
				bundle.putString("TAG", tag);
				sendToMain("CITY_DATA", 0, bundle, 6);
			}

			@Override
			public void fail(int code, String desc, NearbyStatusData resp) {
				Logger.d(TAG, "getCityData fail");
				Bundle bundle = new Bundle();
				bundle.putInt("CODE", code);
				bundle.putString("DESC", desc);
				sendToMain("CITY_DATA", -1, bundle, 6);
			}
			
		});
	}

	private void commentCancelZan(final Bundle params) {
		// Only the comment id is sent. On success the reply carries no data, and on failure it
		// carries just CODE and DESC.
		int id = params.getInt("ID");
		Logger.d(TAG, "取消评论赞 id："+id);
		XyComment req = new XyComment();
		req.setId(id);
		
		ApiDefinition.apiCommentUnlike.invoke(req, getToken(), new ApiPostHandler<ResultData<Object>>() {
			
			@Override
			public void success(ResultData<Object> resp) {
				Logger.d(TAG, "取消评论赞成功");
				Bundle bundle = new Bundle();
				sendToMain("STAR_COMMENT_CANCEL_ZAN", 0, bundle, 6);
			}
			
			@Override
			public void fail(int code, String desc, ResultData<Object> resp) {
				Logger.d(TAG, "取消评论赞失败"+" code:"+code+" ,desc:"+desc);
				Bundle bundle = new Bundle();
				bundle.putInt("CODE", code);
				bundle.putString("DESC", desc);
				sendToMain("STAR_COMMENT_CANCEL_ZAN", -1, bundle, 6);
			}
		});
	
	}

	/**
	 * Mirror of commentCancelZan, but it calls apiCommentLike and replies under STAR_COMMENT_ZAN.
	 * The success Bundle is empty, so the receiver must keep the comment id itself.
	 */
	private void commentZan(final Bundle params) {
		int id = params.getInt("ID");
		Logger.d(TAG, "添加评论赞 id："+id);
		XyComment req = new XyComment();
		req.setId(id);
		
		ApiDefinition.apiCommentLike.invoke(req, getToken(), new ApiPostHandler<ResultData<Object>>() {
			
			@Override
			public void success(ResultData<Object> resp) {
				Bundle bundle = new Bundle();
				sendToMain("STAR_COMMENT_ZAN", 0, bundle, 6);
				Logger.d(TAG, "添加评论赞成功");
			}
			
			@Override
			public void fail(int code, String desc, ResultData<Object> resp) {
				Logger.d(TAG, "添加评论赞失败"+" code:"+code+", desc:"+desc);
				Bundle bundle = new Bundle();
				bundle.putInt("CODE", code);
				bundle.putString("DESC", desc);
				sendToMain("STAR_COMMENT_ZAN", -1, bundle, 6);
			}
		});
	}

	private void share2Weibo(final Bundle params) {
		// ID, TYPE and REASON are forwarded unchanged. A missing REASON is passed as null.
		ForwardParam req = new ForwardParam();
		req.setId(params.getInt("ID"));
		req.setType(params.getInt("TYPE"));
		req.setReason(params.getString("REASON"));
		
		ApiDefinition.apiWeiboShareStatus.invoke(req, getToken(), new ApiPostHandler<ResultData<Boolean>>() {
			
			@Override
			public void success(ResultData<Boolean> resp) {
				Logger.d(TAG, "分享微博成功");
				Bundle bundle = new Bundle();
				sendToMain("SHARE_2_WEIBO_ACTION", 0, bundle, 6);
			}
			
			@Override
			public void fail(int code, String desc, ResultData<Boolean> resp) {
				// The failure reply is an empty Bundle with no code or description.
				Logger.d(TAG, "分享微博失败");
				Bundle bundle = new Bundle();
				sendToMain("SHARE_2_WEIBO_ACTION", -1, bundle, 6);
			}
		});
	}

	@Override
	public void initCache() {
		// Nothing is restored or fetched while the database helper is not yet available.
		if(null != DatabaseHelper.Instance) {
			// Query returns the stored timeline, or null when nothing has been saved yet. The two
			// branches below cover those two cases.
			TimeLineTable tlTable = DatabaseHelper.Instance.StarShowDao.Query();
			Bundle bl = new Bundle();
			if(tlTable != null) {
				TimeLineModel model = new TimeLineModel(tlTable);
				// CLASS and METHOD name the cache target StarShowCache and its add operation, and
				// ARGS holds the arguments. The INIT_CACHE receiver uses these three entries to
				// place the stored timeline into memory.
				bl.putString("CLASS", StarShowCache.Name);
				bl.putString("METHOD", "add");
				bl.putSerializable("ARGS", new Object[]{model});
				bl.putLong("time", System.currentTimeMillis());
				
				String formatTime = XyDateUtil.getFormatTime(new Date(), "111 yyyy-MM-dd HH:mm:ss:sss");
				Logger.d(TAG, "222 StarShowCache.StarShow:"+model+",formatTime:"+formatTime);
				sendToMain("INIT_CACHE", 0, bl, 6);
			} else {
				
				// With no stored timeline, the first home page is requested with channel 0,
				// catalog -1, filter -1 and page 1. These values meet every condition in
				// getHomeData's persist branch, so a successful load with items is saved to
				// StarShowDao for the next initCache. The negative catalog and filter are not sent
				// to the server.
				bl.putInt("VALUE", 0);
				bl.putInt("TYPE", -1);
				bl.putInt("VALUE_2", -1);
				bl.putInt("PAGE", 1);
				getHomeData(bl);
			}
		}
	}
	
	private void getHotData(final Bundle params) {
		Logger.d(TAG, "获得热门内容,XYConfig.Version:"+XYConfig.VERSION);
		HomeParam req = new HomeParam();

		// Negative TYPE, VALUE_2 or VALUE values act as "not set": the matching request field is
		// skipped below. Absent keys read as 0, which is sent.
		Integer catalogid = params.getInt("TYPE");
		Integer filterid = params.getInt("VALUE_2");
		final String className = params.getString("CLASS");
		final Integer channelid = params.getInt("VALUE");
		final Integer page = params.getInt("PAGE");
		final int refresh = params.getInt("REFRESH");
		final String pageTag = params.getString("TAG");	
		
		//设置请求参数
		if (channelid >= 0) {
			req.setChannelid(channelid);
		}
		if (catalogid >= 0) {
			req.setCatalogid(catalogid);
		}
		if (filterid >= 0) {
			req.setFilterid(filterid);
		}
		req.setPage(page);
		req.setRefresh(refresh);
		
		ApiDefinition.apiChannel.invoke(req, getToken(), new ApiPostHandler<HomeData>() {
			@Override
			public void success(HomeData resp) {
				Logger.d(TAG, "获得热门内容成功");
				
				resp.getLatest();
				TimeLineModel model = new TimeLineModel(resp);
				Bundle bl = new Bundle();
				bl.putString("TAG", pageTag);
				
				// PAGE 1 with a non-empty list on channel 999999 takes the first branch. It adds
				// CLASS, VALUE true and METHOD add so the receiver updates its cache, then
				// replaces the stored timeline with this response. Any other page or channel sends
				// only TAG and ARGS.
				if(page == 1 && resp.getList() != null 
						&& resp.getList().size() > 0  && channelid == 999999){
					//大于0，说明有新动态
					
					bl.putString("CLASS", className);
					bl.putBoolean("VALUE", true);
					bl.putString("METHOD", "add");
					bl.putSerializable("ARGS", new Object[]{model});
					sendToMain("STAR_HOT", 0, bl, 
							6);
					
					Logger.d(TAG, "缓存热门数据到数据库");
					if(null != DatabaseHelper.Instance) {
						// deleteAll runs before save, so the table holds at most this one
						// response, not an accumulation of pages.
						DatabaseHelper.Instance.StarShowDao.deleteAll();
						DatabaseHelper.Instance.StarShowDao.save(resp);
					}
					
					if(null != channelid && channelid==0 && 
							null != page && page == 1) {
						mCore.readCounter();
					}
					
				} else {
					bl.putSerializable("ARGS", new Object[]{model});
					sendToMain("STAR_HOT", 0, bl, 
							6);
				}
			}

			@Override
			public void fail(int code, String desc, HomeData resp) {
				Logger.d(TAG, "获得热门内容失败");
				Bundle b = new Bundle();
				
				// On failure the stored channel list is offered instead, as HomeChannelModel
				// objects under VALUE. If the database helper is missing, the Bundle is sent
				// empty. Neither case includes the error code or description.
				if(null != DatabaseHelper.Instance) {
					Logger.d(TAG, "DatabaseHelper.Instance is not null");
					List<HomeChannelTable> tableList = 
							DatabaseHelper.Instance.HomeChannelDao.queryAll();
					ArrayList<HomeChannelModel> modelList = 
							new ArrayList<HomeChannelModel>();
					
					for (int i=0; i<tableList.size(); i++){
						HomeChannelModel model = new HomeChannelModel(tableList.get(i));
						modelList.add(model);
					}
					
					b.putParcelableArrayList("VALUE", modelList);
				}
				Logger.d(TAG, "获得热门内容失败，发送给前台");
				sendToMain("STAR_HOT", -1, b, 6);
			}
			
		});
	}
	
	private void getHotRankData(final Bundle params) {
		Logger.d(TAG, "获得热门排行内容,XYConfig.Version:"+XYConfig.VERSION);
		HomeParam req = new HomeParam();

		Integer filterid = params.getInt("VALUE_2");
		
		// VALUE 0, or a missing VALUE, becomes null, so no channel is sent. Negative values are
		// also skipped by the check below. For example, VALUE 3 requests channel 3.
		Integer channeValue = params.getInt("VALUE");
		Integer channelid = channeValue==0?null:channeValue;
		
		final Integer page = params.getInt("PAGE");
		final String pageTag = params.getString("TAG");	
		
		//设置请求参数
		if (channelid != null && channelid >= 0) {
			req.setChannelid(channelid);
		}
		req.setPage(page);
		
		ApiDefinition.apiHotRank.invoke(req, getToken(), new ApiPostHandler<HomeData>() {
			@Override
			public void success(HomeData resp) {
				Logger.d(TAG, "获得热门内容成功");
				
				resp.getLatest();
				TimeLineModel model = new TimeLineModel(resp);
				Bundle bl = new Bundle();
				bl.putString("TAG", pageTag);
				
				// VALUE true marks a non-empty first page. Unlike getHotData, there is no channel
				// condition, and nothing is written to the database.
				if(page == 1 && resp.getList() != null 
						&& resp.getList().size() > 0){
					//大于0，说明有新动态
					bl.putBoolean("VALUE", true);
					bl.putSerializable("ARGS", new Object[]{model});
					sendToMain("STAR_HOT_RANK", 0, bl, 
							6);
				} else {
					bl.putSerializable("ARGS", new Object[]{model});
					sendToMain("STAR_HOT_RANK", 0, bl, 
							6);
				}
			}

			@Override
			public void fail(int code, String desc, HomeData resp) {
				Logger.d(TAG, "获得热门内容失败");
				Bundle b = new Bundle();
				
				// Failure handling matches getHotData: the stored channel list goes under VALUE,
				// or the Bundle is empty when the database helper is null.
				if(null != DatabaseHelper.Instance) {
					Logger.d(TAG, "DatabaseHelper.Instance is not null");
					List<HomeChannelTable> tableList = 
							DatabaseHelper.Instance.HomeChannelDao.queryAll();
					ArrayList<HomeChannelModel> modelList = 
							new ArrayList<HomeChannelModel>();
					
					for (int i=0; i<tableList.size(); i++){
						HomeChannelModel model = new HomeChannelModel(tableList.get(i));
						modelList.add(model);
					}
					
					b.putParcelableArrayList("VALUE", modelList);
				}
				Logger.d(TAG, "获得热门内容失败，发送给前台");
				sendToMain("STAR_HOT_RANK", -1, b, 6);
			}
			
		});
	}
	
	private void getHomeData(final Bundle params) {
		HomeParam req = new HomeParam();
		
		// The ids are boxed from getInt, so missing keys become 0. Negative values mean the field
		// is not sent, as with the -1 values initCache passes in.
		Integer channelid = params.getInt("VALUE");
		Integer catalogid = params.getInt("TYPE");
		Integer filterid = params.getInt("VALUE_2");
		final Integer page = params.getInt("PAGE");
		final String className = params.getString("CLASS");
		final String pageTag = params.getString("TAG");	
		
		//设置请求参数
		if (channelid >= 0) {
			req.setChannelid(channelid);
		}
		if (catalogid >= 0) {
			req.setCatalogid(catalogid);
		}
		if (filterid >= 0) {
			req.setFilterid(filterid);
		}
		req.setPage(page);
		Logger.d(TAG, "getHomeData page = " + page);
		ApiDefinition.apiHome.invoke(req, getToken(), new ApiPostHandler<HomeData>() {
			@Override
			public void success(HomeData resp) {
				
				TimeLineModel model = new TimeLineModel(resp);
				Bundle bl = new Bundle();
				
				// Persisting needs PAGE 1, a non-empty list, catalog -1 and channel 0, which is
				// the default home feed. Example: initCache's request meets all four. The same
				// request with TYPE 2 goes to the else branch and is only forwarded.
				if(page == 1 && resp.getList() != null 
						&& resp.getList().size() > 0  && 
						catalogid == -1 && 
						channelid == 0){
					//大于0，说明有新动态
					bl.putString("CLASS", className);
					bl.putBoolean("VALUE", true);
					bl.putString("METHOD", "add");
					bl.putSerializable("ARGS", new Object[]{model});
					bl.putString("TAG", pageTag);
					sendToMain("STAR_SHOW", 0, bl, 
							6);
					
					// The stored timeline is cleared and then replaced with the fresh first page
					// that initCache reads on the next start.
					DatabaseHelper.Instance.StarShowDao.deleteAll();
					DatabaseHelper.Instance.StarShowDao.save(resp);
					
					if(channelid==0 && page == 1) {
						mCore.readCounter();
					}
					
				} else {
					bl.putSerializable("ARGS", new Object[]{model});
					bl.putString("CLASS", className);
					bl.putString("TAG", pageTag);
					sendToMain("STAR_SHOW", 0, bl, 
							6);
				}
			}

			@Override
			public void fail(int code, String desc, HomeData resp) {
				// On failure the stored channel list is sent with TAG under STAR_SHOW and status
				// -1. No code or description is included.
				List<HomeChannelTable> tableList = DatabaseHelper.Instance.HomeChannelDao.queryAll();
				ArrayList<HomeChannelModel> modelList = new ArrayList<HomeChannelModel>();
				
					for (int i=0; i<tableList.size(); i++){
						HomeChannelModel model = new HomeChannelModel(tableList.get(i));
						modelList.add(model);
					}
					
					Bundle b = new Bundle();
					b.putString("TAG", pageTag);
					b.putParcelableArrayList("VALUE", modelList);
					sendToMain("STAR_SHOW", -1, b,6);
				
			}
		});
	}
	
	/**
	 * 获取Square页面内容
	 * @param params
	 */
	private void getSquareData(final Bundle params) {
		// MAX_ID -1 means "start from the newest" and leaves the field unset. A missing key reads
		// as 0 and is sent as max id 0.
		int maxId = params.getInt("MAX_ID");
		
		StatusPlazaParam req = new StatusPlazaParam();
		if(maxId != -1) {
			req.setMaxId(maxId);
		}
		
		ApiDefinition.apiPlaza.invoke(req, getToken(), new ApiPostHandler<DynamicResult>() {

			@Override
			public void success(DynamicResult resp) {
				TimeLineModel model = new TimeLineModel(resp);
				Bundle bl = new Bundle();
				bl.putParcelable("VALUE", model);
				sendToMain("SQUARE_DATA", 0, bl, 6);
			}

			@Override
			public void fail(int code, String desc, DynamicResult resp) {
				// Failure is reported with the two-argument sendToMain, without a Bundle, so no
				// code or description reaches the receiver.
				sendToMain("SQUARE_DATA", -1);
			}
		});
	}

	private void getMoreComent(final Bundle params) {
		// In this handler the page tag comes from the PAGE key, not TAG, and it is returned under
		// PAGE.
		final int id = params.getInt("ID");
		final String pageTag = params.getString("PAGE");	
		final int type = params.getInt("TYPE");
		int commentPage = params.getInt("COMMENT_PAGE");
		int hot = params.getInt("IS_HOT_ZAN_COMMENT");
		
		CommentQueryParam req = new CommentQueryParam();
		req.setPage(commentPage);
		req.setId(id);
		
		req.setHot(hot);
		
		// Only TYPE 1, 5 and 8 map to a CommentType: works, status and topic. Any other value,
		// including a missing TYPE, sends the request with no type.
		switch (type) {
		case 1:
			req.setType(CommentType.works);
			break;
		case 5:
			req.setType(CommentType.status);
			break;
		case 8:
			req.setType(CommentType.topic);
			break;
		}
		
		Logger.d(TAG, "req:-----------"+req);
		ApiDefinition.apiCommentListNew.invoke(req, getToken(), new ApiPostHandler<DynamicData>() {
			@Override
			public void success(DynamicData resp) {
				// A null response sends no reply at all, so the caller waits with no callback. A
				// response with no comments sends an empty VALUE list.
				if(resp != null) {
					ArrayList<CommentModel> list = new ArrayList<CommentModel>();
					if(resp.getComments() != null && resp.getComments().size()>0){
						for(XyComment comment : resp.getComments()){
							CommentModel commentModel = new CommentModel(comment);
							list.add(commentModel);
						}
					}
					Logger.d(TAG, "req:-----------成功"+list.size());
					
					Bundle b = new Bundle();
					b.putString("PAGE", pageTag);
					b.putParcelableArrayList("VALUE", list);
					// VALUE_1 passes the response's hasPrivate value through unchanged next to the
					// comment list.
					b.putInt("VALUE_1", resp.getHasPrivate());
					sendToMain("STAR_COMMENT_MORE", 0, b, 6);
				}
			}

			@Override
			public void fail(int code, String desc, DynamicData resp) {
				Logger.d(TAG, "req:-----------失败："+desc);
				sendFailAction(code, desc, "STAR_COMMENT_MORE", 
						6, pageTag);
			}
		});
	}
	
	private void getCommentDetails(final Bundle params) {
		final int id = params.getInt("ID");
		// MAX_ID is not added to the request. It only decides the IS_MORE_COMMENT flag in the
		// reply.
		int maxId = params.getInt("MAX_ID");
		final String pageTag = params.getString("TAG");	
		final int commentPage = params.getInt("COMMENT_PAGE");
		int from = params.getInt("from");
		
		DynamicQueryParam req = new DynamicQueryParam();
		req.setId(id);
		req.setPage(commentPage);
		req.setFrom(from);
		
		ApiDefinition.apiStatusShow.invoke(req, getToken(), new ApiPostHandler<DynamicData>() {
			@Override
			public void success(DynamicData resp) {
				try {
					DynamicDataModel data = new DynamicDataModel(resp);
					String title = resp.getRelatedTitle();
					
					Bundle b = new Bundle();
					// IS_MORE_COMMENT is false only for a first load, where both MAX_ID and
					// COMMENT_PAGE are at most 1. Example: MAX_ID absent (0) with COMMENT_PAGE 2
					// gives true, so the receiver appends comments rather than replacing them.
					if(maxId<=1 && commentPage<=1) {
						b.putBoolean("IS_MORE_COMMENT", false);
					} else {
						b.putBoolean("IS_MORE_COMMENT", true);
					}
					b.putString("TAG", pageTag);
					b.putParcelable("VALUE", data);
					b.putString("TITLE", title);
					sendToMain("STAR_COMMENT_DETAILS", 0,
							b, 6);
				} catch (Exception e) {
					DynamicDataModel data = new DynamicDataModel(resp);
					
					Bundle b = new Bundle();
					b.putParcelable("VALUE", data);
					b.putString("TAG", pageTag);
					sendToMain("STAR_COMMENT_DETAILS", -1,
							b, 6);
					e.printStackTrace();
				}
			}

			@Override
			public void fail(int code, String desc, DynamicData resp) {
				Logger.d(TAG, "error:--------------"+desc);
				// The failure reply still wraps the response as a DynamicDataModel under VALUE,
				// next to CODE, DESC and TAG.
				DynamicDataModel data = new DynamicDataModel(resp);
				Bundle b = new Bundle();
				b.putInt("CODE", code);
				b.putString("DESC", desc);
				b.putParcelable("VALUE", data);
				b.putString("TAG", pageTag);
				sendToMain("STAR_COMMENT_DETAILS", -1,
						b, 6);
			}
		});
	}

	private void getExperienceListPage(final Bundle params) {
		DynamicQueryParam req = new DynamicQueryParam();
		// The user id is read as a String and returned under ID, so the receiver can check the
		// reply belongs to the profile it is showing.
		final String ID = params.getString("ID");	
		
		req.setUserid(params.getString("ID"));
		final int maxId = params.getInt("MAX_ID");
		
		final String pageTag = params.getString("TAG");	
		// MAX_ID 0, or a missing key, leaves the cursor unset and asks for the first page. Any
		// other value is sent as the cursor.
		if(maxId != 0)
			req.setMaxId(maxId);
		
		
		ApiDefinition.apiUserExpDynamics.invoke(req, getToken(), new ApiPostHandler<List<DynamicData>>() {
			@Override
			public void success(List<DynamicData> resp) {
				ArrayList<DynamicDataModel> dataList = new ArrayList<DynamicDataModel>();
				if(resp != null && resp.size()>0) {
					for (DynamicData data : resp) {
						dataList.add(new DynamicDataModel(data));
					}
				}
				
				Bundle b = new Bundle();
				b.putString("TAG", pageTag);
				b.putString("ID", ID);
				b.putParcelableArrayList("VALUE", dataList);
				// IS_MORE_DYNAMIC is true only when a positive cursor was sent. For example,
				// MAX_ID 120 gives true (append), and MAX_ID 0 gives false (replace).
				if(maxId>0) {
					b.putBoolean("IS_MORE_DYNAMIC", true);
				} else {
					b.putBoolean("IS_MORE_DYNAMIC", false);
				}
				sendToMain("STAR_EXPERIENCE_DYNAMIC_PAGE", 0, b,6);
			}

			@Override
			public void fail(int code, String desc, List<DynamicData> resp) {
				// The failure reply carries only CODE and DESC, with no TAG or ID.
				Logger.d(TAG, "getDynamicListPage:"+resp+" desc:"+desc);
			
				Bundle b = new Bundle();
				b.putInt("CODE", code);
				b.putString("DESC", desc);
				sendToMain("STAR_EXPERIENCE_DYNAMIC_PAGE", -1, b,6);
			}
		});
	}

	/**
	 * Loads a user's profile feed from apiUserStatus. It uses the same ID and MAX_ID rules as
	 * getExperienceListPage, but the reply holds a single UserHomeModel rather than a list.
	 */
	private void getDynamicListPage(final Bundle params) {
		DynamicQueryParam req = new DynamicQueryParam();
		final String ID = params.getString("ID");	
		
		req.setUserid(params.getString("ID"));
		final int maxId = params.getInt("MAX_ID");
		
		final String pageTag = params.getString("TAG");	
		if(maxId != 0)
			req.setMaxId(maxId);
		Logger.d(TAG, "---"+params.getString("ID"));
		
		ApiDefinition.apiUserStatus.invoke(req, getToken(), new ApiPostHandler<UserHome>() {

			@Override
			public void success(UserHome resp) {
				UserHomeModel model = new UserHomeModel(resp);
				Bundle b = new Bundle();
				b.putParcelable("VALUE", model);
				b.putString("TAG", pageTag);
				// ARGS carries a fixed literal string, not response data.
				b.putString("ARGS", "test2014");
				b.putString("ID", ID);
				if(maxId>0) {
					b.putBoolean("IS_MORE_DYNAMIC", true);
				} else {
					b.putBoolean("IS_MORE_DYNAMIC", false);
				}
				sendToMain("STAR_DYNAMIC_PAGE", 0, 
						b,6);
			}

			@Override
			public void fail(int code, String desc, UserHome resp) {
				Logger.d(TAG, "getDynamicListPage:"+resp+" desc:"+desc);
			
				Bundle b = new Bundle();
				b.putInt("CODE", code);
				b.putString("DESC", desc);
				b.putString("TAG", pageTag);
				sendToMain("STAR_DYNAMIC_PAGE", -1, 
						b,6);
			}
		});
	}

	/**
	 * Replies to an existing comment: ID becomes the upid, and the content, privacy flag and
	 * message id are copied over. It shares apiAddComment with directComment, which targets a
	 * topic instead.
	 */
	public void replayComment(final Bundle params) {
		XyComment req = new XyComment();
		final String pageTag = params.getString("TAG");	
		
		long audioId = params.getLong("audioId");
		int forwardType = params.getInt("forwardtype");
		req.setMessageId(params.getString("MESSAGE_ID"));
		req.setUpid(params.getInt("ID"));
		req.setPrivatetype(params.getInt("IS_PRIVATE_COMMENT"));
		req.setContent(params.getString("COMMENT_CONTENT"));
		// The audio id is sent only when positive, so a missing audioId (0) sends no audio.
		// forwardtype is always sent, as 0 when absent.
		if(audioId>0) {
			req.setAudioId(audioId);
		}
		
		req.setForwardtype(forwardType);
		
		ApiDefinition.apiAddComment.invoke(req, getToken(), new ApiPostHandler<XyComment>() {
			@Override
			public void success(XyComment resp) {
				CommentModel model = new CommentModel(resp);
				Bundle b = new Bundle();
				b.putParcelable("VALUE", model);
				b.putString("TAG", pageTag);
				sendToMain("STAR_REPLAY_COMMENT", 0,
						b,6);
			}

			@Override
			public void fail(int code, String desc, XyComment resp) {
				// The failure reply also wraps the response in a CommentModel, next to CODE, DESC
				// and TAG.
				CommentModel model = new CommentModel(resp);
				Bundle b = new Bundle();
				b.putInt("CODE", code);
				b.putString("DESC", desc);
				b.putParcelable("VALUE", model);
				b.putString("TAG", pageTag);
				sendToMain("STAR_REPLAY_COMMENT", -1,
						b,6);
			}
		});
	}
	
	/**
	 * Score replies go to apiAddScoreComment with ID as the upid. Unlike replayComment, the audio
	 * id is sent even when it is 0, and the response is a User wrapped as StarContactModel.
	 */
	public void replayScoreComment(final Bundle params) {
		XyComment req = new XyComment();
		final String pageTag = params.getString("PAGE");	
		req.setUpid(params.getInt("ID"));
		req.setContent(params.getString("COMMENT_CONTENT"));
		req.setAudioId(params.getLong("audioId"));
		
		ApiDefinition.apiAddScoreComment.invoke(req, getToken(), new ApiPostHandler<User>() {
			@Override
			public void success(User resp) {
				StarContactModel model = new StarContactModel(resp);
				
				Bundle b = new Bundle();
				b.putParcelable("VALUE", model);
				b.putString("PAGE", pageTag);
				sendToMain("STAR_SCORE_REPLAY_COMMENT", 0,
						b,6);
			}

			@Override
			public void fail(int code, String desc, User resp) {
				Bundle b = new Bundle();
				b.putInt("CODE", code);
				b.putString("DESC", desc);
				b.putString("PAGE", pageTag);
				sendToMain("STAR_SCORE_REPLAY_COMMENT", -1,
						b,6);
			}
		});
	}
	
	/**
	 * Same endpoint as replayScoreComment, but it targets TOPIC_ID and TYPE instead of a parent
	 * comment. Its failure reply also includes the wrapped User.
	 */
	public void directScoreComment(final Bundle params) {
		XyComment req = new XyComment();
		final String pageTag = params.getString("PAGE");	
		req.setTopicid(params.getInt("TOPIC_ID"));
		req.setType(params.getInt("TYPE"));
		req.setContent(params.getString("COMMENT_CONTENT"));
		req.setAudioId(params.getLong("audioId"));
		
		ApiDefinition.apiAddScoreComment.invoke(req, getToken(), new ApiPostHandler<User>() {
			@Override
			public void success(User resp) {
				StarContactModel model = new StarContactModel(resp);
				
				Bundle b = new Bundle();
				b.putParcelable("VALUE", model);
				b.putString("PAGE", pageTag);
				sendToMain("STAR_SCORE_DIRECT_COMMENT", 0,
						b,6);
			}

			@Override
			public void fail(int code, String desc, User resp) {
				StarContactModel model = new StarContactModel(resp);
				
				Bundle b = new Bundle();
				b.putInt("CODE", code);
				b.putString("DESC", desc);
				b.putParcelable("VALUE", model);
				b.putString("PAGE", pageTag);
				sendToMain("STAR_SCORE_DIRECT_COMMENT", -1,
						b,6);
			}
		});
	}
	
	/**
	 * A top-level comment on TOPIC_ID of the given TYPE. The audio and forwardtype rules match
	 * replayComment; only the target fields differ.
	 */
	public void directComment(final Bundle params) {
		XyComment req = new XyComment();
		final String pageTag = params.getString("TAG");	
		long audioId = params.getLong("audioId");
		int forwardType = params.getInt("forwardtype");
		req.setMessageId(params.getString("MESSAGE_ID"));
		req.setTopicid(params.getInt("TOPIC_ID"));
		req.setType(params.getInt("TYPE"));
		req.setContent(params.getString("COMMENT_CONTENT"));
		req.setPrivatetype(params.getInt("IS_PRIVATE_COMMENT"));
		if(audioId>0) {
			req.setAudioId(audioId);
		}
		req.setForwardtype(forwardType);
		
		
		ApiDefinition.apiAddComment.invoke(req, getToken(), new ApiPostHandler<XyComment>() {
			@Override
			public void success(XyComment resp) {
				CommentModel model = new CommentModel(resp);
				Bundle b = new Bundle();
				b.putParcelable("VALUE", model);
				b.putString("TAG", pageTag);
				sendToMain("STAR_DIRECT_COMMENT", 0,
						b,6);
			}

			@Override
			public void fail(int code, String desc, XyComment resp) {
				CommentModel model = new CommentModel(resp);
				
				Bundle b = new Bundle();
				b.putInt("CODE", code);
				b.putString("DESC", desc);
				b.putParcelable("VALUE", model);
				b.putString("TAG", pageTag);
				sendToMain("STAR_DIRECT_COMMENT", -1,
						b,6);
			}
		});
	}


	/**
	 * Likes a topic, identified by TOPIC_ID and TYPE, through apiAddLike. The page tag comes from
	 * PAGE.
	 */
	private void addZanComment(final Bundle params) {
		XyComment req = new XyComment();
		final String pageTag = params.getString("PAGE");	
		
		int topicId = params.getInt("TOPIC_ID");
		int type = params.getInt("TYPE");
		req.setTopicid(topicId);
		req.setType(type);
		
		ApiDefinition.apiAddLike.invoke(req, getToken(), new ApiPostHandler<ResultData<XyComment>>() {

			@Override
			public void success(ResultData<XyComment> resp) {
				// The single XyComment result is wrapped twice and sent as a two-element list.
				// Index 0 is the ZanDataModel and index 1 the CommentModel, so receivers must read
				// the list in that order.
				XyComment result = resp.getResult();
				ZanDataModel zanModel = new ZanDataModel(result);
				CommentModel commentModel = new CommentModel(result);
				
				ArrayList<Parcelable> list = new ArrayList<Parcelable>();
				list.add(zanModel);
				list.add(commentModel);
				
				Bundle b = new Bundle();
				b.putString("PAGE", pageTag);
				b.putParcelableArrayList("VALUE", list);
				sendToMain("STAR_ADD_ZAN_COMMENT", 0,
						b,6);
			}

			@Override
			public void fail(int code, String desc, ResultData<XyComment> resp) {
				Bundle b = new Bundle();
				b.putString("PAGE", pageTag);
				b.putInt("CODE", code);
				b.putString("DESC", desc);
				
				// When the failed response is not null, the same two-element list is attached.
				// Otherwise the reply has only PAGE, CODE and DESC.
				if(resp!=null) {
					XyComment result = resp.getResult();
					ZanDataModel zanModel = new ZanDataModel(result);
					CommentModel commentModel = new CommentModel(result);
					
					ArrayList<Parcelable> list = new ArrayList<Parcelable>();
					list.add(zanModel);
					list.add(commentModel);
					b.putParcelableArrayList("VALUE", list);
				}
				
				sendToMain("STAR_ADD_ZAN_COMMENT", -1,
						b,6);
			}
		});
	}
	
	/**
	 * Unlikes a topic through apiDeleteLike using TOPIC_ID and TYPE. The server's Boolean result
	 * is returned under VALUE, with PAGE.
	 */
	private void cancelZanComment(final Bundle params) {
		XyComment req = new XyComment();
		final String pageTag = params.getString("PAGE");	
		
		int topicId = params.getInt("TOPIC_ID");
	
		int type = params.getInt("TYPE");
		
		req.setTopicid(topicId);
		req.setType(type);
		
		ApiDefinition.apiDeleteLike.invoke(req, getToken(), new ApiPostHandler<ResultData<Boolean>>() {

			@Override
			public void success(ResultData<Boolean> resp) {
				Boolean result = resp.getResult();
				
				Bundle b = new Bundle();
				b.putBoolean("VALUE", result);
				b.putString("PAGE", pageTag);
				sendToMain("STAR_CANCEL_ZAN_COMMENT", 0,
						b,6);
			}

			@Override
			public void fail(int code, String desc, ResultData<Boolean> resp) {
				sendFailAction(code, desc, "STAR_CANCEL_ZAN_COMMENT", 
						6,  pageTag);
			}
		});
	}

	private void dynamicVisitorList(final Bundle params) {
		DynamicVisitorsParam req = new DynamicVisitorsParam();
		req.setId(params.getInt("ID"));
		req.setPage(params.getInt("PAGE"));
		// SHOW_WORK is sent only when it equals 1. Any other value, including a missing key,
		// leaves the option off.
		int showWork = params.getInt("SHOW_WORK");
		if(showWork == 1) {
			req.setShowWork(showWork);
		}
		req.setSize(params.getInt("SIZE"));
		
		ApiDefinition.apiStatusVisitors.invoke(req, getToken(), new ApiPostHandler<List<User>>() {

			@Override
			public void success(List<User> resp) {
				ArrayList<StarContactModel> users = new ArrayList<StarContactModel>();
				// Each returned user is wrapped as a StarContactModel. The failure path below
				// wraps any partial list the same way and only changes the status to -1.
				for (User user : resp) {
					StarContactModel model = new StarContactModel(user);
					users.add(model);
				}
				
				Bundle b = new Bundle();
				b.putParcelableArrayList("VALUE", users);
				sendToMain("STAR_VISITOR_LIST", 0, b, 
						6);
			}

			@Override
			public void fail(int code, String desc, List<User> resp) {
				ArrayList<StarContactModel> users = new ArrayList<StarContactModel>();
				if(resp != null && resp.size()>0){
					for (User user : resp) {
						StarContactModel model = new StarContactModel(user);
						users.add(model);
					}
				}
				
				
				Bundle b = new Bundle();
				b.putParcelableArrayList("VALUE", users);
				sendToMain("STAR_VISITOR_LIST", -1, b, 
						6);
			}
		});
	}
	
	/**
	 * Lists the users who liked an item. It mirrors dynamicVisitorList but sends no SIZE and
	 * handles a null list on success as an empty result.
	 */
	private void getZansList(final Bundle params) {
		DynamicVisitorsParam req = new DynamicVisitorsParam();
		req.setId(params.getInt("ID"));
		req.setPage(params.getInt("PAGE"));
		int showWork = params.getInt("SHOW_WORK");
		if(showWork == 1) {
			req.setShowWork(showWork);
		}
		ApiDefinition.apiStatusZans.invoke(req, getToken(), new ApiPostHandler<List<User>>() {
			
			@Override
			public void success(List<User> resp) {
				ArrayList<StarContactModel> users = new ArrayList<StarContactModel>();
				if(resp != null && resp.size()>0){
					for (User user : resp) {
						StarContactModel model = new StarContactModel(user);
						users.add(model);
					}
				}
				
				Bundle b = new Bundle();
				b.putParcelableArrayList("VALUE", users);
				sendToMain("STAR_ZANS_LIST", 0, b, 
						6);
			}
			
			@Override
			public void fail(int code, String desc, List<User> resp) {
				ArrayList<StarContactModel> users = new ArrayList<StarContactModel>();
				if(resp != null && resp.size()>0){
					for (User user : resp) {
						StarContactModel model = new StarContactModel(user);
						users.add(model);
					}
				}
				
				Bundle b = new Bundle();
				b.putParcelableArrayList("VALUE", users);
				
				sendToMain("STAR_ZANS_LIST", -1, b, 
						6);
			}
		});
	}
	
	private void forwardDynamic(final Bundle params) {
		int forwardType = params.getInt("forwardtype");
		int topicId = params.getInt("TOPIC_ID");
		
		ForwardParam req = new ForwardParam();
		
		// REASON is sent only when it is neither null nor empty.
		if(!TextUtils.isEmpty(params.getString("REASON"))){
			req.setReason(params.getString("REASON"));
		}
		
		// A positive TOPIC_ID with forwardtype 0 forwards by topic, and sends type 0. Otherwise ID
		// is used. Example: TOPIC_ID 12 with forwardtype 0 sends topicid 12, while TOPIC_ID 12
		// with forwardtype 1 sends the ID extra instead.
		if(topicId>0 && forwardType==0) {
			req.setTopicid(topicId);
			req.setType(forwardType);
		} else {
			req.setId(params.getInt("ID"));
		}
		
		ApiDefinition.apiForward.invoke(req, getToken(), new ApiPostHandler<ResultData<Boolean>>() {

			@Override
			public void success(ResultData<Boolean> resp) {
				Boolean result = resp.getResult();
				Bundle b = new Bundle();
				b.putBoolean("VALUE", result);
				sendToMain("FORWARD_DYNAMIC", 0, b, 6);
			}

			@Override
			public void fail(int code, String desc, ResultData<Boolean> resp) {
				sendFailAction(code, desc, "FORWARD_DYNAMIC", 6);
			}
		});
	}
	
	
	private void deleteComment(final Bundle params) {
		// Deletes the comment with ID. The server's Boolean result comes back under VALUE with
		// TAG, and failures go through sendFailAction with that tag.
		final String pageTag = params.getString("TAG");	
		XyComment req = new XyComment();
		req.setId(params.getInt("ID"));
		ApiDefinition.apiDeleteComment.invoke(req, getToken(), new ApiPostHandler<ResultData<Boolean>>() {

			@Override
			public void success(ResultData<Boolean> resp) {
				Boolean result = resp.getResult();
				Logger.d(TAG, "结果为----------"+result);
				Bundle b = new Bundle();
				b.putBoolean("VALUE", result);
				b.putString("TAG", pageTag);
				sendToMain("STAR_DELETE_COMMENT", 0,
						b,6);
			}

			@Override
			public void fail(int code, String desc, ResultData<Boolean> resp) {
				sendFailAction(code, desc, "STAR_DELETE_COMMENT", 
						6, pageTag);
			}
		});
	}
	
	private void sendDynamic(final Bundle params) {
		final String pageTag = params.getString("PAGE");	
		Xingyu req = new Xingyu();
		// The topic id is sent as text. A missing TOPIC_ID therefore becomes the string "0".
		req.setTopicid(params.getInt("TOPIC_ID")+"");
		req.setLat(params.getDouble("LATITUDE"));
		req.setLon(params.getDouble("LONGITUDE"));
		req.setEnableLoc(params.getInt("ENABLE_LOCATION"));
		req.setMessageId(params.getString("MESSAGE_ID"));
		req.setContent(params.getString("CONTENT"));
		req.setShowtype(params.getInt("SHOW_TYPE"));
		req.setXingyutype(params.getInt("MIVATOR_TYPE"));
		// The value stored under the IGNORE key becomes the request's bizid.
		req.setBizid(params.getInt("IGNORE"));
		String bizName = params.getString("BIZ_NAME");
		boolean notShow = params.getBoolean("NOT_SHOW");
		
		ArrayList<String> picList = params.getStringArrayList("PICS");
		// getLong returns 0 for a missing AUDIO_ID, so the request always carries an audio id, 0
		// meaning none.
		Long audioId = params.getLong("AUDIO_ID");
		String uploadVideoId = params.getString("uploadVideoId");
		int share2Weibo = params.getInt("SHARE_2_WEIBO");
		final int publishType = params.getInt("publish_type");
		
		ArrayList<UploadPicture> uploadPics = new ArrayList<UploadPicture>();

		// Each picture string is wrapped as an UploadPicture with that string as its id. A missing
		// PICS list sends an empty picture list.
		if(picList!=null){
			for (String path : picList) {
				UploadPicture upload = new UploadPicture();
				upload.setId(path);
				uploadPics.add(upload);
			}
		}
		
		
		req.setPics(uploadPics);
		req.setAudioId(audioId);
		// The video id is sent only when it is neither null nor empty.
		if(!TextUtils.isEmpty(uploadVideoId)){
			req.setUploadVideoId(uploadVideoId);
		}
		req.setShareToWeibo(share2Weibo);
		
		ApiDefinition.apiAddStatus.invoke(req, getToken(), new ApiPostHandler<Xingyu>() {

			@Override
			public void success(Xingyu resp) {
				Logger.d(TAG, "发送动态成功");
				Bundle b = new Bundle();
				
				b.putString("PAGE", pageTag);
				// The reply carries the new id, the share URLs from the response, and the current
				// user's logo URL from UserCache as the share image.
				b.putInt("ID", resp.getId());
				b.putString("SHARE_WEIBO_URL", resp.getWeiboUrl());
				b.putString("SHARE_WEIXIN_URL", resp.getUrl());
				b.putString("SHARE_IMAGE_URL", UserCache.User.getLogourl());
				// When BIZ_NAME is non-empty, the share text is a fixed phrase followed by that
				// name, with SHARE_TYPE 11. Otherwise the share text is the posted content, with
				// SHARE_TYPE 12.
				if(!TextUtils.isEmpty(bizName)) {
					b.putString("SHARE_CONTENT_TEXT", "体验了"+bizName);
					b.putInt("SHARE_TYPE", 11);
				} else {
					b.putString("SHARE_CONTENT_TEXT", resp.getContent());
					b.putInt("SHARE_TYPE", 12);
				}
				// publish_type and NOT_SHOW are echoed back so the receiver can decide how to
				// present the result. TOPIC_ID comes back as the response's dyid in text form.
				b.putInt("TYPE", publishType);
				if(null!=resp) {
					b.putBoolean("VALUE", true);
				}
				
				b.putBoolean("NOT_SHOW", notShow);
				b.putString("TOPIC_ID", resp.getDyid()+"");
				sendToMain("SEND_DYNAMIC", 0,
						b,6);
			}

			@Override
			public void fail(int code, String desc, Xingyu resp) {
				Logger.d(TAG, "发送动态失败，code = "+code+"，desc ="+desc);
				// 发布失败
				sendFailActionToPublish(code, desc, "SEND_DYNAMIC", 
						6, pageTag, publishType);
			}
		});
	}
	
	/**
	 * 发布晒作品
	 * @param params
	 */
	private void sendShow(final Bundle params) {
		// Publishes a work built from TITLE, an optional CLASS_ID, the serialized ITEMS list and
		// the COVER picture. The post type and trade id are fixed at 0.
		final String pageTag = params.getString("PAGE");
		Post req = new Post();
		req.setMessageId(params.getString("MESSAGE_ID"));
		req.setTitle(params.getString("TITLE"));
		int classId = params.getInt("CLASS_ID");
		// The class id is sent only when positive. A missing CLASS_ID (0) leaves it unset.
		if(classId>0) {
			req.setClassid(classId);
		}
		
		// ITEMS must hold a serialized ArrayList of PostItem and COVER an UploadPicture. Any other
		// type makes these casts throw ClassCastException.
		ArrayList<PostItem> items = (ArrayList<PostItem>)params.getSerializable("ITEMS");
		req.setItems(items);
		UploadPicture uplaodModel = (UploadPicture) params.getSerializable("COVER");
		req.setCoverPic(uplaodModel);
		req.setPosttype(0);
		req.setTradeid(0);
		
		ApiDefinition.apiNewWorks.invoke(req, getToken(), new ApiPostHandler<Post>() {

			@Override
			public void success(Post resp) {
				PostModel postModel = new PostModel(resp);
				Logger.d(TAG, postModel.toString());
				if(postModel != null) {
					Bundle b = new Bundle();
					// The reply sends VALUE true with PAGE and no post data, even though the
					// response is wrapped as a PostModel and logged.
					b.putString("PAGE", pageTag);
					b.putBoolean("VALUE", true);
					sendToMain("PUBLISH_SHOW", 0, b,
							6);
				}
			}

			@Override
			public void fail(int code, String desc, Post resp) {				
				// 发布失败
				sendFailAction(code, desc, "PUBLISH_SHOW", 
						6, pageTag);
			}
		});
	}
	
	/**
	 * 删除晒作品
	 * @param params
	 */
	private void delShow(final Bundle params) {
		// Deletes the work with ID through apiDeleteWorks and replies with PAGE.
		final String pageTag = params.getString("PAGE");
		final int showId = params.getInt("ID");
		
		Post req = new Post();
		req.setId(showId);
		
		ApiDefinition.apiDeleteWorks.invoke(req, getToken(), new ApiPostHandler<ResultData<Integer>>() {

			@Override
			public void success(ResultData<Integer> data) {
				if(data != null) {
					Bundle b = new Bundle();
					b.putString("PAGE", pageTag);
					// Deletion counts as done only when the server returns 1. Any other result
					// sends VALUE false with status 0. A null response sends no reply.
					b.putBoolean("VALUE", data.getResult()==1);
					sendToMain("DELETE_SHOW", 0, b,
							6);
				}
			}

			@Override
			public void fail(int code, String desc, ResultData<Integer> resp) {				
				sendFailAction(code, desc, "DELETE_SHOW", 
						6, pageTag);
			}
		});
	}
}
