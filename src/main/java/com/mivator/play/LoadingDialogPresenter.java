/*
 * Shows and updates one TextLoadingDialog, scheduling each change with an Rx timer that emits on
 * the main thread. All timers go into one CompositeSubscription, so dismissLoading, or a finished
 * activity detected by activityAliveTransformer, cancels every pending show or text change at
 * once. Because of the delays, a loading state that ends within 200 or 300 ms never shows the
 * dialog, since dismissLoading clears the waiting timer first. showTimeoutMessage instead shows
 * the dialog at once and changes its text after ten seconds.
 */
package com.mivator.play;

import android.app.Activity;
import android.content.Context;

import rx.subscriptions.CompositeSubscription;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.main.R;
import com.mivator.wlecome.WelcomeRepository;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import java.util.concurrent.TimeUnit;

public class LoadingDialogPresenter {




    private TextLoadingDialog  loadingDialog;
    /**
     * Emptied with clear(), not unsubscribe(), so it keeps accepting new timers after a dismissal.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();


    public LoadingDialogPresenter(Context context){
          // The dialog is created once against the given context, and that context decides the
          // activity checks below.
          loadingDialog = TextLoadingDialog.create(context);
    }

    public void showLoading(){

        Subscription disposableRequest =  rx.Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityAliveTransformer())
                .doOnNext(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                           // A dialog that is already visible keeps its current text; only a
                           // hidden one is reset to empty text and shown.
                           if(!loadingDialog.isShowing()){
                                     loadingDialog.setTextValue("").show();
                           }
                    }
                })
                .subscribe();

        subscriptions.add(disposableRequest);
    }

    public void showLoadingUntil(final Subscription complete){

        Subscription disposableRequest =  rx.Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityAliveTransformer())
                .doOnNext(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if(!loadingDialog.isShowing()){
                            // Unlike showLoading, the dialog is given complete, so its display is
                            // tied to that subscription.
                            loadingDialog.setTextValue("").showWithSubscription(complete);
                        }
                    }
                })
                .subscribe();

        subscriptions.add(disposableRequest);
    }

    public void showStatusUntilError(){
         Subscription disposableRequest =   rx.Observable.timer(200, TimeUnit.MILLISECONDS)
                 .observeOn(AndroidSchedulers.mainThread())
                 .compose(activityAliveTransformer())
                 .doOnNext(new Action1<Long>() {
                     @Override
                     public void call(Long aLong) {
                         // The pause note is read when the timer fires, not when the method is
                         // called; a visible dialog only has its text replaced.
                         String pauseNote = WelcomeRepository.getInstance().getLivePause2();
                         if(loadingDialog.isShowing()){
                             loadingDialog.setText(pauseNote);
                         }else{
                             loadingDialog.setTextValue(pauseNote).show();
                         }
                     }
                 })
                 .doOnError(new Action1<Throwable>() {
                     @Override
                     public void call(Throwable throwable) {
                         // If the chain errors while the dialog is showing, the dialog is
                         // dismissed and the field is set to null.
                         if(loadingDialog.isShowing()){
                             loadingDialog.dismiss();
                             loadingDialog = null;
                         }
                     }
                 })
                 .subscribe();
        subscriptions.add(disposableRequest);
    }

    public void showTimeoutMessage(){

        Subscription disposableRequest = rx.Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityAliveTransformer())
                .doOnNext(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        loadingDialog.setTextRes(R.string.anchor_network_temporarily_deserted);
                    }
                })
                .subscribe();
       String note = WelcomeRepository.getInstance().getLiveConnecting2();
       // The connecting note shows at once, bound to the timer's subscription; after ten seconds,
       // if the activity is still alive, the text changes to the network message.
       loadingDialog.setTextValue(note).showWithSubscription(disposableRequest);
       subscriptions.add(disposableRequest);

    }

    // drops emissions and clears subscriptions once the dialog's activity is gone
    public rx.Observable.Transformer<Long, Long>  activityAliveTransformer() {
        return new rx.Observable.Transformer<Long,Long>() {
            @Override
            public rx.Observable<Long> call(rx.Observable<Long> tObservableChain) {
                    return tObservableChain.filter(new Func1<Long, Boolean>() {
                        @Override
                        public Boolean call(Long aLong) {
                            // Contexts that are not Activities always pass. When the Activity is
                            // destroyed or finishing, clear() cancels every pending timer in this
                            // presenter, including those from other show calls, and this emission
                            // is dropped so no dialog is shown on a dead window.
                            if(loadingDialog.getContext() instanceof  Activity){
                                Activity activity = (Activity) loadingDialog.getContext();
                                if(activity.isDestroyed() || activity.isFinishing() ){
                                    subscriptions.clear();
                                    return false;
                                }
                            }
                            return true;
                        }
                    });
            }
        };
    }

    public void dismissLoading(){
        // Clearing first cancels timers that are still waiting, so a dialog not yet shown never
        // appears after this call.
        subscriptions.clear();
        if(loadingDialog.isShowing()){
            Context context = loadingDialog.getContext();
            if(context instanceof  Activity){
                Activity activity = (Activity) context;
                // A dialog whose Activity is finishing is left alone; dismiss is called only while
                // the Activity can still host it.
                if(!activity.isFinishing()){
                    loadingDialog.dismiss();
                }
            }else{
                loadingDialog.dismiss();
            }
        }
    }


}
