/*
 * Hosts an in-app web page. handleIntent reads the launch extras, normalizes the target URL and
 * builds extra request headers, then initWebView configures the WebView, loads the page and
 * installs the client callbacks. Fields carry state between the page callbacks and the title bar:
 * the chrome client writes a scaled load progress, the view client uses it to flag a redirect, and
 * the back key checks that flag to choose between going back in history and closing. initLayout
 * must run before handleIntent, because handleIntent uses the binding and webView that initLayout
 * assigns. Activity results feed either a file chooser callback or an image upload through the
 * JavaScript interactor.
 */
package com.mivator.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.mivator.activity.BaseActivity;
import com.mivator.config.AppConfig;
import com.mivator.service.util.Logger;
import com.common.utils.StringUtil;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.Navigator;
import com.mivator.main.R;
import com.mivator.main.databinding.XyBrowserBinding;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.share.ShareDialog;
import com.mivator.startupad.activity.StartupADActivity;
import com.mivator.widget.BrowserParams;

import rx.functions.Action1;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

public class XyBrowserActivity extends BaseActivity {
  private XyBrowserBinding binding;
  private String url = null;

  private WebView webView;
  private ValueCallback<Uri> filePathCallback;
  private LinearLayout loadingView;

  /**
   * Set when the page navigates to a different URL after loading has started; from then on the
   * back key finishes the activity instead of stepping back.
   */
  private boolean redirected = false;//标记页面是否发生302
  /**
   * Lets the redirect flag be set at most once; it is cleared either when a redirect is flagged or
   * when progress reaches full.
   */
  private boolean goBackEnabled = true;
  /**
   * Holds WebView progress times 100, so it ranges from 0 to 10000; a page at 42 percent stores
   * 4200.
   */
  private int progress = 0;

  private Bundle extras;
  private String fromPage;
  private String userName;

  /**
   * Extra HTTP headers sent with the first load; a null or empty map means a plain load.
   */
  private Map<String, String> extraParams;
  private String comeFrom;// 从启动广告页面打开

  /**
   * Applies the settings, issues the first load of targetUrl, then installs the chrome, view and
   * download handlers and registers the JavaScript interface through interactor, which must
   * already exist.
   */
  @SuppressLint("SetJavaScriptEnabled") private void initWebView(String targetUrl) {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {  // 使用软件层渲染
      webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    WebSettings webSetting = webView.getSettings();
    webSetting.setUseWideViewPort(true);  // 设置使用的视图采用宽画面
    webSetting.setLoadWithOverviewMode(true);
    webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

    webSetting.setJavaScriptEnabled(true);
    webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
    webSetting.setAllowContentAccess(true); // Enable contentProvider access
    webSetting.setPluginState(WebSettings.PluginState.ON);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    //设置缓存的机制
    webSetting.setDomStorageEnabled(true);
    webSetting.setAppCacheEnabled(true);
    String appCachePath = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
    webSetting.setAppCachePath(appCachePath);
    webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
    webSetting.setAppCacheMaxSize(10 * 1024 * 1024);
    webSetting.setAllowFileAccess(true);

    //适当提升初始优先级
    webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
    webSetting.setBlockNetworkImage(false);

    // Headers are passed only when the map has at least one entry.
    if (this.extraParams != null && this.extraParams.size() > 0) {
      webView.loadUrl(targetUrl, this.extraParams);
    } else {
      webView.loadUrl(targetUrl);
    }

    webView.setWebChromeClient(new XyChromeClient());
    webView.setWebViewClient(new WebViewClient() {
      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        loadingView.setVisibility(View.GONE);

        String title = view.getTitle();
        // On the level page, when the signed-in nickname matches the passed userName, the title
        // becomes the name plus the level suffix; in every other case the document title is shown.
        if (!TextUtils.isEmpty(fromPage)
            && fromPage.equals("level")
            && !TextUtils.isEmpty(userName)
            && !TextUtils.isEmpty(LoginRepository.getInstance().getNickname())
            && LoginRepository.getInstance().getNickname().equals(userName)) {

          setTitleText(userName + "的等级");
        } else {
          setTitleText(title);
        }
      }

      @Override public boolean shouldOverrideUrlLoading(WebView web, String targetUrl) {

        // Because progress is scaled, progress > 100 means WebView has reported at least 2
        // percent; for example, a link to another URL at 30 percent (3000) marks the load as
        // redirected.
        if (!TextUtils.isEmpty(targetUrl) && !TextUtils.isEmpty(url) && !targetUrl.equals(url) && goBackEnabled && progress > 100) {
          goBackEnabled = false;
          redirected = true;
          Logger.d("XyBrowserActivity", "302啦");
        }

        // Links with the app's own scheme go to the system as an intent, and every other URL loads
        // in this same WebView; returning true keeps WebView from loading it a second time.
        if (TextUtils.equals("mivator", Uri.parse(targetUrl).getScheme())) {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
          startActivity(intent);
        } else {
          web.loadUrl(targetUrl);
        }
        return true;
      }
    });

    interactor.addJsInterface(this);
    // Downloads are not saved here; the URL is handed to whichever app handles ACTION_VIEW for it.
    webView.setDownloadListener(new DownloadListener() {
      @Override public void onDownloadStart(String url, String s1, String s2, String s3, long l) {

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
      }
    });
  }

