/*
 * Routes discovery-screen action strings to request builders that call remote endpoints and post
 * the results back. Each builder reads its inputs from the incoming Bundle, fills a request object
 * and calls an ApiDefinition endpoint with getToken(). Results come back asynchronously through an
 * ApiPostHandler. On success the response entities are wrapped in cache model types, put under
 * "VALUE" and sent with sendToMain using the same action string and status 0. Failures send status
 * -1, either through sendFailAction or as a Bundle built in place. The new-join and famous-stars
 * handlers also store a latest timestamp and call mCore.readCounter() after posting.
 */
package com.mivator.service.manager;

import android.os.Bundle;

import com.mivator.service.cache.model.AdModel;
import com.mivator.service.cache.model.DiscoveryInfoModel;
import com.mivator.service.cache.model.NewJoinDataModel;
import com.mivator.service.cache.model.OpportunityResultModel;
import com.mivator.service.cache.model.ServicesResultModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.TalentDataModel;
import com.mivator.service.cache.model.TimeLineWarrantyModel;
import com.mivator.service.cache.model.WarrantyContactModel;
import com.mivator.service.listener.ApiPostHandler;
import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.XyServe;
import com.mivator.service.model.vo.opportunity.OpportunityData;
import com.mivator.service.model.vo.opportunity.OpportunityParam;
import com.mivator.service.model.vo.page.Page;
import com.mivator.service.model.vo.portal.HotWaterfallItem;
import com.mivator.service.model.vo.portal.IosDiscoveryInfo;
import com.mivator.service.model.vo.portal.NewJoinData;
import com.mivator.service.model.vo.portal.NewJoinParam;
import com.mivator.service.model.vo.portal.TalentData;
import com.mivator.service.model.vo.portal.TalentParam;
import com.mivator.service.model.vo.topic.TopicData;
import com.mivator.service.model.vo.topic.TopicParam;
import com.mivator.service.model.vo.topic.YanzhiTopic;
import com.mivator.service.model.vo.user.FriendsOfFriends;
import com.mivator.service.model.vo.user.FriendsOfTaParam;
import com.mivator.service.model.vo.warranty.ServicesResult;
import com.mivator.service.model.vo.warranty.WarrantyContact;
import com.mivator.service.model.vo.warranty.WarrantyParam;
import com.mivator.service.util.DirectorHelper;
import com.mivator.service.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own beyond BaseManager. Values a callback needs later, such as the
 * caller's tag, are captured as final locals by each anonymous handler.
 */
public class DiscoveryManager extends BaseManager {
	/**
	 * Log tag used by the Logger calls in the ads, contacts and other handlers.
	 */
	public static final String TAG = DiscoveryManager.class.getSimpleName();

	public DiscoveryManager(CoreManager core) {
		super(core);
	}

	/**
	 * Compares what against exact strings in order. A value that matches none of them falls
	 * through, so no request is made and nothing is sent. Because equals is called on what, it
	 * must not be null.
	 */
	@Override
	public void execute(String what, Bundle param) {
		if (what.equals("COOPERATION_ACTION")) {
			getCooperation(param);
		} else if (what.equals("NEW_JOIN_ACTION")) {
			getNewJoin(param);
		} else if (what.equals("FRIEND_OF_FRIEND")) {
			getFriendFriend(param);
		} else if (what.equals("TA_FRIENDS")) {
			getTaFriends(param);
		} else if (what.equals("XINGY_SERVE_ACTION")) {
			getServeDetail(param);
		} else if (what.equals("XINGY_OPPORTUNITY")) {
			getXingyChance(param);
		} else if (what.equals("XINGY_DISCOUNT")) {
			getXyDiscount(param);
		} else if (what.equals("FAMOUS_STARS")) {
			getFamousStars(param);
		} else if (what.equals("COOPERATION_CONTACTS_ACTION")) {
			getContacts(param);
		} else if (what.equals("DISCOVER_ADS_ACTION")) {
			getDiscoverAds(param);
		}else if(what.equals("FACE_TOPIC_ACTION")){
			// 颜值专题
			getFaceTopic(param);
		}else if(what.equals("FACE_TOPIC_WATERFALL_DETAILS_ACTION")){
			getFaceTopicDetails(param);
		}else if(what.equals("FACE_TOPIC_USER_DETAILS_ACTION")){
			getFaceTopiUsercDetails(param);
		}else if(what.equals("DISCOVERY_LIST")){
			//发现页面接口
			getDiscoveryList(param);
		}

	}


