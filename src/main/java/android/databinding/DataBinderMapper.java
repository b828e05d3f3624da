/*
 * Maps layout resource ids and root-view tag strings to this app's data binding classes, and maps
 * numeric BR ids back to their names. A caller holding an inflated root view can read its tag,
 * turn the tag into a layout id with getLayoutId, and pass that id with the view to getDataBinder.
 * getDataBinder then calls the matching binding class's static bind method. No lookup keeps state
 * between calls: each is a switch statement, except the BR lookup, which indexes a name array held
 * in a nested class and built on first use. Unknown layout ids and tags give null or 0 rather than
 * an exception, so every caller must check the result.
 */
package android.databinding;

import android.view.View;

import com.mivator.main.R;
import com.mivator.main.databinding.ActionbarTitleBinding;
import com.mivator.main.databinding.AccountSettingBinding;
import com.mivator.main.databinding.ActivityBindPhoneBinding;
import com.mivator.main.databinding.ActivityBlackBinding;
import com.mivator.main.databinding.ActivityBrowseImageBinding;
import com.mivator.main.databinding.ChangeMobileBinding;
import com.mivator.main.databinding.ChangePwdBinding;
import com.mivator.main.databinding.ActivityChoosePhotoAlbumBinding;
import com.mivator.main.databinding.ChoosePhotoPreviewBinding;
import com.mivator.main.databinding.ChooseVideoGridBinding;
import com.mivator.main.databinding.ChoosedPreBinding;
import com.mivator.main.databinding.ConversationBinding;
import com.mivator.main.databinding.ConversationInfoBinding;
import com.mivator.main.databinding.DiscoverRecommBinding;
import com.mivator.main.databinding.ExperienceChooseBizBinding;
import com.mivator.main.databinding.ActivityHomeYanzhiBinding;
import com.mivator.main.databinding.ActivityLiveAudienceBinding;
import com.mivator.main.databinding.ActivityLiveUserAdminBinding;
import com.mivator.main.databinding.ActivityLoginBinding;
import com.mivator.main.databinding.ActivityLoginRegisterBinding;
import com.mivator.main.databinding.ActivityLogoutDialogBinding;
import com.mivator.main.databinding.ActivityMainBinding;
import com.mivator.main.databinding.ActivityMessagePushSettingBinding;
import com.mivator.main.databinding.ActivityMyFavoriteLayoutBinding;
import com.mivator.main.databinding.ActivityMycommentLayoutBinding;
import com.mivator.main.databinding.ActivityMyIncomeBinding;
import com.mivator.main.databinding.ActivityNearbyBinding;
import com.mivator.main.databinding.ActivityNewyanRecommendBinding;
import com.mivator.main.databinding.ActivityPersonalContactItemBinding;
import com.mivator.main.databinding.ActivityPersonalDianpingExpertBinding;
import com.mivator.main.databinding.ActivityPersonalInterestsBinding;
import com.mivator.main.databinding.ActivityPersonalNicknameBinding;
import com.mivator.main.databinding.PersonalProfileBinding;
import com.mivator.main.databinding.PersonalSetupBinding;
import com.mivator.main.databinding.PersonalStatusBinding;
import com.mivator.main.databinding.PersonalVerifyBinding;
import com.mivator.main.databinding.RechargeFooterBinding;
import com.mivator.main.databinding.RechargeHeaderBinding;
import com.mivator.main.databinding.RechargeBinding;
import com.mivator.main.databinding.RecommendEntertainerBinding;
import com.mivator.main.databinding.RegisterSetUserInfoBinding;
import com.mivator.main.databinding.RewardRankBinding;
import com.mivator.main.databinding.ActivitySendNewsBinding;
import com.mivator.main.databinding.ActivitySendPresentBinding;
import com.mivator.main.databinding.ActivityShangjiaGalleryLayoutBinding;
import com.mivator.main.databinding.ShowDetailLayoutBinding;
import com.mivator.main.databinding.SystemSettingBinding;
import com.mivator.main.databinding.TestBinding;
import com.mivator.main.databinding.TimelineDetailBinding;
import com.mivator.main.databinding.UserDetailBinding;
import com.mivator.main.databinding.WeixinPayPreBinding;
import com.mivator.main.databinding.XyBrowserBinding;
import com.mivator.main.databinding.XyLiveBinding;
import com.mivator.main.databinding.YanzhiBinding;
import com.mivator.main.databinding.YanzhiSeeAllBinding;
import com.mivator.main.databinding.AddCommentHeaderBinding;
import com.mivator.main.databinding.AttentionTimelineHeaderLayoutBinding;
import com.mivator.main.databinding.AttentionTimelineItemBinding;
import com.mivator.main.databinding.TimelineItemBinding;
import com.mivator.main.databinding.BannerItemLayoutBinding;
import com.mivator.main.databinding.CardFirstInfoBinding;
import com.mivator.main.databinding.CardSecondInfoBinding;
import com.mivator.main.databinding.CategoryContentViewBinding;
import com.mivator.main.databinding.CategoryFooterLayoutBinding;
import com.mivator.main.databinding.CategoryHeaderLayoutBinding;
import com.mivator.main.databinding.CommonSearchTitlebarBinding;
import com.mivator.main.databinding.CruiseViewItemBinding;
import com.mivator.main.databinding.ActivityAddCommentBinding;
import com.mivator.main.databinding.UserDetailHeaderBinding;
import com.mivator.main.databinding.DetailTextItemLayoutBinding;
import com.mivator.main.databinding.DialogShareBinding;
import com.mivator.main.databinding.DianPingHeaderBinding;
import com.mivator.main.databinding.DianPingDetailLayoutBinding;
import com.mivator.main.databinding.DianPingDetailStatusItemLayoutBinding;
import com.mivator.main.databinding.DianPingHomeItemBinding;
import com.mivator.main.databinding.DianPingHomeBinding;
import com.mivator.main.databinding.DianPingExperienceItemBinding;
import com.mivator.main.databinding.DianPingExpertModuleBinding;
import com.mivator.main.databinding.DianpingItemBinding;
import com.mivator.main.databinding.DianpingStoreDetailTitleBinding;
import com.mivator.main.databinding.DianpingUserListLayoutBinding;
import com.mivator.main.databinding.FragmentAllDianpingLayoutBinding;
import com.mivator.main.databinding.FragmentAttentionBinding;
import com.mivator.main.databinding.FragmentChangeNewMobileBinding;
import com.mivator.main.databinding.FragmentChangeOldMobileBinding;
import com.mivator.main.databinding.ChangePasswordFragmentBinding;
import com.mivator.main.databinding.ContributeRankFragmentBinding;
import com.mivator.main.databinding.DianpingExpertSeeAllFragmentBinding;
import com.mivator.main.databinding.DianpingLayoutFragmentBinding;
import com.mivator.main.databinding.ExperienceFragmentBinding;
import com.mivator.main.databinding.ForgetPasswordFragmentBinding;
import com.mivator.main.databinding.LiveLayoutFragmentBinding;
import com.mivator.main.databinding.LoginFragmentBinding;
import com.mivator.main.databinding.NearbyFragmentBinding;
import com.mivator.main.databinding.FragmentNearbyUsersBinding;
import com.mivator.main.databinding.FragmentRankingPageLayoutBinding;
import com.mivator.main.databinding.FragmentReceivegiftRankBinding;
import com.mivator.main.databinding.FragmentRegisterBinding;
import com.mivator.main.databinding.FragmentRetrievePasswordBinding;
import com.mivator.main.databinding.FragmentSearchBizBinding;
import com.mivator.main.databinding.FragmentSetPasswordBinding;
import com.mivator.main.databinding.FragmentShangjiaInfoListLayoutBinding;
import com.mivator.main.databinding.FragmentSousuoBinding;
import com.mivator.main.databinding.FragmentSousuoRecommBinding;
import com.mivator.main.databinding.FragmentWeekHotDianpingLayoutBinding;
import com.mivator.main.databinding.FragmentYanzhiBinding;
import com.mivator.main.databinding.FragmentYanzhiDynamicSeeAllBinding;
import com.mivator.main.databinding.FujingaoyanItemLayoutBinding;
import com.mivator.main.databinding.GridviewItemUserInterestBinding;
import com.mivator.main.databinding.GridviewItemUserLogosImageBinding;
import com.mivator.main.databinding.HeadUserDetailBinding;
import com.mivator.main.databinding.HeaderRewardTopThreeBinding;
import com.mivator.main.databinding.HeaderShowDetailBinding;
import com.mivator.main.databinding.HeaderTimelineDetailLayoutBinding;
import com.mivator.main.databinding.HearListTabLayoutBinding;
import com.mivator.main.databinding.TimeLineGridItemBinding;
import com.mivator.main.databinding.TimeLineItemBinding;
import com.mivator.main.databinding.HotLiveModuleBinding;
import com.mivator.main.databinding.ItemAddCommentBinding;
import com.mivator.main.databinding.ItemAudienceAvatarBinding;
import com.mivator.main.databinding.ItemAudienceRewardBinding;
import com.mivator.main.databinding.ItemBlackBinding;
import com.mivator.main.databinding.ItemCategoryDianpingExpertBinding;
import com.mivator.main.databinding.ItemCategoryDianpingExpertSeeAllBinding;
import com.mivator.main.databinding.ItemCategoryYanzhiDapianBinding;
import com.mivator.main.databinding.ItemContributeRankBinding;
import com.mivator.main.databinding.ItemContributeRankType1Binding;
import com.mivator.main.databinding.ItemDetailCommentLayoutBinding;
import com.mivator.main.databinding.ItemDetailTextTagBinding;
import com.mivator.main.databinding.ItemDianpingExpertUserInfoBinding;
import com.mivator.main.databinding.ItemDianpingQuanguoBinding;
import com.mivator.main.databinding.ItemExperienceBizBinding;
import com.mivator.main.databinding.ItemExperienceHeaderBinding;
import com.mivator.main.databinding.ItemFindPeopleBinding;
import com.mivator.main.databinding.ItemFindPeopleRecommBinding;
import com.mivator.main.databinding.ItemGridviewPhotoChooseNewBinding;
import com.mivator.main.databinding.ItemGridviewPhotoChooseNewPreBinding;
import com.mivator.main.databinding.ItemGridviewPhotoPublishNewPreBinding;
import com.mivator.main.databinding.ItemGridviewPublishImageBinding;
import com.mivator.main.databinding.ItemListviewChoosePhotoAlbumBinding;
import com.mivator.main.databinding.ItemLiveAudienceBinding;
import com.mivator.main.databinding.ItemLiveletestBinding;
import com.mivator.main.databinding.LivingDianpingItemBinding;
import com.mivator.main.databinding.NearbyUserItemBinding;
import com.mivator.main.databinding.RankTopItemBinding;
import com.mivator.main.databinding.RechargeConfigItemBinding;
import com.mivator.main.databinding.ItemRecommendEntertainerBinding;
import com.mivator.main.databinding.ItemRedPeopleGridLayoutBinding;
import com.mivator.main.databinding.ItemRelatedPersonsBinding;
import com.mivator.main.databinding.RewardRankItemBinding;
import com.mivator.main.databinding.RewardRankType1ItemBinding;
import com.mivator.main.databinding.RewardRankHeaderBinding;
import com.mivator.main.databinding.ItemShangjiaGalleryBinding;
import com.mivator.main.databinding.ItemShangjiaPicBinding;
import com.mivator.main.databinding.ItemSharedBinding;
import com.mivator.main.databinding.ItemShowDetailImageLayoutBinding;
import com.mivator.main.databinding.ItemShowDetailVideoLayoutBinding;
import com.mivator.main.databinding.ItemSquareImageBinding;
import com.mivator.main.databinding.ItemTimelineDetailImageLayoutBinding;
import com.mivator.main.databinding.ItemTimelineGridLayoutBinding;
import com.mivator.main.databinding.TimelineTitleGridBinding;
import com.mivator.main.databinding.UserAvatarSimpleBinding;
import com.mivator.main.databinding.UserDetailBinding2;
import com.mivator.main.databinding.UserInfoBinding;
import com.mivator.main.databinding.UserInfoLayoutBinding;
import com.mivator.main.databinding.ItemUserInfoLayoutMiddleBinding;
import com.mivator.main.databinding.ItemUserLiveAdminBinding;
import com.mivator.main.databinding.ItemVideoChooseBinding;
import com.mivator.main.databinding.ItemWeixinpayPreBinding;
import com.mivator.main.databinding.ItemZansIconBinding;
import com.mivator.main.databinding.LastestLiveModuleBinding;
import com.mivator.main.databinding.DianpingUserBinding;
import com.mivator.main.databinding.ChooseAlbumListviewBinding;
import com.mivator.main.databinding.HomeBottomBarBinding;
import com.mivator.main.databinding.LiveCommentItemBinding;
import com.mivator.main.databinding.LiveUsersBinding;
import com.mivator.main.databinding.LiveLatestBinding;
import com.mivator.main.databinding.MsgTimeTextBinding;
import com.mivator.main.databinding.Publish3rdPlatformBinding;
import com.mivator.main.databinding.PublishStatusBinding;
import com.mivator.main.databinding.PublishVideoProgressBinding;
import com.mivator.main.databinding.RecommendHeadLineBinding;
import com.mivator.main.databinding.RedPeopleBinding;
import com.mivator.main.databinding.RefreshEmptyBinding;
import com.mivator.main.databinding.RewardRankLayoutBinding;
import com.mivator.main.databinding.SessionDashangLeftPartBinding;
import com.mivator.main.databinding.SessionDashangRightPartBinding;
import com.mivator.main.databinding.SessionItemDashangBinding;
import com.mivator.main.databinding.SessionItemAvatarBinding;
import com.mivator.main.databinding.SessionItemEmoticonBinding;
import com.mivator.main.databinding.SessionItemImageBinding;
import com.mivator.main.databinding.SessionItemMessageStatusBinding;
import com.mivator.main.databinding.SessionItemSelfAvatarBinding;
import com.mivator.main.databinding.SessionItemSendFailBinding;
import com.mivator.main.databinding.SessionItemSysnotifyBinding;
import com.mivator.main.databinding.SessionItemTextBinding;
import com.mivator.main.databinding.SessionItemVoiceBinding;
import com.mivator.main.databinding.UserCardBinding;
import com.mivator.main.databinding.CommentItemBinding;
import com.mivator.main.databinding.PersonalContactBinding;
import com.mivator.main.databinding.ListviewItemPersonalProfileBinding;
import com.mivator.main.databinding.LiveActivityImgLayoutBinding;
import com.mivator.main.databinding.LiveActivityLayoutBinding;
import com.mivator.main.databinding.LiveBigGiftItemBinding;
import com.mivator.main.databinding.LiveBigGiftWidgetBinding;
import com.mivator.main.databinding.LiveCommentLayoutBinding;
import com.mivator.main.databinding.LiveDianpingWidgetBinding;
import com.mivator.main.databinding.LiveDoneLayoutBinding;
import com.mivator.main.databinding.LiveGiftItemBinding;
import com.mivator.main.databinding.LiveGiftLayoutBinding;
import com.mivator.main.databinding.LiveGiftRainWidgetBinding;
import com.mivator.main.databinding.LiveGiftWebviewWidgetBinding;
import com.mivator.main.databinding.LiveGiftWidgetBinding;
import com.mivator.main.databinding.LiveHostDoneLayoutBinding;
import com.mivator.main.databinding.LiveHotBinding;
import com.mivator.main.databinding.LiveMainBinding;
import com.mivator.main.databinding.LivePraiseCountBinding;
import com.mivator.main.databinding.LiveRewardRankWidgetBinding;
import com.mivator.main.databinding.LiveTextViewBinding;
import com.mivator.main.databinding.LiveTimeLayoutBinding;
import com.mivator.main.databinding.LiveTopAnchorBinding;
import com.mivator.main.databinding.LiveTopAudienceBinding;
import com.mivator.main.databinding.LiveYanRewardFeeBinding;
import com.mivator.main.databinding.LiveCameraLayoutBinding;
import com.mivator.main.databinding.LiveplayLayoutBinding;
import com.mivator.main.databinding.LiveplayerLayoutBinding;
import com.mivator.main.databinding.LiveplayerBackLayoutBinding;
import com.mivator.main.databinding.LivingDianpingItemBinding2;
import com.mivator.main.databinding.MvpTestLayoutBinding;
import com.mivator.main.databinding.PagePhotoAlbumLayoutBinding;
import com.mivator.main.databinding.LiveBroadcastBinding;
import com.mivator.main.databinding.PageXyLivePlaybackBinding;
import com.mivator.main.databinding.PageXyLivePlayerBinding;
import com.mivator.main.databinding.PreparelivePageBinding;
import com.mivator.main.databinding.PersonalDetailFooterBinding;
import com.mivator.main.databinding.PersonalDetailHeaderBinding;
import com.mivator.main.databinding.PersonnalProfileItemLayoutBinding;
import com.mivator.main.databinding.PersonnalTitleLayoutBinding;
import com.mivator.main.databinding.PlaybackPromptLayoutBinding;
import com.mivator.main.databinding.RankingFragmentLayoutBinding;
import com.mivator.main.databinding.RecommandNewLookModuleLayoutBinding;
import com.mivator.main.databinding.RecommandNewLookRecyclerviewHorizontalItemBinding;
import com.mivator.main.databinding.RecommendChoiceLayoutBinding;
import com.mivator.main.databinding.RecommendItemBinding;
import com.mivator.main.databinding.RedPeopleGridItemBinding;
import com.mivator.main.databinding.RocketViewItemBinding;
import com.mivator.main.databinding.SatelliteViewItemBinding;
import com.mivator.main.databinding.SeaHeartViewItemBinding;
import com.mivator.main.databinding.SearchAudienceListBinding;
import com.mivator.main.databinding.SearchNearbybizActivityBinding;
import com.mivator.main.databinding.ShangjiaInfoItemBinding;
import com.mivator.main.databinding.ShangjiaInfoRightBinding;
import com.mivator.main.databinding.TimelineItemBinding2;
import com.mivator.main.databinding.TimelineHorizontalItemBinding;
import com.mivator.main.databinding.TimelineTitleItemBinding;
import com.mivator.main.databinding.TitleUserdetaileBinding;
import com.mivator.main.databinding.TrackIconItemLayoutBinding;
import com.mivator.main.databinding.TrackIconSmallItemLayoutBinding;
import com.mivator.main.databinding.TrackItemLayoutBinding;
import com.mivator.main.databinding.ViewpagerTitleBinding;
import com.mivator.main.databinding.VillaViewItemBinding;
import com.mivator.main.databinding.WidgetBannerBinding;
import com.mivator.main.databinding.YanzhiDapianModuleLayoutBinding;
import com.mivator.main.databinding.YanzhiDynamicModuleLayoutBinding;
import com.mivator.main.databinding.YanzhiDynamicHorizontalItemBinding;
import com.mivator.main.databinding.YanzhiDynamicVerticalItemBinding;
import com.mivator.main.databinding.YanzhiStarModuleLayoutBinding;
import com.mivator.main.databinding.YanzhiStarItemBinding;
import com.mivator.main.databinding.FansBinding;
import com.mivator.main.databinding.FindDoubleBinding;
import com.mivator.main.databinding.FindFansBinding;
import com.mivator.main.databinding.FindFollowBinding;
import com.mivator.main.databinding.FindPeopleBinding;
import com.mivator.main.databinding.FollowBinding;
import com.mivator.main.databinding.FriendBinding;
import com.mivator.main.databinding.ActivityHomeMeBinding;
import com.mivator.main.databinding.HomeMessageBinding;
import com.mivator.main.databinding.HomePageBinding;
import com.mivator.main.databinding.AttentionActivityBinding;
import com.mivator.main.databinding.ActivityHomeNearbyBinding;
import com.mivator.main.databinding.AddCommentCityListBinding;
import com.mivator.main.databinding.RankingItemBinding;
import com.mivator.main.databinding.LampHeartViewBinding;
import com.mivator.main.databinding.NearbyStatusBinding;
import com.mivator.main.databinding.NewYanItemLayoutBinding;
import com.mivator.main.databinding.OperationItemLayoutBinding;
import com.mivator.main.databinding.PhotoLocalAlbumLayoutBinding;
import com.mivator.main.databinding.VisitorCardBinding;