  private void setTitleText(String title) {
    binding.titleLayout.setMiddleText(title);
  }

  private void initRightButton() {
    binding.titleLayout.setRightListener(shareListener);
  }

  /**
   * Opens the share dialog for the current url, using the view's context as the activity.
   */
  public View.OnClickListener shareListener = new DebouncedClickListener() {
    @Override public void onSafeClick(View v) {
      ShareDialog.create((Activity) v.getContext(), 6, url).show();
    }
  };

  private void initLeftButton() {
    binding.titleLayout.setLeftImageViewListener(closeListener);
  }

  /**
   * When the page was opened from the startup ad, the main activity is started before this one
   * finishes.
   */
  public View.OnClickListener closeListener = new DebouncedClickListener() {
    @Override public void onSafeClick(View v) {
      if (isStartupAd()) {
        Navigator.startMainActivity(XyBrowserActivity.this);
      }
      finish();
    }
  };

  /**
   * Page history is used only until a redirect has been flagged; after that, the back key closes
   * the activity.
   */
  private void goBackOrFinish() {
    if (webView.canGoBack() && !redirected) {
      webView.goBack();
      Logger.d("XyBrowserActivity", "go back title : " + webView.getTitle());
    } else {
      finish();
    }
  }

  private WebViewInteractor interactor;

  /**
   * Compares comeFrom with the startup ad activity's simple class name, ignoring case; a null
   * comeFrom gives false.
   */
  private boolean isStartupAd() {
    return StartupADActivity.class.getSimpleName().equalsIgnoreCase(comeFrom);
  }

  /**
   * Expects non-null launch extras. When the Weibo flag is set, the passed value is turned into a
   * profile URL. Startup ad launches load at once without headers. Other launches add headers, fix
   * the scheme, and load only after the user observable emits while url is non-empty.
   */
  @SuppressLint("DefaultLocale") @Override protected void handleIntent(Intent intent) {
    initRightButton();
    initLeftButton();
    interactor = new WebViewInteractor(webView);
    Logger.d("XyBrowserActivity", "init");
    // 获取intent 参数
    extras = getIntent().getExtras();
    userName = extras.getString(BrowserLauncher.KEY_USER_NAME);
    fromPage = extras.getString("XyBrowserActivity");
    comeFrom = extras.getString(BrowserLauncher.KEY_COMES_FROM);
    if (extras.getBoolean(BrowserLauncher.EXTRA_SINA_WEIBO)) {
      url = buildWeiboUrl(extras.getString(BrowserLauncher.KEY_INIT_URL));
    } else {
      url = extras.getString(BrowserLauncher.KEY_INIT_URL);
    }

    if (isStartupAd()) {
      initWebView(url);
    } else {
      // When a BrowserParams map is given, it becomes the header map itself, and the entries below
      // are added to it.
      BrowserParams args = (BrowserParams) extras.getSerializable(BrowserLauncher.KEY_ARGS);
      if (args != null) {
        extraParams = args.getParams();
      } else {
        extraParams = new HashMap<>();
      }
      boolean hasShare = extras.getBoolean(BrowserLauncher.EXTRA_HAS_SHARE, false);
      if (hasShare) {
        binding.titleLayout.setRightEnable(true);
        binding.titleLayout.setRightImageViewResource(R.drawable.selector_title_right_more);
      } else {
        binding.titleLayout.setRightEnable(false);
      }
      extraParams.put("mivatorFromApp", "Android");
      // The token header is added only for URLs under the app server, such as AppConfig.SERVER
      // plus "/page"; a URL equal to AppConfig.SERVER with no trailing slash gets none.
      if (url != null && url.startsWith(AppConfig.SERVER + "/")) {
        extraParams.put("Authorization", "Basic " + LoginRepository.getInstance().getToken());
      }
      if (!TextUtils.isEmpty(url) && !url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
        url = "http://" + url;
      }

      Logger.d("XyBrowserActivity", "init url : " + url);
      //参数非空验证
      LoginRepository.getInstance().observeUser().filter(new Func1() {
        public Boolean hasUrl(User user) {
          return !StringUtil.isEmpty(url);
        }

        @Override public Object call(Object user) {
          return hasUrl((User) user);
        }
      }).subscribe(new Action1() {
        public void loadWithUser(User user) {
          // On each emission the headers are rebuilt from the extras, with the token taken from
          // the emitted user rather than the repository, and the page is loaded again through
          // initWebView.
          BrowserParams args = (BrowserParams) extras.getSerializable(BrowserLauncher.KEY_ARGS);
          if (args != null) {
            extraParams = args.getParams();
          } else {
            extraParams = new HashMap<>();
          }
          extraParams.put("mivatorFromApp", "Android");
          if (url.startsWith(AppConfig.SERVER + "/")) {
            extraParams.put("Authorization", "Basic " + user.getToken());
          }
          initWebView(url);
        }

        @Override public void call(Object user) {
          loadWithUser((User) user);
        }
      });
    }
  }

