/*
 * Full-height placeholder for an empty live listing: the constructor inflates the layout, records
 * the status-bar height, loads a fixed background picture and wires the text link to open whatever
 * tipUrl holds when it is tapped. onMeasure then forces the height to fit between the status bar,
 * the title bar and the bottom bar.
 */
package com.mivator.live.weiget.empty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.R;
import com.mivator.webview.BrowserLauncher;

import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ScreenUtils;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class LiveEmptyView extends RelativeLayout {
    private String tipUrl;
    /**
     * Status-bar height in pixels, filled in by init before the first measure pass and subtracted
     * in onMeasure.
     */
    private int topOffset = 0;

    public LiveEmptyView(Context context) {
        super(context);
        init();
    }

    private void loadBackground() {
        ImageView background = (ImageView) findViewById(R.id.iv_bg);
        ImageLoader.loadImage(ThreadUtils.getAppContext(), background, R.drawable.nobodylive_background_img);
    }

    private void bindOpenPageClick() {
        TextView text = (TextView) findViewById(R.id.tv_openpage);
        text.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // tipUrl is read at tap time, so setTipUrl can be called any time after
                // construction.
                BrowserLauncher.openUrl(v.getContext(), tipUrl);
            }
        });
    }

    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_empty, this, true);
        topOffset = ScreenUtils.getStatusBarHeight();
        loadBackground();
        bindOpenPageClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int bottomHeight = (int) getResources().getDimension(R.dimen.mivator_bottom_bar_height_2);
        int titleHeight = (int) getResources().getDimension(R.dimen.title_bar_height);
        // Height is EXACTLY the screen height minus the three bars, e.g. 1920 - 60 - 150 - 120 =
        // 1590 px. The parent's height spec is ignored and the width spec passes through
        // unchanged.
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight() - topOffset - bottomHeight - titleHeight, MeasureSpec.EXACTLY)
        );
    }

    public void setTipUrl(String tipUrl) {
        this.tipUrl = tipUrl;
    }
}
