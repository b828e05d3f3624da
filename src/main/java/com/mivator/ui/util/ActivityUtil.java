/*
 * Builds intents for the app's screens and starts them, either from a Context or, for pickers and
 * the camera, from an activity or fragment so that the answer returns to it. Extras follow three
 * patterns: a single key and value, a nested bundle under "VALUE", or several flat keys, and each
 * target screen reads only the pattern it expects. The nested View.OnClickListener classes keep
 * their arguments from construction and navigate on each tap. The like and meet-up listeners
 * instead send a message to the core naming a manager, and the like listeners change their models
 * and views at once without waiting for the answer.
 */
package com.mivator.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.mivator.activitys.AllCommentsActivityNew;
import com.mivator.activitys.ChoosePhotoActivityNew;
import com.mivator.activitys.CommentDetailFragmentActivityNew;
import com.mivator.activitys.MyIncomeActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.PersonalInfoActivity;
import com.mivator.activitys.PhotoAlbumActivity;
import com.mivator.activitys.ShowDetailFragmentActivity;
import com.mivator.activitys.SingleConversationActivity;
import com.mivator.activitys.TransactionDetaiActivity;
import com.mivator.activitys.ZansActivity;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.PostModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.manager.WeMeetManager;
import com.mivator.entity.PTransNoEntity;
import com.mivator.webview.BrowserLauncher;
import com.mivator.webview.XyBrowserActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Navigation of the older screens: each method opens one screen with the extras it reads.
 */
public class ActivityUtil {

    public static void toActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * The bundle's entries become top-level extras, unlike the key/Bundle overload, which nests
     * the whole bundle under one key.
     */
    public static void toActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * The screen gets the user id as "ID" in its "VALUE" bundle.
     */
    public static void toActivity(Context context, Class<?> cls, String userId) {
        toPageNeedUserId(context, cls, userId);
    }