	/**
	 * 发现页面接口
     */
	private void getDiscoveryList(Bundle param) {
		// A bare Object is passed as the request, and no field of param is read.
		Object req =new Object();
		ApiDefinition.apiDiscovery.invoke(req, getToken(),
				new ApiPostHandler<List<IosDiscoveryInfo>>() {
					@Override
					public void success(List<IosDiscoveryInfo> resp) {
						super.success(resp);
						// Keeps the server's order, wrapping each IosDiscoveryInfo in a
						// DiscoveryInfoModel so the list can go into the Bundle as parcelables.
						ArrayList<DiscoveryInfoModel> discoveryInfos = new ArrayList<DiscoveryInfoModel>();
						for (IosDiscoveryInfo iosDiscoveryInfo : resp) {
							DiscoveryInfoModel discoveryInfoModel = new DiscoveryInfoModel(iosDiscoveryInfo);
							discoveryInfos.add(discoveryInfoModel);
						}
						Bundle bundle = new Bundle();
						bundle.putParcelableArrayList("VALUE", discoveryInfos);

						// The result is posted under the same action string it was requested with,
						// so the receiver can match it.
						sendToMain("DISCOVERY_LIST", 0, bundle,
								1);
					}

					@Override
					public void fail(int code, String desc, List<IosDiscoveryInfo> resp) {
						super.fail(code, desc, resp);
						// Failure reporting is delegated to sendFailAction instead of building a
						// Bundle here.
						sendFailAction(code, desc, "DISCOVERY_LIST",
								1);
					}
				});
	}

	private void getFaceTopiUsercDetails(Bundle param){
		// getInt returns 0 when "PAGE" is absent. A missing ID likewise becomes 0.
		int page = param.getInt("PAGE");
		int topicid = param.getInt("ID");
		// Clamps to the first page, so a missing page, 0 and -3 all request page 1.
		if (page <= 0){
			page = 1;
		}
		TopicParam req = new TopicParam();
		req.setPage(page);
		req.setId(topicid);
		ApiDefinition.apiTopicUserDetail.invoke(req, getToken(), new ApiPostHandler<TopicData<User>>() {

			@Override
			public void success(TopicData<User> resp) {
				super.success(resp);
				Bundle b = new Bundle();
				// The "VALUE" key is written in both branches, so the receiver always finds the
				// key, though its value may be null.
				if(resp != null){
					b.putSerializable("VALUE",resp);
				}else{
					b.putSerializable("VALUE",null);
				}
				sendToMain("FACE_TOPIC_USER_DETAILS_ACTION", 0, b,1);
			}
			@Override
			public void fail(int code, String desc, TopicData<User> resp) {
				super.fail(code, desc, resp);
				sendFailAction(code, desc, "FACE_TOPIC_USER_DETAILS_ACTION",
						1);
			}
		});
	}


