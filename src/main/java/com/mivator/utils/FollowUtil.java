/*
 * Draws the follow button inside list rows and sends taps on it back to the screen that hosts the
 * list. setFollowInfo reads the row position from the container's tag and the user's isDouble,
 * isFans and isFollower flags. From these and the kind of host screen it picks an icon and
 * clickability and a follow status from 0 to 3, then installs a FollowClickListener that carries
 * that status. On a tap the listener checks the network and the login token, then calls addFollow
 * for statuses 0 and 1 or cancelFollow for 2 and 3 on the host screen, or on a nested fragment
 * inside MainActivity. updateFollowStatus runs after a follow change: it finds the visible row for
 * a data position and runs setFollowInfo on it again, and on the show detail screen it waits three
 * seconds first.
 */
package com.mivator.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.activitys.BeautyFaceFragmentActivity;
import com.mivator.activitys.CityNearbyFragmentActivity;
import com.mivator.activitys.CommentDetailFragmentActivityNew;
import com.mivator.activitys.CustomArchiveActivity;
import com.mivator.activitys.ExperienceSignUserActivity;
import com.mivator.activitys.ExperienceUserActivity;
import com.mivator.activitys.FaceRankingFragmentActivity;
import com.mivator.activitys.FansActivity;
import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.MainActivity;
import com.mivator.activitys.MayBeKnowContactActivity;
import com.mivator.activitys.MyReceiverScoreActivity;
import com.mivator.activitys.NewFaceFragmentActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.ShowDetailFragmentActivity;
import com.mivator.activitys.SupportersActivity;
import com.mivator.adapter.FansListViewAdapter;
import com.mivator.adapter.NewJoinListViewAdapter;
import com.mivator.adapter.ShowDetailsNewAdapter;
import com.mivator.adapter.SupportersListViewAdapter;
import com.mivator.adapter.XingXingAdapter;
import com.mivator.fragment.CityStarFragmentNew;
import com.mivator.fragment.FansFragment;
import com.mivator.fragment.FansMainFragment;
import com.mivator.fragment.StarFriendsMainFragment;
import com.mivator.main.R;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.common.utils.ToastUtil;
import com.mivator.ui.util.ViewHolderFactory;
import com.mivator.widget.LastItemVisibleListView;

/**
 * 明星库界面关注操作工具类
 *
 */
