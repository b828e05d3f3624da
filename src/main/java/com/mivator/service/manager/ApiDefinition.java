/*
 * Declares the client's remote calls as constants of one interface. Each ApiHandler pairs a server
 * path ending in .api with two type arguments, the request it takes and the payload it yields,
 * plus a Gson Type for ApiResponse wrapping that payload. Interface fields are implicitly public,
 * static and final, so each handler is built once, when the interface is initialized, and every
 * caller shares that one instance. Some paths appear in several handlers so one endpoint can be
 * read into different result shapes, and one handler is a plain alias of another. Nothing here
 * runs requests; it only holds the pairings.
 */
package com.mivator.service.manager;

import com.google.gson.reflect.TypeToken;
import com.mivator.service.api.ApiHandler;
import com.mivator.service.model.entity.AppRecommend;
import com.mivator.service.model.entity.CmsUserRecommendComment;
import com.mivator.service.model.entity.CmsUserRecommendShow;
import com.mivator.service.model.entity.DicArea;
import com.mivator.service.model.entity.DicTrade;
import com.mivator.service.model.entity.DynamicXy;
import com.mivator.service.model.entity.GroupMember;
import com.mivator.service.model.entity.Groups;
import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.entity.IosHelpTopic;
import com.mivator.service.model.entity.MqttServerNode;
import com.mivator.service.model.entity.Post;
import com.mivator.service.model.entity.PostClass;
import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.service.model.entity.Recommend;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserBlacklist;
import com.mivator.service.model.entity.UserComplaint;
import com.mivator.service.model.entity.UserLogo;
import com.mivator.service.model.entity.UserMobile;
import com.mivator.service.model.entity.UserMobileVc;
import com.mivator.service.model.entity.UserProfileOther;
import com.mivator.service.model.entity.Xingyu;
import com.mivator.service.model.entity.XyComment;
import com.mivator.service.model.entity.XyServe;
import com.mivator.service.model.entity.XyWemeetUser;
import com.mivator.service.model.vo.base.ApiResponse;
import com.mivator.service.model.vo.base.AppClient;
import com.mivator.service.model.vo.base.IdsData;
import com.mivator.service.model.vo.base.ListAndCount;
import com.mivator.service.model.vo.base.ResultData;
import com.mivator.service.model.vo.comment.CommentQueryParam;
import com.mivator.service.model.vo.dic.DicParam;
import com.mivator.service.model.vo.dynamic.DynamicData;
import com.mivator.service.model.vo.dynamic.DynamicQueryParam;
import com.mivator.service.model.vo.dynamic.DynamicResult;
import com.mivator.service.model.vo.dynamic.DynamicUserCloseParam;
import com.mivator.service.model.vo.dynamic.DynamicVisitorsParam;
import com.mivator.service.model.vo.dynamic.ForwardParam;
import com.mivator.service.model.vo.dynamic.StatusParam;
import com.mivator.service.model.vo.experience.ExperienceDetail;
import com.mivator.service.model.vo.experience.ExperienceHomeData;
import com.mivator.service.model.vo.experience.ExperienceHomeParam;
import com.mivator.service.model.vo.experience.NearbyBizData;
import com.mivator.service.model.vo.experience.NearbyBizParam;
import com.mivator.service.model.vo.favor.FavorParam;
import com.mivator.service.model.vo.favor.FavorQueryParam;
import com.mivator.service.model.vo.find.PeopleParam;
import com.mivator.service.model.vo.find.PeopleResult;
import com.mivator.service.model.vo.login.ChangePasswordParam;
import com.mivator.service.model.vo.login.LoginParam;
import com.mivator.service.model.vo.mobile.InviteUser;
import com.mivator.service.model.vo.mobile.MobileNumber;
import com.mivator.service.model.vo.mobile.UploadMobile;
import com.mivator.service.model.vo.msg.Msg;
import com.mivator.service.model.vo.msg.MsgHistoryParm;
import com.mivator.service.model.vo.msg.MsgPush;
import com.mivator.service.model.vo.msg.MsgSendResult;
import com.mivator.service.model.vo.msg.SysMsgQueryParam;
import com.mivator.service.model.vo.msg.SysMsgs;
import com.mivator.service.model.vo.msg.UnfollowedMsgParam;
import com.mivator.service.model.vo.nearby.NearbyParam;
import com.mivator.service.model.vo.nearby.NearbyStatusData;
import com.mivator.service.model.vo.nearby.NearbyUserData;
import com.mivator.service.model.vo.opportunity.OpportunityData;
import com.mivator.service.model.vo.opportunity.OpportunityParam;
import com.mivator.service.model.vo.page.IdxPage;
import com.mivator.service.model.vo.page.Page;
import com.mivator.service.model.vo.pay.PayAccountData;
import com.mivator.service.model.vo.pay.PayOrderData;
import com.mivator.service.model.vo.pay.PayParam;
import com.mivator.service.model.vo.portal.HomeData;
import com.mivator.service.model.vo.portal.HomeParam;
import com.mivator.service.model.vo.portal.HomeWaterData;
import com.mivator.service.model.vo.portal.HotWaterfallItem;
import com.mivator.service.model.vo.portal.IosDiscoveryInfo;
import com.mivator.service.model.vo.portal.NewJoinData;
import com.mivator.service.model.vo.portal.NewJoinParam;
import com.mivator.service.model.vo.portal.StarHostData;
import com.mivator.service.model.vo.portal.StarHostParam;
import com.mivator.service.model.vo.portal.StarShowData;
import com.mivator.service.model.vo.portal.StarShowParam;
import com.mivator.service.model.vo.portal.TalentData;
import com.mivator.service.model.vo.portal.TalentParam;
import com.mivator.service.model.vo.portal.TalentRecommendData;
import com.mivator.service.model.vo.portal.TalentRecommendParam;
import com.mivator.service.model.vo.ranking.UserRatingData;
import com.mivator.service.model.vo.reward.Reward;
import com.mivator.service.model.vo.reward.RewardConfig;
import com.mivator.service.model.vo.score.ScoreData;
import com.mivator.service.model.vo.score.ScoreParam;
import com.mivator.service.model.vo.share.CmsShareConfig;
import com.mivator.service.model.vo.status.DynamicUserBlockStatus;
import com.mivator.service.model.vo.status.HeartBeatData;
import com.mivator.service.model.vo.status.HeartBeatParam;
import com.mivator.service.model.vo.status.StatusPlazaParam;
import com.mivator.service.model.vo.subscribe.UserSubcribeData;
import com.mivator.service.model.vo.tags.TagsDynamicData;
import com.mivator.service.model.vo.tags.TagsParam;
import com.mivator.service.model.vo.topic.TopicData;
import com.mivator.service.model.vo.topic.TopicParam;
import com.mivator.service.model.vo.topic.YanzhiTopic;
import com.mivator.service.model.vo.upload.UploadPicture;
import com.mivator.service.model.vo.user.BlacklistParam;
import com.mivator.service.model.vo.user.DoubleFollowData;
import com.mivator.service.model.vo.user.FriendsOfFriends;
import com.mivator.service.model.vo.user.FriendsOfTaParam;
import com.mivator.service.model.vo.user.MyCommentData;
import com.mivator.service.model.vo.user.UserFollowParam;
import com.mivator.service.model.vo.user.UserFollows;
import com.mivator.service.model.vo.user.UserHome;
import com.mivator.service.model.vo.user.UserInteractParam;
import com.mivator.service.model.vo.user.UserLadderData;
import com.mivator.service.model.vo.user.UserLadderParam;
import com.mivator.service.model.vo.user.UserQueryParam;
import com.mivator.service.model.vo.user.UserWorksData;
import com.mivator.service.model.vo.user.UserWorksParam;
import com.mivator.service.model.vo.warranty.ServicesResult;
import com.mivator.service.model.vo.warranty.WarrantyContact;
import com.mivator.service.model.vo.warranty.WarrantyParam;
import com.mivator.service.model.vo.welcome.WelcomeData;
import com.mivator.service.model.vo.wemeet.WemeetParam;
import com.mivator.service.model.vo.wemeet.WemeetResult;
import com.mivator.service.model.vo.works.WorkGroupListData;
import com.mivator.service.model.vo.yn.YesNoParam;
import com.mivator.service.model.vo.yn.YnLadderData;
import com.mivator.service.model.vo.yn.YnLadderParam;

import java.util.List;

