/*
 * A dialog that lists strings in a ListView, centred and closable by Back or an outside touch. The
 * ListView exists only after onCreate, which runs when the dialog is first shown. setInfo must
 * therefore come after show(). Its size follows the screen: full width minus 100 px and full
 * height minus 300 px.
 */
package com.mivator.activitys.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mivator.adapter.DialogFileAdapter;
import com.mivator.main.R;

import java.util.List;

/**
 * Log 日志dialog
 */

public class LogFileDialog extends Dialog {

    private Context mContext;

    private ListView mListView;

    public LogFileDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        init();
    }

    public LogFileDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /*
    * 初始化一些参数
    * */
    private void init() {
        // getWindow is available once the Dialog constructor returns, so gravity can be set before
        // onCreate.
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = layoutInflater.inflate(R.layout.dialog_dev_select, null);
        mListView = (ListView) mView.findViewById(R.id.listview);
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;     // 屏幕宽度（像素）
        int height = metric.heightPixels;   // 屏幕高度（像素）
        // For a 1080x1920 screen this gives a 980x1620 content area.
        int mWidth = width - 100;
        int mHeight = height - 300;
        ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(mWidth, mHeight);
        setContentView(mView, llp);
    }

    public void setInfo(List<String> mList) {
        // Builds a new adapter on each call, replacing whatever list was shown before.
        DialogFileAdapter mAdapter = new DialogFileAdapter(mList);
        mListView.setAdapter(mAdapter);
    }
}
