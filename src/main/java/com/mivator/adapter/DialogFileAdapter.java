/*
 * Shows a plain list of strings in a dialog, one TextView per row. The inflater comes from the
 * application context, not from a caller's context. Each row stores its TextView directly as the
 * view tag, and a null list gives an empty adapter.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.application.XYApplication;
import com.mivator.main.R;

import java.util.List;

public class DialogFileAdapter extends BaseAdapter {

    private List<String> mList = null;// 数据列表

    private LayoutInflater li;

    public DialogFileAdapter(List<String> list) {
        mList = list;
        // Because XYApplication.XyContext is used, the adapter can be built without an activity,
        // but it must already be set when the constructor runs.
        li = (LayoutInflater) XYApplication.XyContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A null list yields null, although getCount is then 0, so this branch is not reached from
        // getView.
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String dev = (String) getItem(position);
        TextView txtView;
        View view = null;
        if (convertView == null) {
            view = li.inflate(R.layout.dialog_dev_item, null);

            txtView = (TextView) view.findViewById(R.id.txt_content);
            // The TextView itself is the tag, so a recycled row gets its text view without another
            // lookup.
            view.setTag(txtView);
        } else {
            view = convertView;
            txtView = (TextView) view.getTag();
        }
        fillInVal(txtView, dev);
        return view;
    }

    /**
     * 填充数据到界面
     * 
     * @param txtView
     * @param dev
     */
    private void fillInVal(TextView txtView, final String dev) {
        txtView.setText(dev);

    }

}