public class FollowUtil {
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that first loads this
	 * class, so delayed refreshes run on that thread. All callers share it, and only the
	 * three-second refresh in updateFollowStatus uses it.
	 */
	private static Handler handler=new Handler();//延时消息处理
	private static final String TAG = "FollowUtil";
	/**
	 * 设置followLayout状态信息方法
	 * 
	 * @param context
	 *            明星库界面上下文
	 * @param v
	 *            关注容器
	 * @param user
	 *            用户信息
	 */
	public static void setFollowInfo(final Context context, View v,
			final UserModel user) {

		// The container's tag must be a boxed Integer holding the row position. A null tag fails
		// on unboxing and any other type fails the cast, before anything is drawn.
		final int position=(Integer) v.getTag();
		// The view passed in must itself be the RelativeLayout container, not a child of it.
		final RelativeLayout followLayout =(RelativeLayout) v;
		
		// The icon is made visible on every call because a row view can be bound again, and the
		// one-way branch on the show detail screen hides it.
		final ImageView ivFollow=(ImageView) v.findViewById(R.id.follow_result);
		ivFollow.setVisibility(View.VISIBLE);
		
		Integer isDouble = user.isDouble;
		int FOLLOW_STATUS = -1;
		// A missing isFans is treated as "does not follow me" from here on, so later comparisons
		// can unbox it without a null failure.
		if(user.isFans == null){
			user.isFans = 0;
		}

		// The mutual case needs a non-null isDouble. For example, isDouble 1 alone qualifies, and
		// isDouble 0 with isFollower 1 and isFans 1 also qualifies. If isDouble is null and both
		// flags are 1, the next branch handles it instead.
		if (isDouble != null
				&& (isDouble == 1 || (user.isFollower != null && user.isFollower == 1 && user.isFans != null && user.isFans == 1))) {
			// On these list screens the mutual state is only shown. The container is set
			// non-clickable and gets the plain mutual icon.
			if (context instanceof MainActivity
					|| context instanceof FansActivity
					|| context instanceof SupportersActivity
					|| context instanceof MayBeKnowContactActivity
					|| context instanceof BeautyFaceFragmentActivity
					|| context instanceof NewFaceFragmentActivity
					|| context instanceof CityNearbyFragmentActivity
					|| context instanceof FaceRankingFragmentActivity
					|| context instanceof MyReceiverScoreActivity
					|| context instanceof ExperienceSignUserActivity
					|| context instanceof ExperienceUserActivity
					|| context instanceof CommentDetailFragmentActivityNew) {// 动态界面和粉丝界面

				followLayout.setClickable(false);
				
				ivFollow.setImageResource(R.drawable.friend_follow_bn_normal);
			} else if (context instanceof ShowDetailFragmentActivity) {// 秀场界面

				// On the show detail screen the whole follow container is hidden for a mutual
				// pair, although a listener is still attached below.
				followLayout.setVisibility(View.GONE);
			} else {// 个人主页界面和关注的招商派界面
				followLayout.setClickable(true);
				ivFollow.setImageResource(R.drawable.double_follow_bg_selector);
			}
			FOLLOW_STATUS = 3;

			// 双向关注事件监听
			followLayout.setOnClickListener(new FollowClickListener(context,
					user.userid, position, FOLLOW_STATUS));

		} else if (user != null && user.isFans == 1
				&& user.isFollower != null && user.isFollower == 1) {
			// Reached only when isDouble is null but both flags are 1. The status is the same as
			// in the branch above, but ShowDetailFragmentActivity is not singled out here, so it
			// gets the clickable mutual selector instead of a hidden container.
			if (context instanceof MainActivity
					|| context instanceof FansActivity
					|| context instanceof SupportersActivity
					|| context instanceof MayBeKnowContactActivity
					|| context instanceof BeautyFaceFragmentActivity
					|| context instanceof NewFaceFragmentActivity
					|| context instanceof CityNearbyFragmentActivity
					|| context instanceof FaceRankingFragmentActivity
					|| context instanceof MyReceiverScoreActivity
					|| context instanceof ExperienceSignUserActivity
					|| context instanceof ExperienceUserActivity
					|| context instanceof CommentDetailFragmentActivityNew) {// 动态界面和粉丝界面

				followLayout.setClickable(false);
				ivFollow.setImageResource(R.drawable.friend_follow_bn_normal);
			} else {// 个人主页界面和秀场界面和关注的招商派界面
				followLayout.setClickable(true);
				ivFollow.setImageResource(R.drawable.double_follow_bg_selector);
			}
			FOLLOW_STATUS = 3;

			// 双向关注事件监听
			followLayout.setOnClickListener(new FollowClickListener(context,
					user.userid, position, FOLLOW_STATUS));

		} else if (user.isFollower != null && user.isFollower == 1) {// 明星库单向关注

			if (context instanceof MainActivity
					|| context instanceof FansActivity
					|| context instanceof SupportersActivity
					|| context instanceof MayBeKnowContactActivity
					|| context instanceof BeautyFaceFragmentActivity
					|| context instanceof NewFaceFragmentActivity
					|| context instanceof CityNearbyFragmentActivity
					|| context instanceof FaceRankingFragmentActivity
					|| context instanceof MyReceiverScoreActivity
					|| context instanceof ExperienceSignUserActivity
					|| context instanceof ExperienceUserActivity
					|| context instanceof CommentDetailFragmentActivityNew) {// 动态界面和粉丝界面 加已关注 不可点击
				
				followLayout.setClickable(false);
				ivFollow.setVisibility(View.VISIBLE);
				ivFollow.setImageResource(R.drawable.cancel_follow_bn_normal);
			} else if (context instanceof ShowDetailFragmentActivity) {

				// Only the icon is hidden here. The container's clickability is left as it was
				// from an earlier bind.
				ivFollow.setVisibility(View.GONE);

			} else {// 个人主页界面和秀场界面和关注的招商派界面
				followLayout.setClickable(true);
				ivFollow.setVisibility(View.VISIBLE);
				
				ivFollow.setImageResource(R.drawable.single_follow_bg_selector);

			}
			// Status 2 makes the listener call cancelFollow on screens that support it.
			FOLLOW_STATUS = 2;
			// 单向关注事件监听
			followLayout.setOnClickListener(new FollowClickListener(context,
					user.userid, position, FOLLOW_STATUS));

		} else {
			if (user.isFans != null) {
				if (user.isFans == 1) {// 对方已关注我

					if (context instanceof CommentDetailFragmentActivityNew
							|| context instanceof FansActivity
							|| context instanceof SupportersActivity
							|| context instanceof MayBeKnowContactActivity
							|| context instanceof BeautyFaceFragmentActivity
							|| context instanceof NewFaceFragmentActivity
							|| context instanceof CityNearbyFragmentActivity
							|| context instanceof FaceRankingFragmentActivity
							|| context instanceof MyReceiverScoreActivity
							|| context instanceof ExperienceSignUserActivity
							|| context instanceof ExperienceUserActivity) {// 个人动态界面和好友关注
													// 不可点击 未关注 +号
						followLayout.setClickable(false);
						ivFollow.setImageResource(R.drawable.selector_add_follow_button_bg);
					} else {//个人主页  显示关注状态  未关注
						// The show detail screen and the main screen use the plus-style add icon.
						// Other screens that are not listed, such as the personal home page, use
						// the not-followed selector.
						if(context instanceof ShowDetailFragmentActivity){
							followLayout.setClickable(true);
							ivFollow.setImageResource(R.drawable.selector_add_follow_button_bg);
						}else if (context instanceof MainActivity) {
							followLayout.setClickable(true);
							ivFollow.setImageResource(R.drawable.selector_add_follow_button_bg);
						}
						else{
							followLayout.setClickable(true);
							ivFollow.setImageResource(R.drawable.not_follow_bg_selector);
						}
					}
					// Status 1 leads to addFollow, which turns the relationship mutual.
					FOLLOW_STATUS = 1;

					// 未关注、关注事件监听
					followLayout.setOnClickListener(new FollowClickListener(
							context, user.userid, position, FOLLOW_STATUS));
				} else {

					// Neither side follows, which gives status 0. The screen grouping matches the
					// one in the isFans == 1 branch, except that MainActivity is now part of the
					// fixed list.
					if(context instanceof CommentDetailFragmentActivityNew||context instanceof MainActivity||context instanceof FansActivity
						|| context instanceof SupportersActivity
						|| context instanceof MayBeKnowContactActivity
						|| context instanceof BeautyFaceFragmentActivity
						|| context instanceof NewFaceFragmentActivity
						|| context instanceof CityNearbyFragmentActivity
						|| context instanceof FaceRankingFragmentActivity
						|| context instanceof MyReceiverScoreActivity
						|| context instanceof ExperienceSignUserActivity
						|| context instanceof ExperienceUserActivity ){
						// 不可点击 未关注 +号
						followLayout.setClickable(false);
						ivFollow.setImageResource(R.drawable.selector_add_follow_button_bg);
					} else {
						if(context instanceof ShowDetailFragmentActivity){
							followLayout.setClickable(true);
							ivFollow.setImageResource(R.drawable.selector_add_follow_button_bg);
						}else{
							followLayout.setClickable(true);
							ivFollow.setImageResource(R.drawable.not_follow_bg_selector);
						}

					}
					FOLLOW_STATUS = 0;

					followLayout.setOnClickListener(new FollowClickListener(
							context, user.userid, position, FOLLOW_STATUS));
				}
			} else {
				// Same drawing and status as the isFans == 0 case just above. A null isFans was
				// already replaced with 0 at the start of the method.
				if(context instanceof CommentDetailFragmentActivityNew||context instanceof MainActivity||context instanceof FansActivity
					|| context instanceof MayBeKnowContactActivity
					|| context instanceof SupportersActivity
					|| context instanceof BeautyFaceFragmentActivity
					|| context instanceof NewFaceFragmentActivity
					|| context instanceof CityNearbyFragmentActivity
					|| context instanceof FaceRankingFragmentActivity
					|| context instanceof MyReceiverScoreActivity
					|| context instanceof ExperienceSignUserActivity
					|| context instanceof ExperienceUserActivity){
					// 不可点击 未关注 +号
					followLayout.setClickable(false);
					ivFollow.setImageResource(R.drawable.selector_add_follow_button_bg);
				} else {
					if(context instanceof ShowDetailFragmentActivity){
						followLayout.setClickable(true);
						ivFollow.setImageResource(R.drawable.selector_add_follow_button_bg);
					}else{
						followLayout.setClickable(true);
						ivFollow.setImageResource(R.drawable.not_follow_bg_selector);
					}

				}
				FOLLOW_STATUS = 0;

				followLayout.setOnClickListener(new FollowClickListener(
						context, user.userid, position, FOLLOW_STATUS));
		    }
		
	    }
		
	}