	private void getFaceTopicDetails(Bundle param){
		int page = param.getInt("PAGE");
		int topicid = param.getInt("ID");
		if (page <= 0){
			page = 1;
		}
		TopicParam req = new TopicParam();
		req.setPage(page);
		req.setId(topicid);
		// Same paging and ID handling as the user-details request, but this endpoint returns
		// waterfall items instead of users.
		ApiDefinition.apiTopicWaterfallDetail.invoke(req, getToken(), new ApiPostHandler<TopicData<HotWaterfallItem>>() {

			@Override
			public void success(TopicData<HotWaterfallItem> resp) {
				super.success(resp);
				Bundle b = new Bundle();
				if(resp != null){
					b.putSerializable("VALUE",resp);
				}else{
					b.putSerializable("VALUE",null);
				}
				sendToMain("FACE_TOPIC_WATERFALL_DETAILS_ACTION", 0, b,1);
			}
			@Override
			public void fail(int code, String desc, TopicData resp) {
				super.fail(code, desc, resp);
				sendFailAction(code, desc, "FACE_TOPIC_WATERFALL_DETAILS_ACTION",
						1);
			}
		});
	}
	/**
	 *  专题列表
	 */
	private void getFaceTopic(Bundle param) {
		//获取 topic list
		int page = param.getInt("PAGE");
		// Same clamp as the detail requests: a page of 0 or below becomes 1.
		if (page <= 0){
			page = 1;
		}
		TopicParam req = new TopicParam();
		req.setPage(page);
		ApiDefinition.apiTopicList.invoke(req, getToken(), new ApiPostHandler<List<YanzhiTopic>>() {

			@Override
			public void success(List<YanzhiTopic> resp) {
				super.success(resp);
				Bundle b = new Bundle();
				if(resp != null){
					// putSerializable needs a Serializable type, hence the cast. It succeeds only
					// if the handler delivers an ArrayList.
					b.putSerializable("VALUE",(ArrayList<YanzhiTopic>)resp);
				}else{
					b.putSerializable("VALUE",null);
				}
				sendToMain("FACE_TOPIC_ACTION", 0, b,1);
			}

			@Override
			public void fail(int code, String desc, List<YanzhiTopic> resp) {
				super.fail(code, desc, resp);
				sendFailAction(code, desc, "FACE_TOPIC_ACTION",
						1);
			}
		});
	}

	private void getDiscoverAds(Bundle param) {
		// An empty Object is the request body, and param is not read.
		Object object = new Object();
		ApiDefinition.apiAdsDiscover.invoke(object, getToken(), new ApiPostHandler<List<IosAds>>() {
			@Override
			public void success(List<IosAds> resp) {
				super.success(resp);
				Bundle bundle = new Bundle();
				ArrayList<AdModel> ads = new ArrayList<AdModel>();
				// A null or empty response leaves ads empty, so the receiver gets an empty list
				// rather than no list.
				if (resp != null && resp.size()>0) {
					for (IosAds ad : resp) {
						AdModel aModel = new AdModel(ad);
						ads.add(aModel);
					}
				}
				Logger.d(TAG, "发现页广告 req success");
				bundle.putParcelableArrayList("VALUE", ads);
				sendToMain("DISCOVER_ADS_ACTION", 0, bundle, 1);
			}

			@Override
			public void fail(int code, String desc, List<IosAds> resp) {
				super.fail(code, desc, resp);
				// Unlike the topic requests, failure here is reported directly: CODE holds the
				// error code, VALUE holds the description, and the status is -1.
				Bundle bundle = new Bundle();
				bundle.putInt("CODE", code);
				bundle.putString("VALUE", desc);
				sendToMain("DISCOVER_ADS_ACTION", -1, bundle, 1);
				Logger.d(TAG, "发现页广告 req fail");
			}
		});
	}

