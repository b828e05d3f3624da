/*
 * Binds image chat bubbles and opens a tapped image in a photo album. bindImage picks the right or
 * left view pair by send type, loads a thumbnail into the content view, and puts one shared
 * debounced listener on the mask view above it. It then tags that mask with the message. On a tap,
 * the listener resolves the message's image path, finds it among the activity's selected images
 * and starts the album at that index. resolveImagePath supplies the path both for binding and for
 * the lookup.
 */
package com.mivator.main_message.binder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.common.utils.StringUtil;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.main.R;
import com.mivator.main_message.DB.table.MessageTable;
import com.mivator.main_message.activity.SingleConversationActivity;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.photo.PhotoAlbumLauncher;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ImageBinder {


    /**
     * One instance is shared by every bubble, so it keeps no per-message state and reads the
     * message back from the view tag. The tag must hold a MessageTable when the mask is tapped,
     * which the end of bindImage guarantees.
     */
    private static View.OnClickListener openImageListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            Context context = view.getContext();
            MessageTable msg = (MessageTable) view.getTag();

            String uri = resolveImagePath(msg);

            if (context instanceof SingleConversationActivity) {
                SingleConversationActivity activity = (SingleConversationActivity) context;
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) activity.getSelectedImages();

                // Nothing happens unless the activity has images and the resolved path equals one
                // of their paths exactly; a message whose path matches none of them is ignored on
                // tap.
                if (images != null && images.size() > 0 && !TextUtils.isEmpty(uri)) {
                    int position = indexOfImage(images, uri);
                    if (position > -1) {
                        PhotoAlbumLauncher.startAlbumFromImages(activity, images, position);
                    }
                }
            }
        }
    };

    /**
     * Linear scan that returns the first index whose non-empty image path is string-equal to uri,
     * or -1; entries with empty paths never match.
     */
    private static int indexOfImage(List<ImageItem> images, String uri) {

        int result = -1;
        for (int i = 0; i < images.size(); i++) {
            String path = images.get(i).getImagePath();
            if (!TextUtils.isEmpty(path) && path.equals(uri)) {
                result = i;
                break;
            }
        }
        return result;

    }

    /**
     * imageView starts as the row view and is later reassigned to the mask, so the message tag and
     * the context-menu registration end up on the mask, not the row.
     */
    public static void bindImage(View imageView, MessageTable msg) {
        if (null == msg) {
            return;
        }

        Context context = imageView.getContext();
        String url = resolveImagePath(msg);

        if (msg.getMessagesendtype() == 1) {

            ImageView lp = (ImageView) imageView.findViewById(R.id.session_item_image_right_context_mask);
            ImageView bp = (ImageView) imageView.findViewById(R.id.session_item_image_right_context);

            // This string tag is overwritten with the message further down, which is the tag the
            // click listener casts.
            lp.setTag(url);
            lp.setOnClickListener(openImageListener);
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("http://")) {
                    String smallImageUrl = ImageUrlUtils2.getSizedUrl(url, "200");
                    ImageLoader.loadImage(ThreadUtils.getAppContext(), bp, smallImageUrl);
                } else {
                    ImageLoader.loadImage(ThreadUtils.getAppContext(), bp, url);
                }
            }

            imageView = lp;

        } else {

            ImageView lp = (ImageView) imageView.findViewById(R.id.session_item_image_left_context_mask);
            ImageView bp = (ImageView) imageView.findViewById(R.id.session_item_image_left_context);

            // The left side ignores resolveImagePath here and always uses the pic URL, so the tap
            // lookup and the thumbnail can start from different values.
            url = msg.getPicUrl();
            lp.setTag(url);
            lp.setOnClickListener(openImageListener);
            if (!StringUtil.isEmpty(url)) {
                String smallImageUrl = ImageUrlUtils2.getSizedUrl(url, "200");
                ImageLoader.loadImage(ThreadUtils.getAppContext(), bp, smallImageUrl);
            }

            imageView = lp;
        }

        imageView.setTag(msg);
        // Registering the mask lets a long-press open the activity's context menu, with this
        // message in the view tag.
        if (context instanceof SingleConversationActivity) {
            SingleConversationActivity activity = (SingleConversationActivity) context;
            activity.registerForContextMenu(imageView);
        }
    }

    /**
     * For resent messages (resend flag 1), the pic URL is preferred and the file path is used when
     * no pic URL is present. Normal messages prefer the local file and
     * fall back to the URL.
     */
    private static String resolveImagePath(MessageTable msg) {

        // If both fields are empty, the result is that empty or null value; both callers guard it
        // with TextUtils.isEmpty.
        String path = "";
        if (msg.getResendMsg() == 1) {
            path = msg.getPicUrl();
            if (TextUtils.isEmpty(path)) {
                path = msg.getFilepath();
            }
        } else {
            path = msg.getFilepath();
            if (TextUtils.isEmpty(path)) {
                path = msg.getPicUrl();
            }
        }

        return path;
    }

}
