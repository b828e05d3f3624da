/*
 * Supplies a stream that reads videos through the given VideoLoader on the io scheduler and, on
 * the main thread, replaces the view model's video list with the result. The read runs again on
 * each subscription. getInstance returns one lazily created shared instance, guarded by a volatile
 * field and a second null check inside the lock.
 */
package com.mivator.sendnews;

import com.mivator.sendnews.cache.VideoLoader;
import com.mivator.sendnews.entity.VideoItem;
import com.mivator.sendnews.viewmodel.VideoChooseViewModel;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

public class VideoRepository {
    private static volatile VideoRepository instance;
    public static final String TAG = VideoRepository.class.getSimpleName();


    public static VideoRepository getInstance() {
        if (instance == null) {
            synchronized (VideoRepository.class) {
                if (instance == null) {
                    instance = new VideoRepository();
                }
            }
        }
        return instance;
    }

    public Observable<ArrayList<VideoItem>> loadVideos(final VideoLoader loader,
                                                       final VideoChooseViewModel viewModel) {
        return Observable.create(new Observable.OnSubscribe<ArrayList<VideoItem>>() {
            @Override
            public void call(Subscriber<? super ArrayList<VideoItem>> subscriber) {
                ArrayList<VideoItem> videoItems = loader.getVideos();
                subscriber.onNext(videoItems);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<ArrayList<VideoItem>>() {
            @Override
            public void call(ArrayList<VideoItem> videoItems) {
                // Clears before adding, so an empty result empties the list rather than keeping
                // old entries.
                viewModel.videos.clear();
                viewModel.videos.addAll(videoItems);
            }
        });
    }
}
