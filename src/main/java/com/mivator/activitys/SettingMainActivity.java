/*
 * Settings screen that turns taps on rows and switches into either starting another screen or
 * sending a message to the core through XYApplication.sendMessageToCore, with "manager_tag" naming
 * the target manager. Results come back through onReceive for the actions registered in
 * setBroadcaseFilter. init presets the switches from the cached user's control flags and the
 * key-value user settings, and builds the logout confirmation. onResume refreshes the
 * account-binding label. Logout blanks the stored token, tells the core, and restarts at
 * MainActivity. A log listing is read on a worker thread and handed to the main-thread handler to
 * show in a dialog.
 */
package com.mivator.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.LogFileDialog;
import com.mivator.activitys.dialog.ShareAppPopWindow;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import com.mivator.controller.LoginController;
import com.mivator.main.R;
import com.mivator.service.cache.UserCache;
import com.mivator.service.cache.model.UserHomeModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.cache.model.XyKeyValueModel;
import com.mivator.service.common.ConstCode;
import com.mivator.service.manager.LoginManager;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.manager.UserManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserControl;
import com.mivator.service.model.vo.welcome.ShareConfig;
import com.mivator.service.util.DirectorHelper;
import com.mivator.service.util.FileLog;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ToastUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.AppHelper;
import com.mivator.utils.FileUtils;
import com.mivator.utils.UserCacheUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.List;

