/*
 * Static helpers that bind experience data to Android views: expandable text, a favorite toggle,
 * image loading, count and date formatting, and smiley text. The favorite path runs from the click
 * set in bindFavorite to addFavorite, or through confirmCancelFavorite to removeFavorite. Both
 * network callbacks write the new isFavor value back into the shared ExperienceEntity and swap the
 * icon, so the next click picks the opposite action. No static state is kept; everything lives in
 * the views and the entity passed in.
 */
package com.mivator.dianping.helper;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.BroadcastUtil;
import com.common.utils.SystemUtils;
import com.common.utils.SmileyHelper;
import com.common.utils.ToastUtil;
import com.common.widget.dialog.ImageDialog;
import com.mivator.dianping.DianPingApi;
import com.mivator.dianping.activity.MyFavoriteActivity;
import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.dianping.response.DianPingCodeResponse;
import com.mivator.dianping.response.DianPingResultResponse;
import com.mivator.main.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import main.mmwork.com.mmworklib.utils.ThreadUtils;
import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class DianPingBindings {
    /**
     * Decides after layout whether the open button is needed, based on how many lines fullView
     * renders; until then the three views keep the visibility they already had.
     */
    public static void bindExpandableText(final ImageView actionOpen, final TextView collapse, final TextView fullView) {
        ViewTreeObserver vto = fullView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The line count is read inside the layout callback because a TextView reports 0
                // lines before its text has been laid out.
                final int fullLineCount = fullView.getLineCount();
                System.out.println("====fullLineCount==>" + fullLineCount);
                // More than four lines shows the short view plus the open button; one to four
                // lines shows only the short view. Zero lines matches neither branch, so the
                // listener stays registered and checks again on the next layout pass.
                if (fullLineCount > 4) {
                    fullView.setVisibility(View.GONE);
                    collapse.setVisibility(View.VISIBLE);
                    actionOpen.setVisibility(View.VISIBLE);
                    // Removing the listener once a decision is made stops later layouts, such as
                    // the one after tapping open, from hiding the full text again.
                    fullView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else if (fullLineCount > 0 && fullLineCount <= 4) {
                    collapse.setVisibility(View.VISIBLE);
                    fullView.setVisibility(View.GONE);
                    actionOpen.setVisibility(View.GONE);
                    fullView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        actionOpen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Expanding is one-way: nothing here switches back to the collapsed view.
                collapse.setVisibility(View.GONE);
                fullView.setVisibility(View.VISIBLE);
                actionOpen.setVisibility(View.GONE);
            }

        });
    }

    /**
     * A null experience leaves the view untouched. isFavor is expected to be 0 or 1; any other
     * value leaves the icon as it was, and clicks then do nothing.
     */
    public static void bindFavorite(final ImageView favoriteView, final ExperienceEntity experience) {
        if (experience != null) {
            if (experience.getIsFavor() == 0) {
                favoriteView.setImageResource(R.drawable.collection);
            } else if (experience.getIsFavor() == 1) {
                favoriteView.setImageResource(R.drawable.collection_sucess);
            }
            favoriteView.setOnClickListener(new DebouncedClickListener() {

                @Override
                public void onSafeClick(View v) {
                    // isFavor is read at click time, not at bind time, so after a successful add
                    // or remove the same listener switches action.
                    if (experience.getIsFavor() == 0) {
                        addFavorite(favoriteView, experience);
                    } else if (experience.getIsFavor() == 1) {
                        DianPingBindings.confirmCancelFavorite(favoriteView, experience);
                    }
                }

            });
        }
    }

    /**
     * An empty or null URL hides the view; a non-empty URL makes it visible again, so a reused
     * view shows the image when it later gets a URL.
     */
    public static void bindImage(final ImageView view, final String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(ThreadUtils.getAppContext(), view, imageUrl);
    }

    /**
     * Above 10000 the count is shown in units of 万 with one decimal, truncated: 12399 gives
     * 1.2399, which shows as 1.2万. Exactly 10000 takes the else branch and shows 10000, while
     * bindCountCompact shows 1.0万 for it.
     */
    public static void bindCount(final TextView view, final int count) {
        if (count > 10000) {
            DecimalFormat decFormat = new DecimalFormat("#.0");
            decFormat.setMaximumFractionDigits(1);//小数位
            decFormat.setGroupingSize(0);//逗号位
            decFormat.setRoundingMode(RoundingMode.FLOOR);//舍入模式
            double wan = count / 10000.0;
            view.setText(decFormat.format(wan) + "万");
        } else {
            view.setText(count + "");
        }
    }

    /**
     * date is milliseconds since the epoch, formatted in the device's default time zone as
     * month/day and 24-hour time, with no year.
     */
    public static void bindDate(final TextView view, final long date) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm");
        view.setText(format.format(new Date(date)));
    }

    public static void bindRichText(final TextView textView, final String src) {
        // Smiley images are sized at 1.2 times the current text size in pixels, truncated to int;
        // for example, 30 px gives 36.
        int textSize = (int) (textView.getTextSize() * 1.2);
        textView.setText(SmileyHelper.getInstance(ThreadUtils.getAppContext()).applySmileys(src, textSize, true));
    }

    //1.小于万, 显示完整的
    //2.大于等于1万, 显示1.2万
    public static void bindCountCompact(final TextView view, final int count) {
        // Uses exact decimal arithmetic, so no floating-point error can shift the digit that is
        // kept; 12399 gives 1.2万 and 99999 gives 9.9万.
        if (count >= 10000) {
            BigDecimal money = BigDecimal.valueOf(count, 4);
            // The value is exactly count / 10000, and it is truncated to one place instead of
            // printed directly.
            view.setText(money.setScale(1, BigDecimal.ROUND_DOWN) + "万");
        } else {
            view.setText(count + "");
        }
    }

    /**
     * The listener ignores which button was reported, so every click delivered to it removes the
     * favorite. The two empty strings are passed to the dialog as they stand.
     */
    private static void confirmCancelFavorite(final ImageView favoriteView, final ExperienceEntity experience) {
        SystemUtils.showThreeButtonDialog(favoriteView.getContext(), "是否取消收藏？", "", "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeFavorite(favoriteView, experience);
            }
        });

    }

    /**
     * Only a non-null response with success set and code 0 changes anything; any other response
     * leaves the icon and isFavor as they were and shows nothing.
     */
    private static void addFavorite(final ImageView favoriteView, final ExperienceEntity experience) {
        DianPingApi.getInstance()
                .addFavorite(experience.getBizid(), new HttpCallback<DianPingCodeResponse>() {
                    @Override
                    public void onSuccess(DianPingCodeResponse response) {
                        if (response != null && response.success && response.code == 0) {
                            // Writing isFavor back into the entity makes the next click in
                            // bindFavorite offer removal instead of another add.
                            experience.setIsFavor(1);
                            favoriteView.setImageResource(R.drawable.collection_sucess);
                            new ImageDialog(favoriteView.getContext())
                                    .setAutoDismissDelay(800)
                                    .setImageRes(R.drawable.add_favorite_success)
                                    .show();

                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // On failure the message is shown as a long toast, and the entity and icon
                        // are not changed.
                        ToastUtil.showLongToastMessage(favoriteView.getContext(), s);
                    }
                }).subscribe();
    }

    private static void removeFavorite(final ImageView favoriteView, final ExperienceEntity experience) {
        DianPingApi.getInstance().removeFavorite(experience.getBizid(), new HttpCallback<DianPingResultResponse>() {

            @Override
            public void onSuccess(DianPingResultResponse response) {
                if (response.success && response.code == 0) {
                    // Resetting isFavor to 0 makes the next click in bindFavorite call addFavorite
                    // directly, with no confirmation.
                    experience.setIsFavor(0);
                    favoriteView.setImageResource(R.drawable.collection);
                    new ImageDialog(favoriteView.getContext())
                            .setAutoDismissDelay(800)
                            .setImageRes(R.drawable.remove_favorite)
                            .show();

                    //发送广播 更新收藏页
                    BroadcastUtil.sendBroadcast(MyFavoriteActivity.class.getSimpleName());
                }
            }

            @Override
            public void onFailure(int i, String s) {
                ToastUtil.showLongToastMessage(favoriteView.getContext(), s);
            }
        }).subscribe();
    }
}
