/*
 * Shows a popup listing six report reasons with single-choice checks, and a confirm step that
 * hands the chosen reason to a ReportListener. Each row is a one-entry HashMap from the reason's
 * label to its checked flag. The same list object backs the adapter, so writes to it followed by
 * notifyDataSetChanged redraw the checks. A row tap records its label in reportContent. The
 * confirm button opens a prompt built once in initPopWindow, and confirming it passes
 * reportContent on, which is null if no row was tapped since the last clear.
 */
package com.mivator.activitys.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivator.adapter.ReportAdapter;
import com.mivator.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 举报窗口
 *
 */
public class ReportPopWindow implements View.OnClickListener {
    private PopupWindow pw;
    /**
     * The same list object as dataList once initReportItem has run.
     */
    private List<HashMap<String, Boolean>> list;

    private Context context;
    private ReportAdapter adapter;
    private List<HashMap<String, Boolean>> dataList;
    private ListView listView;
    private AlertDialog alertDialog;
    /**
     * Label of the checked row, or null after any clear.
     */
    private String reportContent;

    public interface ReportListener {
        void onConfirmReport(String content);
    }

    private ReportListener listener;

    public void setReportListener(ReportListener reportListener) {
        this.listener = reportListener;
    }

    /**
     * Any dismissal, including outside taps, clears the checks so the next show starts empty.
     * reportContent is cleared along with them.
     */
    private PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            clearBeforeSelected();
        }
    };

    /**
     * Runs when the prompt is confirmed. This callback does not dismiss the popup, and nothing is
     * reported while no listener is set.
     */
    private DialogFactory.OnConfirmClickListener confirmClickListener = new DialogFactory.OnConfirmClickListener() {
        @Override
        public void onConfirmClick(DialogInterface dialog, int which) {
            if (listener != null) {
                listener.onConfirmReport(reportContent);
            }
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, int position, final long id) {
            // Clearing first makes the choice single-select: every flag becomes false, so the
            // negation below always yields true, and tapping the checked row keeps it checked. For
            // example, tapping position 2 sets only the third label to true and stores it in
            // reportContent.
            if (dataList.size() >= position) {
                clearBeforeSelected();
                HashMap<String, Boolean> item = dataList.get(position);
                Set<Map.Entry<String, Boolean>> set = item.entrySet();
                Iterator<Map.Entry<String, Boolean>> iterator = set.iterator();
                // Each map holds exactly one entry, so the first entry from the iterator is the
                // row's label and flag.
                Map.Entry<String, Boolean> entry = iterator.next();
                String key = entry.getKey();
                Boolean value = entry.getValue();
                value = !value;
                item.put(key, value);
                reportContent = key;
                adapter.notifyDataSetChanged();
            }
        }
    };

    public ReportPopWindow(Context context) {
        this.context = context;
        initPopWindow();
    }

    /**
     * Builds the window, wires both buttons to onClick and the list to itemClickListener, and
     * creates the data before the adapter that displays it. The confirm prompt is created once
     * here and reused on every confirm tap.
     */
    private void initPopWindow() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_popwindow_report, null);
        pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        // A background together with outside touchable lets outside taps dismiss the window, which
        // then clears the checks through onDismissListener.
        pw.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        view.findViewById(R.id.tv_cancel_pop).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm_pop).setOnClickListener(this);
        listView = (ListView) view.findViewById(R.id.lv_report);
        listView.setOnItemClickListener(itemClickListener);
        dataList = initReportItem();
        adapter = new ReportAdapter(context, dataList);
        listView.setAdapter(adapter);
        String title = context.getString(R.string.common_prompt);
        String content = context.getString(R.string.system_setting_add_black_list);
        alertDialog = DialogFactory.createConfirmDialog(context, title, content, confirmClickListener);
        pw.setOnDismissListener(onDismissListener);
    }

    public void show(View v) {
        if (pw != null) {
            // NO_GRAVITY positions the popup from the top-left of v's window, here 0 pixels across
            // and 200 down.
            pw.showAtLocation(v, Gravity.NO_GRAVITY, 0, 200);
        }
    }

    public void dismiss() {
        if (pw != null) {
            clearBeforeSelected();
            pw.dismiss();
        }
    }

    /**
     * Also called from onDismiss after dismiss() has already cleared the list, so it runs twice;
     * that is harmless because it only writes false and null.
     */
    public void clearBeforeSelected() {
        reportContent = null;
        // Writes false under each row's existing label, so the keys stay the same while every
        // check is removed.
        for (HashMap<String, Boolean> item : dataList) {
            Set<Map.Entry<String, Boolean>> set = item.entrySet();
            Iterator<Map.Entry<String, Boolean>> iterator = set.iterator();
            Map.Entry<String, Boolean> entry = iterator.next();
            String key = entry.getKey();
            Boolean value = entry.getValue();
            value = false;
            item.put(key, value);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_pop:
                dismiss();
                break;
            case R.id.tv_confirm_pop:
                // Confirm only opens the prompt; the report is sent from confirmClickListener.
                alertDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Six reasons in fixed display order, each starting unchecked. The labels come from string
     * resources and are also the text passed to onConfirmReport.
     */
    private List<HashMap<String, Boolean>> initReportItem() {
        list = new ArrayList<HashMap<String, Boolean>>();

        HashMap<String, Boolean> item1 = new HashMap<String, Boolean>();
        item1.put(context.getString(R.string.post_rubbish_ad), false);
        list.add(item1);

        HashMap<String, Boolean> item2 = new HashMap<String, Boolean>();
        item2.put(context.getString(R.string.repot_not_true), false);
        list.add(item2);

        HashMap<String, Boolean> item3 = new HashMap<String, Boolean>();
        item3.put(context.getString(R.string.out_of_private), false);
        list.add(item3);

        HashMap<String, Boolean> item4 = new HashMap<String, Boolean>();
        item4.put(context.getString(R.string.no_civilization), false);
        list.add(item4);

        HashMap<String, Boolean> item5 = new HashMap<String, Boolean>();
        item5.put(context.getString(R.string.sensitivity_msg), false);
        list.add(item5);

        HashMap<String, Boolean> item6 = new HashMap<String, Boolean>();
        item6.put(context.getString(R.string.false_winning), false);
        list.add(item6);

        return list;
    }

}