/**
 * Holds no methods, only constant handlers, so callers reach them by name, such as
 * ApiDefinition.apiLogin. Declaration order matters in one place: apiMyRecommends reads
 * apiUserList by simple name, and Java rejects that forward reference in an interface field
 * initializer, so apiUserList must stay above it.
 */
public interface ApiDefinition {
    
    /**
     * The empty braces make an anonymous TypeToken subclass, which is how Gson keeps the full
     * generic type ApiResponse<ResultData<List<IosAds>>> at runtime; a class literal would lose
     * the list element type to erasure. getType returns a plain java.lang.reflect.Type, so the
     * compiler cannot check that this type matches the handler's second type argument. Keep the
     * two in step by hand whenever either one changes.
     */
    ApiHandler<Object, ResultData<List<IosAds>>> apiStartupPics = new ApiHandler<>(
            "/startup/pics.api",
            new TypeToken<ApiResponse<ResultData<List<IosAds>>>>() {}.getType());

    /*============================授权Api===============================*/
    ApiHandler<LoginParam, User> apiLogin = new ApiHandler<>(
            "/login.api",
            new TypeToken<ApiResponse<User>>() {}.getType());

    /**
     * The reply is a ResultData holding an Integer rather than a Boolean, so callers must read a
     * number from it, not a flag.
     */
    ApiHandler<ChangePasswordParam, ResultData<Integer>> apiChangePwd = new ApiHandler<>(
            "/changePwd.api",
            new TypeToken<ApiResponse<ResultData<Integer>>>() {}.getType());

    /**
     * Both type arguments are Object, so the request has no fixed shape. The payload is left
     * untyped, and Gson turns such JSON into maps, lists, strings, doubles or booleans rather than
     * into an entity.
     */
    ApiHandler<Object, Object> apiLogout = new ApiHandler<>(
            "/logout.api",
            new TypeToken<ApiResponse<Object>>() {}.getType());