	private void getContacts(Bundle param) {
		// getInt yields 0 when "ID" is missing, and the value is autoboxed to Integer.
		Integer id = param.getInt("ID");
		WarrantyContact req = new WarrantyContact();
		req.setId(id);
		Logger.d(TAG, "getContacts id:" + id);
		ApiDefinition.apiWarrantyContact.invoke(req, getToken(),
				new ApiPostHandler<List<WarrantyContact>>() {
					@Override
					public void success(List<WarrantyContact> resp) {
						Logger.d(TAG, "getContacts success:" + resp);
						ArrayList<WarrantyContactModel> list = new ArrayList<WarrantyContactModel>();
						// A null or empty response produces an empty list, which is still posted
						// with status 0.
						if (resp != null && resp.size()>0) {
							for (WarrantyContact contact : resp) {
								WarrantyContactModel model = new WarrantyContactModel(contact);
								list.add(model);
							}
						}
						Bundle bundle = new Bundle();
						bundle.putParcelableArrayList("VALUE", list);
						sendToMain("COOPERATION_CONTACTS_ACTION", 0, bundle,1);
					}

					@Override
					public void fail(int code, String desc, List<WarrantyContact> resp) {
						Logger.d(TAG, "getContacts fail code:" + code+",desc:"+desc);
						Bundle bundle = new Bundle();
						bundle.putInt("CODE", code);
						bundle.putString("VALUE", desc);
						sendToMain("COOPERATION_CONTACTS_ACTION", -1, bundle,1);
					}
				});
	}

	private void getNewJoin(Bundle param) {
		// Both values default to 0 when absent. Only an explicit -1 leaves a filter unset. For
		// example, VALUE=-1 with VALUE_1 missing omits tradeid but sends gender 0.
		Integer trade = param.getInt("VALUE");
		Integer gender = param.getInt("VALUE_1");
		int page = param.getInt("PAGE");
		// Declared final so the anonymous handler can capture it. It is echoed back in both
		// outcomes so the caller can tell which request answered.
		final String tag = param.getString("TAG");
		NewJoinParam req = new NewJoinParam();
		if (trade != -1) {
			req.setTradeid(trade);
		}
		
		if (gender != -1) {
			req.setGender(gender);
		}
		req.setPage(page);
		ApiDefinition.apiNewFriends.invoke(req, getToken(), new ApiPostHandler<NewJoinData>() {
			@Override
			public void success(NewJoinData resp) {
                // The response's latest value is saved under "_new_join_time_stamp" before the
                // result is posted. readCounter runs only after sendToMain.
                DirectorHelper.saveNewAccessTimeStamp(resp.getLatest(), "_new_join_time_stamp");
				NewJoinDataModel model = new NewJoinDataModel(resp);
				Bundle bundle = new Bundle();
				bundle.putParcelable("VALUE", model);
				bundle.putString("TAG", tag);
				// Uses trailing argument 9, unlike the 1 or 8 passed by the other actions.
				sendToMain("NEW_JOIN_ACTION", 0, bundle,9);
				mCore.readCounter();
			}

			@Override
			public void fail(int code, String desc, NewJoinData resp) {
				Bundle bundle = new Bundle();
				bundle.putString("TAG", tag);
				// Only the tag is sent on failure, through the sendToMain overload without a
				// trailing int. The error code and description are not forwarded.
				sendToMain("NEW_JOIN_ACTION", -1, bundle);
			}
		});
	}

	private void getCooperation(Bundle param) {
		// Strings are passed through as read and are null when absent. Page and size become 0 when
		// their keys are missing.
		String categoryId = param.getString("ID");
		String att = param.getString("VALUE");
		String order = param.getString("VALUE_1");
		String con = param.getString("KEY");
		int page = param.getInt("PAGE");
		int size = param.getInt("SIZE");
		final String tag = param.getString("TAG");

		WarrantyParam req = new WarrantyParam();
		req.setCategoryId(categoryId);
		req.setAtt(att);
		req.setOrder(order);
		req.setCon(con);
		req.setPage(page);
		req.setSize(size);
		ApiDefinition.apiWarranties.invoke(req, getToken(), new ApiPostHandler<ServicesResult>() {
			@Override
			public void success(ServicesResult resp) {
				ServicesResultModel model = new ServicesResultModel(resp);
				Bundle bundle = new Bundle();
				// TAG is set on success and failure alike, so the caller can route either outcome.
				bundle.putString("TAG", tag);
				bundle.putParcelable("VALUE", model);
				sendToMain("COOPERATION_ACTION", 0, bundle, 8);
			}

			@Override
			public void fail(int code, String desc, ServicesResult resp) {
				Bundle bundle = new Bundle();
				bundle.putString("TAG", tag);
				// Failure here carries CODE and DESC keys, whereas the ads and contacts requests
				// put the description under VALUE.
				bundle.putInt("CODE", code);
				bundle.putString("DESC", desc);
				sendToMain("COOPERATION_ACTION", -1, bundle,8);
			}
		});
	}

