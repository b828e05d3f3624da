/*
 * Drives a chat voice bubble. setupVoice creates an AudioPlayer, binds the bubble's views and
 * installs a click listener. Each click then either stops every player this helper has registered
 * or starts playback. Playback uses a local file, a path cached in SPUtil under the audio key, or
 * a download into the channel cache directory, after which playVoice records the path and plays
 * it. Player callbacks switch the views between loading, playing and idle states, and the shared
 * playing flag decides what the next click does. setupVoice must run before any click or playVoice
 * call, because it assigns the player and the animation.
 */
package com.common.utils;

import com.mivator.service.util.Logger;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.app.config.ChannelInfo;
import com.mivator.media.AudioPlayer;
import com.mivator.utils.XyStringHelper;
import com.mivator.main.R;
import com.mivator.utils.SPUtil;
import com.mivator.main_message.DB.table.MessageTable;
import com.mivator.main_message.service.MessageManager;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Iterator;

import main.mmwork.com.mmworklib.http.DownloadProgressListener;
import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.utils.ThreadUtils;
import main.mmwork.com.mmworklib.utils.WeakList;
import okhttp3.Call;

public class AudioHelper {
    private Context context;
    private ImageView iconView , waveView;
    private ProgressBar progressBar;
    private AnimationDrawable animation;
    private View container;
    private boolean playing = false;
    private int iconRes;
    private AudioPlayer player;

    /**
     * Holds weak references, so players no longer reachable elsewhere can be collected. The list
     * belongs to this helper instance, so stopAll reaches only players added through this object.
     */
    public WeakList<AudioPlayer> activePlayers = new WeakList<AudioPlayer>();
    /**
     * Registers the player for stopAll and keeps the views that the state methods update;
     * setupVoice calls it once per setup.
     */
    private void bind(Context context,View view, ImageView iv ,ImageView wv,ProgressBar pb , AudioPlayer player){
        activePlayers.add(player);
        this.context = context;
        this.player = player;
        container = view;
        iconView = iv;
        waveView = wv;
        progressBar = pb;
    }

    /**
     * Marks the message listened in MessageManager only when its flag is not already 1, so
     * replaying a listened message makes no call.
     */
    private void playIfUnlistened(Object url,String p, MessageTable object){
        if(object.getAlreadyListen() != 1){
            cacheVoice(object.getFromId(), object.getVoiceurl());
        }
    }

    /**
     * Plays the cache-directory file named after the url's last part if it already exists.
     * Otherwise it downloads the file there and plays it once the progress listener reports done.
     * Either way playVoice stores the path under preferenceKey, so the next playAudio for this key
     * finds the file without downloading.
     */
    private void downloadAndPlay(String url,final Object preferenceKey){
        String name = XyStringHelper.getUrlName(url);
        Logger.i("AudioHelper", "urlName:"+  name);

        final String filename = ChannelInfo.getCacheDir() + File.separator + name;
        final File saveFile = new File(filename);
        if(saveFile.exists()){
            playVoice(preferenceKey,saveFile.getAbsolutePath());
        } else {
            HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).download(url, filename, new DownloadProgressListener() {

                @Override
                public void onProgress(long bytesRead, long count, boolean done) {
                    if (done)
                    {
                        Log.d("AudioHelper", "update: done");
                        playVoice(preferenceKey,filename);
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("AudioHelper", "onFailure: "+ e.getMessage());
                    // On failure the bubble returns to idle and all players stop, so a failed
                    // download leaves no loading state behind.
                    ToastUtil.showShortToastMessage(context, e.getMessage());
                    resetState();
                    stopAll();
                }
            });
        }
    }

    private void cacheVoice(String fromId, String voiceUrl) {
        MessageManager.getInstance().markListened(fromId, voiceUrl);
    }

    /**
     * Disables clicks while audio loads, so a second load cannot start; setPlayingState or
     * resetState re-enables them.
     */
    private void setLoadingState() {
        container.setClickable(false);
        iconView.setVisibility(View.GONE);
    }

    private void playAudio(Object preferenceKey , String filepath){
        boolean listened = true;
        File f = null;
        // Remote urls are played from the file previously saved under preferenceKey, and are
        // downloaded first if that file is missing. The key is turned into a String with +"",
        // matching how playVoice stores it.
        if (filepath.startsWith("http://")) {
            f = new File(SPUtil.getString(preferenceKey + "", ""));
            listened = f.exists();
        } else {
            // Local paths arrive with the suffix PlayClickListener appends, so it is removed
            // before the file is looked up; a missing local file shows a toast and ends here.
            filepath = filepath.replace("?avthumb.mp3", "");
            f = new File(filepath);
            if(!f.exists()){
                ToastUtil.showShortToast(context, R.string.private_msg_local_file_null);
                return;
            }
        }
        if (!listened) {
            setLoadingState();
            downloadAndPlay(filepath,preferenceKey);
        } else {
            Logger.i("AudioHelper","audio url:" + filepath);
            player.playUrl(f.getAbsolutePath());
            playing = true;
        }
    }

