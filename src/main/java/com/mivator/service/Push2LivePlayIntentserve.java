/*
 * Opens the screen that a tapped push notification points to, chosen by the integer extra VALUE,
 * with VALUE_1 as its argument (an id, a URL or a user key). The intent is handled on the
 * service's worker thread, but the dispatch waits for LoginRepository's user observable and runs
 * on the main thread for each item it emits. Any error raised in the chain, including a bad number
 * for types 25, 2 and 3, ends in the error action, which opens the main screen instead.
 */
package com.mivator.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.mivator.dianping.DianPingNavigator;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.Navigator;
import com.mivator.main_message.MessageNavigator;
import com.mivator.play.LiveRouter;
import com.mivator.showdetail.ShowDetailNavigator;
import com.mivator.timelinedetail.TimelineDetailNavigator;
import com.mivator.userdetail.UserDetailNavigator;
import com.mivator.webview.BrowserLauncher;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 推送消息后按TYPE直达对应页面
 */
public class Push2LivePlayIntentserve extends IntentService {


    /**
     * IntentService uses the given name for its worker thread; this no-argument form, which the
     * system needs in order to create the service, names the thread after the class.
     */
    public Push2LivePlayIntentserve() {
        super(Push2LivePlayIntentserve.class.getName());

    }


    public Push2LivePlayIntentserve(String name) {
        super(name);
    }


    /**
     * Runs once per queued start request. The intent is captured by the inner actions rather than
     * carried through the stream, because flatMap replaces it with the user item.
     */
    @Override
    protected void onHandleIntent(final Intent intent) {

        if (intent != null) {
            try {

                Observable.just(intent)
                        .flatMap(new Func1<Intent, Observable<?>>() {
                            @Override
                            public Observable<?> call(Intent aVoid) {

                                return LoginRepository.getInstance().observeUser();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Action1<Object>() {
                            @Override
                            public void call(Object aObject) {
                                // A missing VALUE extra reads as 0, which matches no type and so
                                // falls to the final branch that opens the main screen.
                                int msg = intent.getIntExtra("VALUE", 0);
                                String url = intent.getStringExtra("VALUE_1");

                                // 当type等于25时，直达直播播放页
                                if (msg == 25) {
                                    // Integer.parseInt throws NumberFormatException on a null or
                                    // non-numeric VALUE_1 for types 25, 2 and 3; that error goes to
                                    // the subscriber's error handler, which opens the main screen.
                                    int room = Integer.parseInt(url);
                                    LiveRouter.enterLiveRoomForUser(Push2LivePlayIntentserve.this, "null", room, "http://piccdn.app.example/images/live/live_bg.png");
                                } else if (msg == 2) {
                                    int id = Integer.parseInt(url);
                                    TimelineDetailNavigator.openDetailInTask(Push2LivePlayIntentserve.this, id);
                                } else if (msg == 3) {

                                    int id = Integer.parseInt(url);
                                    ShowDetailNavigator.startWithBackStack(Push2LivePlayIntentserve.this, id);
                                }
                                //我的-消息-回复
                                else if (msg == 11) {

                                    MessageNavigator.openMyCommentWithBackStack(Push2LivePlayIntentserve.this);
                                } else if (msg == 7) {

                                    Navigator.startMainActivity(Push2LivePlayIntentserve.this);
                                } else if (msg == 26) {
                                    if (!TextUtils.isEmpty(url)) {
                                        // type 定位至网页
                                        BrowserLauncher.openUrlInNewTask(Push2LivePlayIntentserve.this, url);
                                    } else {
                                        Navigator.startMainActivity(Push2LivePlayIntentserve.this);
                                    }

                                } else if (msg == 24) {

                                    // Unlike types 25, 2 and 3, a bad id here is caught and only
                                    // logged, so no screen opens and the error action is not
                                    // reached.
                                    try {
                                        int id = Integer.valueOf(url);
                                        DianPingNavigator.openDetail(Push2LivePlayIntentserve.this, id);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } else if (msg == 20) {
                                    //定位到相应用户的个人页
                                    UserDetailNavigator.openInNewTask(ThreadUtils.getAppContext(), url);
                                } else {
                                    Navigator.startMainActivity(Push2LivePlayIntentserve.this);
                                }
                            }
                        })
                        .subscribe(new Action1<Object>() {
                            // Nothing is needed per item because the navigation already ran in
                            // doOnNext; this action exists so the subscribe overload that takes an
                            // error handler can be used.
                            @Override
                            public void call(Object aObject) {
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Handles any error in the chain, such as a failure from the user
                                // observable or a NumberFormatException from an id, so the tap
                                // still lands on the main screen.
                                throwable.printStackTrace();
                                Navigator.startMainActivity(Push2LivePlayIntentserve.this);
                            }
                        });
            } catch (Exception e) {
                // Catches only what is thrown synchronously while building and subscribing the
                // chain; errors delivered later go to the error action above.
                e.printStackTrace();
            }

        }
    }
}
