/*
 * Serves timeline-related requests. execute maps an action string and its Bundle to one private
 * method. That method builds a request entity and calls the matching ApiDefinition endpoint with
 * getToken(). Its handler wraps the result in a Parcelable model and sends it back under the same
 * action through sendToMain, or reports failure with sendFailAction or code -1. Success always
 * uses code 0. Caller tags such as PAGE and TAG are echoed in the reply so the receiver can match
 * it to its request.
 */
package com.mivator.service.manager;

import android.os.Bundle;

import com.mivator.service.cache.TimeLineCache;
import com.mivator.service.cache.model.PostModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.TagsDynamicDataModel;
import com.mivator.service.cache.model.TimeLineModel;
import com.mivator.service.cache.model.UserHomeModel;
import com.mivator.service.cache.model.UserWorksDataModel;
import com.mivator.service.common.ParcelClassLoader;
import com.mivator.service.listener.ApiPostHandler;
import com.mivator.service.model.entity.DynamicXy;
import com.mivator.service.model.entity.Post;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserProfileOther;
import com.mivator.service.model.vo.base.ResultData;
import com.mivator.service.model.vo.dynamic.DynamicResult;
import com.mivator.service.model.vo.dynamic.StatusParam;
import com.mivator.service.model.vo.portal.TalentRecommendData;
import com.mivator.service.model.vo.portal.TalentRecommendParam;
import com.mivator.service.model.vo.tags.TagsDynamicData;
import com.mivator.service.model.vo.tags.TagsParam;
import com.mivator.service.model.vo.user.UserHome;
import com.mivator.service.model.vo.user.UserWorksData;
import com.mivator.service.model.vo.user.UserWorksParam;

import java.util.ArrayList;

/**
 * 动态: 关注的动态, 删除动态, 个人背景, 展示列表, 自定义页面, 相关标签, 推荐关注, 展示详情
 */
public class TimeLineManager extends BaseManager {

	public static final String TAG = TimeLineManager.class.getSimpleName();

	public TimeLineManager(CoreManager core) {
		super(core);
	}

	/**
	 * action must be non-null, and an unknown action falls through with nothing sent. A missing
	 * Bundle int reads as 0 and a missing string as null.
	 */
	@Override
	public void execute(String action, Bundle bundle) {
		if (action.equals("TIMELINE")) {
			getTimeLine(action, bundle.getString("TYPE"), bundle.getInt("ID"));
		} else if (action.equals("DELETE_TIMELINE_DYNAMIC_DATA")) {
			deleteDynamic(action, bundle);
		} else if (action.equals("UPDATE_BACKGROUND")) {
			updateBackground(action, bundle.getString("id"));
		} else if (action.equals("USER_SHOW_LIST")) {
			getShowList(action, bundle.getString("ID"), bundle.getInt("TYPE"));
		} else if (action.equals("CUSTOMARCHIVE")) {
			getCustomArchive(action, bundle.getString("uid"), bundle.getInt("ID"));
		} else if (action.equals("SHOW_RELATED_TAG_DETAIL_ACTION")) {
			getRelatedTags(action, bundle);
		} else if (action.equals("RECOMMEND_FOLLOW")) {
			getRecommendFollow(action, bundle.getString("PAGE"), bundle.getInt("POSITION"));
		} else if (action.equals("USER_SHOW_DETAILS")) {
			getShowDetails(action, bundle.getString("PAGE"), bundle.getInt("ID"));
		}
	}

