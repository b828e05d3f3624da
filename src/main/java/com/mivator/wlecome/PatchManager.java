/*
 * Keeps one downloaded hot patch file at PatchConfig.PATCH_PATH matched to an expected MD5 that is
 * stored in preferences under one key. downloadPatch runs on the Rx IO scheduler: it drops an
 * empty URL and, when the file on disk does not match the given hash, deletes it, fetches the URL
 * and stores the hash. checkPatch later runs on a worker thread and deletes the file if it no
 * longer matches the stored hash, so a file that does not match that hash is removed.
 */
package com.mivator.wlecome;

import android.util.Log;

import com.common.patch.PatchConfig;
import com.common.utils.Md5Utils;
import com.mivator.utils.SPUtil;
import com.common.utils.StringUtil;
import com.common.utils.image.ImageFileSaver;
import com.mivator.update.DownloadUtil;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * Description....热补丁管理类
 */
public class PatchManager {

    private static volatile PatchManager instance;

    private PatchManager() {

    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to threads
     * that skip the synchronized block.
     */
    public static PatchManager getInstance() {
        if (instance == null) {
            synchronized (PatchManager.class) {
                if (instance == null) {
                    instance = new PatchManager();
                }
            }
        }
        return instance;
    }

    private void saveMd5(String md5) {
        SPUtil.putString("KEY_MD5",md5);
    }

    private String loadMd5(){
        return SPUtil.getString("KEY_MD5","");
    }

    public void downloadPatch(final String patchUrl, final String md5) {
        Observable.just(patchUrl)
                .subscribeOn(Schedulers.io())
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String patchUrl) {
                        Log.d("PatchDataCenterManager", "downloadPatchTransformer: call: patchUrl :" + patchUrl);
                        // An empty URL ends the chain here, so nothing is deleted, fetched or
                        // stored.
                        return !StringUtil.isEmpty(patchUrl);
                    }
                })
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String patchUrl) {
                        Log.d("PatchDataCenterManager", "downloadPatchTransformer: call: patchMd5 :" + md5);
                        // A file that already matches the hash is kept, so the same URL and MD5
                        // sent again cause no new download.
                        if (!Md5Utils.isFileMatch(md5, PatchConfig.PATCH_PATH)) {
                            Log.d("PatchDataCenterManager", "downloadPatchTransformer: call: patchMd5 !equal");
                            ImageFileSaver.delete(PatchConfig.PATCH_PATH);
                            DownloadUtil.fetchFile(ThreadUtils.getAppContext(), patchUrl);
                            // The hash is stored once fetchFile returns, and checkPatch compares
                            // the file against it from then on.
                            saveMd5(md5);
                        }
                    }
                })
                .subscribe();
    }

    public void checkPatch(){
       ThreadUtils.postToWork(new Runnable() {
           @Override
           public void run() {
               String md5 = loadMd5();
               // With no stored hash, which is the default of an empty string, the file is left as
               // it is.
               if(!StringUtil.isEmpty(md5)){
                   if(!Md5Utils.isFileMatch(md5, PatchConfig.PATCH_PATH)){
                       ImageFileSaver.delete(PatchConfig.PATCH_PATH);
                   }
               }
           }
       });
    }
}