	private void getFriendFriend(Bundle param) {
		// An explicit default of -1 means an absent key leaves that request field unset. A Bundle
		// holding only VALUE=1 therefore sets gender to 1 and sends the default page and size.
		int gender = param.getInt("VALUE", -1);
		int page = param.getInt("VALUE_1", -1);
		int size = param.getInt("VALUE_2", -1);

		FriendsOfTaParam req = new FriendsOfTaParam();
		if (gender != -1) {
			req.setGender(gender);
		}

		if (page != -1) {
			req.setPage(page);
		}

		if (size != -1) {
			req.setSize(size);
		}

		ApiDefinition.apiFriendsOfFriends.invoke(req, getToken(), new ApiPostHandler<
				FriendsOfFriends>() {
			@Override
			public void success(FriendsOfFriends resp) {
				Bundle bundle = new Bundle();
				ArrayList<StarContactModel> friends = new ArrayList<StarContactModel>();
                // A null or empty user list still posts an empty list with status 0.
                if(resp.getUsers() != null && resp.getUsers().size()>0) {
                    for (User u : resp.getUsers()) {
                        StarContactModel model = new StarContactModel(u);
                        friends.add(model);
                    }
                }
				bundle.putParcelableArrayList("VALUE", friends);
				sendToMain("FRIEND_OF_FRIEND", 0, bundle,1);
			}

			@Override
			public void fail(int code, String desc, FriendsOfFriends resp) {
				Bundle bundle = new Bundle();
				// Failure places the code under VALUE and the description under VALUE_1.
				bundle.putInt("VALUE", code);
				bundle.putString("VALUE_1", desc);
				sendToMain("FRIEND_OF_FRIEND", -1, bundle);
			}
		});
	}

	private void getTaFriends(Bundle param) {
		FriendsOfTaParam req = new FriendsOfTaParam();
		// The user id is set unconditionally, so an absent "ID" sends null.
		String id = param.getString("ID");
		int gender = param.getInt("VALUE", -1);
		int order = param.getInt("VALUE_1", -1);
		int page = param.getInt("VALUE_2", -1);
		// Size comes from "SIZE", while page comes from "VALUE_2", so callers must use these exact
		// keys.
		int size = param.getInt("SIZE", -1);
		req.setUserid(id);
		if (gender != -1) {
			req.setGender(gender);
		}

		if (order != -1) {
			req.setOrder(order);
		}

		if (page != -1) {
			req.setPage(page);
		}

		if (size != -1) {
			req.setSize(size);
		}

		ApiDefinition.apiFriendsOfTa.invoke(req, getToken(), new ApiPostHandler<List<User>>() {
			@Override
			public void success(List<User> resp) {
				ArrayList<StarContactModel> mList = new ArrayList<StarContactModel>();
				// Each User becomes a StarContactModel, in response order.
				for (User u : resp) {
					StarContactModel m = new StarContactModel(u);
					mList.add(m);
				}
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("VALUE", mList);
				sendToMain("TA_FRIENDS", 0, bundle, 1);
			}

			@Override
			public void fail(int code, String desc, List<User> resp) {
				Bundle bundle = new Bundle();
				bundle.putInt("VALUE", code);
				bundle.putString("VALUE_1", desc);
				sendToMain("TA_FRIENDS", -1, bundle);
			}
		});
	}