	/**
	 * Only id is set on the request Post. The reply Post goes back whole as a PostModel, with its
	 * recommend flag and related title as separate extras and the echoed PAGE, tagged with
	 * ParcelClassLoader.TIMELINE.
	 */
	private void getShowDetails(final String action, final String page, int id) {
		Post req = new Post();
		req.setId(id);
		ApiDefinition.apiWorksShow.invoke(req, getToken(), new ApiPostHandler<Post>() {
			@Override
			public void success(Post resp) {
				Bundle b = new Bundle();
				b.putString("PAGE", page);
				b.putParcelable("VALUE", new PostModel(resp));
				b.putInt("ISRECOMMEND", resp.getIsRecommend());
				b.putString("TITLE", resp.getRelatedTitle());
				sendToMain(action, 0, b, ParcelClassLoader.TIMELINE);
			}

			@Override
			public void fail(int code, String desc, Post resp) {
				sendFailAction(code, desc, action, ParcelClassLoader.TIMELINE, page);
			}
		});
	}

	/**
	 * id 为 0 时取最新一页, 否则取 id 之前的一页
	 */
	private void getTimeLine(final String action, String type, final int id) {
		StatusParam req = new StatusParam();
		req.setType(type);
		req.setMaxId(id);
		ApiDefinition.apiTimeline.invoke(req, getToken(), new ApiPostHandler<DynamicResult>() {
			@Override
			public void success(DynamicResult resp) {
				TimeLineModel model = new TimeLineModel(resp);
				Bundle b = new Bundle();
				b.putString("CLASS", TimeLineCache.Name);
				// Tells the receiver to call TimeLineCache's "add" for the first page and "update"
				// otherwise. A Bundle without "ID" gives id 0 and so "add"; id 1234 gives
				// "update".
				b.putString("METHOD", id == 0 ? "add" : "update");
				// An Object[] is itself Serializable, so the argument list travels as one extra.
				b.putSerializable("ARGS", new Object[] { model });
				sendToMain(action, 0, b, ParcelClassLoader.TIMELINE);
			}

			@Override
			public void fail(int code, String desc, DynamicResult resp) {
				Bundle b = new Bundle();
				b.putString("VALUE", desc);
				sendToMain(action, -1, b, ParcelClassLoader.TIMELINE);
			}
		});
	}

	private void deleteDynamic(final String action, Bundle bundle) {
		// TAG and PAGE are read before the call and captured, so both success and failure replies
		// carry them back unchanged.
		final String tag = bundle.getString("TAG");
		final String page = bundle.getString("PAGE");
		DynamicXy req = new DynamicXy();
		req.setId(bundle.getInt("ID"));
		ApiDefinition.apiDeleteStatus.invoke(req, getToken(), new ApiPostHandler<ResultData<Boolean>>() {
			@Override
			public void success(ResultData<Boolean> resp) {
				Bundle b = new Bundle();
				b.putString("TAG", tag);
				b.putString("PAGE", page);
				// VALUE is true only when the response exists and its result is Boolean.TRUE; a
				// null response or null result reports false.
				b.putBoolean("VALUE", resp != null && Boolean.TRUE.equals(resp.getResult()));
				sendToMain(action, 0, b, ParcelClassLoader.TIMELINE);
			}

			@Override
			public void fail(int code, String desc, ResultData<Boolean> resp) {
				Bundle b = new Bundle();
				b.putString("TAG", tag);
				b.putString("PAGE", page);
				// On failure VALUE holds the description string instead of a boolean, so receivers
				// must check the code before reading VALUE.
				b.putString("VALUE", desc);
				sendToMain(action, -1, b, ParcelClassLoader.TIMELINE);
			}
		});
	}

	/**
	 * path comes from the lowercase "id" key in execute.
	 */
	private void updateBackground(final String action, String path) {
		User req = new User();
		req.setMobileBackground(path);
		ApiDefinition.apiUserUpdate.invoke(req, getToken(), new ApiPostHandler<User>() {
			@Override
			public void success(User user) {
				// Both static UserManager updates finish before sendToMain, so they are done by
				// the time the receiver handles the action. Success sends no Bundle.
				UserManager.saveUserInfo(user);
				UserManager.updateCache(user);
				sendToMain(action, 0);
			}

			@Override
			public void fail(int code, String desc, User resp) {
				Bundle b = new Bundle();
				b.putString("VALUE", desc);
				sendToMain(action, -1, b);
			}
		});
	}

