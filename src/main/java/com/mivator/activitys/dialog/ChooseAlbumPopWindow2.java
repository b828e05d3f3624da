/*
 * Shows a full-width popup over a translucent dark background and a reusable confirm dialog, both
 * built once in the constructor. The popup is placed relative to a given view by show and closed
 * by dismiss. Clicks reach onClick by view id: the cancel id closes the popup and the confirm id
 * opens the dialog. Confirming the dialog hands reportContent to the registered ReportListener, so
 * setReportListener must be called before the user confirms for anything to happen.
 */
package com.mivator.activitys.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.mivator.adapter.ReportAdapter;
import com.mivator.main.R;
import com.mivator.ui.util.DensityUtility;
import com.mivator.utils.ServiceManager;

import java.util.HashMap;
import java.util.List;

/**
 * 选择相册
 * 
 */
public class ChooseAlbumPopWindow2 implements android.view.View.OnClickListener {

	private Context context;
	private PopupWindow pw;
	private int screenWidth;
	private int screenHeight;

	private List<HashMap<String, Boolean>> dataList;
	private List<HashMap<String, Boolean>> list;
	private ReportAdapter adapter;
	private String reportContent;
	private ReportListener listener;

	/**
	 * If no listener is set, confirming the dialog has no effect.
	 */
	public void setReportListener(ReportListener l) {
		this.listener = l;
	}

	/**
	 * Both the popup and the confirm dialog are built here, so the context must be able to inflate
	 * layouts and supply a window manager.
	 */
	public ChooseAlbumPopWindow2(Context context) {
		this.context = context;
		initPopWindow();
	}

	private AlertDialog alertDialog;

	/* 创建弹出的 */
	@SuppressWarnings("deprecation")
	private void initPopWindow() {
		View popView = LayoutInflater.from(context).inflate(R.layout.layout_choose_album_listview, null);
		// ARGB colour: black with alpha 0xb0 (176 of 255, about 69% opaque), which dims what lies
		// behind the list.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		popView.setBackgroundDrawable(dw);

		// The last argument makes the popup focusable, so it takes key events such as Back while
		// shown; the width fills the screen and the height wraps the list.
		pw = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		// 添加弹入弹出动画
		pw.setAnimationStyle(R.style.AnimBottomFade);
		pw.setTouchable(true);
		pw.setOutsideTouchable(true);
		// 这个是为了点击“返回Back”也能使其消失并且不影响你的背景
		pw.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

		String title = context.getString(R.string.common_prompt);
		 String content = context.getString(R.string.system_setting_add_black_list);
		// Built once and reused, so every confirm click shows the same dialog with the same title
		// and message.
		alertDialog = DialogFactory.createConfirmDialog(context, title, content, confirmClickListener);

		pw.setOnDismissListener(onDismissListener);
		// 获取屏幕宽度高度
		WindowManager wManager = ServiceManager.getWindowsManager(context);
		screenWidth = wManager.getDefaultDisplay().getWidth();
		screenHeight = wManager.getDefaultDisplay().getHeight();
	}

	public void show(View view) {
		if (pw != null) {
			int[] arrayOfInt = new int[2];
			view.getLocationOnScreen(arrayOfInt);
			DensityUtility.dip2px(context, 50.0F);
			// getTop is measured from the view's parent, not the screen; with NO_GRAVITY the
			// popup's top-left sits at x 0 and y top - 20, e.g. top 120 gives y 100.
			int top = view.getTop();
			pw.showAtLocation(view, Gravity.NO_GRAVITY, 0, top - 20);
		}

	}

	public void dismiss() {
		if (pw != null) {
			pw.dismiss();
		}

	}

	private OnDismissListener onDismissListener = new OnDismissListener() {

		@Override
		public void onDismiss() {
		}
	};

	/**
	 * 点击取消和取消监听
	 */
	@Override
	public void onClick(View v) {
		// Ids other than the two handled ones are ignored.
		switch (v.getId()) {
		case R.id.tv_cancel_pop:
			dismiss();
			break;
		case R.id.tv_confirm_pop:
			// The popup stays open behind the dialog; only the cancel id dismisses it.
			alertDialog.show();
			break;
		}
	}

	private DialogFactory.OnConfirmClickListener confirmClickListener = new DialogFactory.OnConfirmClickListener() {
		@Override
		public void onConfirmClick(DialogInterface dialog, int which) {
			if (listener != null) {
				listener.onConfirmReport(reportContent);
			}
		}
	};

	public interface ReportListener {
		public void onConfirmReport(String content);
	}
}