	private void getServeDetail(Bundle param) {
		// A missing "ID" reads as 0 and is sent as that serve id.
		int serveId = param.getInt("ID");
		XyServe req = new XyServe();
		req.setId(serveId);
		ApiDefinition.apiWarrantyShow.invoke(req, getToken(),
				new ApiPostHandler<com.mivator.service.model.entity.XyServe>() {
					@Override
					public void success(com.mivator.service.model.entity.XyServe resp) {
						// The single returned XyServe is wrapped in a TimeLineWarrantyModel and
						// sent as one parcelable.
						TimeLineWarrantyModel model = new TimeLineWarrantyModel(resp);
						Bundle bundle = new Bundle();
						bundle.putParcelable("VALUE", model);
						sendToMain("XINGY_SERVE_ACTION", 0, bundle,1);
					}

					@Override
					public void fail(int code, String desc, XyServe resp) {
						// Failure sends only the action and status -1, so the receiver gets no
						// code or description.
						sendToMain("XINGY_SERVE_ACTION", -1);
					}
				});
	}

	private void getXingyChance(Bundle param) {
		int gender = param.getInt("VALUE");
		int page = param.getInt("VALUE_1");
		int size = param.getInt("VALUE_2");
		// The request is a freshly constructed OpportunityParam, sent without any setter being
		// called.
		OpportunityParam req = new OpportunityParam();
		ApiDefinition.apiOpportunities.invoke(req, getToken(), new ApiPostHandler<
				OpportunityData>() {
			@Override
			public void success(OpportunityData resp) {
				OpportunityResultModel model = new OpportunityResultModel(resp);
				Bundle bundle = new Bundle();
				bundle.putParcelable("VALUE", model);
				// Posted with trailing argument 8, as the cooperation and discount results are.
				sendToMain("XINGY_OPPORTUNITY", 0, bundle, 8);
			}

			@Override
			public void fail(int code, String desc, OpportunityData resp) {
				sendToMain("XINGY_OPPORTUNITY", -1);
			}
		});
	}

	private void getXyDiscount(Bundle param) {
		// A freshly constructed Page is sent as the request.
		Page req = new Page();
		ApiDefinition.apiDiscount.invoke(req, getToken(), new ApiPostHandler<List<IosAds>>() {
			@Override
			public void success(List<IosAds> resp) {
				ArrayList<AdModel> list = new ArrayList<AdModel>();
				// Each IosAds entry becomes an AdModel, the same wrapper the discovery ads use.
				for (IosAds ad : resp) {
					AdModel model = new AdModel(ad);
					list.add(model);
				}

				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("VALUE", list);
				sendToMain("XINGY_DISCOUNT", 0, bundle,8);
			}

			@Override
			public void fail(int code, String desc, List<IosAds> resp) {
				// Failure sends only the action and status -1, with no Bundle.
				sendToMain("XINGY_DISCOUNT", -1);
			}
		});
	}

	private void getFamousStars(Bundle param) {
		// Trade and page default to 0 when absent, while order defaults to -1 through the
		// two-argument getInt.
		Integer trade = param.getInt("VALUE");
		Integer pageIndex = param.getInt("PAGE");
		int order = param.getInt("VALUE_1", -1);
		TalentParam req = new TalentParam();
		if (trade != -1) {
			req.setTradeid(trade);
		}

		if (order != -1) {
			req.setTradeid(order);
		}
		req.setPage(pageIndex);
		ApiDefinition.apiDaxia.invoke(req, getToken(), new ApiPostHandler<TalentData>() {
			@Override
			public void success(TalentData resp) {
                // Stores the latest value under "_daxia_time_stamp" before posting, then calls
                // readCounter after sendToMain, following the same order as the new-join request.
                DirectorHelper.saveNewAccessTimeStamp(resp.getLatest(), "_daxia_time_stamp");
				TalentDataModel model = new TalentDataModel(resp);
				Bundle bundle = new Bundle();
				bundle.putParcelable("VALUE", model);
				sendToMain("FAMOUS_STARS", 0, bundle,1);
				mCore.readCounter();
			}

			@Override
			public void fail(int code, String desc, TalentData resp) {
				// Failure sends only the action and status -1, so no error details reach the
				// receiver.
				sendToMain("FAMOUS_STARS", -1);
			}
		});
	}
}