	/*
	 * 点击关注区域事件监听类
	 */
	private static class FollowClickListener implements View.OnClickListener {

		/**
		 * Account id of the person shown in the row. It is passed unchanged to the host's
		 * addFollow or cancelFollow.
		 */
		private String userId;// 被关注人帐号id
		/**
		 * The host screen. onClick tests its concrete type to decide which method to call.
		 */
		private Context context;// 关注按钮所在界面的context
		/**
		 * Row position read from the container tag. Hosts receive it so they can update that row
		 * after the request.
		 */
		private int position;
		/**
		 * Status chosen by setFollowInfo when the listener was created. It is fixed for the
		 * listener's lifetime, so a state change needs a new setFollowInfo call to install a fresh
		 * listener.
		 */
		private int followStatus = -1;

		/**
		 * 初始化点击关注区域事件监听类实例参数
		 * 
		 * @param context
		 *            关注按钮所在界面的context
		 * @param userId
		 *            被关注人帐号id
		 * @param position
		 * 
		 * @param followStatus
		 *            被关注人帐号id的关注状态
		 */
		public FollowClickListener(Context context, String userId,
				int position, int followStatus) {
			this.userId = userId;
			this.context = context;
			this.position = position;
			this.followStatus = followStatus;

		}

		@Override
		public void onClick(View v) {

			// 本地网络异常状态下，提示网络错误
			for (; !NetUtil.isConnnected(context);) {
				// The loop body returns on its first pass, so it acts as a single check: when
				// offline, one toast is shown and nothing else happens.
				ToastUtil.showShortToast(context, R.string.net_error_1);
				return;
			}
			
			// An empty or null token is taken to mean no one is logged in. The login screen is
			// opened instead of following, and the tapped state stays as it is.
			if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
				// 启动登录界面
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
				return;
			}

