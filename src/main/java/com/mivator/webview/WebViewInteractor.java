/*
 * Bridges a WebView page and native code. addJsInterface exposes an object named "mivator" whose
 * methods let page script open an order list or launch the photo picker. A picked image path given
 * to uploadImageFile is loaded, rotated to its stored orientation, compressed, saved to a file and
 * uploaded with the logged-in user's id. Progress reaches the page through javascript: URLs:
 * showUploadingPrompt runs before the request, and uploadImageSuccess runs with the returned
 * picture path on success. Each WebView call is skipped when the WebView is null.
 */
package com.mivator.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;
import com.mivator.service.util.BitmapUtils;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.mivator.login.repository.LoginRepository;
import com.mivator.sendnews.ChooseNewPhotoActivity;
import com.mivator.sendnews.param.ImageUpLoadParam;
import com.mivator.sendnews.response.UploadImageResponse;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

import java.io.File;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.FileUtils;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import org.json.JSONObject;

/**
 * 用于WebView与原生的交互
 */
public class WebViewInteractor {
  /**
   * The only state shared by all members; it may be null, so each use checks it first.
   */
  private WebView webView;

  public WebViewInteractor(WebView webView) {
    this.webView = webView;
  }

  //通知JS显示上传的提示
  private void showUploadingPrompt2() {
    if (webView != null) {
      webView.loadUrl("javascript:showUploadingPrompt()");
    }
  }

  private void uploadBitmap(Bitmap bitmap) {
    if (bitmap != null) {
      // The millisecond timestamp gives successive uploads distinct ids. The id is passed to
      // saveBitmap and also sent as the upload id.
      String imgId = "logo_" + System.currentTimeMillis();
      File file = FileUtils.saveBitmap(bitmap, imgId);
      // Once the bitmap is saved only the file is needed, so its memory is released before the
      // upload starts.
      if (bitmap != null && !bitmap.isRecycled()) {
        Logger.d("isRecycled", "isRecycled" + bitmap.isRecycled());
        bitmap.recycle();
        System.gc();
      }
      uploadImage(file.getAbsolutePath(), imgId, uploadCallback);
    }
  }

  /**
   * Failures are only logged. The page is notified only when the response reports success and
   * carries a non-empty picturePath.
   */
  private HttpCallback<UploadImageResponse> uploadCallback = new HttpCallback<UploadImageResponse>() {

    @Override public void onFailure(int code, String failMsg) {
      Log.d("WebViewInteractor", "uploadImageCallBack==>onFailed....");
    }

    @Override public void onSuccess(UploadImageResponse suc) {
      if (suc.success && !TextUtils.isEmpty(suc.picturePath)) {
        notifyUploadSuccess(suc.picturePath);
      }
    }
  };

  // 原生告诉JS产生的url上传的成功
  private void notifyUploadSuccess(String picture) {
    if (webView != null) {
      // 以JS字符串字面量传入，避免路径中的引号破坏脚本
      webView.loadUrl("javascript:uploadImageSuccess(" + JSONObject.quote(picture) + ")");
    }
  }

  /**
   * 上传图片
   *
   * @param file     本地图片文件路径
   * @param id       图片唯一id
   * @param callback 回调
   */
  private void uploadImage(final String file, String id, HttpCallback<UploadImageResponse> callback) {
    // The page is told an upload is in progress before the request is built, and it gets no
    // further call if the upload fails.
    showUploadingPrompt2();
    createUploadCall(file, id, callback).filter(new Func1() {
      public Boolean isSuccess(UploadImageResponse uploadImageResponse) {
        return uploadImageResponse.success;
      }

      @Override public Object call(Object response) {
        return isSuccess((UploadImageResponse) response);
      }
    }).doOnNext(new Action1() {
      public void onUploaded(UploadImageResponse uploadImageResponse) {
        //do nothing
      }

      @Override public void call(Object response) {
        onUploaded((UploadImageResponse) response);
      }
    }).subscribe();
  }

  /**
   * Fills the upload parameters with the file path, current user id and image id. Hands them with
   * the callback to the shared request helper and returns its Observable.
   */
  private Observable<UploadImageResponse> createUploadCall(String file, String id, HttpCallback<UploadImageResponse> callback) {
    ImageUpLoadParam param = new ImageUpLoadParam();
    param.file = file;
    param.uid = LoginRepository.getInstance().getUserId();
    param.id = id;
    return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, UploadImageResponse.class, callback, false);
  }

  /**
   * 提供给JS调用的接口
   */
  private class JsInterface {
    /**
     * The activity that starts the picker, so the picker's result comes back to it.
     */
    private Activity activity;

    public JsInterface(Activity activity) {
      this.activity = activity;
    }

    /**
     * Opens the order-list page for a pin made from the user id plus the "_prod" suffix, for
     * example "42_prod".
     */
    @JavascriptInterface
    public void openOrderList(final String param) {
      try {
        String pin = LoginRepository.getInstance().getUserId() + "_prod";
        KeplerApiManager.getWebViewService().openOrderListWebViewPage(pin);
      } catch (KeplerBufferOverflowException e) {
        // The exception is only printed, so the script call returns normally.
        e.printStackTrace();
      }
    }

    @JavascriptInterface
    public void pickPhoto() {
      // Asks the picker for one image and tags the request with the browser page name.
      openPhotoPicker(activity, 1, "XyBrowserActivity");
    }
  }

  public void addJsInterface(Activity owner) {
    if (webView != null) {
      // Page scripts reach these methods under this global name, for example mivator.pickPhoto().
      webView.addJavascriptInterface(new JsInterface(owner), "mivator");
    }
  }

  //打开图片选择页面
  public void openPhotoPicker(Activity activity, int count, String page) {
    Bundle bundle = new Bundle();
    bundle.putInt("COUNT", count);
    bundle.putString("PAGE", page);
    Intent intent = new Intent();
    intent.setClass(activity, ChooseNewPhotoActivity.class);
    intent.putExtras(bundle);
    // The chosen result returns to the activity's onActivityResult with request code 1001.
    activity.startActivityForResult(intent, 1001);
  }

  //上传原生图片
  public void uploadImageFile(String uri) {
    try {
      File file = null;
      if (uri != null) {
        file = new File(uri);
      }
      if (file != null) {
        // The rotation angle is read from the file, and the bitmap is rotated only when that angle
        // is positive.
        int ploadAngle = BitmapUtils.getBitmapDegree(file);
        Bitmap photoBitmap = BitmapUtils.loadBitmap(uri);
        if (ploadAngle > 0) {
          photoBitmap = BitmapUtils.rotateBitmapByDegree(photoBitmap, ploadAngle);
        }
        // This one check covers a failed load and a failed rotation. The user sees a toast, and
        // nothing is uploaded.
        if (photoBitmap == null) {
          ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), "加载图片失败");
        } else {
          uploadBitmap(BitmapUtils.compressBitmap(photoBitmap, 300));
        }
      }
    } catch (Exception e) {
      // Any failure while loading, saving or uploading is printed and swallowed, so the page is
      // not told.
      e.printStackTrace();
    }
  }
}