  /**
   * Appends the given value to the fixed Weibo mobile profile prefix.
   */
  private String buildWeiboUrl(String url) {
    return "http://m.weibo.cn/u/" + url;
  }

  @Override protected void initLayout() {
    binding = (XyBrowserBinding) DataBindingUtil.setContentView(this, R.layout.activity_xy_browser);
    webView = binding.webView;
    loadingView = (LinearLayout) findViewById(R.id.loading_data_tips);
  }

  @Override protected void initData() {
    super.initData();
  }

  /**
   * Request code 1 answers a pending file chooser: a cancelled or empty result sends null, and the
   * callback is then cleared so it gets only one value. Request code 1001 passes the first picked
   * image's upload thumbnail path to the interactor, or null when nothing came back.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    if (requestCode == 1) {
      if (filePathCallback != null) {
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        filePathCallback.onReceiveValue(result);
        filePathCallback = null;
      }
    } else if (requestCode == 1001) {
      String uri = null;
      if (intent != null) {
        ArrayList<ImageItem> imgList = intent.getParcelableArrayListExtra("VALUE");
        if (imgList != null && imgList.size() > 0) {
          uri = imgList.get(0).getUploadThumbnailPath();
        }
      }
      interactor.uploadImageFile(uri);
    }
  }

  public class XyChromeClient extends WebChromeClient {

    /**
     * Shows JavaScript alerts as a native dialog; returning true tells WebView the alert is
     * handled, and the page waits until the OK button calls confirm.
     */
    @Override public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      Logger.d("BaseActivity", "onJsAlert....url=" + url + ", message=" + message);

      new AlertDialog.Builder(view.getContext()).setTitle(view.getContext().getResources().getText(R.string.common_prompt))
          .setMessage(message)
          .setPositiveButton(view.getContext().getResources().getText(R.string.reward_ok), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              result.confirm();
            }
          })
          .create()
          .show();
      return true;
    }

    @Override public void onProgressChanged(WebView view, int newProgress) {
      // Multiplies the 0 to 100 percent value by 100, which also matches the window progress bar's
      // range of 0 to 10000.
      progress = newProgress * 100;
      Logger.d("XyBrowserActivity", "网页加载一半 : " + progress);
      loadingView.setVisibility(View.GONE);
      XyBrowserActivity.this.setProgress(progress);

      // Once progress reaches 100 percent (10000), later navigations can no longer be flagged as
      // redirects.
      if (progress >= 10000) {
        goBackEnabled = false;
      }
    }

    // 获取Web页中的标题
    @Override public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
      Logger.d("XyBrowserActivity", "title:" + title);

      // Shows the level title only when the nickname differs from userName; otherwise the received
      // title is shown.
      if (!TextUtils.isEmpty(fromPage)
          && fromPage.equals("level")
          && !TextUtils.isEmpty(userName)
          && !TextUtils.isEmpty(LoginRepository.getInstance().getNickname())
          && !LoginRepository.getInstance().getNickname().equals(userName)) {
        setTitleText(userName + "的等级");
      } else {
        setTitleText(title);
      }
    }
  }

  @Override public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    // Window features must be requested before any content is added, so this call comes before
    // super.onCreate.
    getWindow().requestFeature(Window.FEATURE_PROGRESS); // 添加进度条
    super.onCreate(savedInstanceState, persistentState);
  }

  @Override protected void onDestroy() {
    // Child views are removed before destroy; webView is null only if the layout was never set.
    if (webView != null) {
      webView.removeAllViews();
      webView.destroy();
    }
    super.onDestroy();
  }

  /**
   * The back key is always consumed and either goes back in page history or closes the activity;
   * other keys get the default handling.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result = true;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      Logger.d("XyBrowserActivity", "onKeyDown KEYCODE_BACK");
      goBackOrFinish();
    } else {
      result = super.onKeyDown(keyCode, event);
    }
    return result;
  }

  /**
   * Pauses and resumes the WebView together with the activity.
   */
  @Override protected void onPause() {
    super.onPause();
    if (null != webView) {
      webView.onPause();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    if (null != webView) {
      webView.onResume();
    }
  }
}