	/**
	 * The "ID" extra is a user id string here, and "TYPE" becomes the post type.
	 */
	private void getShowList(final String action, String userId, int type) {
		UserWorksParam req = new UserWorksParam();
		req.setUserid(userId);
		req.setPosttype(type);
		ApiDefinition.apiUserWorks.invoke(req, getToken(), new ApiPostHandler<UserWorksData>() {
			@Override
			public void success(UserWorksData resp) {
				Bundle b = new Bundle();
				b.putParcelable("VALUE", new UserWorksDataModel(resp));
				sendToMain(action, 0, b);
			}

			@Override
			public void fail(int code, String desc, UserWorksData resp) {
				// Failures go through sendFailAction with 0 as its last argument, the same as in
				// getCustomArchive and getRelatedTags.
				sendFailAction(code, desc, action, 0);
			}
		});
	}

	/**
	 * Sends both the record id and the user id; the reply is wrapped as a UserHomeModel.
	 */
	private void getCustomArchive(final String action, String userId, int id) {
		UserProfileOther req = new UserProfileOther();
		req.setId(id);
		req.setUserid(userId);
		ApiDefinition.apiUserModule.invoke(req, getToken(), new ApiPostHandler<UserHome>() {
			@Override
			public void success(UserHome resp) {
				Bundle b = new Bundle();
				b.putParcelable("VALUE", new UserHomeModel(resp));
				sendToMain(action, 0, b);
			}

			@Override
			public void fail(int code, String desc, UserHome resp) {
				sendFailAction(code, desc, action, 0);
			}
		});
	}

	private void getRelatedTags(final String action, Bundle bundle) {
		// Tag id, order type and page all come from Bundle ints, so any missing key sends 0.
		TagsParam req = new TagsParam();
		req.setTagId(bundle.getInt("ID"));
		req.setOrderType(bundle.getInt("TYPE"));
		req.setPage(bundle.getInt("PAGE"));
		ApiDefinition.apiTagsHome.invoke(req, getToken(), new ApiPostHandler<TagsDynamicData>() {
			@Override
			public void success(TagsDynamicData resp) {
				Bundle b = new Bundle();
				b.putParcelable("VALUE", new TagsDynamicDataModel(resp));
				sendToMain(action, 0, b);
			}

			@Override
			public void fail(int code, String desc, TagsDynamicData resp) {
				sendFailAction(code, desc, action, 0);
			}
		});
	}

	/**
	 * "POSITION" becomes the request page number, while "PAGE" is only echoed. For example,
	 * POSITION 2 with PAGE "home" requests page 2 and replies with PAGE "home".
	 */
	private void getRecommendFollow(final String action, final String page, int position) {
		TalentRecommendParam req = new TalentRecommendParam();
		req.setPage(position);
		ApiDefinition.apiRecommendList.invoke(req, getToken(), new ApiPostHandler<TalentRecommendData>() {
			@Override
			public void success(TalentRecommendData resp) {
				ArrayList<StarContactModel> users = new ArrayList<StarContactModel>();
				// A null user list yields an empty ArrayList, so the receiver always gets a list;
				// each User becomes a StarContactModel, in order.
				if (resp.getUsers() != null) {
					for (User user : resp.getUsers()) {
						users.add(new StarContactModel(user));
					}
				}
				Bundle b = new Bundle();
				b.putString("PAGE", page);
				b.putParcelableArrayList("VALUE", users);
				// Tagged with ParcelClassLoader.CONTACT, unlike the other TIMELINE-tagged replies
				// in this class.
				sendToMain(action, 0, b, ParcelClassLoader.CONTACT);
			}

			@Override
			public void fail(int code, String desc, TalentRecommendData resp) {
				sendFailAction(code, desc, action, page);
			}
		});
	}
}