/**
 * Declares no instance fields, so every instance gives the same answers and creating more than one
 * changes nothing. The class has no access modifier, so only code in the android.databinding
 * package can name it.
 */
class DataBinderMapper {

  /**
   * A static final int set to a literal is a compile-time constant, so Java copies the value 18
   * into any class that reads it. Changing it here takes effect in those readers only after they
   * are recompiled as well.
   */
  static final int TARGET_MIN_SDK = 18;

  /**
   * Nothing to initialize: the mapper's behaviour comes entirely from the switch statements and
   * the static name array below.
   */
  public DataBinderMapper() {
  }

  // Creates the binding for the given layout id; null for an unknown layout.
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Dispatches on layoutId alone; view and bindingComponent go unchanged to the chosen class's
    // static bind(View, DataBindingComponent), and that call's return value is returned. The
    // method does not check that view was really inflated from layoutId. Java case labels must be
    // compile-time constants, so this switch compiles only while each R.layout field it names is a
    // constant int. Example: R.layout.activity_main matches the label in this switch, so the
    // result is ActivityMainBinding.bind(view, bindingComponent).
    switch(layoutId) {
      // Labels here run in alphabetical order of layout name, but the order has no effect: an int
      // switch jumps straight to the matching label. A new case can go anywhere, but two labels
      // with the same id fail to compile.
      case R.layout.actionbar_title:
        return ActionbarTitleBinding.bind(view, bindingComponent);
      // The class name drops the Activity prefix that the default layout-name-based naming would
      // give (ActivityAccountSettingBinding). A search for either name finds only one side of this
      // pairing.
      case R.layout.activity_account_setting:
        return AccountSettingBinding.bind(view, bindingComponent);
      case R.layout.activity_add_comment:
        return ActivityAddCommentBinding.bind(view, bindingComponent);
      // The class name reverses the layout name's word order. The related fragment_attention
      // layout further down keeps the default FragmentAttentionBinding, so the two bindings share
      // no naming pattern.
      case R.layout.activity_attention:
        return AttentionActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_bind_phone:
        return ActivityBindPhoneBinding.bind(view, bindingComponent);
      case R.layout.activity_black:
        return ActivityBlackBinding.bind(view, bindingComponent);
      case R.layout.activity_browseimage:
        return ActivityBrowseImageBinding.bind(view, bindingComponent);
      // Drops the Activity prefix. The fragment_change_old_mobile and fragment_change_new_mobile
      // layouts further down keep their default Fragment-prefixed class names.
      case R.layout.activity_change_mobile:
        return ChangeMobileBinding.bind(view, bindingComponent);
      // The class name follows the layout's "pwd" spelling. fragment_change_password further down
      // maps to ChangePasswordFragmentBinding, so the two lookalike screens use differently built
      // names.
      case R.layout.activity_change_pwd:
        return ChangePwdBinding.bind(view, bindingComponent);
      case R.layout.activity_choose_photo_album:
        return ActivityChoosePhotoAlbumBinding.bind(view, bindingComponent);
      case R.layout.activity_choose_photo_preview:
        return ChoosePhotoPreviewBinding.bind(view, bindingComponent);
      // The layout id keeps the spelling "vedio" and the word "gridview", while the class reads
      // ChooseVideoGridBinding. Renaming either side means matching the layout resource name
      // exactly, because the R.layout field is named after the layout file.
      case R.layout.activity_choose_vedio_gridview:
        return ChooseVideoGridBinding.bind(view, bindingComponent);
      case R.layout.activity_choosed_pre:
        return ChoosedPreBinding.bind(view, bindingComponent);
      case R.layout.activity_conversation:
        return ConversationBinding.bind(view, bindingComponent);
      case R.layout.activity_conversation_info:
        return ConversationInfoBinding.bind(view, bindingComponent);
      case R.layout.activity_discoverrecomm:
        return DiscoverRecommBinding.bind(view, bindingComponent);
      // The layout id is spelled "exoerience" while the class reads Experience. Searches for
      // "experience" find the class and the fragment_experience layout, but not this layout id.
      case R.layout.activity_exoerience_choose_biz:
        return ExperienceChooseBizBinding.bind(view, bindingComponent);
      // From activity_fans through activity_friend, seven activity layouts map to classes with the
      // Activity prefix dropped. item_find_people further down maps to ItemFindPeopleBinding,
      // which is a different class from FindPeopleBinding here.
      case R.layout.activity_fans:
        return FansBinding.bind(view, bindingComponent);
      case R.layout.activity_find_double:
        return FindDoubleBinding.bind(view, bindingComponent);
      case R.layout.activity_find_fans:
        return FindFansBinding.bind(view, bindingComponent);
      case R.layout.activity_find_follow:
        return FindFollowBinding.bind(view, bindingComponent);
      case R.layout.activity_find_people:
        return FindPeopleBinding.bind(view, bindingComponent);
      case R.layout.activity_follow:
        return FollowBinding.bind(view, bindingComponent);
      case R.layout.activity_friend:
        return FriendBinding.bind(view, bindingComponent);
      // The home layouts are named inconsistently: home_me, home_nearby and home_yanzhi keep the
      // Activity prefix, while home_message and home_page map to HomeMessageBinding and
      // HomePageBinding without it.
      case R.layout.activity_home_me:
        return ActivityHomeMeBinding.bind(view, bindingComponent);
      case R.layout.activity_home_message:
        return HomeMessageBinding.bind(view, bindingComponent);
      case R.layout.activity_home_nearby:
        return ActivityHomeNearbyBinding.bind(view, bindingComponent);
      case R.layout.activity_home_page:
        return HomePageBinding.bind(view, bindingComponent);
      case R.layout.activity_home_yanzhi:
        return ActivityHomeYanzhiBinding.bind(view, bindingComponent);
      case R.layout.activity_live_audience:
        return ActivityLiveAudienceBinding.bind(view, bindingComponent);
      case R.layout.activity_live_user_admin:
        return ActivityLiveUserAdminBinding.bind(view, bindingComponent);
      case R.layout.activity_login:
        return ActivityLoginBinding.bind(view, bindingComponent);
      case R.layout.activity_login_register:
        return ActivityLoginRegisterBinding.bind(view, bindingComponent);
      case R.layout.activity_logout_dialog:
        return ActivityLogoutDialogBinding.bind(view, bindingComponent);
      case R.layout.activity_main:
        return ActivityMainBinding.bind(view, bindingComponent);
      case R.layout.activity_message_push_setting:
        return ActivityMessagePushSettingBinding.bind(view, bindingComponent);
      case R.layout.activity_my_favorite_layout:
        return ActivityMyFavoriteLayoutBinding.bind(view, bindingComponent);
      case R.layout.activity_mycomment_layout:
        return ActivityMycommentLayoutBinding.bind(view, bindingComponent);
      // The class capitalizes Income although the layout name "myincome" has no underscore there,
      // so ActivityMyIncomeBinding differs from the default ActivityMyincomeBinding.
      case R.layout.activity_myincome:
        return ActivityMyIncomeBinding.bind(view, bindingComponent);
      case R.layout.activity_nearby:
        return ActivityNearbyBinding.bind(view, bindingComponent);
      case R.layout.activity_newyan_recommend:
        return ActivityNewyanRecommendBinding.bind(view, bindingComponent);
      case R.layout.activity_personal_contact_item:
        return ActivityPersonalContactItemBinding.bind(view, bindingComponent);
      case R.layout.activity_personal_dianping_expert:
        return ActivityPersonalDianpingExpertBinding.bind(view, bindingComponent);
      case R.layout.activity_personal_interests:
        return ActivityPersonalInterestsBinding.bind(view, bindingComponent);
      case R.layout.activity_personal_nickname:
        return ActivityPersonalNicknameBinding.bind(view, bindingComponent);
      // Maps to PersonalProfileBinding. Three similar classes exist for different layouts: this
      // one, ListviewItemPersonalProfileBinding for listview_item_personal_profile, and
      // PersonnalProfileItemLayoutBinding for personnal_profile_item_layout.
      case R.layout.activity_personal_profile_item:
        return PersonalProfileBinding.bind(view, bindingComponent);
      case R.layout.activity_personal_setup:
        return PersonalSetupBinding.bind(view, bindingComponent);
      // The layout name ends in "stutsa" while the class reads PersonalStatusBinding. The tag in
      // getLayoutId uses the layout spelling, "layout/activity_personal_stutsa_0".
      case R.layout.activity_personal_stutsa:
        return PersonalStatusBinding.bind(view, bindingComponent);
      case R.layout.activity_personal_verify:
        return PersonalVerifyBinding.bind(view, bindingComponent);
      // Both rechange layouts map to Recharge-named classes, and activity_recharge maps to
      // RechargeBinding. So three Recharge classes come from two different layout spellings.
      case R.layout.activity_rechange_footer:
        return RechargeFooterBinding.bind(view, bindingComponent);
      case R.layout.activity_rechange_header:
        return RechargeHeaderBinding.bind(view, bindingComponent);
      case R.layout.activity_recharge:
        return RechargeBinding.bind(view, bindingComponent);
      case R.layout.activity_recommend_entertainer:
        return RecommendEntertainerBinding.bind(view, bindingComponent);
      case R.layout.activity_register_set_user_info:
        return RegisterSetUserInfoBinding.bind(view, bindingComponent);
      // Several reward-rank classes stay apart here: RewardRankBinding for this activity,
      // RewardRankLayoutBinding for layout_reward_rank, RewardRankItemBinding and
      // RewardRankType1ItemBinding for the item_rewar_rank layouts, and RewardRankHeaderBinding
      // for item_reward_rank_header.
      case R.layout.activity_reward_rank:
        return RewardRankBinding.bind(view, bindingComponent);
      case R.layout.activity_send_news:
        return ActivitySendNewsBinding.bind(view, bindingComponent);
      case R.layout.activity_send_present:
        return ActivitySendPresentBinding.bind(view, bindingComponent);
      case R.layout.activity_shangjia_gallery_layout:
        return ActivityShangjiaGalleryLayoutBinding.bind(view, bindingComponent);
      case R.layout.activity_show_detail_layout:
        return ShowDetailLayoutBinding.bind(view, bindingComponent);
      case R.layout.activity_system_setting:
        return SystemSettingBinding.bind(view, bindingComponent);
      case R.layout.activity_test:
        return TestBinding.bind(view, bindingComponent);
      case R.layout.activity_timeline_detail_layout:
        return TimelineDetailBinding.bind(view, bindingComponent);
      // UserDetailBinding belongs to this activity layout. UserDetailBinding2 further down belongs
      // to item_user_detail, so the trailing 2 separates two layouts, not two versions of one.
      case R.layout.activity_user_detail:
        return UserDetailBinding.bind(view, bindingComponent);
      case R.layout.activity_weixin_pay_pre:
        return WeixinPayPreBinding.bind(view, bindingComponent);
      case R.layout.activity_xy_browser:
        return XyBrowserBinding.bind(view, bindingComponent);
      // Both xy activity layouts drop the Activity prefix. "xylive" becomes XyLive with a capital
      // L that the layout name does not mark.
      case R.layout.activity_xylive:
        return XyLiveBinding.bind(view, bindingComponent);
      case R.layout.activity_yanzhi:
        return YanzhiBinding.bind(view, bindingComponent);
      case R.layout.activity_yanzhi_see_all:
        return YanzhiSeeAllBinding.bind(view, bindingComponent);
      // The class drops the Layout suffix, while add_comment_header and activity_add_comment keep
      // their default names.
      case R.layout.add_comment_city_list_layout:
        return AddCommentCityListBinding.bind(view, bindingComponent);
      case R.layout.add_comment_header:
        return AddCommentHeaderBinding.bind(view, bindingComponent);
      case R.layout.attention_timeline_header_layout:
        return AttentionTimelineHeaderLayoutBinding.bind(view, bindingComponent);
      case R.layout.attention_timeline_item:
        return AttentionTimelineItemBinding.bind(view, bindingComponent);
      // This layout maps to TimelineItemBinding, while attention_timeline_item just above keeps
      // AttentionTimelineItemBinding. timeline_item_layout further down maps to
      // TimelineItemBinding2, so two different layouts sit behind the two TimelineItem classes.
      case R.layout.attention_timeline_item_layout:
        return TimelineItemBinding.bind(view, bindingComponent);
      case R.layout.banner_item_layout:
        return BannerItemLayoutBinding.bind(view, bindingComponent);
      case R.layout.card_first_info:
        return CardFirstInfoBinding.bind(view, bindingComponent);
      case R.layout.card_second_info:
        return CardSecondInfoBinding.bind(view, bindingComponent);
      case R.layout.category_content_view:
        return CategoryContentViewBinding.bind(view, bindingComponent);
      case R.layout.category_footer_layout:
        return CategoryFooterLayoutBinding.bind(view, bindingComponent);
      case R.layout.category_header_layout:
        return CategoryHeaderLayoutBinding.bind(view, bindingComponent);
      // The class name keeps only "RankingItem" from common_ranking_item. The tag for it in
      // getLayoutId still uses the full layout name.
      case R.layout.common_ranking_item:
        return RankingItemBinding.bind(view, bindingComponent);
      case R.layout.common_search_titlebar:
        return CommonSearchTitlebarBinding.bind(view, bindingComponent);
      case R.layout.cruise_view_item:
        return CruiseViewItemBinding.bind(view, bindingComponent);
      // The class name describes a user detail header and shares nothing with the layout name
      // "detail_header_contaiter". head_user_detail further down is a separate layout with its own
      // HeadUserDetailBinding.
      case R.layout.detail_header_contaiter:
        return UserDetailHeaderBinding.bind(view, bindingComponent);
      case R.layout.detail_text_item_layout:
        return DetailTextItemLayoutBinding.bind(view, bindingComponent);
      case R.layout.dialog_share:
        return DialogShareBinding.bind(view, bindingComponent);
      // Drops "Detail" and "Layout" from the name, unlike the dian_ping_detail_layout and
      // dian_ping_detail_status_item_layout cases that follow, which keep their default names.
      case R.layout.dian_ping_detail_header_layout:
        return DianPingHeaderBinding.bind(view, bindingComponent);
      case R.layout.dian_ping_detail_layout:
        return DianPingDetailLayoutBinding.bind(view, bindingComponent);
      case R.layout.dian_ping_detail_status_item_layout:
        return DianPingDetailStatusItemLayoutBinding.bind(view, bindingComponent);
      case R.layout.dian_ping_home_item_layout:
        return DianPingHomeItemBinding.bind(view, bindingComponent);
      case R.layout.dian_ping_home_layout:
        return DianPingHomeBinding.bind(view, bindingComponent);
      // The class capitalizes "DianPing" although the layout is "dianping_…" with no underscore in
      // that word. dianping_item_layout below keeps lower-case "Dianping", so both capitalizations
      // occur among the classes.
      case R.layout.dianping_experience_item:
        return DianPingExperienceItemBinding.bind(view, bindingComponent);
      case R.layout.dianping_expert_module_layout:
        return DianPingExpertModuleBinding.bind(view, bindingComponent);
      case R.layout.dianping_item_layout:
        return DianpingItemBinding.bind(view, bindingComponent);
      case R.layout.dianping_store_detail_title:
        return DianpingStoreDetailTitleBinding.bind(view, bindingComponent);
      case R.layout.dianping_user_list_layout:
        return DianpingUserListLayoutBinding.bind(view, bindingComponent);
      case R.layout.fragment_all_dianping_layout:
        return FragmentAllDianpingLayoutBinding.bind(view, bindingComponent);
      case R.layout.fragment_attention:
        return FragmentAttentionBinding.bind(view, bindingComponent);
      case R.layout.fragment_change_new_mobile:
        return FragmentChangeNewMobileBinding.bind(view, bindingComponent);
      case R.layout.fragment_change_old_mobile:
        return FragmentChangeOldMobileBinding.bind(view, bindingComponent);
      // From here through fragment_nearby, these fragment layouts map to classes with Fragment
      // moved to the end of the name. The other fragment_ layouts keep Fragment as a prefix, so
      // the prefix alone does not predict a class name.
      case R.layout.fragment_change_password:
        return ChangePasswordFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_contribute_rank:
        return ContributeRankFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_dianping_expert_see_all:
        return DianpingExpertSeeAllFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_dianping_layout:
        return DianpingLayoutFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_experience:
        return ExperienceFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_forget_password:
        return ForgetPasswordFragmentBinding.bind(view, bindingComponent);
      // Unlike most of the suffix-style fragment classes, this one keeps "Layout" in its name,
      // giving LiveLayoutFragmentBinding.
      case R.layout.fragment_live_layout:
        return LiveLayoutFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_login:
        return LoginFragmentBinding.bind(view, bindingComponent);
      // The nearby screens use several unrelated class names: ActivityNearbyBinding,
      // NearbyFragmentBinding here, FragmentNearbyUsersBinding next, NearbyUserItemBinding for
      // item_nearby_users and NearbyStatusBinding for nearby_status.
      case R.layout.fragment_nearby:
        return NearbyFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_nearby_users:
        return FragmentNearbyUsersBinding.bind(view, bindingComponent);
      case R.layout.fragment_ranking_page_layout:
        return FragmentRankingPageLayoutBinding.bind(view, bindingComponent);
      case R.layout.fragment_receivegift_rank:
        return FragmentReceivegiftRankBinding.bind(view, bindingComponent);
      case R.layout.fragment_register:
        return FragmentRegisterBinding.bind(view, bindingComponent);
      case R.layout.fragment_retrieve_password:
        return FragmentRetrievePasswordBinding.bind(view, bindingComponent);
      case R.layout.fragment_search_biz:
        return FragmentSearchBizBinding.bind(view, bindingComponent);
      case R.layout.fragment_set_password:
        return FragmentSetPasswordBinding.bind(view, bindingComponent);
      case R.layout.fragment_shangjia_info_list_layout:
        return FragmentShangjiaInfoListLayoutBinding.bind(view, bindingComponent);
      case R.layout.fragment_sousuo:
        return FragmentSousuoBinding.bind(view, bindingComponent);
      case R.layout.fragment_sousuo_recomm:
        return FragmentSousuoRecommBinding.bind(view, bindingComponent);
      case R.layout.fragment_week_hot_dianping_layout:
        return FragmentWeekHotDianpingLayoutBinding.bind(view, bindingComponent);
      case R.layout.fragment_yanzhi:
        return FragmentYanzhiBinding.bind(view, bindingComponent);
      case R.layout.fragment_yanzhi_dynamic_see_all:
        return FragmentYanzhiDynamicSeeAllBinding.bind(view, bindingComponent);
      case R.layout.fujingaoyan_item_layout:
        return FujingaoyanItemLayoutBinding.bind(view, bindingComponent);
      case R.layout.gridview_item_user_interest:
        return GridviewItemUserInterestBinding.bind(view, bindingComponent);
      case R.layout.gridview_item_user_logos_image:
        return GridviewItemUserLogosImageBinding.bind(view, bindingComponent);
      case R.layout.head_user_detail:
        return HeadUserDetailBinding.bind(view, bindingComponent);
      case R.layout.header_reward_top_three:
        return HeaderRewardTopThreeBinding.bind(view, bindingComponent);
      case R.layout.header_show_detail_layout:
        return HeaderShowDetailBinding.bind(view, bindingComponent);
      case R.layout.header_timeline_detail_layout:
        return HeaderTimelineDetailLayoutBinding.bind(view, bindingComponent);
      case R.layout.hear_list_tab_layout:
        return HearListTabLayoutBinding.bind(view, bindingComponent);
      // The class writes "TimeLine" with a capital L, unlike the "Timeline" classes elsewhere in
      // this switch.
      case R.layout.home_timeline_grid_item:
        return TimeLineGridItemBinding.bind(view, bindingComponent);
      // TimeLineItemBinding, for home_timeline_item, and TimelineItemBinding, for
      // attention_timeline_item_layout, differ only in the case of one letter. They are distinct
      // classes, and Java names are case-sensitive.
      case R.layout.home_timeline_item:
        return TimeLineItemBinding.bind(view, bindingComponent);
      case R.layout.hot_live_module_layout:
        return HotLiveModuleBinding.bind(view, bindingComponent);
      case R.layout.item_add_comment:
        return ItemAddCommentBinding.bind(view, bindingComponent);
      case R.layout.item_audience_avatar:
        return ItemAudienceAvatarBinding.bind(view, bindingComponent);
      case R.layout.item_audience_reward:
        return ItemAudienceRewardBinding.bind(view, bindingComponent);
      case R.layout.item_black:
        return ItemBlackBinding.bind(view, bindingComponent);
      case R.layout.item_category_dianping_expert:
        return ItemCategoryDianpingExpertBinding.bind(view, bindingComponent);
      case R.layout.item_category_dianping_expert_see_all:
        return ItemCategoryDianpingExpertSeeAllBinding.bind(view, bindingComponent);
      case R.layout.item_category_yanzhi_dapian:
        return ItemCategoryYanzhiDapianBinding.bind(view, bindingComponent);
      case R.layout.item_contribute_rank:
        return ItemContributeRankBinding.bind(view, bindingComponent);
      case R.layout.item_contribute_rank_type1:
        return ItemContributeRankType1Binding.bind(view, bindingComponent);
      case R.layout.item_detail_comment_layout:
        return ItemDetailCommentLayoutBinding.bind(view, bindingComponent);
      case R.layout.item_detail_text_tag:
        return ItemDetailTextTagBinding.bind(view, bindingComponent);
      case R.layout.item_dianping_expert_user_info_layout:
        return ItemDianpingExpertUserInfoBinding.bind(view, bindingComponent);
      case R.layout.item_dianping_quanguo_layout:
        return ItemDianpingQuanguoBinding.bind(view, bindingComponent);
      case R.layout.item_experience_biz:
        return ItemExperienceBizBinding.bind(view, bindingComponent);
      case R.layout.item_experience_header:
        return ItemExperienceHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_find_people:
        return ItemFindPeopleBinding.bind(view, bindingComponent);
      case R.layout.item_find_people_recomm:
        return ItemFindPeopleRecommBinding.bind(view, bindingComponent);
      case R.layout.item_gridview_photo_choose_new:
        return ItemGridviewPhotoChooseNewBinding.bind(view, bindingComponent);
      case R.layout.item_gridview_photo_choose_new_pre:
        return ItemGridviewPhotoChooseNewPreBinding.bind(view, bindingComponent);
      case R.layout.item_gridview_photo_publish_new_pre:
        return ItemGridviewPhotoPublishNewPreBinding.bind(view, bindingComponent);
      case R.layout.item_gridview_publish_image:
        return ItemGridviewPublishImageBinding.bind(view, bindingComponent);
      case R.layout.item_listview_choose_photo_album:
        return ItemListviewChoosePhotoAlbumBinding.bind(view, bindingComponent);
      case R.layout.item_live_audience:
        return ItemLiveAudienceBinding.bind(view, bindingComponent);
      case R.layout.item_liveletest:
        return ItemLiveletestBinding.bind(view, bindingComponent);
      // Maps to LivingDianpingItemBinding. The layout living_dianping_item_layout further down,
      // with the same words in a different order, maps to LivingDianpingItemBinding2.
      case R.layout.item_living_dianping_layout:
        return LivingDianpingItemBinding.bind(view, bindingComponent);
      // The class turns the layout's "users" into singular "User" and moves "Item" to the end of
      // the name.
      case R.layout.item_nearby_users:
        return NearbyUserItemBinding.bind(view, bindingComponent);
      case R.layout.item_rank_top:
        return RankTopItemBinding.bind(view, bindingComponent);
      case R.layout.item_recharge_config:
        return RechargeConfigItemBinding.bind(view, bindingComponent);
      case R.layout.item_recommend_entertainer:
        return ItemRecommendEntertainerBinding.bind(view, bindingComponent);
      case R.layout.item_red_people_grid_layout:
        return ItemRedPeopleGridLayoutBinding.bind(view, bindingComponent);
      case R.layout.item_related_persons:
        return ItemRelatedPersonsBinding.bind(view, bindingComponent);
      // The layout name is spelled "rewar", while the class reads RewardRankItemBinding. The type1
      // variant right after follows the same pattern.
      case R.layout.item_rewar_rank:
        return RewardRankItemBinding.bind(view, bindingComponent);
      case R.layout.item_rewar_rank_type1:
        return RewardRankType1ItemBinding.bind(view, bindingComponent);
      case R.layout.item_reward_rank_header:
        return RewardRankHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_shangjia_gallery:
        return ItemShangjiaGalleryBinding.bind(view, bindingComponent);
      case R.layout.item_shangjia_pic:
        return ItemShangjiaPicBinding.bind(view, bindingComponent);
      case R.layout.item_shared:
        return ItemSharedBinding.bind(view, bindingComponent);
      case R.layout.item_show_detail_image_layout:
        return ItemShowDetailImageLayoutBinding.bind(view, bindingComponent);
      case R.layout.item_show_detail_video_layout:
        return ItemShowDetailVideoLayoutBinding.bind(view, bindingComponent);
      // The layout name is spelled "squre", while the class reads ItemSquareImageBinding.
      case R.layout.item_squre_image:
        return ItemSquareImageBinding.bind(view, bindingComponent);
      case R.layout.item_timeline_detail_image_layout:
        return ItemTimelineDetailImageLayoutBinding.bind(view, bindingComponent);
      case R.layout.item_timeline_grid_layout:
        return ItemTimelineGridLayoutBinding.bind(view, bindingComponent);
      case R.layout.item_timeline_title_grid_layout:
        return TimelineTitleGridBinding.bind(view, bindingComponent);
      case R.layout.item_user_avatar_simple:
        return UserAvatarSimpleBinding.bind(view, bindingComponent);
      // UserDetailBinding2 is the binding for this item layout. The plain UserDetailBinding
      // belongs to activity_user_detail.
      case R.layout.item_user_detail:
        return UserDetailBinding2.bind(view, bindingComponent);
      // item_user_info and item_user_info_layout drop the Item prefix, while
      // item_user_info_layout_middle two cases down keeps it.
      case R.layout.item_user_info:
        return UserInfoBinding.bind(view, bindingComponent);
      case R.layout.item_user_info_layout:
        return UserInfoLayoutBinding.bind(view, bindingComponent);
      case R.layout.item_user_info_layout_middle:
        return ItemUserInfoLayoutMiddleBinding.bind(view, bindingComponent);
      case R.layout.item_user_live_admin:
        return ItemUserLiveAdminBinding.bind(view, bindingComponent);
      case R.layout.item_video_choose:
        return ItemVideoChooseBinding.bind(view, bindingComponent);
      case R.layout.item_weixinpay_pre:
        return ItemWeixinpayPreBinding.bind(view, bindingComponent);
      case R.layout.item_zans_icon:
        return ItemZansIconBinding.bind(view, bindingComponent);
      case R.layout.lamp_heart_view:
        return LampHeartViewBinding.bind(view, bindingComponent);
      case R.layout.lastest_live_module_layout:
        return LastestLiveModuleBinding.bind(view, bindingComponent);
      // The short "lay_" prefix is dropped from the class name, leaving DianpingUserBinding.
      case R.layout.lay_dianping_user:
        return DianpingUserBinding.bind(view, bindingComponent);
      case R.layout.layout_choose_album_listview:
        return ChooseAlbumListviewBinding.bind(view, bindingComponent);
      // From layout_choose_album_listview through layout_user_card, the "layout_" prefix is
      // dropped from each class name, so HomeBottomBarBinding comes from layout_home_bottom_bar.
      case R.layout.layout_home_bottom_bar:
        return HomeBottomBarBinding.bind(view, bindingComponent);
      case R.layout.layout_live_comment_item:
        return LiveCommentItemBinding.bind(view, bindingComponent);
      case R.layout.layout_live_users:
        return LiveUsersBinding.bind(view, bindingComponent);
      case R.layout.layout_livelatest:
        return LiveLatestBinding.bind(view, bindingComponent);
      case R.layout.layout_msg_time_text:
        return MsgTimeTextBinding.bind(view, bindingComponent);
      case R.layout.layout_publish_3rd_platform:
        return Publish3rdPlatformBinding.bind(view, bindingComponent);
      case R.layout.layout_publish_status:
        return PublishStatusBinding.bind(view, bindingComponent);
      case R.layout.layout_publish_video_progress:
        return PublishVideoProgressBinding.bind(view, bindingComponent);
      case R.layout.layout_recommend_head_line:
        return RecommendHeadLineBinding.bind(view, bindingComponent);
      case R.layout.layout_redpeople:
        return RedPeopleBinding.bind(view, bindingComponent);
      case R.layout.layout_refresh_empty:
        return RefreshEmptyBinding.bind(view, bindingComponent);
      case R.layout.layout_reward_rank:
        return RewardRankLayoutBinding.bind(view, bindingComponent);
      case R.layout.layout_session_dashang_left_part:
        return SessionDashangLeftPartBinding.bind(view, bindingComponent);
      case R.layout.layout_session_dashang_right_part:
        return SessionDashangRightPartBinding.bind(view, bindingComponent);
      // The layout name has a digit in "item1", which the class name SessionItemDashangBinding
      // leaves out. Its tag in getLayoutId keeps the digit.
      case R.layout.layout_session_item1_dashang:
        return SessionItemDashangBinding.bind(view, bindingComponent);
      case R.layout.layout_session_item_avatar:
        return SessionItemAvatarBinding.bind(view, bindingComponent);
      case R.layout.layout_session_item_emoticon:
        return SessionItemEmoticonBinding.bind(view, bindingComponent);
      case R.layout.layout_session_item_image:
        return SessionItemImageBinding.bind(view, bindingComponent);
      case R.layout.layout_session_item_message_status:
        return SessionItemMessageStatusBinding.bind(view, bindingComponent);
      case R.layout.layout_session_item_self_avatar:
        return SessionItemSelfAvatarBinding.bind(view, bindingComponent);
      case R.layout.layout_session_item_send_fail:
        return SessionItemSendFailBinding.bind(view, bindingComponent);
      case R.layout.layout_session_item_sysnotify:
        return SessionItemSysnotifyBinding.bind(view, bindingComponent);
      case R.layout.layout_session_item_text:
        return SessionItemTextBinding.bind(view, bindingComponent);
      case R.layout.layout_session_item_voice:
        return SessionItemVoiceBinding.bind(view, bindingComponent);
      case R.layout.layout_user_card:
        return UserCardBinding.bind(view, bindingComponent);
      // The class keeps only "CommentItem" from listview_item_commentlist.
      case R.layout.listview_item_commentlist:
        return CommentItemBinding.bind(view, bindingComponent);
      // PersonalContactBinding binds this list item. The activity_personal_contact_item layout has
      // its own ActivityPersonalContactItemBinding, so the two names do not point to the same
      // layout.
      case R.layout.listview_item_personal_contact:
        return PersonalContactBinding.bind(view, bindingComponent);
      case R.layout.listview_item_personal_profile:
        return ListviewItemPersonalProfileBinding.bind(view, bindingComponent);
      case R.layout.live_activity_img_layout:
        return LiveActivityImgLayoutBinding.bind(view, bindingComponent);
      case R.layout.live_activity_layout:
        return LiveActivityLayoutBinding.bind(view, bindingComponent);
      case R.layout.live_big_gift_item:
        return LiveBigGiftItemBinding.bind(view, bindingComponent);
      case R.layout.live_big_gift_widget:
        return LiveBigGiftWidgetBinding.bind(view, bindingComponent);
      case R.layout.live_comment_layout:
        return LiveCommentLayoutBinding.bind(view, bindingComponent);
      case R.layout.live_dianping_widget:
        return LiveDianpingWidgetBinding.bind(view, bindingComponent);
      case R.layout.live_done_layout:
        return LiveDoneLayoutBinding.bind(view, bindingComponent);
      case R.layout.live_gift_item:
        return LiveGiftItemBinding.bind(view, bindingComponent);
      case R.layout.live_gift_layout:
        return LiveGiftLayoutBinding.bind(view, bindingComponent);
      case R.layout.live_gift_rain_widget:
        return LiveGiftRainWidgetBinding.bind(view, bindingComponent);
      case R.layout.live_gift_webview_widget:
        return LiveGiftWebviewWidgetBinding.bind(view, bindingComponent);
      case R.layout.live_gift_widget:
        return LiveGiftWidgetBinding.bind(view, bindingComponent);
      case R.layout.live_host_done_layout:
        return LiveHostDoneLayoutBinding.bind(view, bindingComponent);
      // live_hot_layout and live_main_layout drop the Layout suffix, while most other
      // live_*_layout cases keep it.
      case R.layout.live_hot_layout:
        return LiveHotBinding.bind(view, bindingComponent);
      case R.layout.live_main_layout:
        return LiveMainBinding.bind(view, bindingComponent);
      case R.layout.live_praise_count:
        return LivePraiseCountBinding.bind(view, bindingComponent);
      case R.layout.live_reward_rank_widget:
        return LiveRewardRankWidgetBinding.bind(view, bindingComponent);
      case R.layout.live_text_view:
        return LiveTextViewBinding.bind(view, bindingComponent);
      case R.layout.live_time_layout:
        return LiveTimeLayoutBinding.bind(view, bindingComponent);
      case R.layout.live_top_anchor:
        return LiveTopAnchorBinding.bind(view, bindingComponent);
      case R.layout.live_top_audience:
        return LiveTopAudienceBinding.bind(view, bindingComponent);
      case R.layout.live_yan_reward_fee:
        return LiveYanRewardFeeBinding.bind(view, bindingComponent);
      // "livecamera" becomes LiveCamera with a capital C that the layout name does not mark.
      case R.layout.livecamera_layout:
        return LiveCameraLayoutBinding.bind(view, bindingComponent);
      // liveplay_layout, liveplayer_layout and liveplayerback_layout are three separate layouts
      // with three separate classes. Only the last capitalizes a word inside the name
      // (LiveplayerBack).
      case R.layout.liveplay_layout:
        return LiveplayLayoutBinding.bind(view, bindingComponent);
      case R.layout.liveplayer_layout:
        return LiveplayerLayoutBinding.bind(view, bindingComponent);
      case R.layout.liveplayerback_layout:
        return LiveplayerBackLayoutBinding.bind(view, bindingComponent);
      // LivingDianpingItemBinding2 belongs to this layout, and LivingDianpingItemBinding to
      // item_living_dianping_layout, so the trailing 2 picks the layout.
      case R.layout.living_dianping_item_layout:
        return LivingDianpingItemBinding2.bind(view, bindingComponent);
      case R.layout.mvp_test_layout:
        return MvpTestLayoutBinding.bind(view, bindingComponent);
      case R.layout.nearby_status:
        return NearbyStatusBinding.bind(view, bindingComponent);
      case R.layout.newyan_item_layout:
        return NewYanItemLayoutBinding.bind(view, bindingComponent);
      case R.layout.operation_item_layout:
        return OperationItemLayoutBinding.bind(view, bindingComponent);
      // page_photo_album_layout keeps the default PagePhotoAlbumLayoutBinding, while
      // page_photo_local_album_layout next drops the Page prefix.
      case R.layout.page_photo_album_layout:
        return PagePhotoAlbumLayoutBinding.bind(view, bindingComponent);
      case R.layout.page_photo_local_album_layout:
        return PhotoLocalAlbumLayoutBinding.bind(view, bindingComponent);
      // Drops "page_xy" and gives LiveBroadcastBinding, while page_xy_live_playback and
      // page_xy_live_player keep their full default names.
      case R.layout.page_xy_live_broadcast:
        return LiveBroadcastBinding.bind(view, bindingComponent);
      case R.layout.page_xy_live_playback:
        return PageXyLivePlaybackBinding.bind(view, bindingComponent);
      case R.layout.page_xy_live_player:
        return PageXyLivePlayerBinding.bind(view, bindingComponent);
      // The class reverses the order, so page_xy_preparelive becomes PreparelivePageBinding, and
      // it drops "xy".
      case R.layout.page_xy_preparelive:
        return PreparelivePageBinding.bind(view, bindingComponent);
      case R.layout.personal_detail_footer:
        return PersonalDetailFooterBinding.bind(view, bindingComponent);
      case R.layout.personal_detail_header:
        return PersonalDetailHeaderBinding.bind(view, bindingComponent);
      case R.layout.personnal_profile_item_layout:
        return PersonnalProfileItemLayoutBinding.bind(view, bindingComponent);
      case R.layout.personnal_title_layout:
        return PersonnalTitleLayoutBinding.bind(view, bindingComponent);
      case R.layout.playback_prompt_layout:
        return PlaybackPromptLayoutBinding.bind(view, bindingComponent);
      case R.layout.ranking_fragment_layout:
        return RankingFragmentLayoutBinding.bind(view, bindingComponent);
      case R.layout.recommand_new_look_module_layout:
        return RecommandNewLookModuleLayoutBinding.bind(view, bindingComponent);
      case R.layout.recommand_new_look_recyclerview_horizontal_item:
        return RecommandNewLookRecyclerviewHorizontalItemBinding.bind(view, bindingComponent);
      case R.layout.recommend_choice_layout:
        return RecommendChoiceLayoutBinding.bind(view, bindingComponent);
      case R.layout.recommend_item:
        return RecommendItemBinding.bind(view, bindingComponent);
      case R.layout.red_people_grid_item:
        return RedPeopleGridItemBinding.bind(view, bindingComponent);
      case R.layout.rocket_view_item:
        return RocketViewItemBinding.bind(view, bindingComponent);
      case R.layout.satellite_view_item:
        return SatelliteViewItemBinding.bind(view, bindingComponent);
      case R.layout.sea_heart_view_item:
        return SeaHeartViewItemBinding.bind(view, bindingComponent);
      case R.layout.search_audience_list:
        return SearchAudienceListBinding.bind(view, bindingComponent);
      case R.layout.search_nearbybiz_activity:
        return SearchNearbybizActivityBinding.bind(view, bindingComponent);
      case R.layout.shangjia_info_item_layout:
        return ShangjiaInfoItemBinding.bind(view, bindingComponent);
      case R.layout.shangjia_info_right_layout:
        return ShangjiaInfoRightBinding.bind(view, bindingComponent);
      // TimelineItemBinding2 is this layout's binding. TimelineItemBinding belongs to
      // attention_timeline_item_layout.
      case R.layout.timeline_item_layout:
        return TimelineItemBinding2.bind(view, bindingComponent);
      // Drops "recyclerview" from the name, as do the yanzhi horizontal and vertical items below.
      case R.layout.timeline_recyclerview_horizontal_item:
        return TimelineHorizontalItemBinding.bind(view, bindingComponent);
      case R.layout.timeline_title_item_layout:
        return TimelineTitleItemBinding.bind(view, bindingComponent);
      // Keeps the default class name derived from the layout name, spelling "userdetaile"
      // included.
      case R.layout.title_userdetaile:
        return TitleUserdetaileBinding.bind(view, bindingComponent);
      case R.layout.track_icon_item_layout:
        return TrackIconItemLayoutBinding.bind(view, bindingComponent);
      case R.layout.track_icon_small_item_layout:
        return TrackIconSmallItemLayoutBinding.bind(view, bindingComponent);
      case R.layout.track_item_layout:
        return TrackItemLayoutBinding.bind(view, bindingComponent);
      case R.layout.viewpager_title:
        return ViewpagerTitleBinding.bind(view, bindingComponent);
      case R.layout.villa_view_item:
        return VillaViewItemBinding.bind(view, bindingComponent);
      case R.layout.visitor_card:
        return VisitorCardBinding.bind(view, bindingComponent);
      case R.layout.widget_banner:
        return WidgetBannerBinding.bind(view, bindingComponent);
      case R.layout.yanzhi_dapian_module_layout:
        return YanzhiDapianModuleLayoutBinding.bind(view, bindingComponent);
      case R.layout.yanzhi_dynamic_module_layout:
        return YanzhiDynamicModuleLayoutBinding.bind(view, bindingComponent);
      // The horizontal and vertical yanzhi dynamic items are separate layouts with separate
      // classes. Only "recyclerview" is dropped from each name.
      case R.layout.yanzhi_dynamic_recyclerview_horizontal_item:
        return YanzhiDynamicHorizontalItemBinding.bind(view, bindingComponent);
      case R.layout.yanzhi_dynamic_recyclerview_vertical_item:
        return YanzhiDynamicVerticalItemBinding.bind(view, bindingComponent);
      case R.layout.yanzhi_star_module_layout:
        return YanzhiStarModuleLayoutBinding.bind(view, bindingComponent);
      // Drops both "recyclerview" and "horizontal", leaving YanzhiStarItemBinding.
      case R.layout.yanzhi_star_recyclerview_horizontal_item:
        return YanzhiStarItemBinding.bind(view, bindingComponent);
    }
    // Reached for every layoutId without a label, including 0. getLayoutId returns 0 for an
    // unknown tag, and no Android resource id is 0, so that chain ends here with null rather than
    // an exception.
    return null;
  }

  // No layout here is bound from several root views.
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Neither views nor bindingComponent is read, so a null, empty or filled array with any
    // layoutId gives the same null.
    return null;
  }

  // Maps a root view tag to its layout id; 0 for a null or unknown tag.
  int getLayoutId(String tag) {
    // A Java switch on a null String throws NullPointerException, so this test must stay before
    // the switch to keep the documented 0 result.
    if (tag == null) {
      return 0;
    }
    // A String switch compares hash codes first and then checks equals, so matching is exact and
    // case-sensitive. Each tag is "layout/" plus the layout resource name plus "_0". Example:
    // "layout/activity_main_0" returns R.layout.activity_main, while "layout/activity_main" or
    // "layout/activity_main_1" falls through to 0.
    switch(tag) {
      // Unlike getDataBinder, the labels here are in no particular order, and the order has no
      // effect on the lookup. A layout added with a case here but none in getDataBinder yields an
      // id that getDataBinder turns into null. A case there with none here is never reached
      // through a tag.
      case "layout/activity_logout_dialog_0":
        return R.layout.activity_logout_dialog;
      case "layout/hot_live_module_layout_0":
        return R.layout.hot_live_module_layout;
      case "layout/yanzhi_dynamic_recyclerview_horizontal_item_0":
        return R.layout.yanzhi_dynamic_recyclerview_horizontal_item;
      case "layout/activity_yanzhi_see_all_0":
        return R.layout.activity_yanzhi_see_all;
      case "layout/activity_recharge_0":
        return R.layout.activity_recharge;
      case "layout/personal_detail_header_0":
        return R.layout.personal_detail_header;
      case "layout/search_nearbybiz_activity_0":
        return R.layout.search_nearbybiz_activity;
      case "layout/layout_session_item_emoticon_0":
        return R.layout.layout_session_item_emoticon;
      case "layout/item_zans_icon_0":
        return R.layout.item_zans_icon;
      case "layout/track_icon_small_item_layout_0":
        return R.layout.track_icon_small_item_layout;
      // The tag uses the layout resource spelling "stutsa", not the class name, so a view bound by
      // PersonalStatusBinding is looked up by this string.
      case "layout/activity_personal_stutsa_0":
        return R.layout.activity_personal_stutsa;
      case "layout/layout_refresh_empty_0":
        return R.layout.layout_refresh_empty;
      case "layout/fragment_shangjia_info_list_layout_0":
        return R.layout.fragment_shangjia_info_list_layout;
      case "layout/layout_session_item_self_avatar_0":
        return R.layout.layout_session_item_self_avatar;
      case "layout/layout_live_comment_item_0":
        return R.layout.layout_live_comment_item;
      case "layout/shangjia_info_item_layout_0":
        return R.layout.shangjia_info_item_layout;
      case "layout/track_item_layout_0":
        return R.layout.track_item_layout;
      case "layout/live_reward_rank_widget_0":
        return R.layout.live_reward_rank_widget;
      case "layout/item_video_choose_0":
        return R.layout.item_video_choose;
      case "layout/fragment_retrieve_password_0":
        return R.layout.fragment_retrieve_password;
      case "layout/dianping_store_detail_title_0":
        return R.layout.dianping_store_detail_title;
      case "layout/header_reward_top_three_0":
        return R.layout.header_reward_top_three;
      case "layout/recommand_new_look_recyclerview_horizontal_item_0":
        return R.layout.recommand_new_look_recyclerview_horizontal_item;
      case "layout/viewpager_title_0":
        return R.layout.viewpager_title;
      case "layout/item_red_people_grid_layout_0":
        return R.layout.item_red_people_grid_layout;
      case "layout/home_timeline_grid_item_0":
        return R.layout.home_timeline_grid_item;
      case "layout/item_living_dianping_layout_0":
        return R.layout.item_living_dianping_layout;
      case "layout/fragment_nearby_0":
        return R.layout.fragment_nearby;
      case "layout/activity_weixin_pay_pre_0":
        return R.layout.activity_weixin_pay_pre;
      case "layout/yanzhi_star_recyclerview_horizontal_item_0":
        return R.layout.yanzhi_star_recyclerview_horizontal_item;
      case "layout/activity_newyan_recommend_0":
        return R.layout.activity_newyan_recommend;
      case "layout/live_main_layout_0":
        return R.layout.live_main_layout;
      case "layout/personnal_profile_item_layout_0":
        return R.layout.personnal_profile_item_layout;
      case "layout/item_category_dianping_expert_0":
        return R.layout.item_category_dianping_expert;
      case "layout/item_rewar_rank_0":
        return R.layout.item_rewar_rank;
      case "layout/activity_rechange_footer_0":
        return R.layout.activity_rechange_footer;
      case "layout/dian_ping_home_item_layout_0":
        return R.layout.dian_ping_home_item_layout;
      case "layout/hear_list_tab_layout_0":
        return R.layout.hear_list_tab_layout;
      case "layout/live_gift_webview_widget_0":
        return R.layout.live_gift_webview_widget;
      // Traced through both switches, this tag gives R.layout.item_user_detail, which
      // getDataBinder binds with UserDetailBinding2.
      case "layout/item_user_detail_0":
        return R.layout.item_user_detail;
      case "layout/header_show_detail_layout_0":
        return R.layout.header_show_detail_layout;
      case "layout/activity_personal_verify_0":
        return R.layout.activity_personal_verify;
      case "layout/lay_dianping_user_0":
        return R.layout.lay_dianping_user;
      case "layout/page_photo_album_layout_0":
        return R.layout.page_photo_album_layout;
      case "layout/activity_my_favorite_layout_0":
        return R.layout.activity_my_favorite_layout;
      case "layout/item_dianping_expert_user_info_layout_0":
        return R.layout.item_dianping_expert_user_info_layout;
      // This tag gives R.layout.timeline_item_layout, which getDataBinder binds with
      // TimelineItemBinding2, not the unsuffixed TimelineItemBinding.
      case "layout/timeline_item_layout_0":
        return R.layout.timeline_item_layout;
      case "layout/dianping_experience_item_0":
        return R.layout.dianping_experience_item;
      case "layout/item_live_audience_0":
        return R.layout.item_live_audience;
      case "layout/widget_banner_0":
        return R.layout.widget_banner;
      case "layout/villa_view_item_0":
        return R.layout.villa_view_item;
      case "layout/activity_yanzhi_0":
        return R.layout.activity_yanzhi;
      case "layout/activity_register_set_user_info_0":
        return R.layout.activity_register_set_user_info;
      case "layout/fragment_dianping_expert_see_all_0":
        return R.layout.fragment_dianping_expert_see_all;
      case "layout/activity_live_audience_0":
        return R.layout.activity_live_audience;
      case "layout/layout_session_item_message_status_0":
        return R.layout.layout_session_item_message_status;
      case "layout/item_shared_0":
        return R.layout.item_shared;
      case "layout/fragment_change_password_0":
        return R.layout.fragment_change_password;
      case "layout/layout_publish_status_0":
        return R.layout.layout_publish_status;
      case "layout/item_shangjia_pic_0":
        return R.layout.item_shangjia_pic;
      case "layout/dian_ping_detail_status_item_layout_0":
        return R.layout.dian_ping_detail_status_item_layout;
      case "layout/live_big_gift_widget_0":
        return R.layout.live_big_gift_widget;
      case "layout/fragment_login_0":
        return R.layout.fragment_login;
      case "layout/page_xy_live_player_0":
        return R.layout.page_xy_live_player;
      case "layout/item_audience_avatar_0":
        return R.layout.item_audience_avatar;
      case "layout/detail_text_item_layout_0":
        return R.layout.detail_text_item_layout;
      case "layout/live_praise_count_0":
        return R.layout.live_praise_count;
      case "layout/fragment_contribute_rank_0":
        return R.layout.fragment_contribute_rank;
      case "layout/category_header_layout_0":
        return R.layout.category_header_layout;
      case "layout/activity_live_user_admin_0":
        return R.layout.activity_live_user_admin;
      case "layout/activity_home_me_0":
        return R.layout.activity_home_me;
      case "layout/fragment_sousuo_0":
        return R.layout.fragment_sousuo;
      case "layout/layout_msg_time_text_0":
        return R.layout.layout_msg_time_text;
      case "layout/activity_find_follow_0":
        return R.layout.activity_find_follow;
      case "layout/fragment_register_0":
        return R.layout.fragment_register;
      case "layout/activity_exoerience_choose_biz_0":
        return R.layout.activity_exoerience_choose_biz;
      case "layout/layout_publish_3rd_platform_0":
        return R.layout.layout_publish_3rd_platform;
      case "layout/activity_find_people_0":
        return R.layout.activity_find_people;
      case "layout/fragment_experience_0":
        return R.layout.fragment_experience;
      case "layout/yanzhi_dapian_module_layout_0":
        return R.layout.yanzhi_dapian_module_layout;
      // The name itself ends in "type1", so the whole tag ends in "type1_0". Only the final "_0"
      // is part of the tag format, and the whole string must match.
      case "layout/item_contribute_rank_type1_0":
        return R.layout.item_contribute_rank_type1;
      case "layout/page_xy_live_broadcast_0":
        return R.layout.page_xy_live_broadcast;
      case "layout/timeline_recyclerview_horizontal_item_0":
        return R.layout.timeline_recyclerview_horizontal_item;
      case "layout/item_weixinpay_pre_0":
        return R.layout.item_weixinpay_pre;
      case "layout/layout_home_bottom_bar_0":
        return R.layout.layout_home_bottom_bar;
      case "layout/activity_black_0":
        return R.layout.activity_black;
      case "layout/recommend_choice_layout_0":
        return R.layout.recommend_choice_layout;
      case "layout/fragment_dianping_layout_0":
        return R.layout.fragment_dianping_layout;
      case "layout/fragment_sousuo_recomm_0":
        return R.layout.fragment_sousuo_recomm;
      case "layout/activity_personal_dianping_expert_0":
        return R.layout.activity_personal_dianping_expert;
      case "layout/activity_send_present_0":
        return R.layout.activity_send_present;
      case "layout/fragment_nearby_users_0":
        return R.layout.fragment_nearby_users;
      case "layout/personal_detail_footer_0":
        return R.layout.personal_detail_footer;
      case "layout/activity_conversation_info_0":
        return R.layout.activity_conversation_info;
      case "layout/attention_timeline_header_layout_0":
        return R.layout.attention_timeline_header_layout;
      case "layout/activity_follow_0":
        return R.layout.activity_follow;
      case "layout/item_show_detail_image_layout_0":
        return R.layout.item_show_detail_image_layout;
      case "layout/activity_mycomment_layout_0":
        return R.layout.activity_mycomment_layout;
      case "layout/dian_ping_detail_header_layout_0":
        return R.layout.dian_ping_detail_header_layout;
      case "layout/live_host_done_layout_0":
        return R.layout.live_host_done_layout;
      case "layout/item_detail_comment_layout_0":
        return R.layout.item_detail_comment_layout;
      case "layout/liveplay_layout_0":
        return R.layout.liveplay_layout;
      case "layout/layout_live_users_0":
        return R.layout.layout_live_users;
      case "layout/recommend_item_0":
        return R.layout.recommend_item;
      case "layout/activity_choosed_pre_0":
        return R.layout.activity_choosed_pre;
      case "layout/item_listview_choose_photo_album_0":
        return R.layout.item_listview_choose_photo_album;
      case "layout/layout_session_item_send_fail_0":
        return R.layout.layout_session_item_send_fail;
      case "layout/fragment_attention_0":
        return R.layout.fragment_attention;
      // The tag keeps the layout's "pwd" spelling, which getDataBinder then binds with
      // ChangePwdBinding.
      case "layout/activity_change_pwd_0":
        return R.layout.activity_change_pwd;
      case "layout/gridview_item_user_interest_0":
        return R.layout.gridview_item_user_interest;
      case "layout/layout_session_item_voice_0":
        return R.layout.layout_session_item_voice;
      case "layout/activity_home_message_0":
        return R.layout.activity_home_message;
      case "layout/layout_session_dashang_left_part_0":
        return R.layout.layout_session_dashang_left_part;
      case "layout/live_top_anchor_0":
        return R.layout.live_top_anchor;
      case "layout/activity_recommend_entertainer_0":
        return R.layout.activity_recommend_entertainer;
      case "layout/item_user_info_layout_0":
        return R.layout.item_user_info_layout;
      case "layout/item_dianping_quanguo_layout_0":
        return R.layout.item_dianping_quanguo_layout;
      case "layout/livecamera_layout_0":
        return R.layout.livecamera_layout;
      case "layout/activity_personal_nickname_0":
        return R.layout.activity_personal_nickname;
      case "layout/dian_ping_detail_layout_0":
        return R.layout.dian_ping_detail_layout;
      case "layout/listview_item_personal_profile_0":
        return R.layout.listview_item_personal_profile;
      case "layout/live_comment_layout_0":
        return R.layout.live_comment_layout;
      case "layout/activity_login_0":
        return R.layout.activity_login;
      case "layout/activity_system_setting_0":
        return R.layout.activity_system_setting;
      // The "1" inside "item1" belongs to the layout name and must appear in the tag.
      // getDataBinder binds this layout with SessionItemDashangBinding, whose name has no digit.
      case "layout/layout_session_item1_dashang_0":
        return R.layout.layout_session_item1_dashang;
      case "layout/item_liveletest_0":
        return R.layout.item_liveletest;
      case "layout/activity_home_page_0":
        return R.layout.activity_home_page;
      case "layout/lastest_live_module_layout_0":
        return R.layout.lastest_live_module_layout;
      case "layout/fragment_receivegift_rank_0":
        return R.layout.fragment_receivegift_rank;
      case "layout/live_done_layout_0":
        return R.layout.live_done_layout;
      case "layout/activity_send_news_0":
        return R.layout.activity_send_news;
      case "layout/header_timeline_detail_layout_0":
        return R.layout.header_timeline_detail_layout;
      case "layout/item_recharge_config_0":
        return R.layout.item_recharge_config;
      case "layout/yanzhi_star_module_layout_0":
        return R.layout.yanzhi_star_module_layout;
      case "layout/page_xy_preparelive_0":
        return R.layout.page_xy_preparelive;
      case "layout/activity_choose_photo_preview_0":
        return R.layout.activity_choose_photo_preview;
      case "layout/playback_prompt_layout_0":
        return R.layout.playback_prompt_layout;
      case "layout/card_first_info_0":
        return R.layout.card_first_info;
      case "layout/item_nearby_users_0":
        return R.layout.item_nearby_users;
      case "layout/activity_change_mobile_0":
        return R.layout.activity_change_mobile;
      case "layout/activity_add_comment_0":
        return R.layout.activity_add_comment;
      case "layout/activity_nearby_0":
        return R.layout.activity_nearby;
      case "layout/fragment_set_password_0":
        return R.layout.fragment_set_password;
      case "layout/layout_reward_rank_0":
        return R.layout.layout_reward_rank;
      case "layout/fragment_live_layout_0":
        return R.layout.fragment_live_layout;
      case "layout/activity_shangjia_gallery_layout_0":
        return R.layout.activity_shangjia_gallery_layout;
      case "layout/item_user_live_admin_0":
        return R.layout.item_user_live_admin;
      case "layout/item_shangjia_gallery_0":
        return R.layout.item_shangjia_gallery;
      case "layout/add_comment_header_0":
        return R.layout.add_comment_header;
      case "layout/activity_conversation_0":
        return R.layout.activity_conversation;
      case "layout/activity_myincome_0":
        return R.layout.activity_myincome;
      case "layout/activity_discoverrecomm_0":
        return R.layout.activity_discoverrecomm;
      case "layout/fragment_change_old_mobile_0":
        return R.layout.fragment_change_old_mobile;
      case "layout/activity_browseimage_0":
        return R.layout.activity_browseimage;
      case "layout/shangjia_info_right_layout_0":
        return R.layout.shangjia_info_right_layout;
      case "layout/layout_publish_video_progress_0":
        return R.layout.layout_publish_video_progress;
      case "layout/item_timeline_title_grid_layout_0":
        return R.layout.item_timeline_title_grid_layout;
      // This tag and "layout/item_living_dianping_layout_0" use the same words in different
      // orders. They resolve to different layout ids and therefore to LivingDianpingItemBinding2
      // and LivingDianpingItemBinding respectively.
      case "layout/living_dianping_item_layout_0":
        return R.layout.living_dianping_item_layout;
      case "layout/activity_choose_vedio_gridview_0":
        return R.layout.activity_choose_vedio_gridview;
      case "layout/layout_redpeople_0":
        return R.layout.layout_redpeople;
      case "layout/liveplayerback_layout_0":
        return R.layout.liveplayerback_layout;
      case "layout/layout_livelatest_0":
        return R.layout.layout_livelatest;
      case "layout/search_audience_list_0":
        return R.layout.search_audience_list;
      case "layout/item_experience_header_0":
        return R.layout.item_experience_header;
      case "layout/page_xy_live_playback_0":
        return R.layout.page_xy_live_playback;
      case "layout/fragment_change_new_mobile_0":
        return R.layout.fragment_change_new_mobile;
      case "layout/activity_fans_0":
        return R.layout.activity_fans;
      case "layout/item_black_0":
        return R.layout.item_black;
      case "layout/live_gift_rain_widget_0":
        return R.layout.live_gift_rain_widget;
      case "layout/item_find_people_0":
        return R.layout.item_find_people;
      case "layout/listview_item_commentlist_0":
        return R.layout.listview_item_commentlist;
      case "layout/activity_find_double_0":
        return R.layout.activity_find_double;
      case "layout/activity_home_yanzhi_0":
        return R.layout.activity_home_yanzhi;
      case "layout/fragment_all_dianping_layout_0":
        return R.layout.fragment_all_dianping_layout;
      // Exact matching keeps this tag apart from "layout/attention_timeline_item_0". This one
      // leads to TimelineItemBinding, the other to AttentionTimelineItemBinding.
      case "layout/attention_timeline_item_layout_0":
        return R.layout.attention_timeline_item_layout;
      case "layout/listview_item_personal_contact_0":
        return R.layout.listview_item_personal_contact;
      case "layout/activity_show_detail_layout_0":
        return R.layout.activity_show_detail_layout;
      case "layout/fragment_search_biz_0":
        return R.layout.fragment_search_biz;
      case "layout/red_people_grid_item_0":
        return R.layout.red_people_grid_item;
      case "layout/activity_main_0":
        return R.layout.activity_main;
      case "layout/item_show_detail_video_layout_0":
        return R.layout.item_show_detail_video_layout;
      case "layout/live_time_layout_0":
        return R.layout.live_time_layout;
      case "layout/item_related_persons_0":
        return R.layout.item_related_persons;
      case "layout/dian_ping_home_layout_0":
        return R.layout.dian_ping_home_layout;
      case "layout/activity_login_register_0":
        return R.layout.activity_login_register;
      case "layout/fragment_week_hot_dianping_layout_0":
        return R.layout.fragment_week_hot_dianping_layout;
      case "layout/item_contribute_rank_0":
        return R.layout.item_contribute_rank;
      case "layout/activity_personal_profile_item_0":
        return R.layout.activity_personal_profile_item;
      case "layout/activity_message_push_setting_0":
        return R.layout.activity_message_push_setting;
      case "layout/banner_item_layout_0":
        return R.layout.banner_item_layout;
      case "layout/activity_test_0":
        return R.layout.activity_test;
      case "layout/live_activity_img_layout_0":
        return R.layout.live_activity_img_layout;
      case "layout/activity_bind_phone_0":
        return R.layout.activity_bind_phone;
      case "layout/timeline_title_item_layout_0":
        return R.layout.timeline_title_item_layout;
      case "layout/live_dianping_widget_0":
        return R.layout.live_dianping_widget;
      case "layout/activity_find_fans_0":
        return R.layout.activity_find_fans;
      case "layout/item_find_people_recomm_0":
        return R.layout.item_find_people_recomm;
      case "layout/activity_personal_interests_0":
        return R.layout.activity_personal_interests;
      case "layout/item_timeline_grid_layout_0":
        return R.layout.item_timeline_grid_layout;
      case "layout/item_reward_rank_header_0":
        return R.layout.item_reward_rank_header;
      case "layout/item_gridview_photo_publish_new_pre_0":
        return R.layout.item_gridview_photo_publish_new_pre;
      case "layout/activity_reward_rank_0":
        return R.layout.activity_reward_rank;
      case "layout/layout_session_dashang_right_part_0":
        return R.layout.layout_session_dashang_right_part;
      case "layout/dianping_expert_module_layout_0":
        return R.layout.dianping_expert_module_layout;
      case "layout/item_rank_top_0":
        return R.layout.item_rank_top;
      case "layout/item_user_info_0":
        return R.layout.item_user_info;
      case "layout/title_userdetaile_0":
        return R.layout.title_userdetaile;
      case "layout/activity_timeline_detail_layout_0":
        return R.layout.activity_timeline_detail_layout;
      case "layout/layout_choose_album_listview_0":
        return R.layout.layout_choose_album_listview;
      case "layout/sea_heart_view_item_0":
        return R.layout.sea_heart_view_item;
      case "layout/item_experience_biz_0":
        return R.layout.item_experience_biz;
      case "layout/dianping_user_list_layout_0":
        return R.layout.dianping_user_list_layout;
      case "layout/layout_user_card_0":
        return R.layout.layout_user_card;
      case "layout/item_gridview_photo_choose_new_0":
        return R.layout.item_gridview_photo_choose_new;
      case "layout/live_gift_widget_0":
        return R.layout.live_gift_widget;
      case "layout/layout_session_item_image_0":
        return R.layout.layout_session_item_image;
      case "layout/item_add_comment_0":
        return R.layout.item_add_comment;
      case "layout/item_detail_text_tag_0":
        return R.layout.item_detail_text_tag;
      case "layout/fragment_forget_password_0":
        return R.layout.fragment_forget_password;
      case "layout/live_gift_item_0":
        return R.layout.live_gift_item;
      case "layout/item_gridview_photo_choose_new_pre_0":
        return R.layout.item_gridview_photo_choose_new_pre;
      case "layout/activity_personal_contact_item_0":
        return R.layout.activity_personal_contact_item;
      case "layout/yanzhi_dynamic_recyclerview_vertical_item_0":
        return R.layout.yanzhi_dynamic_recyclerview_vertical_item;
      case "layout/item_squre_image_0":
        return R.layout.item_squre_image;
      case "layout/live_gift_layout_0":
        return R.layout.live_gift_layout;
      case "layout/layout_session_item_text_0":
        return R.layout.layout_session_item_text;
      case "layout/activity_xy_browser_0":
        return R.layout.activity_xy_browser;
      case "layout/activity_xylive_0":
        return R.layout.activity_xylive;
      case "layout/item_recommend_entertainer_0":
        return R.layout.item_recommend_entertainer;
      case "layout/activity_rechange_header_0":
        return R.layout.activity_rechange_header;
      case "layout/activity_choose_photo_album_0":
        return R.layout.activity_choose_photo_album;
      // The sibling of "layout/attention_timeline_item_layout_0". Because the strings differ,
      // neither tag can be resolved to the other's layout.
      case "layout/attention_timeline_item_0":
        return R.layout.attention_timeline_item;
      case "layout/liveplayer_layout_0":
        return R.layout.liveplayer_layout;
      case "layout/item_timeline_detail_image_layout_0":
        return R.layout.item_timeline_detail_image_layout;
      case "layout/fragment_yanzhi_dynamic_see_all_0":
        return R.layout.fragment_yanzhi_dynamic_see_all;
      case "layout/fujingaoyan_item_layout_0":
        return R.layout.fujingaoyan_item_layout;
      case "layout/live_hot_layout_0":
        return R.layout.live_hot_layout;
      case "layout/layout_session_item_avatar_0":
        return R.layout.layout_session_item_avatar;
      case "layout/item_audience_reward_0":
        return R.layout.item_audience_reward;
      case "layout/live_yan_reward_fee_0":
        return R.layout.live_yan_reward_fee;
      case "layout/fragment_yanzhi_0":
        return R.layout.fragment_yanzhi;
      case "layout/recommand_new_look_module_layout_0":
        return R.layout.recommand_new_look_module_layout;
      case "layout/home_timeline_item_0":
        return R.layout.home_timeline_item;
      // The tag keeps the layout name "detail_header_contaiter", and getDataBinder binds that
      // layout with UserDetailHeaderBinding.
      case "layout/detail_header_contaiter_0":
        return R.layout.detail_header_contaiter;
      case "layout/ranking_fragment_layout_0":
        return R.layout.ranking_fragment_layout;
      case "layout/actionbar_title_0":
        return R.layout.actionbar_title;
      case "layout/personnal_title_layout_0":
        return R.layout.personnal_title_layout;
      case "layout/layout_session_item_sysnotify_0":
        return R.layout.layout_session_item_sysnotify;
      case "layout/item_gridview_publish_image_0":
        return R.layout.item_gridview_publish_image;
      case "layout/item_category_yanzhi_dapian_0":
        return R.layout.item_category_yanzhi_dapian;
      case "layout/track_icon_item_layout_0":
        return R.layout.track_icon_item_layout;
      case "layout/category_content_view_0":
        return R.layout.category_content_view;
      case "layout/activity_account_setting_0":
        return R.layout.activity_account_setting;
      case "layout/card_second_info_0":
        return R.layout.card_second_info;
      case "layout/cruise_view_item_0":
        return R.layout.cruise_view_item;
      case "layout/activity_user_detail_0":
        return R.layout.activity_user_detail;
      case "layout/item_user_avatar_simple_0":
        return R.layout.item_user_avatar_simple;
      case "layout/yanzhi_dynamic_module_layout_0":
        return R.layout.yanzhi_dynamic_module_layout;
      case "layout/common_search_titlebar_0":
        return R.layout.common_search_titlebar;
      case "layout/item_user_info_layout_middle_0":
        return R.layout.item_user_info_layout_middle;
      case "layout/item_rewar_rank_type1_0":
        return R.layout.item_rewar_rank_type1;
      case "layout/fragment_ranking_page_layout_0":
        return R.layout.fragment_ranking_page_layout;
      case "layout/dianping_item_layout_0":
        return R.layout.dianping_item_layout;
      case "layout/layout_recommend_head_line_0":
        return R.layout.layout_recommend_head_line;
      case "layout/item_category_dianping_expert_see_all_0":
        return R.layout.item_category_dianping_expert_see_all;
      case "layout/rocket_view_item_0":
        return R.layout.rocket_view_item;
      case "layout/category_footer_layout_0":
        return R.layout.category_footer_layout;
      case "layout/head_user_detail_0":
        return R.layout.head_user_detail;
      case "layout/live_top_audience_0":
        return R.layout.live_top_audience;
      case "layout/activity_personal_setup_0":
        return R.layout.activity_personal_setup;
      case "layout/live_activity_layout_0":
        return R.layout.live_activity_layout;
      case "layout/mvp_test_layout_0":
        return R.layout.mvp_test_layout;
      case "layout/live_text_view_0":
        return R.layout.live_text_view;
      case "layout/satellite_view_item_0":
        return R.layout.satellite_view_item;
      case "layout/live_big_gift_item_0":
        return R.layout.live_big_gift_item;
      case "layout/dialog_share_0":
        return R.layout.dialog_share;
      case "layout/activity_friend_0":
        return R.layout.activity_friend;
      case "layout/gridview_item_user_logos_image_0":
        return R.layout.gridview_item_user_logos_image;
      // This tag leads to R.layout.activity_attention, which getDataBinder binds with
      // AttentionActivityBinding, a name with the words reversed.
      case "layout/activity_attention_0":
        return R.layout.activity_attention;
      case "layout/activity_home_nearby_0":
        return R.layout.activity_home_nearby;
      case "layout/add_comment_city_list_layout_0":
        return R.layout.add_comment_city_list_layout;
      case "layout/common_ranking_item_0":
        return R.layout.common_ranking_item;
      case "layout/lamp_heart_view_0":
        return R.layout.lamp_heart_view;
      case "layout/nearby_status_0":
        return R.layout.nearby_status;
      case "layout/newyan_item_layout_0":
        return R.layout.newyan_item_layout;
      case "layout/operation_item_layout_0":
        return R.layout.operation_item_layout;
      case "layout/page_photo_local_album_layout_0":
        return R.layout.page_photo_local_album_layout;
      // Any string not equal to a label above, including an empty string or one with stray
      // whitespace, skips the switch and reaches the 0 return below.
      case "layout/visitor_card_0":
        return R.layout.visitor_card;
    }
    // 0 is never a valid Android resource id, so callers can test the result against 0 to tell an
    // unknown tag from a real layout.
    return 0;
  }

  // The BR name of a variable or property id; null for an id that no binding uses.
  String convertBrIdToString(int id) {
    // Negative ids and ids at or past the array length are rejected before indexing, so no
    // ArrayIndexOutOfBoundsException can escape. Reading InnerBrLookup.sKeys here is the first use
    // of that class, so the first call also builds the array.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // The slot is returned as stored, so null comes back both for ids out of range and for
    // in-range ids whose slot is null. Examples: id 0 gives "_all", id 9 gives "alreadyListen",
    // and id 6 gives null.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Java initializes a class on the first access to one of its static fields, and runs that
   * initialization once. So the name array is built once, on the first convertBrIdToString call,
   * and not when DataBinderMapper is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Each entry's position is its id, so inserting or removing an entry shifts every later id and
     * breaks the id-to-name mapping. Names run in ascending case-sensitive order with "_all" first
     * at id 0, and upper-case letters sort before lower-case. That is why "commentEntity" at 42
     * precedes "commentcount" at 44, and "timeLine" at 240 precedes "timeline" at 241. The last
     * entry, "zans", sits at 292, the highest id that passes the bounds check.
     */
    static String[] sKeys = new String[]{
            "_all", "activityLogo", "activityStatus", "activityUrl", "address", "age",
            null, "allowPublishVideo", null, "alreadyListen", "alreadyZan", "audience",
            "audienceId", "audienceNum", "audienceTotal", "author", "authorAvatar", "authorCity",
            "authorConsumeLevel", "authorId", "authorNickname", "authorPayUser", "availableAmount", "avatar",
            "averageSpend", null, "balanceFee", "balanceValue", null, "barrageFee",
            "barrageTxt", "beFollowed", "bindMobile", "biz", "bucketId", "bucketName",
            "cantShowMoreStatus", "chatGroupId", "city", "code", "columnMode", "commentCount",
            "commentEntity", null, "commentcount", "comments", "constellation", "consumeLevel",
            "consumeLevelName", "contact", null, "content", "control", "counter",
            null, "creator", "dataIsTrue", "desc", "detailItem", "dianpingEntity",
            "dianpingExpert", "distance", "duration", "dynamicCount", null, null,
            "elapse", null, "enable", null, null, null,
            "entertainer", "entity", "exchangeUrl", "experDynCount", "experience", "experienceEntity",
            "expertTags", "expertVisible", "fansNum", "fanscount", "follow", "followcount",
            "fromUser", "fromtype", "gender", "grid", null, null,
            "haveData", "height", "hideVideo", "homeData", "host", "hostIncome",
            "hostUserId", "id", "imageAlbum", null, "imageItem", "imageModel",
            "imageUrl", "images", "interest", "intervalCount", "introduction", "isAdmin",
            null, "isChecked", "isComment", "isDouble", "isEnableMute", "isFans",
            null, "isFollower", "isLike", "isRecommend", "isSelected", null,
            "item", null, "itemUser", null, "ivVideo", null,
            "lefttile", null, "likeNum", "list", "listener", "liveActivity",
            "liveComment", "liveCommentViewModel", "liveStatus", "liveTitle", "logo", "logoList",
            "logourl", "mHandler", "mViewModel", "max", "message", "messageTable",
            "min", "minTips", "mobile", "mobileNumber", "model", "modelView",
            "mute", null, "mvpName", "myBanner", "myCommentHandler", "myCommentViewModel",
            "myJinE", "myselt", "name", "nearbyBiz", "nearbyBizAvgPrice", "nearbyBizTitle",
            null, "nextLevelFee", "nickname", "notEnoughAmountTips", "optionJinE", "optionMsgs",
            "options", "pageIndex", "path", "payUser", "periods", "pic",
            null, null, null, "praiseCount", "profile", null,
            null, "qq", "qqNick", "rankingIndex", "rankingUser", "rechargeFee",
            "rechargeFeeTips", "recommendBanner", "recommendBannerEntity", "recommendListPresenter", "recommendModel", "redPeople",
            "refundNow", "refundStatus", "refundTotal", "refundValueYuan", "refunding", "related",
            "relatedTags", "relatedUsers", "rewardAmount", "rewardConsumeFee", "rewardFee", "rewardUser",
            null, "richLevel", "rightContent", "roomId", "roomStatus", null,
            "saying", "sayings", null, "selected", "sendStatus", "shareWeiBo",
            "shareWeiXin", "showAddExperience", "showConsume", "showConsumeTips", "showDetail", "showIncome",
            "showMsg", "showMsgDateType", "showSelected", "showTask", "showTop", "size",
            "sizeEntity", null, null, "starCount", null, "systime",
            null, "taskNew", null, "thumbnailBitmap", "thumbnailPath", "time",
            "timeLine", "timeline", "timelineImage", "tip", "tipUrl", "tips",
            "title", "toUserName", "topContent", "topic", "topicid", "totalReceiveFee",
            "totalReceiveValue", "totalReward", null, "trace", "traceItem", "type",
            null, null, "upgradeDesc", null, "user", "userConsume",
            "userConsumeLevel", "userIncome", null, "userLogo", "userPayInfo", "userPayUser",
            "userid", "userlogo", "users", "usersItem", "verifiedReason", "videoId",
            "videoPicUrl", "viewHandler", "viewHolder", "viewModel", "viewmodel", "visitCount",
            null, "weibo", "weiboName", null, "weight", "weixin",
            "withdrawReqFee", "withdrawTip", "xynumber", "zanEntity", "zans"
    };
  }
}