    private void setPlayingState(){
        container.setClickable(true);
        waveView.setVisibility(View.VISIBLE);
        waveView.setBackgroundDrawable(animation);
        // start is skipped when the animation is already running, so repeated onStart callbacks do
        // not restart it.
        if (animation != null && !animation.isRunning() ) {
            animation.start();
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Does nothing until setupVoice has assigned animation, so before that even the playing flag
     * is left unchanged.
     */
    private void resetState(){
        if (animation != null) {
            playing = false;
            iconView.setImageResource(iconRes);
            iconView.setVisibility(View.VISIBLE);
            waveView.setBackgroundDrawable(animation);
            waveView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            container.setClickable(true);
            animation.stop();
        }
    }

    /**
     * Stops each player whose reference is still alive and removes every entry, cleared ones
     * included, so the list is empty afterwards.
     */
    public void stopAll(){
        Iterator<WeakReference<AudioPlayer>> it = activePlayers.iterator();
        while(it.hasNext()){
            WeakReference<AudioPlayer> ref = it.next();
            if(ref.get() != null){
                ref.get().stop();
            }
            it.remove();
        }
    }


    /**
     * side 0 selects the left-hand icon and animation; any other value selects the right-hand
     * ones. The duration string becomes PlayClickListener's localPath, which playAudio uses as the
     * file path while audio serves as the cache key.
     */
    public void setupVoice(Context context, String duration,
                  Object audio , View container, ImageView progressIv,ImageView ivPlaying, ProgressBar progressBar,int side) {
        if(context == null || duration == null || audio == null){
            // A null context, duration or audio fails here, before any player is created or
            // registered.
            throw new RuntimeException("args can't be null");
        }

        AudioPlayer player = new AudioPlayer();
        bind(context, container, progressIv, ivPlaying, progressBar, player);

        if(side == 0) {
            iconRes = R.drawable.left_chat_voice_node_playing3;
            animation = (AnimationDrawable) context.getResources().getDrawable(R.drawable.voice_left_anim);
        } else {
            iconRes = R.drawable.right_chat_voice_node_playing3;
            animation = (AnimationDrawable) context.getResources().getDrawable(R.drawable.voice_right_anim);
        }
        player.setListener(new PlaybackListener());
        container.setOnClickListener(new PlayClickListener(audio, duration));
    }

    /**
     * Saves path under key's string form so playAudio can find the cached file later. It then
     * plays the file and sets playing, which makes the next click stop playback.
     */
    public void playVoice(Object key ,String path){
        SPUtil.putString(key + "", path);

        player.playUrl(path);
        playing = true;
    }

    /**
     * Maps player events to view states: prepare shows loading and start shows the wave animation.
     * Stop, pause, completion and exceptions all return to idle, which also clears playing.
     */
    private class PlaybackListener implements AudioPlayer.PlayStatuListener {
        @Override
        public void onPrepare() {
            setLoadingState();

            Logger.i("AudioHelper", "onPrepare");
        }


        @Override
        public void onException(Exception e) {
            resetState();
            Logger.i("AudioHelper", "onException");
        }

        @Override
        public void onStart() {
            setPlayingState();
            Logger.i("AudioHelper","onStart");
        }

        @Override
        public void onStop() {
            resetState();
            Logger.i("AudioHelper","onStop");
        }

        @Override
        public void onPause() {
            resetState();
            Logger.i("AudioHelper","onPause");
        }

        @Override
        public void onCompletion() {
            resetState();
            Logger.i("AudioHelper","onCompletion");
        }
    }

    private class PlayClickListener implements View.OnClickListener {
        private Object audioUrl;
        private String localPath;

        public PlayClickListener(Object ao , String localPath) {
            // Both values get the same suffix; playAudio strips it again for local paths.
            this.audioUrl = ao +  "?avthumb.mp3";
            this.localPath = localPath +  "?avthumb.mp3";
        }

        @Override
        public void onClick(View v) {
            // When idle, every other player is stopped first so only one voice plays. This player
            // is then re-registered, because stopAll emptied the list.
            if (!playing) {
                stopAll();
                activePlayers.add(player);
                playAudio(audioUrl, localPath);
                Logger.d("AudioHelper", "开始播放");
                // The clicked view's tag is cast to MessageTable; a tag of another type would
                // throw ClassCastException here.
                MessageTable item = (MessageTable)v.getTag();
                if(item != null) {
                    playIfUnlistened(audioUrl,localPath,item);
                    item.setAlreadyListen(1);
                }
            } else {
                playing = false;
                stopAll();
                Logger.d("AudioHelper", "停止开始播放");
            }
        }
    }

}
