/*
 * Builds the app's common dialogs: a copy/cancel chooser, confirm and list dialogs returned as
 * unshown builders, and confirm dialogs that run an unbind request or clear cached data. The
 * unbind and clear dialogs are shown at once. Their positive buttons start an Rx Observable and
 * update the UI in the subscriber, showing a loading dialog while an unbind request runs and a
 * toast on the result.
 */
package com.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ListCallback;
import com.common.callback.JsonCallback;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.login.callback.DeleteRecentCallback;
import com.mivator.login.repository.LoginRepository;
import com.mivator.login.reqparam.ReqUnboundQQParam;
import com.mivator.main.R;

import java.util.List;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class DialogUtils {
    /**
     * Shows a two-row chooser built from layout_choose_double_item. The first row copies the
     * trimmed text through TextViewUtils and confirms with a toast; the second row only closes.
     * The shown dialog is returned so the caller can dismiss it.
     */
    public static AlertDialog showCopyDialog(final Context context, final String copy) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        final View plainView = LayoutInflater.from(context).inflate(R.layout.layout_choose_double_item, null);
        builder.setView(plainView);

        TextView tvItem1 = (TextView) plainView.findViewById(R.id.tv_item_1);
        TextView tvItem2 = (TextView) plainView.findViewById(R.id.tv_item_2);
        tvItem1.setText(R.string.common_copy);
        tvItem2.setText(R.string.common_cancel);
        // The dialog is created before the row listeners so they can capture it and dismiss it
        // after acting.
        final AlertDialog dialog = builder.create();
        tvItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextViewUtils.setTrimmedText(context,copy);

                // Uses the application context, so the toast does not depend on the context the
                // dialog was built with.
                ToastUtil.showLongToast(ThreadUtils.getAppContext(),R.string.already_copy);
                dialog.dismiss();
            }
        });
        tvItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Tapping outside or pressing back closes the dialog without copying.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Returns the builder without showing it, so the caller must call show() and may add more
     * options first. Cancel only dismisses, while OK runs okListener.
     */
    public static AlertDialogWrapper.Builder showConfirmDialog(Activity activity, String title, String content,
                                                     DialogInterface.OnClickListener okListener) {
        return new AlertDialogWrapper.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(R.string.popup_gender_select_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.common_ok, okListener);
    }

    /**
     * Builds the same dialog as showConfirmDialog, but from any Context instead of an Activity; it
     * is also returned unshown.
     */
    public static AlertDialogWrapper.Builder showConfirmDialogFromContext(Context context, String title, String content,
                                                   DialogInterface.OnClickListener okListener) {
        return new AlertDialogWrapper.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(R.string.popup_gender_select_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.common_ok, okListener);
    }

    /**
     * Returns an unshown list dialog builder; listener receives the tapped item.
     */
    public static MaterialDialog.Builder showListDialog(Context context, List<String> items,
                                                  ListCallback listener) {
        return new MaterialDialog.Builder(context).items(items).itemsCallback(listener);
    }


    /**
     * Shows the confirmation at once. OK shows a loading dialog and sends unbindQq with a fresh
     * ReqUnboundQQParam and a null second argument.
     */
    public static void showUnbindQqDialog(final Activity activity){
        new AlertDialogWrapper.Builder(activity)
                .setTitle(R.string.unbind_qq)
                .setMessage(R.string.unbind_qq_detail)
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        final TextLoadingDialog textLoadingDialog = TextLoadingDialog.create(activity);
                        textLoadingDialog.show();
                        ReqUnboundQQParam reqUnboundQQParam = new ReqUnboundQQParam();
                        // The loading dialog is dismissed inside this result callback, so it stays
                        // visible until the request emits a result.
                        LoginRepository.getInstance().unbindQq(reqUnboundQQParam, null).subscribe(new rx.functions.Action1<DeleteRecentCallback>() {
                            @Override
                            public void call(DeleteRecentCallback result) {
                                LoginRepository.getInstance().saveWeixinBound(false);
                                textLoadingDialog.dismiss();
                                // A failed unbind shows the result's desc text; success shows no
                                // message.
                                if (!result.success) {
                                    ToastUtil.showShortToastMessage(activity, result.desc);
                                }
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Asks before clearing. On confirm SystemUtils.clearAllData runs, and each emitted result
     * shows a cache-cleared toast through the application context.
     */
    public static void showClearCacheDialog(Context context){
        new AlertDialogWrapper.Builder(context)
                .setTitle(R.string.clear_cache)
                .setMessage(R.string.clear_cache_detail)
                .setNegativeButton(R.string.popup_gender_select_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.common_clear, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SystemUtils.clearAllData().subscribe(new rx.functions.Action1() {
                            @Override
                            public void call(Object result) {
                                ToastUtil.showShortToast(ThreadUtils.getAppContext(), R.string.system_setting_cache_cleared);
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Follows the same flow as the unbindQq dialog, but calls unbindWeChat. A loading dialog shows
     * while the request runs. On the result, saveWeixinBound(false) is called, the loading dialog
     * is dismissed, and result.desc is toasted when success is false.
     */
    public static void showUnbindWechatDialog(final Activity activity) {
        new AlertDialogWrapper.Builder(activity)
                .setTitle(R.string.unbind_wechat)
                .setMessage(R.string.unbind_wechat_detail)
                .setNegativeButton(R.string.popup_gender_select_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        final TextLoadingDialog textLoadingDialog = TextLoadingDialog.create(activity);
                        textLoadingDialog.show();
                        LoginRepository.getInstance().unbindWeChat(null).subscribe(new rx.functions.Action1<JsonCallback>() {
                            @Override
                            public void call(JsonCallback result) {
                                LoginRepository.getInstance().saveWeixinBound(false);
                                textLoadingDialog.dismiss();
                                if (!result.success) {
                                    ToastUtil.showShortToastMessage(activity, result.desc);
                                }

                            }
                        });
                    }
                })
                .show();
    }

}
