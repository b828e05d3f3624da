/*
 * Handles four meeting actions by building a request from the incoming bundle, running it with the
 * session token and posting the outcome back under the same action name. Two actions fetch paged
 * lists, and two enroll in or quit a meeting identified by the "uid" int. Each reply comes from an
 * asynchronous handler: success posts status 0 with the result, failure posts status -1 with the
 * error code, and every reply uses loader type 6. Only the general list fetch also stores its
 * latest timestamp and asks the core to re-read counters.
 */
package com.mivator.service.manager;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivator.service.cache.model.WemeetResultModel;
import com.mivator.service.listener.ApiPostHandler;
import com.mivator.service.model.entity.XyWemeetUser;
import com.mivator.service.model.vo.base.ResultData;
import com.mivator.service.model.vo.wemeet.WemeetParam;
import com.mivator.service.model.vo.wemeet.WemeetResult;
import com.mivator.service.util.DirectorHelper;
import com.mivator.service.util.Logger;

import java.util.Date;

public class WeMeetManager extends BaseManager {


    public static final String TAG = WeMeetManager.class.getSimpleName();

    public WeMeetManager(CoreManager core) {
        super(core);
    }

    @Override
    public void execute(String action, Bundle bundle) {
        // Unmatched actions fall through with no reply.
        if (action.equals("WE_MEET_ACTION")) {
            weMeet(bundle);
        } else if (action.equals("WE_MEET_APPLY_ACTION")) {
            weMeetApply(bundle);
        } else if (action.equals("WE_MEET_CANCEL_ACTION")) {
            weMeetCancel(bundle);
        } else if (action.equals("WE_MEET_MY_ACTION")) {
            wemeetMy(bundle);
        }
    }


    /**
     * Fetches the user's own meetings; paging matches weMeet, but nothing is stored and no counter
     * refresh follows.
     */
    private void wemeetMy(Bundle bundle) {
        final int page = bundle.getInt("PAGE");
        final int size = bundle.getInt("SIZE");

        WemeetParam req = new WemeetParam();

        // Bundle.getInt returns 0 for a missing key, so page 0 or size 0 leaves the request's own
        // defaults in place, while page 2 and size 20 would both be sent.
        if (page >= 1) {
            req.setPage(page);
        }
        if (size > 0) {
            req.setSize(size);
        }

        ApiDefinition.apiWemeetMy.invoke(req, getToken(), new ApiPostHandler<WemeetResult>() {
            @Override
            public void success(WemeetResult content) {
                Logger.d(TAG,"我的约见 成功");
                // The result is wrapped in a Parcelable model so it can travel in the reply
                // bundle.
                WemeetResultModel model = new WemeetResultModel(content);

                Bundle bundle = new Bundle();
                bundle.putParcelable("VALUE", model);
                sendToMain("WE_MEET_MY_ACTION", 0, bundle, 6);

            }

            @Override
            public void fail(int errorCode, String message, WemeetResult content) {
                Bundle bundle = new Bundle();
                bundle.putInt("CODE", errorCode);
                bundle.putString("DESC", message);
                sendToMain("WE_MEET_MY_ACTION", -1, bundle, 6);
                Logger.d(TAG,"我的约见 失败");
            }
        });

    }


    /**
     * The meeting id comes from the "uid" key and is echoed in the success reply, so the receiver
     * can match the quit result to its meeting.
     */
    private void weMeetCancel(Bundle bundle) {
        final int wemeetId = bundle.getInt("uid");

        XyWemeetUser req = new XyWemeetUser();
        req.setWemeetId(wemeetId);
        ApiDefinition.apiWemeetQuit.invoke(req, getToken(), new ApiPostHandler<ResultData<Boolean>>() {
            @Override
            public void success(ResultData<Boolean> content) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("VALUE", content.getResult());
                bundle.putInt("uid", wemeetId);
                sendToMain("WE_MEET_CANCEL_ACTION", 0, bundle, 6);
            }

            @Override
            public void fail(int errorCode, String message, ResultData<Boolean> content) {
                Bundle bundle = new Bundle();
                bundle.putInt("CODE", errorCode);
                // Only the error code is sent here; the message is dropped, unlike the list
                // failures.
                sendToMain("WE_MEET_CANCEL_ACTION", -1, bundle, 6);
            }
        });
    }

    /**
     * Same shape as weMeetCancel but against the enroll endpoint; the Boolean result is forwarded
     * as is.
     */
    private void weMeetApply(Bundle bundle) {
        final int wemeetId = bundle.getInt("uid");

        XyWemeetUser req = new XyWemeetUser();
        req.setWemeetId(wemeetId);
        ApiDefinition.apiWemeetEnroll.invoke(req, getToken(), new ApiPostHandler<ResultData<Boolean>>() {
            @Override
            public void success(ResultData<Boolean> content) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("VALUE", content.getResult());
                bundle.putInt("uid", wemeetId);
                sendToMain("WE_MEET_APPLY_ACTION", 0, bundle, 6);
            }

            @Override
            public void fail(int errorCode, String message, ResultData<Boolean> content) {
                Bundle bundle = new Bundle();
                bundle.putInt("CODE", errorCode);
                sendToMain("WE_MEET_APPLY_ACTION", -1, bundle, 6);
            }
        });
    }

    private void weMeet(Bundle bundle) {
        final int page = bundle.getInt("PAGE");
        final int size = bundle.getInt("SIZE");

        WemeetParam req = new WemeetParam();

        if (page >= 1) {
            req.setPage(page);
        }
        if (size > 0) {
            req.setSize(size);
        }

        ApiDefinition.apiWemeetList.invoke(req, getToken(), new ApiPostHandler<WemeetResult>() {
            @Override
            public void success(WemeetResult content) {
                // The newest item time is saved under a fixed key before the reply is posted.
                DirectorHelper.saveNewAccessTimeStamp(content.getLatest(), "_new_wemeet_time_stamp");
                WemeetResultModel model = new WemeetResultModel(content);

                Bundle bundle = new Bundle();
                bundle.putParcelable("VALUE", model);
                sendToMain("WE_MEET_ACTION", 0, bundle, 6);
                // Counters are re-read only on success, after the timestamp save; a failed fetch
                // leaves both untouched.
                mCore.readCounter();
            }

            private void saveNewAccessTimeStamp(Date latest) {
                if (null != latest) {
                    if (!TextUtils.isEmpty(getToken())) {
                        DirectorHelper.saveRedPointTimeStamp(getUserId(),"_new_wemeet_time_stamp", latest.getTime());
                    } else {
                        DirectorHelper.saveRedPointTimeStamp(null,"_new_wemeet_time_stamp",latest.getTime());
                    }
                }
            }

            @Override
            public void fail(int errorCode, String message, WemeetResult content) {
                Bundle bundle = new Bundle();
                bundle.putInt("CODE", errorCode);
                bundle.putString("DESC", message);
                sendToMain("WE_MEET_ACTION", -1, bundle, 6);
            }
        });
    }
}