public class SettingMainActivity extends BaseActivity implements
    View.OnClickListener, CompoundButton.OnCheckedChangeListener, View.OnLongClickListener
{
  /**
   * Serves as the log tag and also as the key passed to the image loader's clearMemoryCache.
   */
  private static final String TAG = "SettingMainActivity";

  /**
   * Created only in init when a user is cached; the cache-clearing listener shows and dismisses
   * it.
   */
  private XyProgressBar xyProgressBar;

  private Dialog mCleanCacheDialog = null;

  private Switch mEarToggleButton;// 耳机推送监听

  private Switch mMsgToggleButton;// 消息推送监听

  private Switch mSearchFilterButton;


  /**
   * Inflated separately in findViewById and used only as the anchor view passed to
   * ShareAppPopWindow.
   */
  private View mRootView;

  private TextView bindType;

  /**
   * Changes to either of these switches go to onCheckedChanged, which sends them to the core.
   */
  private SwitchButton sbHideLocation;
  private SwitchButton sbHideFollow;

  /**
   * Runs logout before navigation, so the token is blanked and the core is told before every
   * activity is cleared and MainActivity starts.
   */
  private DialogFactory.OnConfirmClickListener confirmClickListener =
      new DialogFactory.OnConfirmClickListener()
      {

        @Override
        public void onConfirmClick(DialogInterface dialog,
            int which)
        {
          sendLogoutBroadcast();
          toMainActivity();
        }
      };

  private AlertDialog logoutConfirmDialog;

  /**
   * Confirming clears the image memory cache and the cache files on the UI thread, then keeps the
   * progress bar up for a fixed 3000 ms before the toast.
   */
  DialogFactory.WarningDialogListener cleanCacheListener = new DialogFactory.WarningDialogListener()
  {
    @Override
    public void onWarningDialogOK(int which)
    {
      xyProgressBar.show();
      XyImageLoader.getInstance().clearMemoryCache(TAG);
      FileUtils.clearAllCacheFile();

      // handler is the instance field declared further down; the listener reads it only when it
      // runs.
      handler.postDelayed(new Runnable()
      {
        @Override
        public void run()
        {
          xyProgressBar.dismiss();

          ToastUtil.showShortToastMessage(context, "已清除完毕！");

        }
      }, 3000);
    }

    @Override
    public void onWarningDialogMiddle(int which)
    {
    }

    @Override
    public void onWarningDialogCancel(int which)
    {
    }
  };

  @Override
  protected void findViewById()
  {
    // Only mRootView comes from this separate inflation; every lookup below goes through the
    // activity's own findViewById.
    mRootView =
        getLayoutInflater().inflate(R.layout.activity_system_setting, null);
    findViewById(R.id.system_setting_push_msg_id).setOnClickListener(this);
    findViewById(R.id.system_setting_msg_togglebtn_id).setOnClickListener(
        this);
    findViewById(R.id.system_setting_cache_id).setOnClickListener(this);
    findViewById(R.id.system_setting_timeline_blacklist_id).setOnClickListener(this);
    View viewBlackList = findViewById(R.id.system_setting_blacklist_id);  
    viewBlackList.setOnClickListener(this);
    findViewById(R.id.logout_button_id).setOnClickListener(this);
    findViewById(R.id.item_grade_mivator_id).setOnClickListener(
        this);
    findViewById(R.id.item_about_mivator_id).setOnClickListener(
        this);
    findViewById(R.id.item_bind_id).setOnClickListener(this);

    findViewById(R.id.about_mivator).setOnClickListener(this);
    findViewById(R.id.reason_mivator).setOnClickListener(this);


    bindType = (TextView) findViewById(R.id.bind_string_id);


    sbHideLocation = (SwitchButton) findViewById(R.id.hide_my_location_btn_id);
    sbHideFollow = (SwitchButton) findViewById(R.id.hide_my_follow_btn_id);

    mEarToggleButton =
        (Switch) findViewById(R.id.sysset_earphone_togglebtn_id);
    mMsgToggleButton =
        (Switch) findViewById(R.id.sysset_msg_togglebtn_id);
    mSearchFilterButton =
        (Switch) findViewById(R.id.search_filter_btn_id);
    mEarToggleButton.setOnClickListener(this);
    mMsgToggleButton.setOnClickListener(this);
    mSearchFilterButton.setOnClickListener(this);
    // These listeners are attached before init runs, so init's setChecked on sbHideLocation
    // reaches onCheckedChanged whenever it changes the switch state.
    sbHideLocation.setOnCheckedChangeListener(this);
    sbHideFollow.setOnCheckedChangeListener(this);

  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_system_setting;
  }

  @Override
  protected void init()
  {
    // Without a cached user, none of the switches are initialised and logoutConfirmDialog stays
    // null, which onPause and the logout button check for.
    User user = UserCacheUtil.getUser(this);
    if(user!=null){
      UserControl control = user.getControl();
      if(control!=null){
        Short hidePositionFlag = control.getHidePositionFlag();
        // Only a stored flag of 1 checks the switch; 0 or any other value leaves it off.
        sbHideLocation.setChecked(hidePositionFlag==1);
        sbHideLocation.setOnCheckedChangeListener(this);
        Logger.d(TAG,"当前是否隐藏位置："+hidePositionFlag);
      }

      xyProgressBar = new XyProgressBar(this);

        // A pushDetail of 0 unchecks this switch; any other value leaves the layout's default
        // state.
        Switch msgDeatilButton = (Switch) findViewById(R.id.system_setting_msg_togglebtn_id);
        if (control != null && control.getPushDetail() == 0){
          msgDeatilButton.setChecked(false);
        }


      setActionBarTitleId(R.string.system_setting_string);
        // Shares the keys "HeadePhoneModel" and "NewMsgVoice" with onClick; a missing map or entry
        // leaves that switch at its layout default.
        HashMap<String, XyKeyValueModel> userSetting = UserCacheUtil.getUserSetting();
      if (userSetting != null)
      {
        XyKeyValueModel phoneModel =
            userSetting.get("HeadePhoneModel");
        if (phoneModel != null)
        {
          mEarToggleButton.setChecked(phoneModel.boolValue);
        }

        XyKeyValueModel msgModel =
            userSetting.get("NewMsgVoice");
        if (msgModel != null)
        {
          mMsgToggleButton.setChecked(msgModel.boolValue);
        }
      }
      // Anonymous search is unchecked only when the flag is 0.
      if (control != null && control.getAllowAnonymousSearch() == 0)
      {
        mSearchFilterButton.setChecked(false);
      }
      
      // 退出确认对话框
      logoutConfirmDialog =
          DialogFactory.createXYConfirmDialog(context,
              getString(R.string.common_prompt),
              getString(R.string.logout_mivator_tip), confirmClickListener);
    }

  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    // When offline it returns before sending anything, and the switch keeps the state the user
    // gave it.
    if (!NetUtil.isConnnected(SettingMainActivity.this))
    {
      ToastUtil.showLongToast(context, R.string.net_error_1);
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putString("manager_tag", SettingManager.TAG);

    switch (buttonView.getId())
    {
      case R.id.hide_my_location_btn_id:
        bundle.putString("TYPE","set_hide_my_location");
        // Checked sends VALUE 1 and unchecked sends 0; for example, hiding the location sends TYPE
        // set_hide_my_location with VALUE 1.
        bundle.putInt("VALUE",!isChecked?0:1);
        break;
      case R.id.hide_my_follow_btn_id:
        bundle.putString("TYPE","set_hide_my_follow");
        bundle.putInt("VALUE",!isChecked?0:1);
        break;
      default:
        break;
    }
    //设置是否隐藏位置.
    XYApplication.sendMessageToCore("PUSH_MSG_SETUP", bundle);
  }


  @Override
  public void onClick(View v)
  {
      // userSetting may be null, and so may the entries below. The two sound toggles do nothing
      // when either is missing.
      HashMap<String, XyKeyValueModel> userSetting = UserCacheUtil.getUserSetting();

    Bundle mBundle = null;
    switch (v.getId())
    {
      case R.id.about_mivator :
        ActivityUtil.toShowDetails(this, 1405953);
        break;
      case R.id.reason_mivator:
        // Requests the home page of a fixed user ID; the USER_HOME_PAGE result then opens a chat
        // with that user.
        getXYReasonInfo();
        break;
      case R.id.system_setting_push_msg_id: // 消息推送
        Intent pushIntent = new Intent(this, SettingPushMsgActivity.class);
        startActivity(pushIntent);
        break;
      case R.id.system_setting_msg_togglebtn_id: // 详情推送
        processMsgPushToggle();
        break;
      case R.id.sysset_msg_togglebtn_id: // 消息推送 声音开关
        XyKeyValueModel msgModel =
            userSetting == null ? null : userSetting.get("NewMsgVoice");
        if (msgModel == null)
        {
          break;
        }
        // Writes the switch's new state into the model from the settings map and sends the whole
        // model as "VALUE".
        msgModel.boolValue = mMsgToggleButton.isChecked();
        mBundle = new Bundle();
        mBundle.putString("manager_tag",
            SettingManager.TAG);
        mBundle.putParcelable(
            "VALUE", msgModel);
        XYApplication.sendMessageToCore("KEY_VALUE_ACTION",
            mBundle, 10);
        break;
      case R.id.sysset_earphone_togglebtn_id: // 耳机推送
        XyKeyValueModel pModel =
            userSetting == null ? null : userSetting.get("HeadePhoneModel");
        if (pModel == null)
        {
          break;
        }
        pModel.boolValue = mEarToggleButton.isChecked();
        mBundle = new Bundle();
        mBundle.putString("manager_tag",
            SettingManager.TAG);
        mBundle.putParcelable(
            "VALUE", pModel);
        XYApplication.sendMessageToCore("KEY_VALUE_ACTION",
            mBundle, 10);
        break;
      case R.id.search_filter_btn_id:
        processSearchFilter();
        break;
      case R.id.system_setting_cache_id: // 清除缓存
        // The warning dialog is built anew on every tap; its OK button runs cleanCacheListener.
        mCleanCacheDialog =
            DialogFactory.createWarningDialog(this, 0, 0, null,
                getString(R.string.system_setting_cache_string),
                getString(R.string.common_ok),
                getString(R.string.common_cancel), 0, cleanCacheListener);
        mCleanCacheDialog.show();
        break;
      case R.id.item_bind_id: //账号绑定
        startActivity(new Intent(this,XyBindSetupActivity.class));
        break;
      case R.id.hide_my_location_btn_id: //隐藏位置
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", SettingManager.TAG);
        bundle.putString("TYPE","set_hide_my_location");
        XYApplication.sendMessageToCore("PUSH_MSG_SETUP", bundle);
        break;
      case R.id.system_setting_timeline_blacklist_id://黑名单--不听他的叽叽
        Intent intent = new Intent(this, SettingTimelineBlackListActivity.class);
        startActivity(intent);
        break;
      case R.id.system_setting_blacklist_id://黑名单
        Intent dogintent = new Intent(this, SettingBlackListActivity.class);
        startActivity(dogintent);
        break;
      case R.id.item_grade_mivator_id://给星云评分
        ActivityUtil.startMarket(context);
        break;
      case R.id.item_about_mivator_id://关于星云
        String versionid = AppHelper.getAppVersion(context).getVersionName();
        // The about URL is formatted with the installed app's version name.
        String url = getString(R.string.about_mivator_app_url,versionid);
        ActivityUtil.toBrowser(context, url);
        break;
      case R.id.logout_button_id://登出
        // The dialog is null when init found no cached user, so the tap then does nothing.
        if (logoutConfirmDialog != null)
        {
          logoutConfirmDialog.show();
        }
        break;
    }
  }

  private void getXYReasonInfo()
  {
    String id = "200412561214";
    Bundle bundle = new Bundle();
    bundle.putString("manager_tag", UserManager.TAG);
    bundle.putString("ID", id);
    XYApplication.sendMessageToCore("USER_HOME_PAGE", bundle);
  }

  @Override
  protected boolean isRegisterBroadcast()
  {
    return true;
  }

  @Override
  protected void setBroadcaseFilter(IntentFilter filter)
  {
    // Success results for MSG_PUSH_SETUP and SEARCH_FILTER change nothing on screen; a failure for
    // any registered action shows a toast.
    filter.addAction("MSG_PUSH_SETUP");
    filter.addAction("LOGOUT_ACTION");
    filter.addAction("SEARCH_FILTER");
    filter.addAction("USER_HOME_PAGE");
  }

  /**
   * 是否接收新消息推送
   */
  private void processMsgPushToggle()
  {
    Bundle bundle = new Bundle();
    bundle.putString("manager_tag", SettingManager.TAG);
    XYApplication.sendMessageToCore("MSG_PUSH_SETUP", bundle);
  }

  /**
   * 是否开启搜索过滤
   */
  private void processSearchFilter()
  {
    Bundle bundle = new Bundle();
    bundle.putString("manager_tag", SettingManager.TAG);
    XYApplication.sendMessageToCore("SEARCH_FILTER", bundle);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onReceive(String action, int resultCode, Bundle bundle)
  {
    if (resultCode == 0)
    {
      if (action.equals("LOGOUT_ACTION"))
      {}
      else if (action.equals("SHARE_APP")){
        ShareConfig shareWeixin = (ShareConfig) bundle.getSerializable("VALUE");
        ShareConfig shareWeibo = (ShareConfig) bundle.getSerializable("VALUE_1");
        new ShareAppPopWindow(this, mRootView, 0, shareWeixin, shareWeibo);
      }

      else if (action.equals("USER_HOME_PAGE")){
          // A missing model skips the chat; otherwise the returned user becomes the chat partner.
          UserHomeModel userHomeModel = bundle.getParcelable("VALUE");
          if (userHomeModel!=null){
            chatToMivaTor(userHomeModel.user);
          }
      }
    }
    else
    {
      String err =
          bundle.getString("VALUE");
      if (LocalStringUtils.isEmpty(err))
      {
        err = getString(R.string.common_failed);
      }
      // The error text comes from "VALUE", falling back to common_failed when it is empty.
      ToastUtil.showShortToastMessage(this, err);
    }

  }

  /**
   * 联系星云 私聊(关闭其他窗口)
   */
  public void chatToMivaTor(UserModel userModel)
  {
    // Every open ConversationActivity tracked by the application is finished before the single
    // conversation opens, with TYPE 3 and the user passed as ARGS.
    List<Activity> activityList = XYApplication.getInstance()
        .getmActivitys();

    for (Activity activity : activityList)
    {
      if (activity instanceof ConversationActivity)
      {
        activity.finish();
      }
    }

    Bundle bundle = new Bundle();
    bundle.putInt("TYPE", 3);
    bundle.putParcelable("ARGS", userModel);
    ActivityUtil.toActivity(context, SingleConversationActivity.class, bundle);

  }

  /**
   * Tells the core to log out with VALUE true, blanks the token in the memory cache and in stored
   * data, and then calls loginOut. Any exception is printed and swallowed, so the confirm listener
   * still navigates afterwards.
   */
  private void sendLogoutBroadcast()
  {
    try
    {
      Bundle bundle = new Bundle();
      bundle.putString("manager_tag",
          LoginManager.TAG);
      bundle.putBoolean("VALUE", true);
      XYApplication.sendMessageToCore("LOGOUT_ACTION", bundle);
      if (UserCache.User != null)
      {
        UserCache.User.setToken("");
        Logger.d(TAG, "UserCache.User != null :" + UserCache.User);
        Logger.d(TAG,
            "UserCache.User != null :" + UserCache.User.getToken());
      }
      DirectorHelper.saveUserToken(this, "");
      LoginController.getInstance().loginOut();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }



  /**
   * Starts LoginActivity before clearing activities and cache, while toMainActivity clears first
   * and starts MainActivity afterwards.
   */
  private void toLoginActivity()
  {
    Intent intent = new Intent(this, LoginActivity.class);
    startActivity(intent);
    XYApplication.getInstance().clearAllActivity();
    XYApplication.getInstance().cleanCache();
  }
  private void toMainActivity()
  {
    XYApplication.getInstance().clearAllActivity();
    XYApplication.getInstance().cleanCache();
    Intent intent = new Intent(this, MainActivity.class);
    startActivity(intent);
  }


  @Override
  protected void onPause()
  {
    super.onPause();
    // Dismissing on pause keeps the logout confirmation from staying up after the screen leaves
    // the foreground.
    if (logoutConfirmDialog != null)
    {
      logoutConfirmDialog.dismiss();
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();

    // Runs on every resume, so the label reflects any binding made on another screen.
    boolean weiboBind = UserCacheUtil.getWeiboBind();
    boolean weChat = UserCacheUtil.getWeChatBind();

    boolean phoneBind = UserCacheUtil.getMobileBind();
    if (phoneBind)
    {

      ColorStateList csl1 = getResources().getColorStateList(R.color.xy_gray_m);
      bindType
          .setTextColor(csl1);
      // With a phone bound: Weibo only shows bind_sina_yet, WeChat only shows bind_wechat_yet,
      // both show bind_wechat_sina_yet, and neither shows bind_phone_yet in gray.
      if (weiboBind && !weChat)
      {
        bindType.setText(getString(R.string.bind_sina_yet));
      }
      else if (weChat && !weiboBind)
      {
        bindType.setText(getString(R.string.bind_wechat_yet));
      }
      else if (weiboBind && weChat)
      {
        bindType.setText(getString(R.string.bind_wechat_sina_yet));
      }
      else
      {
        bindType.setText(getString(R.string.bind_phone_yet));
      }
    }
    else
    {
      // Without a phone binding, the red bind_mobile_not label is shown whatever the Weibo or
      // WeChat state.
      ColorStateList csl2 = getResources().getColorStateList(R.color.red);
      bindType.setTextColor(csl2);
      bindType.setText(getString(R.string.bind_mobile_not));
    }
  }

  private GetLogFileThread getLogFileThread;
  private LogFileDialog mLogDialog;

  /**
   * Only a long press on the blacklist row starts reading the log list; the method returns true
   * for every view, which consumes the long press.
   */
  @Override
  public boolean onLongClick(View v)
  {
    int vid = v.getId();
    switch (vid)
    {
      case R.id.system_setting_blacklist_id:
        getLogFileThread = new GetLogFileThread();
        getLogFileThread.start();
        break;
      default:
        break;
    }
    return true;
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Dismisses any log dialog still showing.
    hideLogFileDialog();
  }

  /**
   * Lists the log contents off the main thread and posts them with what = 1 to handler, which
   * shows them on the thread that created it.
   */
  private class GetLogFileThread extends Thread
  {
    @SuppressWarnings("unused")
    @Override
    public void run()
    {
      super.run();

      List<String> mResList = FileLog.listAllContents();

      Message msg = new Message();
      msg.obj = mResList;
      msg.what = 1;

      handler.sendMessage(msg);
    }
  }

  /**
   * Created with the no-argument constructor when the activity is built, so it runs on that
   * thread's looper; cleanCacheListener also posts its delayed toast through it.
   */
  public Handler handler = new Handler()
  {
    @SuppressWarnings({ "unchecked", "unused" })
    @Override
    public void handleMessage(Message msg)
    {
      List<String> mResList =null;
      switch (msg.what)
      {
        case 1:
          mResList = (List<String>) msg.obj;
          showLogFileDialog(mResList);
          break;
        default:
          break;
      }
    }
  };

  private void showLogFileDialog(List<String> mList)
  {
    // Any earlier dialog is dismissed first, so repeated long presses leave only one log dialog
    // open.
    hideLogFileDialog();

    mLogDialog = new LogFileDialog(this, R.style.MDialogBg);
    mLogDialog.show();
    // The list is set after show().
    mLogDialog.setInfo(mList);
  }

  private void hideLogFileDialog()
  {
    if (mLogDialog != null)
    {
      mLogDialog.dismiss();
      mLogDialog = null;
    }
  }

  /**
   * Deletes seven cache and media directories on a background thread and only logs once it is
   * done.
   */
  private class DeleteCacheAsyncTask extends AsyncTask<Void, Void, Void>
  {

    @Override
    protected Void doInBackground(Void... params)
    {
      String imgCache = ConstCode.DISK_IMAGE_CACHE_PATH;
      String imgCache2 = ConstCode.DISK_IMAGE_CACHE_PATH_2;
      String archiveImgs = ConstCode.DISK_IMAGE_CACHE_PATH_3;
      String savedPicPath = ConstCode.DISK_SAVE_PIC_PATH;
      String takePicPath = ConstCode.DISK_TAKE_PHOTO_PATH;
      String soundPath = ConstCode.DISK_SOUND_PATH;
      String voicePath = ConstCode.DISK_MSG_RECORD_VOICE_PATH;
      FileUtils.deleteDirFile(imgCache);
      FileUtils.deleteDirFile(imgCache2);
      FileUtils.deleteDirFile(archiveImgs);
      FileUtils.deleteDirFile(savedPicPath);
      FileUtils.deleteDirFile(takePicPath);
      FileUtils.deleteDirFile(soundPath);
      FileUtils.deleteDirFile(voicePath);
      return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
      Logger.d(TAG, "cache cleared");
    }

  }
}
