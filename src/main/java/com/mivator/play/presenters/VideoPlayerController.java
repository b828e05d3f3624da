/*
 * Ties a replay player and its seek bar, both taken from the layout binding, to
 * CreateRoomState.loading. Player events from VideoPlayerWidget drive the bar: start and reload
 * attach the player and begin updates, buffering suspends and resumes them, and errors or
 * completion clear loading. The play/pause click and letting go of the seek bar start or pause
 * that same player. release must be called when the page closes to free both.
 */
package com.mivator.play.presenters;

import android.view.View;
import android.widget.SeekBar;

import com.common.utils.ToastUtil;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveplayerBackLayoutBinding;
import com.mivator.play.viewmodel.CreateRoomState;
import com.mivator.play.weiget.VideoPlayerWidget;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 回放播放器：播放、暂停和拖动进度。loading 为 true 表示正在播放
 */
public class VideoPlayerController {

    private LiveplayerBackLayoutBinding binding;
    private CreateRoomState viewModel;

    public VideoPlayerController(LiveplayerBackLayoutBinding binding, CreateRoomState viewModel) {
        this.binding = binding;
        this.viewModel = viewModel;
    }

    public VideoPlayerWidget.PlayerCallback playerListener = new VideoPlayerWidget.PlayerCallback() {
        @Override
        public void onStart() {
            viewModel.loading.set(true);
            // setPlayer runs again on each start, so the bar reads the player before its updates
            // begin.
            binding.seekBar.setPlayer(binding.player);
            binding.seekBar.startUpdating();
        }

        @Override
        public void onError() {
            viewModel.loading.set(false);
            ToastUtil.showShortToast(ThreadUtils.getAppContext(), R.string.net_error_1);
        }

        @Override
        public void onReload() {
            // A reload is handled exactly like a fresh start.
            onStart();
        }

        @Override
        public void onBufferingStart() {
            // Buffering suspends the bar's updates until onBufferingEnd restarts them.
            binding.seekBar.markSuspended();
        }

        @Override
        public void onBufferingEnd() {
            binding.seekBar.startUpdating();
        }

        @Override
        public void onComplete() {
            viewModel.loading.set(false);
            binding.seekBar.markSuspended();
        }
    };

    public View.OnClickListener playPauseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Pausing stops the player and the bar and clears loading here. The start branch sets
            // nothing itself, so loading and the bar change only when the player reports onStart.
            if (binding.player.isPlaying()) {
                binding.player.pause();
                binding.seekBar.pause();
                viewModel.loading.set(false);
            } else {
                binding.player.start();
            }
        }
    };

    /**
     * The seek bar moves the player itself; letting go of it on a paused replay plays on from there.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // A replay that is already playing is left as it is; only a stopped one is started.
            if (!binding.player.isPlaying()) {
                binding.player.start();
            }
        }
    };

    public void release() {
        // The bar is released before the player it reads from.
        binding.seekBar.release();
        binding.player.release();
    }
}