    /**
     * 触发授权事件
     */
    ApiHandler<Object, ResultData<Boolean>> apiShareRegister = new ApiHandler<>(
            "/share/weibo/register.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());

    /**
     * 获取欢迎信息
     */
    ApiHandler<HeartBeatParam, WelcomeData> apiWelcome = new ApiHandler<>(
            "/v2/public/welcome.api",
            new TypeToken<ApiResponse<WelcomeData>>() {}.getType());

    /**
     * 用户详情-达人推荐
     */
    ApiHandler<TalentRecommendParam, TalentRecommendData> apiRecommendList = new ApiHandler<>(
            "/v3/portal/recommendOnce.api",
            new TypeToken<ApiResponse<TalentRecommendData>>() {}.getType());

    /**
     * 查看达人推荐
     */
    ApiHandler<Object, ResultData<Boolean>> apiViewRecommendHost = new ApiHandler<>(
            "/recommendHost.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());
    /*============================授权end===============================*/

    /**
     * 上传通讯录
     */
    ApiHandler<UploadMobile, ResultData<Boolean>> apiAddress = new ApiHandler<>(
            "/addressbook.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());

    /*============================状态Api===============================*/

    ApiHandler<HeartBeatParam, HeartBeatData> apiNum = new ApiHandler<>(
            "/v2/status/num.api",
            new TypeToken<ApiResponse<HeartBeatData>>() {}.getType());

    /**
     * Takes the same HeartBeatParam and returns the same HeartBeatData as apiNum above, so one
     * request object can be sent to either status endpoint. apiWelcome also takes HeartBeatParam
     * but returns WelcomeData.
     */
    ApiHandler<HeartBeatParam, HeartBeatData> apiMsgs = new ApiHandler<>(
            "/v2/status/msgs.api",
            new TypeToken<ApiResponse<HeartBeatData>>() {}.getType());

    /*============================状态end===============================*/

        ApiHandler<FriendsOfTaParam, List<User>> apiFriendsOfTa = new ApiHandler<>(
            "/friends/ta.api",
            new TypeToken<ApiResponse<List<User>>>() {}.getType());

    /**
     * Same request and reply types as apiBlockFriends and apiUserList: UserQueryParam in, a bare
     * List<User> out with no count. A screen can switch between these lists by swapping the
     * handler without touching its parsing.
     */
    ApiHandler<UserQueryParam, List<User>> apiHiddenFriends = new ApiHandler<>(
            "/friends/hiddens.api",
            new TypeToken<ApiResponse<List<User>>>() {}.getType());
    /**
     * 屏蔽好友列表
     */
    ApiHandler<UserQueryParam, List<User>> apiBlockFriends = new ApiHandler<>(
            "/friends/blocks.api",
            new TypeToken<ApiResponse<List<User>>>() {}.getType());

    /**
     * Returns the same DynamicResult shape as apiPlaza, so code that renders one feed can render
     * the other. The requests differ, StatusParam here and StatusPlazaParam there, so those
     * objects are not interchangeable.
     */
    ApiHandler<StatusParam, DynamicResult> apiTimeline = new ApiHandler<>(
            "/v3/status/mynew.api",
            new TypeToken<ApiResponse<DynamicResult>>() {}.getType());

    /**
     * Takes the same FriendsOfTaParam as apiFriendsOfTa above, but its payload is a
     * FriendsOfFriends object rather than a bare List<User>.
     */
    ApiHandler<FriendsOfTaParam, FriendsOfFriends> apiFriendsOfFriends = new ApiHandler<>(
            "/friends/of/friends.api",
            new TypeToken<ApiResponse<FriendsOfFriends>>() {}.getType());

    /**
     * 首页星云推荐
     */
    ApiHandler<Object, List<IosAds>> apiMivator = new ApiHandler<>(
            "/v2/portal/mivator.api",
            new TypeToken<ApiResponse<List<IosAds>>>() {}.getType());

    /**
     * First of five find handlers (by name, mutuals, fans, double, follows) that take PeopleParam
     * and return PeopleResult. They differ only in path. Lookup by number instead uses
     * apiFindByXynumber, which takes and returns User.
     */
    ApiHandler<PeopleParam, PeopleResult> apiFindByName = new ApiHandler<>(
            "/find/people.api",
            new TypeToken<ApiResponse<PeopleResult>>() {}.getType());

    //根据兴云号找人 参数设置到:User.xyNumber属性
    ApiHandler<User, User> apiFindByXynumber = new ApiHandler<>(
            "/find/by/xynumber.api",
            new TypeToken<ApiResponse<User>>() {}.getType());

    /**
     * 首页主播推荐与最新加入
     */
    ApiHandler<NewJoinParam, NewJoinData> apiNewFriends = new ApiHandler<>(
            "/v3/portal/newjoin.api",
            new TypeToken<ApiResponse<NewJoinData>>() {}.getType());

    /**
     * Listed under the same heading as apiNewFriends, but each has its own request and reply type:
     * StarHostParam and StarHostData here, NewJoinParam and NewJoinData there.
     */
    ApiHandler<StarHostParam, StarHostData> apiStarhost = new ApiHandler<>(
            "/v3/portal/starhost.api",
            new TypeToken<ApiResponse<StarHostData>>() {}.getType());

    /**
     * 首页星秀频道
     */
    ApiHandler<Object, StarShowData> apiHostShowChannels = new ApiHandler<>(
            "/v3/portal/channel/list.api",
            new TypeToken<ApiResponse<StarShowData>>() {}.getType());

    /**
     * 推荐列表订阅
     */
    ApiHandler<PostRecommendType, ResultData<Boolean>> apiHostShowChannelSub = new ApiHandler<>(
            "/v3/portal/channel/sub.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());

    /**
     * 推荐列表退订
     */
    ApiHandler<PostRecommendType, ResultData<Boolean>> apiHostShowChannelUnSub = new ApiHandler<>(
            "/v3/portal/channel/unsub.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());

    /**
     * 首页兴云达人
     */
    ApiHandler<TalentParam, TalentData> apiDaxia = new ApiHandler<>(
            "/v2/portal/daxia.api",
            new TypeToken<ApiResponse<TalentData>>() {}.getType());

    /**
     * Sends a WarrantyParam and gets a ServicesResult. The contacts for the same area come from
     * apiWarrantyContact, and a single entry from apiWarrantyShow, which uses XyServe on both
     * sides.
     */
    ApiHandler<WarrantyParam, ServicesResult> apiWarranties = new ApiHandler<>(
            "/v2/portal/services.api",
            new TypeToken<ApiResponse<ServicesResult>>() {}.getType());

    /**
     * 优惠信息
     */
    ApiHandler<Page, List<IosAds>> apiDiscount = new ApiHandler<>(
            "/v2/portal/discount.api",
            new TypeToken<ApiResponse<List<IosAds>>>() {}.getType());

    /**
     * 好友
     */
    ApiHandler<UserQueryParam, List<User>> apiUserList = new ApiHandler<>(
            "/user/list.api",
            new TypeToken<ApiResponse<List<User>>>() {}.getType());

    /**
     * Uses the same path as apiUserList; only the payload type differs, ListAndCount<User> instead
     * of List<User>. Use this handler when the caller needs the count as well as the list, because
     * the declared reply type decides how the same response is read.
     */
    ApiHandler<UserQueryParam, ListAndCount<User>> apiUserListAndCount = new ApiHandler<>(
            "/user/list.api",
            new TypeToken<ApiResponse<ListAndCount<User>>>() {}.getType());

    /**
     * 可能认识双向关注接口
     */
    ApiHandler<UserQueryParam, DoubleFollowData> apiDoubleFollow = new ApiHandler<>(
            "/user/doublelist.api",
            new TypeToken<ApiResponse<DoubleFollowData>>() {}.getType());
    /**
     * /user/doublelist.api is declared three times: apiDoubleFollow reads it as DoubleFollowData,
     * this handler as ListAndCount<User>, and apiDoubleFollowUserList as a plain List<User>. Pick
     * the handler whose shape the calling code expects.
     */
    ApiHandler<UserQueryParam, ListAndCount<User>> apiDoubleFollowAndCount = new ApiHandler<>(
            "/user/doublelist.api",
            new TypeToken<ApiResponse<ListAndCount<User>>>() {}.getType());

    /**
     * Pages with IdxPage, unlike apiDiscount, which takes Page. The reply is a bare user list
     * without a count.
     */
    ApiHandler<IdxPage, List<User>> apiMayknown = new ApiHandler<>(
            "/mayknown.api",
            new TypeToken<ApiResponse<List<User>>>() {}.getType());

    /**
     * 群组
     */
    ApiHandler<Object, List<Groups>> apiGroups = new ApiHandler<>(
            "/group/list.api",
            new TypeToken<ApiResponse<List<Groups>>>() {}.getType());
    //带上全表数据（包括己删除的）
    ApiHandler<Object, List<Groups>> apiGroupsAll = new ApiHandler<>(
            "/group/listAll.api",
            new TypeToken<ApiResponse<List<Groups>>>() {}.getType());


    /**
     * Request type CommentQueryParam is shared with apiCommentList and apiCommentListNew. Here it
     * yields a counted list of MyCommentData instead of comments or a status.
     */
    ApiHandler<CommentQueryParam, ListAndCount<MyCommentData>> apiMyComments = new ApiHandler<>(
            "/v2/my/comments.api",
            new TypeToken<ApiResponse<ListAndCount<MyCommentData>>>() {}.getType());

    /**
     * 我的推荐/被推荐
     */
    ApiHandler<UserQueryParam, List<User>> apiMyRecommends = apiUserList;

    /**
     * 系统公告
     */
    ApiHandler<SysMsgQueryParam, ListAndCount<SysMsgs>> apiSysNotice = new ApiHandler<>(
            "/msg/sys.api",
            new TypeToken<ApiResponse<ListAndCount<SysMsgs>>>() {}.getType());


    /**
     * Favourites come back as Post entities together with a count. Adding and removing a favourite
     * go through apiAddFavor and apiDeleteFavor, which take FavorParam, a different type from this
     * query's FavorQueryParam.
     */
    ApiHandler<FavorQueryParam, ListAndCount<Post>> apiFavors = new ApiHandler<>(
            "/favor/list.api",
            new TypeToken<ApiResponse<ListAndCount<Post>>>() {}.getType());


    /**
     * Same PeopleParam-to-PeopleResult pairing as apiFindByName; only the path selects the
     * mutual-follow set.
     */
    ApiHandler<PeopleParam, PeopleResult> apiFindMutuals = new ApiHandler<>(
            "/find/mutuals.api",
            new TypeToken<ApiResponse<PeopleResult>>() {}.getType());

    /**
     * Same request and reply types as the other find handlers; the path alone selects fans.
     */
    ApiHandler<PeopleParam, PeopleResult> apiFindFans = new ApiHandler<>(
            "/find/fans.api",
            new TypeToken<ApiResponse<PeopleResult>>() {}.getType());
    /**
     * 可能认识双向关注接口
     */
    ApiHandler<PeopleParam, PeopleResult> apiFindDouble = new ApiHandler<>(
            "/find/double.api",
            new TypeToken<ApiResponse<PeopleResult>>() {}.getType());
    /**
     * Last of the PeopleParam finders, with follows as the path; the reply parses the same way as
     * the others.
     */
    ApiHandler<PeopleParam, PeopleResult> apiFindFollows = new ApiHandler<>(
            "/find/follows.api",
            new TypeToken<ApiResponse<PeopleResult>>() {}.getType());

    /**
     * Sends a Msg and returns a MsgSendResult. The typing, mark-read and delete handlers below
     * also take a Msg as their request, so one message object can drive each of them.
     */
    ApiHandler<Msg, MsgSendResult> apiSendMsg = new ApiHandler<>(
            "/msg/send.api",
            new TypeToken<ApiResponse<MsgSendResult>>() {}.getType());
    /**
     * 开始输入
     */
    ApiHandler<Msg, Object> apiStartTyping = new ApiHandler<>(
            "/msg/start.api",
            new TypeToken<ApiResponse<Object>>() {}.getType());
    /**
     * 停止输入
     */
    ApiHandler<Msg, Object> apiStopTyping = new ApiHandler<>(
            "/msg/stop.api",
            new TypeToken<ApiResponse<Object>>() {}.getType());

    /**
     * Mark-read replies with ResultData<Integer>, as apiDeleteMsg does, so both give back a number
     * instead of a Boolean.
     */
    ApiHandler<Msg, ResultData<Integer>> apiMarkRead = new ApiHandler<>(
            "/msg/mark.api",
            new TypeToken<ApiResponse<ResultData<Integer>>>() {}.getType());
    
    /**
     * History is requested with MsgHistoryParm and comes back as a bare List<Msg>; the reply
     * carries no count or paging wrapper of its own.
     */
    ApiHandler<MsgHistoryParm, List<Msg>> apiHistoryMsgs = new ApiHandler<>(
            "/msg/history.api",
            new TypeToken<ApiResponse<List<Msg>>>() {}.getType());

    /**
     * Deletion takes the same Msg type that apiSendMsg sends, and answers with an Integer inside
     * ResultData.
     */
    ApiHandler<Msg, ResultData<Integer>> apiDeleteMsg = new ApiHandler<>(
            "/msg/delete.api",
            new TypeToken<ApiResponse<ResultData<Integer>>>() {}.getType());

    /**
     * Request and payload are both MsgPush, so the object sent and the object returned share one
     * type.
     */
    ApiHandler<MsgPush, MsgPush> apiMsgPush = new ApiHandler<>(
            "/msg/push.api",
            new TypeToken<ApiResponse<MsgPush>>() {}.getType());

    /**
     * Takes UnfollowedMsgParam and yields a bare List<Msg>, the same payload type as
     * apiHistoryMsgs.
     */
    ApiHandler<UnfollowedMsgParam, List<Msg>> apiUnfollowdMsg = new ApiHandler<>(
            "/msg/unfollowed.api",
            new TypeToken<ApiResponse<List<Msg>>>() {}.getType());

    /**
     * Create, add member, kick member, get and update each take a Groups and return a Groups, so a
     * caller can swap in the returned object as its current view of the group.
     */
    ApiHandler<Groups, Groups> apiGroupCreate = new ApiHandler<>(
            "/group/create.api",
            new TypeToken<ApiResponse<Groups>>() {}.getType());

    /**
     * Adding members reuses the Groups type as the request, so the member data travels inside a
     * Groups object.
     */
    ApiHandler<Groups, Groups> apiGroupAddMember = new ApiHandler<>(
            "/group/addMember.api",
            new TypeToken<ApiResponse<Groups>>() {}.getType());

    /**
     * Kicking mirrors adding: same Groups request and Groups reply, different path.
     */
    ApiHandler<Groups, Groups> apiGroupKickMember = new ApiHandler<>(
            "/group/kickMember.api",
            new TypeToken<ApiResponse<Groups>>() {}.getType());

    /**
     * Fetching one group sends a Groups as the lookup request and gets the full Groups back.
     */
    ApiHandler<Groups, Groups> apiGroupInfo = new ApiHandler<>(
            "/group/get.api",
            new TypeToken<ApiResponse<Groups>>() {}.getType());

    /**
     * Update follows the same Groups-in, Groups-out pattern as create.
     */
    ApiHandler<Groups, Groups> apiGroupUpdate = new ApiHandler<>(
            "/group/update.api",
            new TypeToken<ApiResponse<Groups>>() {}.getType());

    /**
     * The one group call whose request is GroupMember rather than Groups; it still answers with a
     * whole Groups.
     */
    ApiHandler<GroupMember, Groups> apiGroupSetting = new ApiHandler<>(
            "/group/setting.api",
            new TypeToken<ApiResponse<Groups>>() {}.getType());

    /**
     * Quit and dismiss answer with ResultData<Boolean> rather than the updated Groups, so after
     * them the caller holds no fresh group object.
     */
    ApiHandler<Groups, ResultData<Boolean>> apiGroupQuit = new ApiHandler<>(
            "/group/quit.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());

    /**
     * Takes the same Groups request as apiGroupQuit and returns the same Boolean wrapper; only the
     * path differs.
     */
    ApiHandler<Groups, ResultData<Boolean>> apiGroupDismiss = new ApiHandler<>(
            "/group/dismiss.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());


    /**
     * 我的个人资料
     */
    ApiHandler<Object, User> apiMyUserinfo = new ApiHandler<>(
            "/my/profile/get.api",
            new TypeToken<ApiResponse<User>>() {}.getType());

    /**
     * Help topics need no typed request, so the first type argument is Object; the payload is a
     * bare list of IosHelpTopic.
     */
    ApiHandler<Object, List<IosHelpTopic>> apiHelp = new ApiHandler<>(
            "/public/help/topic.api",
            new TypeToken<ApiResponse<List<IosHelpTopic>>>() {}.getType());

    /**
     * 用户首页
     */
    ApiHandler<User, UserHome> apiUserHome = new ApiHandler<>(
            "/user/home.api",
            new TypeToken<ApiResponse<UserHome>>() {}.getType());

    /**
     * 用户详情的作品
     */
    ApiHandler<UserWorksParam, UserWorksData> apiUserWorks = new ApiHandler<>(
            "/user/v2/works.api",
            new TypeToken<ApiResponse<UserWorksData>>() {}.getType());

    /**
     * 用户其他首页的动态号说分页
     */
    ApiHandler<DynamicQueryParam, UserHome> apiUserStatus = new ApiHandler<>(
            "/user/v2/status.api",
            new TypeToken<ApiResponse<UserHome>>() {}.getType());

    /**
     * 用户其他首页的服务号说分页
     */
    ApiHandler<XyServe, UserHome> apiUserWarranties = new ApiHandler<>(
            "/user/v2/warranty.api",
            new TypeToken<ApiResponse<UserHome>>() {}.getType());

    /**
     * 获取用户模块的数据
     */
    ApiHandler<UserProfileOther, UserHome> apiUserModule = new ApiHandler<>(
            "/user/v2/module.api",
            new TypeToken<ApiResponse<UserHome>>() {}.getType());

    /**
     * Work detail sends a Post and returns a Post, the same entity type that apiNewWorks creates
     * and apiFavors lists.
     */
    ApiHandler<Post, Post> apiWorksShow = new ApiHandler<>(
            "/works/show.api",
            new TypeToken<ApiResponse<Post>>() {}.getType());

    /**
     * Single status detail: DynamicQueryParam in, DynamicData out. The same DynamicQueryParam also
     * drives apiUserStatus, apiTop, apiExpTop, apiCancelTop and apiUserExpDynamics.
     */
    ApiHandler<DynamicQueryParam, DynamicData> apiStatusShow = new ApiHandler<>(
            "/status/show.api",
            new TypeToken<ApiResponse<DynamicData>>() {}.getType());

    /**
     * Request and reply are both XyServe, the type apiUserWarranties also takes as its request.
     */
    ApiHandler<XyServe, XyServe> apiWarrantyShow = new ApiHandler<>(
            "/warranty/show.api",
            new TypeToken<ApiResponse<XyServe>>() {}.getType());

    /**
     * Returns a bare List<XyComment>. apiCommentListNew takes the same CommentQueryParam but
     * returns a DynamicData, so the two are not interchangeable.
     */
    ApiHandler<CommentQueryParam, List<XyComment>> apiCommentList = new ApiHandler<>(
            "/comment/list.api",
            new TypeToken<ApiResponse<List<XyComment>>>() {}.getType());

    /**
     * Profile update sends a User and gets a User, the type apiMyUserinfo returns, so the reply
     * can stand in for a fresh profile fetch.
     */
    ApiHandler<User, User> apiUserUpdate = new ApiHandler<>(
            "/my/profile/update.api",
            new TypeToken<ApiResponse<User>>() {}.getType());

    /**
     * Uploading a logo takes UploadPicture and returns the created UserLogo. That UserLogo type is
     * what apiUserDeleteLogo later takes.
     */
    ApiHandler<UploadPicture, UserLogo> apiUserAddLogo = new ApiHandler<>(
            "/my/logo/new.api",
            new TypeToken<ApiResponse<UserLogo>>() {}.getType());

    /**
     * Deletion takes the UserLogo object itself and replies with a Boolean flag inside ResultData.
     */
    ApiHandler<UserLogo, ResultData<Boolean>> apiUserDeleteLogo = new ApiHandler<>(
            "/my/logo/delete.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());

    /**
     * Sorting takes IdsData, the same id-list request apiSortWorkGroup uses. Here the payload is a
     * List<UserLogo>, while apiSortWorkGroup returns only a Boolean.
     */
    ApiHandler<IdsData, List<UserLogo>> apiUserSortLogo = new ApiHandler<>(
            "/my/logo/sort.api",
            new TypeToken<ApiResponse<List<UserLogo>>>() {}.getType());

    /**
     * Posting a saying sends a Xingyu and returns a Xingyu, while the play and delete handlers
     * below take DynamicXy.
     */
    ApiHandler<Xingyu, Xingyu> apiAddStatus = new ApiHandler<>(
            "/saying/new.api",
            new TypeToken<ApiResponse<Xingyu>>() {}.getType());

    /**
     * ForwardParam is also the request of apiWeiboShareStatus. Both return a Boolean flag inside
     * ResultData.
     */
    ApiHandler<ForwardParam, ResultData<Boolean>> apiForward = new ApiHandler<>(
            "/status/forward.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());
    /**
     * Delete, audio play and video play each take a DynamicXy and return ResultData<Boolean>; they
     * differ only in path.
     */
    ApiHandler<DynamicXy, ResultData<Boolean>> apiDeleteStatus = new ApiHandler<>(
            "/status/delete.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());
    /**
     * Same DynamicXy-to-Boolean pairing as apiDeleteStatus, on the audio play path.
     */
    ApiHandler<DynamicXy, ResultData<Boolean>> apiPlayAudioStatus = new ApiHandler<>(
            "/saying/play.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());
    /**
     * Video counterpart of apiPlayAudioStatus, with identical request and reply types.
     */
    ApiHandler<DynamicXy, ResultData<Boolean>> apiPlayVideoStatus = new ApiHandler<>(
            "/saying/video/play.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());

    /**
     * Adding a comment returns the created XyComment, the same type that was sent.
     */
    ApiHandler<XyComment, XyComment> apiAddComment = new ApiHandler<>(
            "/comment/new.api",
            new TypeToken<ApiResponse<XyComment>>() {}.getType());

    /**
     * Unlike apiAddComment, the scored comment replies with a User rather than the new XyComment,
     * so callers reading the result must expect a user object.
     */
    ApiHandler<XyComment,User> apiAddScoreComment = new ApiHandler<>(
            "/comment/scorenew.api",
            new TypeToken<ApiResponse<User>>() {}.getType());

    /**
     * Deletion takes an XyComment and returns a Boolean flag inside ResultData.
     */
    ApiHandler<XyComment, ResultData<Boolean>> apiDeleteComment = new ApiHandler<>(
            "/comment/delete.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());

    /**
     * Likes reuse XyComment as the request type. Adding one returns an XyComment inside
     * ResultData, while apiDeleteLike returns only a Boolean.
     */
    ApiHandler<XyComment, ResultData<XyComment>> apiAddLike = new ApiHandler<>(
            "/v2/like/new.api",
            new TypeToken<ApiResponse<ResultData<XyComment>>>() {}.getType());

    /**
     * Uses an unprefixed path, while apiAddLike uses a /v2/ one; keep each path exactly as written
     * because the pair is not symmetric.
     */
    ApiHandler<XyComment, ResultData<Boolean>> apiDeleteLike = new ApiHandler<>(
            "/like/delete.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());


    /**
     * Works are created through a /v3/ path but deleted through an unprefixed one in
     * apiDeleteWorks; the strings are independent and must not be made uniform.
     */
    ApiHandler<Post, Post> apiNewWorks = new ApiHandler<>(
            "/v3/works/new.api",
            new TypeToken<ApiResponse<Post>>() {}.getType());

    /**
     * Deletion of a work answers with an Integer inside ResultData, not a Boolean.
     */
    ApiHandler<Post, ResultData<Integer>> apiDeleteWorks = new ApiHandler<>(
            "/works/delete.api",
            new TypeToken<ApiResponse<ResultData<Integer>>>() {}.getType());

    /**
     * Work groups are listed by sending a PostClass and receiving WorkGroupListData. Create,
     * rename and delete below also take PostClass.
     */
    ApiHandler<PostClass, WorkGroupListData> apiWorkGroupList = new ApiHandler<>(
            "/v3/works/class/list.api",
            new TypeToken<ApiResponse<WorkGroupListData>>() {}.getType());


    /**
     * Replies with a bare Integer that is not wrapped in ResultData, unlike the rename and delete
     * replies, so the payload is read directly as a number.
     */
    ApiHandler<PostClass, Integer> apiAddWorkGroup = new ApiHandler<>(
            "/v3/works/class/new.api",
            new TypeToken<ApiResponse<Integer>>() {}.getType());

    /**
     * Rename takes a PostClass and answers with a Boolean flag inside ResultData.
     */
    ApiHandler<PostClass, ResultData<Boolean>> apiRenameWorkGroup = new ApiHandler<>(
            "/works/class/rename.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());

    /**
     * Same request and reply types as rename; only the path selects deletion.
     */
    ApiHandler<PostClass, ResultData<Boolean>> apiDeleteWorkGroup = new ApiHandler<>(
            "/works/class/delete.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());


    /**
     * Takes IdsData like apiUserSortLogo, but returns only a Boolean flag rather than the sorted
     * items.
     */
    ApiHandler<IdsData, ResultData<Boolean>> apiSortWorkGroup = new ApiHandler<>(
            "/works/class/sort.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());

    /**
     * Add and delete take the same FavorParam and return the same Boolean wrapper, so one request
     * object can toggle a favourite either way.
     */
    ApiHandler<FavorParam, ResultData<Boolean>> apiAddFavor = new ApiHandler<>(
            "/favor/new.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());

    /**
     * Mirror of apiAddFavor, with only the path changed.
     */
    ApiHandler<FavorParam, ResultData<Boolean>> apiDeleteFavor = new ApiHandler<>(
            "/favor/delete.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());


    /**
     * Following takes a UserFollowParam, while cancelling a follow through apiCancelFollow takes a
     * User, so the two requests are built differently.
     */
    ApiHandler<UserFollowParam, ResultData<Boolean>> apiFollow = new ApiHandler<>(
            "/user/follow.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());

    /**
     * Sends a UserFollows as the query and gets a list of UserFollows back.
     */
    ApiHandler<UserFollows, List<UserFollows>> apiFollows = new ApiHandler<>(
            "/user/follows.api",
            new TypeToken<ApiResponse<List<UserFollows>>>() {}.getType());


    /**
     * Cancel takes a plain User rather than the UserFollowParam that apiFollow uses.
     */
    ApiHandler<User, ResultData<Boolean>> apiCancelFollow = new ApiHandler<>(
            "/user/cancel.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());


    /**
     * Closing a may-know entry sends the User and returns an Integer inside ResultData.
     */
    ApiHandler<User, ResultData<Integer>> apiMayknowClose = new ApiHandler<>(
            "/mayknown/close.api",
            new TypeToken<ApiResponse<ResultData<Integer>>>() {}.getType());


    /**
     * The blacklist is queried with BlacklistParam and arrives as a bare List<User>, not as
     * UserBlacklist records.
     */
    ApiHandler<BlacklistParam, List<User>> apiBlackList = new ApiHandler<>(
            "/bl/list.api",
            new TypeToken<ApiResponse<List<User>>>() {}.getType());


    /**
     * Adding to the blacklist takes a UserComplaint and returns the created UserBlacklist inside
     * ResultData. That UserBlacklist type is what apiDeleteBlackList takes to release the entry.
     */
    ApiHandler<UserComplaint, ResultData<UserBlacklist>> apiAddBlackList = new ApiHandler<>(
            "/bl/add.api",
            new TypeToken<ApiResponse<ResultData<UserBlacklist>>>() {}.getType());


    /**
     * Release takes the UserBlacklist record and answers with a Boolean flag.
     */
    ApiHandler<UserBlacklist, ResultData<Boolean>> apiDeleteBlackList = new ApiHandler<>(
            "/bl/release.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());

    
    /**
     * Listing blocked users takes DynamicUserCloseParam, while the update and query handlers below
     * take DynamicUserBlockStatus.
     */
    ApiHandler<DynamicUserCloseParam, List<User>> apiStatusBlockList = new ApiHandler<>(
            "/v3/status/block/list.api",
            new TypeToken<ApiResponse<List<User>>>() {}.getType());

    
    /**
     * Updating a block sends a DynamicUserBlockStatus and returns the affected User.
     */
    ApiHandler<DynamicUserBlockStatus, User> apiStatusBlockUpdate = new ApiHandler<>(
            "/v3/status/block/update.api",
            new TypeToken<ApiResponse<User>>() {}.getType());

    /**
     * Querying sends and receives a DynamicUserBlockStatus. The same type is the request for
     * apiSubPreview, apiSub and apiUnSub.
     */
    ApiHandler<DynamicUserBlockStatus, DynamicUserBlockStatus> apiStatusBlockQuery = new ApiHandler<>(
            "/v3/status/block/query.api",
            new TypeToken<ApiResponse<DynamicUserBlockStatus>>() {}.getType());

    /**
     * 预定预览
     */
    ApiHandler<DynamicUserBlockStatus,UserSubcribeData> apiSubPreview = new ApiHandler<>(
            "/v3/subscribe/show.api",
            new TypeToken<ApiResponse<UserSubcribeData>>() {}.getType());
    /**
     * 预定
     */
    ApiHandler<DynamicUserBlockStatus,ResultData<Boolean>> apiSub = new ApiHandler<>(
            "/v3/subscribe/sub.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());

    /**
     * 全部预定
     */
    ApiHandler<Object, ResultData<Boolean>> apiSubs = new ApiHandler<>(
            "/v3/subscribe/subs.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());
    /**
     * 预定达人
     */
    ApiHandler<Object, ResultData<Boolean>> apiSubDaxia = new ApiHandler<>(
            "/v3/subscribe/subdaxia.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());
    /**
     * 取消预定
     */
    ApiHandler<DynamicUserBlockStatus,ResultData<Boolean>> apiUnSub = new ApiHandler<>(
            "/v3/subscribe/unsub.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());

    /**
     * 地区字典数据
     */
    ApiHandler<DicParam, List<DicArea>> apiArea = new ApiHandler<>(
            "/dic/area.api",
            new TypeToken<ApiResponse<List<DicArea>>>() {}.getType());

    /**
     * 行业字典数据
     */
    ApiHandler<DicParam, List<DicTrade>> apiTrade = new ApiHandler<>(
            "/dic/trade.api",
            new TypeToken<ApiResponse<List<DicTrade>>>() {}.getType());

    /**
     * 绑定手机
     */
    ApiHandler<UserMobileVc, ResultData<Boolean>> apiBindingMobile = new ApiHandler<>(
            "/mobile/vc.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());


    /**
     * 绑定手机确认
     */
    ApiHandler<UserMobileVc, MobileNumber> apiBindingConfirm = new ApiHandler<>(
            "/mobile/confirm.api",
            new TypeToken<ApiResponse<MobileNumber>>() {}.getType());


    /**
     * 设置绑定密码
     */
    ApiHandler<UserMobile, Object> apiBindingPwd = new ApiHandler<>(
            "/bindingPwd.api",
            new TypeToken<ApiResponse<Object>>() {}.getType());

    /**
     * 邀请记录
     */
    ApiHandler<Object, List<InviteUser>> apiInvitations = new ApiHandler<>(
            "/mobile/invitations.api",
            new TypeToken<ApiResponse<List<InviteUser>>>() {}.getType());

    /**
     * Binding an account takes the LoginParam used by apiLogin and returns a User, so the reply
     * parses like a login result.
     */
    ApiHandler<LoginParam, User> apiBindWeibo = new ApiHandler<>(
            "/bindWeibo.api",
            new TypeToken<ApiResponse<User>>() {}.getType());

    /**
     * Same LoginParam-to-User pairing as apiBindWeibo; only the path differs.
     */
    ApiHandler<LoginParam, User> apiBindWechat = new ApiHandler<>(
            "/bindWeixin.api",
            new TypeToken<ApiResponse<User>>() {}.getType());

    /**
     * The registration handlers split by request type. The mobile-exists check and register send
     * UserMobile and return an Integer inside ResultData, while confirm sends UserMobileVc and
     * returns the User.
     */
    ApiHandler<UserMobile, ResultData<Integer>> apiRegMobileExist = new ApiHandler<>(
            "/mobileExist.api",
            new TypeToken<ApiResponse<ResultData<Integer>>>() {}.getType());

    /**
     * Same request and reply types as apiRegMobileExist; the path alone selects registration.
     */
    ApiHandler<UserMobile, ResultData<Integer>> apiRegRegister = new ApiHandler<>(
            "/register.api",
            new TypeToken<ApiResponse<ResultData<Integer>>>() {}.getType());

    /**
     * Confirmation takes UserMobileVc and yields a full User rather than a status number.
     */
    ApiHandler<UserMobileVc, User> apiRegConfirm = new ApiHandler<>(
            "/registerConfirm.api",
            new TypeToken<ApiResponse<User>>() {}.getType());

    /**
     * The forgotten-password handlers mix types. The request sends UserMobile and gets a Boolean,
     * confirm sends UserMobileVc and gets an Integer, and reset sends UserMobile and gets a User.
     */
    ApiHandler<UserMobile, ResultData<Boolean>> apiForgetPwd = new ApiHandler<>(
            "/forgetPwd.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());

    /**
     * Confirm returns an Integer inside ResultData, unlike apiForgetPwd's Boolean.
     */
    ApiHandler<UserMobileVc, ResultData<Integer>> apiForgetConfirm = new ApiHandler<>(
            "/forgetConfirm.api",
            new TypeToken<ApiResponse<ResultData<Integer>>>() {}.getType());

    /**
     * Reset answers with a User, so its reply parses like a login result rather than a flag.
     */
    ApiHandler<UserMobile, User> apiResetPwd = new ApiHandler<>(
            "/resetPwd.api",
            new TypeToken<ApiResponse<User>>() {}.getType());

    /**
     * Takes no typed request and returns a bare list of MqttServerNode entries.
     */
    ApiHandler<Object, List<MqttServerNode>> apiXyms = new ApiHandler<>(
            "/xyms.api",
            new TypeToken<ApiResponse<List<MqttServerNode>>>() {}.getType());

    /**
     * Viewing sends YesNoParam and gets a CmsUserRecommendShow. Comment, reply and delete below
     * each take CmsUserRecommendComment.
     */
    ApiHandler<YesNoParam, CmsUserRecommendShow> apiYnView = new ApiHandler<>(
            "/yn/view.api",
            new TypeToken<ApiResponse<CmsUserRecommendShow>>() {}.getType());

    /**
     * Comment and reply both send and return a CmsUserRecommendComment.
     */
    ApiHandler<CmsUserRecommendComment, CmsUserRecommendComment> apiYnComment = new ApiHandler<>(
            "/yn/comment.api",
            new TypeToken<ApiResponse<CmsUserRecommendComment>>() {}.getType());

    /**
     * Same types as apiYnComment; only the path selects a reply.
     */
    ApiHandler<CmsUserRecommendComment, CmsUserRecommendComment> apiYnReply = new ApiHandler<>(
            "/yn/reply.api",
            new TypeToken<ApiResponse<CmsUserRecommendComment>>() {}.getType());

    /**
     * Deletion takes the CmsUserRecommendComment and returns only a Boolean flag.
     */
    ApiHandler<CmsUserRecommendComment, ResultData<Boolean>> apiYnDelete = new ApiHandler<>(
            "/yn/delete.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());

    /**
     * The ladder uses its own YnLadderParam and YnLadderData pair.
     */
    ApiHandler<YnLadderParam, YnLadderData> apiYnLadder = new ApiHandler<>(
            "/yn/ladder.api",
            new TypeToken<ApiResponse<YnLadderData>>() {}.getType());

    /**
     * Sends one WarrantyContact as the query and receives a list of them.
     */
    ApiHandler<WarrantyContact, List<WarrantyContact>> apiWarrantyContact = new ApiHandler<>(
            "/warranty/contact.api",
            new TypeToken<ApiResponse<List<WarrantyContact>>>() {}.getType());

    /**
     * Visitors and likes on a status both take DynamicVisitorsParam and return a bare List<User>.
     */
    ApiHandler<DynamicVisitorsParam, List<User>> apiStatusVisitors = new ApiHandler<>(
            "/status/visitors.api",
            new TypeToken<ApiResponse<List<User>>>() {}.getType());

    /**
     * Supporters take UserInteractParam instead, yet yield the same bare List<User>.
     */
    ApiHandler<UserInteractParam, List<User>> apiUserSupporters = new ApiHandler<>(
            "/user/supports.api",
            new TypeToken<ApiResponse<List<User>>>() {}.getType());

    /**
     * Same types as apiStatusVisitors; only the path changes.
     */
    ApiHandler<DynamicVisitorsParam, List<User>> apiStatusZans = new ApiHandler<>(
            "/status/zans.api",
            new TypeToken<ApiResponse<List<User>>>() {}.getType());


    /**
     * Yields the same StarShowData as apiHostShowChannels, but takes a StarShowParam where that
     * handler takes Object.
     */
    ApiHandler<StarShowParam, StarShowData> apiHostShow = new ApiHandler<>(
            "/v3/portal/hostshow1.api",
            new TypeToken<ApiResponse<StarShowData>>() {}.getType());

    /**
     * 按分数排名的用户列表
     */
    ApiHandler<UserLadderParam,UserLadderData> apiUserLadders= new ApiHandler<>(
            "/ranking/score.api",
            new TypeToken<ApiResponse<UserLadderData>>() {}.getType());
    /**
     * Same UserLadderParam and UserLadderData as apiUserLadders; only the path differs.
     */
    ApiHandler<UserLadderParam,UserLadderData> apiUserRecommends= new ApiHandler<>(
            "/user/recommends.api",
            new TypeToken<ApiResponse<UserLadderData>>() {}.getType());

    /**
     * Opportunities are queried with OpportunityParam and return OpportunityData.
     */
    ApiHandler<OpportunityParam, OpportunityData> apiOpportunities = new ApiHandler<>(
            "/opportunity/list.api",
            new TypeToken<ApiResponse<OpportunityData>>() {}.getType());

    /**
     * 解绑手机、微信、微博
     */
    ApiHandler<Object, Object> apiUnboundMobile = new ApiHandler<>(
            "/unboundMobile.api",
            new TypeToken<ApiResponse<Object>>() {}.getType());

    /**
     * The three unbind handlers have Object on both sides, so their replies come back untyped.
     */
    ApiHandler<Object, Object> apiUnboundWeixin = new ApiHandler<>(
            "/unboundWeixin.api",
            new TypeToken<ApiResponse<Object>>() {}.getType());

    /**
     * Same untyped request and reply as apiUnboundWeixin and apiUnboundMobile.
     */
    ApiHandler<Object, Object> apiUnboundWeibo = new ApiHandler<>(
            "/unboundWeibo.api",
            new TypeToken<ApiResponse<Object>>() {}.getType());

    /**
     * 修改手机/修改手机确认
     */
    ApiHandler<UserMobileVc, Object> apiChangeMobile = new ApiHandler<>(
            "/changeMobile.api",
            new TypeToken<ApiResponse<Object>>() {}.getType());

    /**
     * Change and confirm both send UserMobileVc and leave the reply untyped as Object.
     */
    ApiHandler<UserMobileVc, Object> apiChangeMobileConfirm = new ApiHandler<>(
            "/changeMobileConfirm.api",
            new TypeToken<ApiResponse<Object>>() {}.getType());

    /**
     * 好友推荐
     */
    ApiHandler<Recommend, Object> apiRecommend = new ApiHandler<>(
            "/recommend/new.api",
            new TypeToken<ApiResponse<Object>>() {}.getType());
    //广场星云端
    ApiHandler<StatusPlazaParam, DynamicResult> apiPlaza = new ApiHandler<>(
            "/v2/status/public.api",
            new TypeToken<ApiResponse<DynamicResult>>() {}.getType());
    //双向关注列表
    ApiHandler<UserQueryParam, List<User>> apiDoubleFollowUserList = new ApiHandler<>(
            "/user/doublelist.api",
            new TypeToken<ApiResponse<List<User>>>() {}.getType());

    //Hot
    ApiHandler<HomeParam, HomeData> apiHome = new ApiHandler<>(
            "/portal/nav.api",
            new TypeToken<ApiResponse<HomeData>>() {}.getType());

    /**
     * apiHome, apiHot2, apiChannel and apiHotRank each take HomeParam and return HomeData; only
     * the path differs.
     */
    ApiHandler<HomeParam, HomeData> apiHot2 = new ApiHandler<>(
            "/portal/hot2.api",
            new TypeToken<ApiResponse<HomeData>>() {}.getType());

    /**
     * apiWater and apiRecomm are declared identically apart from their names. They are two
     * separate instances, not one shared object as apiMyRecommends shares apiUserList.
     */
    ApiHandler<HomeParam, HomeWaterData> apiWater = new ApiHandler<>(
            "/index/recomm.api",
            new TypeToken<ApiResponse<HomeWaterData>>() {}.getType());

    /**
     * Channel data uses the same HomeParam-to-HomeData pairing as apiHome.
     */
    ApiHandler<HomeParam, HomeData> apiChannel = new ApiHandler<>(
            "/portal/channel.api",
            new TypeToken<ApiResponse<HomeData>>() {}.getType());

    /**
     * Hot ladder, again HomeParam in and HomeData out.
     */
    ApiHandler<HomeParam, HomeData> apiHotRank = new ApiHandler<>(
            "/portal/hotladder.api",
            new TypeToken<ApiResponse<HomeData>>() {}.getType());

    //Wemeet
    ApiHandler<WemeetParam, WemeetResult> apiWemeetList = new ApiHandler<>(
            "/wemeet/list.api",
            new TypeToken<ApiResponse<WemeetResult>>() {}.getType());
    /**
     * Shares WemeetParam and WemeetResult with apiWemeetList; only the path differs.
     */
    ApiHandler<WemeetParam, WemeetResult> apiWemeetMy = new ApiHandler<>(
            "/wemeet/my.api",
            new TypeToken<ApiResponse<WemeetResult>>() {}.getType());
    /**
     * Enroll and quit each take an XyWemeetUser and return a Boolean flag inside ResultData.
     */
    ApiHandler<XyWemeetUser, ResultData<Boolean>> apiWemeetEnroll = new ApiHandler<>(
            "/wemeet/enroll.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());
    /**
     * Mirror of apiWemeetEnroll on the quit path.
     */
    ApiHandler<XyWemeetUser, ResultData<Boolean>> apiWemeetQuit = new ApiHandler<>(
            "/wemeet/quit.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());
    //分享到微博
    ApiHandler<ForwardParam, ResultData<Boolean>> apiWeiboShareStatus = new ApiHandler<>(
            "/share/weibo/status.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());
    //上传token
    ApiHandler<AppClient, ResultData<Boolean>> apiUpdatePushToken = new ApiHandler<>(
            "/v2/pushToken.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());

    //评论，赞，取消赞
    ApiHandler<XyComment,ResultData<Object>> apiCommentLike = new ApiHandler<>(
            "/comment/like.api",
            new TypeToken<ApiResponse<ResultData<Object>>>() {}.getType());

    /**
     * Like and unlike both take an XyComment and return ResultData<Object>, so the wrapped value
     * has no fixed type.
     */
    ApiHandler<XyComment,ResultData<Object>> apiCommentUnlike = new ApiHandler<>(
            "/comment/unlike.api",
            new TypeToken<ApiResponse<ResultData<Object>>>() {}.getType());

    /**
     * The request is the page asked for (a Page), and it returns a bare list.
     */
    ApiHandler<Object,List<AppRecommend>> apiAppList = new ApiHandler<>(
            "/app/list.api",
            new TypeToken<ApiResponse<List<AppRecommend>>>() {}.getType());

    /**
     * The click takes DicParam, the dictionary request type that apiArea and apiTrade also use.
     */
    ApiHandler<DicParam,ResultData<Boolean>> apiAppClick = new ApiHandler<>(
            "/app/click.api",
            new TypeToken<ApiResponse<ResultData<Boolean>>>() {}.getType());
    //附近

    /**
     * 获取附近动态
     */
    ApiHandler<NearbyParam, NearbyStatusData> apiNearbyStatus = new ApiHandler<>(
            "/nearby/status.api",
            new TypeToken<ApiResponse<NearbyStatusData>>() {}.getType());
    /**
     * Same NearbyParam as apiNearbyStatus, but the payload is NearbyUserData rather than
     * NearbyStatusData.
     */
    ApiHandler<NearbyParam, NearbyUserData> apiNearbyUsers = new ApiHandler<>(
            "/nearby/users.api",
            new TypeToken<ApiResponse<NearbyUserData>>() {}.getType());

    /**
     * 颜值赛
     */
    ApiHandler<ScoreParam, ScoreData> apiScoreUsers = new ApiHandler<>(
            "/score/users.api",
            new TypeToken<ApiResponse<ScoreData>>() {}.getType());

    /**
     * Show and vote both take ScoreParam and return a single User. apiScoreUsers uses the same
     * request but returns ScoreData.
     */
    ApiHandler<ScoreParam, User> apiScorePage = new ApiHandler<>(
            "/score/show.api",
            new TypeToken<ApiResponse<User>>() {}.getType());

    /**
     * Same types as apiScorePage; the path alone selects voting.
     */
    ApiHandler<ScoreParam, User> apiScoreVote = new ApiHandler<>(
            "/score/vote.api",
            new TypeToken<ApiResponse<User>>() {}.getType());

    /**
     * 获取首页推荐数据
     */
    ApiHandler<HomeParam, HomeWaterData> apiRecomm = new ApiHandler<>(
            "/index/recomm.api",
            new TypeToken<ApiResponse<HomeWaterData>>() {}.getType());
    /**
     * 发现页广告
     */
    ApiHandler<Object, List<IosAds>> apiAdsDiscover = new ApiHandler<>(
            "/common/ads/discover.api",
            new TypeToken<ApiResponse<List<IosAds>>>() {}.getType());


    /**
     * Takes no typed request and returns a bare list of IosAds, the same payload as
     * apiAdsDiscover.
     */
    ApiHandler<Object, List<IosAds>> apiAdsHome = new ApiHandler<>(
            "/common/advert.api",
            new TypeToken<ApiResponse<List<IosAds>>>() {}.getType());
    /**
     * 标签动态数据
     */
    ApiHandler<TagsParam, TagsDynamicData> apiTagsHome = new ApiHandler<>(
            "/tags/dynamics.api",
            new TypeToken<ApiResponse<TagsDynamicData>>() {}.getType());

    /**
     * 最新成员轮播广告
     */
    ApiHandler<Object, List<IosAds>> apiAdsNewHome = new ApiHandler<>(
            "/common/ads/rating.api",
            new TypeToken<ApiResponse<List<IosAds>>>() {}.getType());
    /**
     * 最新广告
     */
    ApiHandler<Object, List<IosAds>> apiAdsNewestHome = new ApiHandler<>(
            "/ads/newrecomm.api",
            new TypeToken<ApiResponse<List<IosAds>>>() {}.getType());

    /**
     * Ranking and good ranking both take UserLadderParam and return UserRatingData, as does
     * apiDiscoveryRecomm.
     */
    ApiHandler<UserLadderParam,UserRatingData> apiUserRanking= new ApiHandler<>(
            "/ranking/rating.api",
            new TypeToken<ApiResponse<UserRatingData>>() {}.getType());

    /**
     * Same pairing as apiUserRanking on a different path.
     */
    ApiHandler<UserLadderParam,UserRatingData> apiUserGoodRanking= new ApiHandler<>(
            "/ranking/good.api",
            new TypeToken<ApiResponse<UserRatingData>>() {}.getType());

    /**
     * Reuses UserLadderParam, so the request object that fetched a ranking can be sent here too;
     * the reply is untyped Object.
     */
    ApiHandler<UserLadderParam,Object> apiOneKeyFollow= new ApiHandler<>(
            "/user/oneKeyFollow.api",
            new TypeToken<ApiResponse<Object>>() {}.getType());

    /**
     * 话题列表
     */
    ApiHandler<TopicParam, List<YanzhiTopic>> apiTopicList = new ApiHandler<>(
            "/topic/list.api",
            new TypeToken<ApiResponse<List<YanzhiTopic>>>() {}.getType());
    /**
     * 瀑布流话题详情
     */
    ApiHandler<TopicParam, TopicData<HotWaterfallItem>> apiTopicWaterfallDetail = new ApiHandler<>(
            "/topic/show.api",
            new TypeToken<ApiResponse<TopicData<HotWaterfallItem>>>() {}.getType());
    /**
     * 用户话题详情
     */
    ApiHandler<TopicParam, TopicData<User>> apiTopicUserDetail = new ApiHandler<>(
            "/topic/show.api",
            new TypeToken<ApiResponse<TopicData<User>>>() {}.getType());

    /**
     * 动态置顶
     */
    ApiHandler<DynamicQueryParam, Object> apiTop = new ApiHandler<>(
            "/status/top.api",
            new TypeToken<ApiResponse<Object>>() {}.getType());
    /**
     * 经验动态置顶
     */
    ApiHandler<DynamicQueryParam, Object> apiExpTop = new ApiHandler<>(
            "/status/expTop.api",
            new TypeToken<ApiResponse<Object>>() {}.getType());
    /**
     * 动态非置顶
     */
    ApiHandler<DynamicQueryParam, Object> apiCancelTop = new ApiHandler<>(
            "/status/cancelTop.api",
            new TypeToken<ApiResponse<Object>>() {}.getType());

    //**************************************** 经验模块 begin *****************************************************************

    /**
     * 周边商家
     */
    ApiHandler<NearbyBizParam, NearbyBizData> apiNearbyBiz = new ApiHandler<>(
            "/dianping/nearbybiz.api",
            new TypeToken<ApiResponse<NearbyBizData>>() {}.getType());

    /**
     * 添加经验
     */
    ApiHandler<DynamicData, Object> apiAddExperienceBiz = new ApiHandler<>(
            "/status/addExper.api",
            new TypeToken<ApiResponse<DynamicData>>() {}.getType());

    /**
     * 修改经验
     */
    ApiHandler<DynamicData, Object> apiUpdateExperienceBiz = new ApiHandler<>(
            "/status/changeExper.api",
            new TypeToken<ApiResponse<DynamicData>>() {}.getType());

    /**
     * 取消经验
     */
    ApiHandler<DynamicData, Object> apiCancelExperienceBiz = new ApiHandler<>(
            "/status/cancelExper.api",
            new TypeToken<ApiResponse<DynamicData>>() {}.getType());
    /**
     * 经验主界面
     */
    ApiHandler<ExperienceHomeParam, ExperienceHomeData> apiExperienceHome = new ApiHandler<>(
            "/dianping/home.api",
            new TypeToken<ApiResponse<ExperienceHomeData>>() {}.getType());

    /**
     * 经验详情
     */
    ApiHandler<ExperienceHomeParam, ExperienceDetail> apiExperienceDetail = new ApiHandler<>(
            "/dianping/detail.api",
            new TypeToken<ApiResponse<ExperienceDetail>>() {}.getType());

    /**
     * 经验签到用户
     */
    ApiHandler<ExperienceHomeParam, List<User>> apiCheckinUsers = new ApiHandler<>(
            "/dianping/checkins.api",
            new TypeToken<ApiResponse<List<User>>>() {}.getType());

    /**
     * 收藏和推荐
     */
    ApiHandler<ExperienceHomeParam, ExperienceHomeData> apiFavorite = new ApiHandler<>(
            "/dianping/favorite.api",
            new TypeToken<ApiResponse<ExperienceHomeData>>() {}.getType());

    /**
     * 添加收藏
     */
    ApiHandler<ExperienceHomeParam, Object> apiAddFavorite = new ApiHandler<>(
            "/dianping/add_favorite.api",
            new TypeToken<ApiResponse<Object>>() {}.getType());

    /**
     * 删除收藏
     */
    ApiHandler<ExperienceHomeParam, Object> apiRemoveFavorite = new ApiHandler<>(
            "/dianping/remove_favorite.api",
            new TypeToken<ApiResponse<Object>>() {}.getType());
    /**
     * 添加签到
     */
    ApiHandler<ExperienceHomeParam, Object> apiAddCheckin = new ApiHandler<>(
            "/dianping/add_checkin.api",
            new TypeToken<ApiResponse<Object>>() {}.getType());
    /**
     * 查询经验动态列表(带评论)
     */
    ApiHandler<DynamicQueryParam, List<DynamicData>> apiUserExpDynamics = new ApiHandler<>(
            "/dianping/user_exper_dynamic.api",
            new TypeToken<ApiResponse<List<DynamicData>>>() {}.getType());

    /**
     * Takes the CommentQueryParam of apiCommentList but returns a DynamicData rather than a bare
     * comment list.
     */
    ApiHandler<CommentQueryParam, DynamicData> apiCommentListNew = new ApiHandler<>(
            "/comment/detailist.api",
            new TypeToken<ApiResponse<DynamicData>>() {}.getType());


    /**
     * Takes ExperienceHomeParam like apiCheckinUsers and returns a bare List<User> as well.
     */
    ApiHandler<ExperienceHomeParam, List<User>> apiExperienceUsers = new ApiHandler<>(
            "/dianping/expers.api",
            new TypeToken<ApiResponse<List<User>>>() {}.getType());
    //**************************************** 经验模块 end *****************************************************************



    //**************************************** 分享配置 *****************************************************************

    ApiHandler<CmsShareConfig, CmsShareConfig> apiShareTo = new ApiHandler<>(
            "/share/to.api",
            new TypeToken<ApiResponse<CmsShareConfig>>() {}.getType());


    /**
     * 发现界面数据
     */
    ApiHandler<Object, List<IosDiscoveryInfo>> apiDiscovery = new ApiHandler<>(
            "/discovery/list.api",
            new TypeToken<ApiResponse<List<IosDiscoveryInfo>>>() {}.getType());

    /**
     * 发现界面推荐信息排行
     */
    ApiHandler<UserLadderParam, UserRatingData> apiDiscoveryRecomm= new ApiHandler<>(
            "/discovery/recomm.api",
            new TypeToken<ApiResponse<UserRatingData>>() {}.getType());

    /**
     * 打赏配置
     */
    ApiHandler<RewardConfig, RewardConfig> apiRewardConfig = new ApiHandler<>(
            "/reward/prepare.api",
            new TypeToken<ApiResponse<RewardConfig>>() {}.getType());

    /**
     * 打赏详情
     */
    ApiHandler<Reward, Reward> apiRewardDetail = new ApiHandler<>(
            "/reward/detail.api",
            new TypeToken<ApiResponse<Reward>>() {}.getType());

    /**
     * Prepay and validate share PayParam and PayOrderData and differ only by path.
     */
    ApiHandler<PayParam, PayOrderData> apiPayPre = new ApiHandler<>(
            "/wxpay/prepay.api",
            new TypeToken<ApiResponse<PayOrderData>>() {}.getType());

    /**
     * Same request and reply types as apiPayPre, so one PayParam can be sent to both.
     */
    ApiHandler<PayParam, PayOrderData> apiPayValidate = new ApiHandler<>(
            "/wxpay/validate.api",
            new TypeToken<ApiResponse<PayOrderData>>() {}.getType());

    /**
     * Income returns a single PayAccountData for a PayParam.
     */
    ApiHandler<PayParam, PayAccountData> apiIncome = new ApiHandler<>(
            "/payaccount/income.api",
            new TypeToken<ApiResponse<PayAccountData>>() {}.getType());

    /**
     * Detail uses the same PayParam as apiIncome but returns a list of PayAccountData entries.
     */
    ApiHandler<PayParam, List<PayAccountData>> apiAccountDetail = new ApiHandler<>(
            "/payaccount/detail.api",
            new TypeToken<ApiResponse<List<PayAccountData>>>() {}.getType());

}