			// Statuses 0 and 1 both add a follow, and 2 and 3 both cancel. The status only changes
			// the log message and, for ShowDetailFragmentActivity, whether the position is passed.
			switch (followStatus) {
			// Each host is matched in turn by its concrete type. CustomArchiveActivity's addFollow
			// takes only the id, while the other hosts here also receive the row position.
			case 0:
				// 添加关注
				Logger.d(TAG, "执行我关注他操作，变成箭头向右");
				if (context instanceof PersonalHomePage) {
					PersonalHomePage activity = (PersonalHomePage) context;
					activity.addFollow(userId, position);
				} else if (context instanceof ShowDetailFragmentActivity) {
					ShowDetailFragmentActivity activity = (ShowDetailFragmentActivity) context;
					activity.addFollow(userId,position);
				} else if (context instanceof CustomArchiveActivity) {
					CustomArchiveActivity activity = (CustomArchiveActivity) context;
					activity.addFollow(userId);
				} else if (context instanceof CommentDetailFragmentActivityNew) {
					CommentDetailFragmentActivityNew activity = (CommentDetailFragmentActivityNew) context;
					activity.addFollow(userId, position);
				} else if (context instanceof FansActivity) {
					FansActivity activity = (FansActivity) context;
					activity.addFollow(userId, position);
				} else if (context instanceof SupportersActivity) {
					SupportersActivity activity = (SupportersActivity) context;
					activity.addFollow(userId, position);
				} else if (context instanceof MayBeKnowContactActivity) {
					MayBeKnowContactActivity activity = (MayBeKnowContactActivity) context;
					activity.addFollow(userId, position);
				} else if (context instanceof BeautyFaceFragmentActivity) {
					BeautyFaceFragmentActivity activity = (BeautyFaceFragmentActivity) context;
					activity.addFollow(userId, position);
				} else if (context instanceof NewFaceFragmentActivity) {
					NewFaceFragmentActivity activity = (NewFaceFragmentActivity) context;
					activity.addFollow(userId, position);
				} else if (context instanceof CityNearbyFragmentActivity) {
					CityNearbyFragmentActivity activity = (CityNearbyFragmentActivity) context;
					activity.addFollow(userId, position);
				} else if (context instanceof FaceRankingFragmentActivity) {
					FaceRankingFragmentActivity activity = (FaceRankingFragmentActivity) context;
					activity.addFollow(userId, position);
				} else if (context instanceof MainActivity) {
					// MainActivity hosts tabs, so the request goes two levels down: first the
					// current top fragment, then its current child. Only a CityStarFragmentNew
					// under StarFriendsMainFragment or a FansFragment under FansMainFragment
					// handles it, and on any other tab the tap does nothing.
					MainActivity activity = (MainActivity) context;
					Fragment fragment = activity.getCurrentFragment();
					if (fragment instanceof StarFriendsMainFragment) {
						StarFriendsMainFragment sfmf = (StarFriendsMainFragment) fragment;
						Fragment subFragment = sfmf.getCurrentFragment();
						if (subFragment instanceof CityStarFragmentNew) {
							CityStarFragmentNew csf = (CityStarFragmentNew) subFragment;
							csf.addFollow(userId, position);
						}
					}else if(fragment instanceof FansMainFragment){
						FansMainFragment fmf = (FansMainFragment) fragment;
						Fragment subFragment = fmf.getCurrentFragment();
						if (subFragment instanceof FansFragment) {
							FansFragment ff = (FansFragment) subFragment;
							ff.addFollow(userId, position);
						}
					}

				} else if (context instanceof MyReceiverScoreActivity) {
					MyReceiverScoreActivity activity = (MyReceiverScoreActivity) context;
					activity.addFollow(userId, position);
				} else if (context instanceof ExperienceSignUserActivity) {
					ExperienceSignUserActivity activity = (ExperienceSignUserActivity) context;
					activity.addFollow(userId, position);
				} else if (context instanceof ExperienceUserActivity) {
					ExperienceUserActivity activity = (ExperienceUserActivity) context;
					activity.addFollow(userId, position);
				}

				break;
			// Same targets as status 0, except that ShowDetailFragmentActivity receives only the
			// user id here, with no position.
			case 1:
				Logger.d(TAG, "对方已经关注我，执行我关注他操作，变成双向关注，变成双向箭头");
				if (context instanceof PersonalHomePage) {
					PersonalHomePage activity = (PersonalHomePage) context;
					activity.addFollow(userId, position);
				} else if (context instanceof ShowDetailFragmentActivity) {
					ShowDetailFragmentActivity activity = (ShowDetailFragmentActivity) context;
					activity.addFollow(userId);
				} else if (context instanceof CustomArchiveActivity) {
					CustomArchiveActivity activity = (CustomArchiveActivity) context;
					activity.addFollow(userId);
				} else if (context instanceof CommentDetailFragmentActivityNew) {
					CommentDetailFragmentActivityNew activity = (CommentDetailFragmentActivityNew) context;
					activity.addFollow(userId, position);
				} else if (context instanceof FansActivity) {
					FansActivity activity = (FansActivity) context;
					activity.addFollow(userId, position);
				} else if (context instanceof SupportersActivity) {
					SupportersActivity activity = (SupportersActivity) context;
					activity.addFollow(userId, position);
				} else if (context instanceof MayBeKnowContactActivity) {
					MayBeKnowContactActivity activity = (MayBeKnowContactActivity) context;
					activity.addFollow(userId, position);
				} else if (context instanceof BeautyFaceFragmentActivity) {
					BeautyFaceFragmentActivity activity = (BeautyFaceFragmentActivity) context;
					activity.addFollow(userId, position);
				} else if (context instanceof NewFaceFragmentActivity) {
					NewFaceFragmentActivity activity = (NewFaceFragmentActivity) context;
					activity.addFollow(userId, position);
				} else if (context instanceof CityNearbyFragmentActivity) {
					CityNearbyFragmentActivity activity = (CityNearbyFragmentActivity) context;
					activity.addFollow(userId, position);
				} else if (context instanceof FaceRankingFragmentActivity) {
					FaceRankingFragmentActivity activity = (FaceRankingFragmentActivity) context;
					activity.addFollow(userId, position);
				} else if (context instanceof MainActivity) {
					MainActivity activity = (MainActivity) context;
					Fragment fragment = activity.getCurrentFragment();
					if (fragment instanceof StarFriendsMainFragment) {
						StarFriendsMainFragment sfmf = (StarFriendsMainFragment) fragment;
						Fragment subFragment = sfmf.getCurrentFragment();
						if (subFragment instanceof CityStarFragmentNew) {
							CityStarFragmentNew csf = (CityStarFragmentNew) subFragment;
							csf.addFollow(userId, position);
						}
					}else if(fragment instanceof FansMainFragment){
						FansMainFragment fmf = (FansMainFragment) fragment;
						Fragment subFragment = fmf.getCurrentFragment();
						if (subFragment instanceof FansFragment) {
							FansFragment ff = (FansFragment) subFragment;
							ff.addFollow(userId, position);
						}
					}
				} else if (context instanceof MyReceiverScoreActivity) {
					MyReceiverScoreActivity activity = (MyReceiverScoreActivity) context;
					activity.addFollow(userId, position);
				} else if (context instanceof ExperienceSignUserActivity) {
					ExperienceSignUserActivity activity = (ExperienceSignUserActivity) context;
					activity.addFollow(userId, position);
				} else if (context instanceof ExperienceUserActivity) {
					ExperienceUserActivity activity = (ExperienceUserActivity) context;
					activity.addFollow(userId, position);
				}

				break;
			// Only PersonalHomePage, ShowDetailFragmentActivity, CustomArchiveActivity and
			// CommentDetailFragmentActivityNew perform a cancel. On FansActivity,
			// SupportersActivity, MainActivity and every other host, a status-2 tap has no effect
			// here.
			case 2:
				Logger.d(TAG, "我已经关注对方，执行取消关注操作，变成加关注，变成加号");
				if (context instanceof PersonalHomePage) {
					PersonalHomePage activity = (PersonalHomePage) context;
					activity.cancelFollow(userId, position);
				} else if (context instanceof ShowDetailFragmentActivity) {
					ShowDetailFragmentActivity activity = (ShowDetailFragmentActivity) context;
					activity.cancelFollow(userId);
				} else if (context instanceof CustomArchiveActivity) {
					CustomArchiveActivity activity = (CustomArchiveActivity) context;
					activity.cancelFollow(userId);
				} else if (context instanceof CommentDetailFragmentActivityNew) {
					CommentDetailFragmentActivityNew activity = (CommentDetailFragmentActivityNew) context;
					activity.cancelFollow(userId, position);
				} else if (context instanceof FansActivity) {
					FansActivity activity = (FansActivity) context;
				} else if (context instanceof SupportersActivity) {
					SupportersActivity activity = (SupportersActivity) context;
				} else if (context instanceof MainActivity) {
				}

				break;
			// Cancelling from the mutual state reaches the same four hosts as status 2. Every
			// other host does nothing on the tap.
			case 3:
				Logger.d(TAG, "已经双向关注，执行取消关注操作，变成他关注我，变成向左箭头");
				if (context instanceof PersonalHomePage) {
					PersonalHomePage activity = (PersonalHomePage) context;
					activity.cancelFollow(userId, position);
				} else if (context instanceof ShowDetailFragmentActivity) {
					ShowDetailFragmentActivity activity = (ShowDetailFragmentActivity) context;
					activity.cancelFollow(userId);
				} else if (context instanceof CustomArchiveActivity) {
					CustomArchiveActivity activity = (CustomArchiveActivity) context;
					activity.cancelFollow(userId);
				} else if (context instanceof CommentDetailFragmentActivityNew) {
					CommentDetailFragmentActivityNew activity = (CommentDetailFragmentActivityNew) context;
					activity.cancelFollow(userId, position);
				} else if (context instanceof FansActivity) {
					FansActivity activity = (FansActivity) context;
				} else if (context instanceof SupportersActivity) {
					SupportersActivity activity = (SupportersActivity) context;
				} else if (context instanceof MainActivity) {
				}
				break;

			// Covers -1, which no branch of setFollowInfo leaves behind, and any other value,
			// without acting.
			default:
				break;
			}
		}
	}

	/**
	 * 更新关注状态
	 * 
	 * @param context
	 *            列表所在界面的context
	 * @param listView
	 *            重要界面的listView
	 * @param position
	 *            当前操作按钮对应所属的集合位置
	 * @param user
	 *            重要界面更新数据源列表的元素
	 */
	public static void updateFollowStatus(final Context context,
			LastItemVisibleListView listView, int position, final UserModel user) {
		// Converts a data position into an index among the list's currently attached children. On
		// PersonalHomePage the offset is the first visible position minus one. For example, with
		// first visible 5 and position 7, firstIndex is 4 and the child index is 3. On every other
		// screen the position is used directly as the child index.
		int firstIndex;
		if(context instanceof PersonalHomePage){
			firstIndex = listView.getFirstVisiblePosition()-1;
		}else if(context instanceof CommentDetailFragmentActivityNew){
			firstIndex = 0;
		}else{
			firstIndex = 0;
		}
		int lastIndex = position-firstIndex;
		// A negative index means the row is scrolled above the visible area, so there is nothing
		// on screen to redraw. The host's data, not this method, carries the new state.
		if (lastIndex >= 0) {
			// 获取对应位置的子View
			View view = listView.getChildAt(lastIndex);
			// getChildAt gives null for an index past the last attached child, which happens when
			// the row is below the visible area. A view with no holder tag cannot be redrawn
			// either.
			if(view==null || view.getTag()==null){
				return ;
			}
			Object tag=view.getTag();
			// Each supported holder type exposes a followLayout container, and that container is
			// handed to setFollowInfo. A view tagged with any other holder type is left unchanged.
			if (tag instanceof ViewHolderFactory.ProfileViewHolder) {
				final ViewHolderFactory.ProfileViewHolder holder = (ViewHolderFactory.ProfileViewHolder) view.getTag();	
				setFollowInfo(context,holder.followLayout, user);
			}else if(tag instanceof ViewHolderFactory.DynamicViewHolder){
				final ViewHolderFactory.DynamicViewHolder holder = (ViewHolderFactory.DynamicViewHolder) view.getTag();
				setFollowInfo(context,holder.followLayout, user);				
			}else if(tag instanceof XingXingAdapter.XingXingViewHolder){
				final XingXingAdapter.XingXingViewHolder holder = (XingXingAdapter.XingXingViewHolder) view.getTag();
				setFollowInfo(context,holder.followLayout, user);				
			}else if(tag instanceof NewJoinListViewAdapter.NewJoinViewHolder){
				final NewJoinListViewAdapter.NewJoinViewHolder holder = (NewJoinListViewAdapter.NewJoinViewHolder) view.getTag();
				setFollowInfo(context,holder.followLayout, user);				
			}else if(tag instanceof FansListViewAdapter.FansViewHolder){
				final FansListViewAdapter.FansViewHolder holder = (FansListViewAdapter.FansViewHolder) view.getTag();
				setFollowInfo(context,holder.followLayout, user);				
			}else if(tag instanceof SupportersListViewAdapter.SupportersViewHolder){
				final SupportersListViewAdapter.SupportersViewHolder holder = (SupportersListViewAdapter.SupportersViewHolder) view.getTag();
				setFollowInfo(context,holder.followLayout, user);				
			}else if(tag instanceof ShowDetailsNewAdapter.InfoViewHolder){
				final ShowDetailsNewAdapter.InfoViewHolder holder = (ShowDetailsNewAdapter.InfoViewHolder) view.getTag();
				// On the show detail screen, a successful follow first shows the "following"
				// image. The normal button state is drawn three seconds later through the shared
				// handler. Every other case redraws at once.
				if(context instanceof ShowDetailFragmentActivity&&user.isFollower==1){//详情页关注成功后延迟3秒刷新关注按钮
					holder.ivFollow.setImageResource(R.drawable.following);

					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							// Runs with the holder and user captured when the refresh was
							// scheduled, so it redraws whatever that holder's container shows at
							// the moment the delay ends.
							setFollowInfo(context,holder.followLayout, user);
						}
					}, 3000);
				}else{
					setFollowInfo(context,holder.followLayout, user);			
				}	
			}
			
		}
	}
}