    /**
     * The target reads the bundle back with getBundleExtra(key); toPageNeedUserId and the
     * listeners below use "VALUE" as the key.
     */
    public static void toActivity(Context context, Class<?> cls, String key, Bundle value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    public static void toActivity(Context context, Class<?> cls, String key, int value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    public static void toActivity(Context context, Class<?> cls, String key, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    public static void toActivity(Context context, Class<?> cls, String key, Parcelable value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    /**
     * Java picks the most specific overload, so a String value goes to the String version; a value
     * typed as both Parcelable and Serializable would be ambiguous and would not compile.
     */
    public static void toActivity(Context context, Class<?> cls, String key, Serializable value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException; the result goes to
     * that activity's onActivityResult.
     */
    public static void toActivityForResult(Context context, Class<?> cls, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, cls), requestCode);
    }

    public static void toActivityForResult(Context context, Fragment fragment, Class<?> cls, int requestCode) {
        // The result returns to the fragment's onActivityResult; the context only supplies the
        // package for the intent.
        fragment.startActivityForResult(new Intent(context, cls), requestCode);
    }

    public static void toActivityForResult(Context context, Fragment fragment, Class<?> cls, String key, int value,
                                           int requestCode) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void toPageNeedUserId(Context context, Class<?> cls, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("ID", userId);
        toActivity(context, cls, "VALUE", bundle);
    }

    /**
     * Unlike toPageNeedUserId, the id goes as a flat "ID" string extra, which is what
     * PersonalHomePage.init reads.
     */
    public static void toPersonalHomePage(Context context, String userId) {
        toActivity(context, PersonalHomePage.class, "ID", userId);
    }

    /**
     * Opens the web page whose address the bundle holds under "VALUE". The browser sets its own
     * headers (the token only for the app's server), so a header map the bundle holds under "ARGS"
     * is not passed on.
     */
    public static void toBrowser(Context context, Bundle bundle) {
        // The copy keeps the caller's bundle unchanged when "ARGS" is removed.
        Bundle args = new Bundle(bundle);
        args.remove(BrowserLauncher.KEY_ARGS);
        // The address moves to the browser's start key; every other entry of the caller's bundle,
        // "VALUE" included, is passed along too.
        args.putString(BrowserLauncher.KEY_INIT_URL, bundle.getString("VALUE"));
        toActivity(context, XyBrowserActivity.class, args);
    }

    public static void toBrowser(Context context, String url) {
        BrowserLauncher.openUrl(context, url);
    }

    public static void toShowDetails(Context context, int showId) {
        toShowDetails(context, showId, 0);
    }

    public static void toShowDetails(Context context, Integer showId, boolean fromList) {
        toShowDetails(context, showId, 0);
    }

    /**
     * Opens a show; position 1 scrolls to its comments.
     */
    public static void toShowDetails(Context context, Integer showId, int position) {
        Bundle bundle = new Bundle();
        // showId must not be null, because putInt unboxes it.
        bundle.putInt("ID", showId);
        bundle.putInt("POSITION", position);
        toActivity(context, ShowDetailFragmentActivity.class, "VALUE", bundle);
    }

    public static void toCommentDetails(Context context, Integer dynamicId) {
        toCommentDetails(context, dynamicId, 0);
    }

    /**
     * Opens a post; position 1 scrolls to its comments.
     */
    public static void toCommentDetails(Context context, Integer dynamicId, int position) {
        // Unlike toShowDetails, the id and position travel as flat extras rather than inside a
        // "VALUE" bundle; a null dynamicId throws when intValue is called.
        Intent intent = new Intent(context, CommentDetailFragmentActivityNew.class);
        intent.putExtra("ID", dynamicId.intValue());
        intent.putExtra("POSITION", position);
        context.startActivity(intent);
    }

    public static void toCommentList(Context context, Integer dynamicId, DynamicDataModel data) {
        Intent intent = new Intent(context, AllCommentsActivityNew.class);
        intent.putExtra("ID", dynamicId.intValue());
        // The list screen receives the post model alongside its id under "DATA".
        intent.putExtra("DATA", data);
        context.startActivity(intent);
    }

    public static void toSingleConversionActivity2(Context context, UserModel user, PTransNoEntity reward) {
        Bundle bundle = new Bundle();
        // Everything is flattened into the intent through the bundle overload: the user under
        // "ARGS", TYPE fixed at 4, and the reward under "VALUE_1".
        bundle.putParcelable("ARGS", user);
        bundle.putInt("TYPE", 4);
        bundle.putSerializable("VALUE_1", reward);
        toActivity(context, SingleConversationActivity.class, bundle);
    }

    public static void toWeiXinPayActivity(Context context, int payType, int type, String userId, String userName,
                                           String id) {
        // This screen reads lowercase keys, unlike the upper-case keys the other screens use.
        Intent intent = new Intent(context, com.mivator.weixinpay.WeiXinPayActivity.class);
        intent.putExtra("payType", payType);
        intent.putExtra("type", type);
        intent.putExtra("userid", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void toMyincomeActivity(Context context) {
        toActivity(context, MyIncomeActivity.class);
    }

    public static void toTransactionDetaiActivity(Context context) {
        toActivity(context, TransactionDetaiActivity.class);
    }

    /**
     * The album picker answers request 9162 with the chosen pictures.
     */
    public static void toPhotoAlbumnActivityByActivity(Activity activity, String page) {
        // The activity and fragment versions share the request code, so either caller has to check
        // 9162 in its own onActivityResult.
        Intent intent = new Intent(activity, ChoosePhotoActivityNew.class);
        intent.putExtra("PAGE", page);
        activity.startActivityForResult(intent, 9162);
    }

    public static void toPhotoAlbumnActivityByFragment(Fragment fragment, String page) {
        // The fragment must be attached, since getActivity supplies the package for the intent.
        Intent intent = new Intent(fragment.getActivity(), ChoosePhotoActivityNew.class);
        intent.putExtra("PAGE", page);
        fragment.startActivityForResult(intent, 9162);
    }

    public static void takePhotoFragment(Fragment fragment, Uri output, int requestCode) {
        // The camera writes the full picture to the given Uri, and the caller's requestCode
        // identifies the answer.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startMarket(Context context) {
        // If no installed app handles market: links, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        context.startActivity(intent);
    }

    public static void callShowUI(Context context, String number) {
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * The context and id are fixed at construction, so every tap opens the same user's page.
     */
    public static class ToPersonalHomePage implements View.OnClickListener {
        private final Context context;
        private final String userId;

        public ToPersonalHomePage(Context context, String userId) {
            this.context = context;
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            toPersonalHomePage(context, userId);
        }
    }

    public static class ToPersonalInfoClickListener implements View.OnClickListener {
        private final Context context;
        private final String userId;

        public ToPersonalInfoClickListener(Context context, String userId) {
            this.context = context;
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            // Uses the nested form: PersonalInfoActivity gets the id as "ID" inside a "VALUE"
            // bundle.
            toPageNeedUserId(context, PersonalInfoActivity.class, userId);
        }
    }

    public static class ToActivityListener implements View.OnClickListener {
        private final Context context;
        private final Class<?> cls;
        private final Bundle extras;

        public ToActivityListener(Context context, Class<?> cls, Bundle extras) {
            this.context = context;
            this.cls = cls;
            this.extras = extras;
        }

        @Override
        public void onClick(View v) {
            // The same bundle instance is passed on each tap, so changes the caller makes to it
            // later show up in later taps.
            toActivity(context, cls, extras);
        }
    }

    public static class ToBrowseerClickListener implements View.OnClickListener {
        private final Context context;
        private final Bundle bundle;

        /**
         * The address actually opened is read from the bundle's "VALUE" on click, through
         * toBrowser(Context, Bundle).
         */
        public ToBrowseerClickListener(Context context, String url, Bundle bundle) {
            this.context = context;
            this.bundle = bundle;
        }

        @Override
        public void onClick(View v) {
            toBrowser(context, bundle);
        }
    }

    public static class ToShowDetailsListener implements View.OnClickListener {
        private final Context context;
        private final Integer showId;

        public ToShowDetailsListener(Context context, DynamicDataModel data, Integer showId) {
            this.context = context;
            this.showId = showId;
        }

        @Override
        public void onClick(View v) {
            // Every tap opens the show at position 0.
            toShowDetails(context, showId, 0);
        }
    }

    public static class ToZansListener implements View.OnClickListener {
        private final Context context;
        private final Integer dynamicId;
        private final int showWork;
        private final int count;

        public ToZansListener(Context context, Integer dynamicId, int showWork, int count) {
            this.context = context;
            this.dynamicId = dynamicId;
            this.showWork = showWork;
            this.count = count;
        }

        @Override
        public void onClick(View v) {
            // A new bundle is built on each tap; dynamicId is unboxed by putInt and must not be
            // null.
            Bundle bundle = new Bundle();
            bundle.putInt("ID", dynamicId);
            bundle.putInt("SHOW_WORK", showWork);
            bundle.putInt("COUNT", count);
            toActivity(context, ZansActivity.class, "VALUE", bundle);
        }
    }

    public static class ToPhotoAlbumClickListener implements View.OnClickListener {
        private final Context context;
        private final int position;
        private final ArrayList<String> pictures;

        public ToPhotoAlbumClickListener(Context context, int position, ArrayList<String> pictures) {
            this.context = context;
            this.position = position;
            this.pictures = pictures;
        }

        @Override
        public void onClick(View v) {
            // position is the picture to start at in pictures, and PAGE is always
            // ShowDetailFragmentActivity's tag, whichever screen the tap came from.
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", position);
            bundle.putStringArrayList("VALUE", pictures);
            bundle.putString("PAGE", ShowDetailFragmentActivity.TAG);
            toActivity(context, PhotoAlbumActivity.class, "VALUE", bundle);
        }
    }

    /**
     * Joins (apply) or leaves a meet-up.
     */
    public static class ToWemeetClickListener implements View.OnClickListener {
        private final Integer wemeetId;
        private final boolean apply;

        public ToWemeetClickListener(Context context, Integer wemeetId, boolean apply) {
            this.wemeetId = wemeetId;
            this.apply = apply;
        }

        @Override
        public void onClick(View v) {
            // The meet-up id travels under the key "uid"; apply picks WE_MEET_APPLY_ACTION and
            // otherwise WE_MEET_CANCEL_ACTION.
            Bundle bundle = new Bundle();
            bundle.putString("manager_tag", WeMeetManager.TAG);
            bundle.putInt("uid", wemeetId);
            XYApplication.sendMessageToCore(apply ? "WE_MEET_APPLY_ACTION" : "WE_MEET_CANCEL_ACTION", bundle);
        }
    }

    /**
     * Likes a post or a show, or takes the like back, and shows the new count at once. A post comes
     * with the listener or from the clicked view's tag; a show is liked with type 1.
     */
    public static class CommentAndZanListener implements View.OnClickListener {
        private final int position;
        private final TextView zanCount;
        private DynamicDataModel data;
        /**
         * At most one of data and show is set by the constructors; when show is set, onClick uses
         * it and ignores data.
         */
        private PostModel show;

        public CommentAndZanListener(Context context, int position) {
            // The cast is needed because null would fit both five-argument constructors; with data
            // left null, the clicked view's tag supplies the post.
            this(context, position, null, null, (DynamicDataModel) null);
        }

        public CommentAndZanListener(Context context, int position, View zanLayout, TextView zanCount,
                                     DynamicDataModel data) {
            this.position = position;
            this.zanCount = zanCount;
            this.data = data;
        }

        public CommentAndZanListener(Context context, int position, View zanLayout, TextView zanCount, PostModel show) {
            this.position = position;
            this.zanCount = zanCount;
            this.show = show;
        }

        @Override
        public void onClick(View v) {
            int count;
            if (show != null) {
                // Only an alreadyZan of 1 counts as liked, and null counts as not liked; for
                // example, a liked show with 3 likes sends a cancel and is left with count 2 and
                // alreadyZan 0.
                boolean liked = show.alreadyZan != null && show.alreadyZan == 1;
                // The request is chosen from the state before the toggle, so it has to be sent
                // before the model changes.
                send(show.id, 1, liked);
                count = show.counter.getZancount() == null ? 0 : show.counter.getZancount();
                // Math.max keeps the count from going below zero: a liked show with a count of 0
                // still shows 0. show.counter must not be null.
                show.counter.setZancount(count = liked ? Math.max(0, count - 1) : count + 1);
                show.alreadyZan = liked ? 0 : 1;
            } else {
                // With neither the constructor's post nor a tag on the view, nothing is sent and
                // nothing changes.
                DynamicDataModel model = data != null ? data : (DynamicDataModel) v.getTag();
                if (model == null) {
                    return;
                }
                boolean liked = model.isLike != null && model.isLike == 1;
                // A null type is sent as 0; shows always use type 1.
                send(model.id, model.type == null ? 0 : model.type, liked);
                count = model.zanCount == null ? 0 : model.zanCount;
                model.zanCount = count = liked ? Math.max(0, count - 1) : count + 1;
                model.isLike = liked ? 0 : 1;
            }
            // Without a TextView, only the models change.
            if (zanCount != null) {
                zanCount.setText(String.valueOf(count));
            }
        }

        private void send(int topicId, int type, boolean liked) {
            Bundle bundle = new Bundle();
            bundle.putString("manager_tag", StarShowManager.TAG);
            bundle.putInt("TOPIC_ID", topicId);
            bundle.putInt("TYPE", type);
            bundle.putInt("POSITION", position);
            // The listener's list position travels with the topic id and type, and the action
            // follows the state before the toggle: liked sends a cancel.
            XYApplication.sendMessageToCore(liked ? "STAR_CANCEL_ZAN_COMMENT" : "STAR_ADD_ZAN_COMMENT", bundle);
        }
    }

    /**
     * Likes a comment once and shows the new count in its row.
     */
    public static class CommentZanClickListener implements View.OnClickListener {
        private final Integer commentId;
        private final ViewHolderFactory.CommentViewHolder holder;
        private final CommentModel comment;

        public CommentZanClickListener(Context context, Integer commentId, Integer isLike, int position,
                                       ViewHolderFactory.CommentViewHolder holder, CommentModel comment) {
            this.commentId = commentId;
            this.holder = holder;
            this.comment = comment;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("manager_tag", StarShowManager.TAG);
            bundle.putInt("ID", commentId);
            XYApplication.sendMessageToCore("STAR_COMMENT_ZAN", bundle);
            // The state is not checked before the request, and the row's listener is cleared
            // below, so this listener sends at most one like per tap sequence.
            comment.isLike = 1;
            // A null count counts as 0, so the first like shows 1.
            comment.zancount = (comment.zancount == null ? 0 : comment.zancount) + 1;
            holder.ivComment.setImageResource(R.drawable.selector_timeline_zan_disable_bg);
            holder.tvCommentCount.setText(String.valueOf(comment.zancount));
            holder.tvCommentCount.setVisibility(View.VISIBLE);
            // With its listener cleared, the row's like layout does nothing on later taps.
            holder.commentZanLayout.setOnClickListener(null);
        }
    }
}
