/*
 * Supplies RxJava streams that load photo albums and post-process chosen images. Each stream does
 * its work on the io scheduler and delivers on the main thread, so its changes to view model lists
 * happen on the UI thread. loadImages queries the albums, picks and prepares a default album and
 * sorts the album list. It then merges the default album's images with the view model's current
 * selection before replacing the view model's images and albums. Nothing runs until a caller
 * subscribes.
 */
package com.mivator.sendnews;

import android.app.Activity;

import com.mivator.media.cache.model.ImageItem;
import com.mivator.media.cache.model.ImageSetModel;
import com.mivator.sendnews.cache.PhotoQuery;
import com.mivator.sendnews.util.ImageGroupUtils;
import com.mivator.sendnews.util.ImageProcessor;
import com.mivator.sendnews.viewmodel.PhotoChooseViewModel;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

public class PhotoRepository {
    private static volatile PhotoRepository instance;
    public static final String TAG = PhotoRepository.class.getSimpleName();

    /**
     * Lazily creates the single shared instance; the volatile field plus the second null check
     * inside the lock keep two threads from each building one.
     */
    public static PhotoRepository getInstance() {
        if (instance == null) {
            synchronized (PhotoRepository.class) {
                if (instance == null) {
                    instance = new PhotoRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     */
    public Observable<ArrayList<ImageSetModel>> loadImages(Activity activity, final PhotoChooseViewModel viewModel) {
        return Observable.create(new Observable.OnSubscribe<ArrayList<ImageSetModel>>() {
            @Override
            public void call(Subscriber<? super ArrayList<ImageSetModel>> subscriber) {
                PhotoQuery query = PhotoQuery.getInstance();
                ArrayList<ImageSetModel> images = query.queryImageSets(true);
                subscriber.onNext(images);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<ArrayList<ImageSetModel>>() {
            @Override
            public void call(ArrayList<ImageSetModel> imageSetModels) {
                // An empty query result leaves the view model's images and albums as they were.
                if (imageSetModels.size() != 0) {
                    // The default set is picked from the list before it is sorted, so the choice
                    // depends on the query order, not on SET_COMPARATOR.
                    ImageSetModel imageSetModel = ImageGroupUtils.findDefaultSet(imageSetModels);
                    ImageGroupUtils.prepareSet(imageSetModel);
                    Collections.sort(imageSetModels, ImageGroupUtils.SET_COMPARATOR);
                    ArrayList<ImageItem> imageItems = ImageGroupUtils.mergeSelected(imageSetModel.images, viewModel.selectedItems);
                    viewModel.images.clear();
                    viewModel.images.addAll(imageItems);
                    viewModel.albums.clear();
                    viewModel.albums.addAll(imageSetModels);
                }
            }
        });
    }

    public Observable<ArrayList<ImageItem>> processImages(final ArrayList<ImageItem> images) {
        return Observable.create(new Observable.OnSubscribe<ArrayList<ImageItem>>() {
            @Override
            public void call(Subscriber<? super ArrayList<ImageItem>> subscriber) {
                subscriber.onNext(ImageProcessor.process(images));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
