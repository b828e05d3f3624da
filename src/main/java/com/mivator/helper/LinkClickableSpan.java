/*
 * A clickable, underlined text span for links. onClick calls openLink when the span holds a single
 * URL; openLink turns links on the app's own site into in-app screens (user detail, live room,
 * place detail), and the browser is used when none matches. With several URLs, onClick lists them
 * in a dialog and opens the chosen one.
 */
package com.mivator.helper;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.utils.DialogUtils;
import com.mivator.dianping.activity.DianPingDetailActivity;
import com.mivator.play.LiveRouter;
import com.mivator.userdetail.UserDetailNavigator;
import com.mivator.webview.BrowserLauncher;

import java.util.LinkedList;

public class LinkClickableSpan extends ClickableSpan {
    private String url;
    private LinkedList<String> urls;
    private Context context;

    public LinkClickableSpan(String url,LinkedList<String> urls, Context context) {
        this.url = url;
        this.urls = urls;
        this.context = context;
    }

    private boolean openLink(){
        // Only URLs containing the app's site host are routed in-app; anything else returns false
        // at once.
        if(!url.contains("www.sample-app.example")){
            return false;
        }

        // Splitting on slashes leaves empty pieces, such as the one between the two scheme
        // slashes; those are skipped below. The first keyword with enough pieces after it wins.
        String[] pieces= url.split("/");
        if(pieces==null || pieces.length==0){
            return false;
        }
        String type;
        String param;
        int length = pieces.length;
        for (int i = 0;i<length;i++){
            type = pieces[i];
            if(TextUtils.isEmpty(type))
                continue;
            if(type.equals("u")){
                // For a path like /u/123, the piece after u, here 123, is the user id and is
                // passed as it is.
                if(i+1<length){
                    param = pieces[i+1];
                    UserDetailNavigator.open(context, param);
                    return true;
                }
            }else if(type.equals("live")){
                if(i+2<length){
                    try {
                        // For live and exps the id is two pieces after the keyword, so a path
                        // /live/x/42 gives 42; the piece in between is ignored.
                        int liveId = Integer.parseInt(pieces[i+2]);
                        LiveRouter.enterLiveRoomForUser(context,"null",liveId,"http://piccdn.sample-app.example/images/live/live_bg.png");
                        return true;
                    } catch (NumberFormatException e){
                        // A non-numeric id is logged and the scan goes on with the next piece, so
                        // the method can still end in false.
                        e.printStackTrace();
                    }
                }
            }else if(type.equals("exps")){
                if(i+2<length){
                    try {
                        int placeid = Integer.parseInt(pieces[i+2]);
                        context.startActivity(DianPingDetailActivity.newIntent(context,placeid));
                        return true;
                    } catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(final View view) {
        // With exactly one URL the span's own url is used. Any other size shows the chooser, where
        // the picked entry from urls is opened and the url field is not read.
        if(urls.size() == 1){
            if(!openLink()){
                BrowserLauncher.openUrl(view.getContext(),url);
            }
        }else{
            DialogUtils.showListDialog(view.getContext(),
                    urls,
                    new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int index, CharSequence str) {
                            String url = urls.get(index);
                            BrowserLauncher.openShareUrl(view.getContext(), url);
                        }
                    }).show();
        }


    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the underline is set; super is not called, so the text keeps its own color rather
        // than the paint's link color.
        ds.setUnderlineText(true);
    }
}
