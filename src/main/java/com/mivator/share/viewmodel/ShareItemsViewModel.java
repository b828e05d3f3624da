/*
 * Builds the list of share and moderation actions shown in a share dialog. A caller sets
 * shareFlags (and dianpingBiz where it matters), supplies the listeners through setChannels, and
 * then calls buildItems. buildItems turns each set bit into a ShareItem with an icon, a title
 * resolved from resources and a click listener, and appends it to the observable items list. The
 * dialog's data binding renders that list through itemBinding, one item_shared row per entry.
 */
package com.mivator.share.viewmodel;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.main.databinding.DialogShareBinding;
import com.mivator.share.entity.ShareItem;
import com.mivator.share.handler.ShareHandler;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class ShareItemsViewModel {

    public Activity activity;
    public User user;
    public boolean blocked;
    public int shareType;
    public String topicId;
    public DianpingNearbyBiz dianpingBiz;

    public ObservableInt shareMask = new ObservableInt();
    /**
     * Bit set of the enabled entries. Only buildItems reads it, and only while it runs, so a later
     * change does not rebuild the list.
     */
    public ObservableInt shareFlags = new ObservableInt();
    public ObservableField<String> titleText = new ObservableField<>();
    /**
     * Binds each ShareItem to the BR.entity variable of the item_shared row layout.
     */
    public ItemBinding itemBinding = ItemBinding.of(BR.entity, R.layout.item_shared);
    public ObservableArrayList<ShareItem> items = new ObservableArrayList<>();

    /**
     * Used only to reach a Context for resolving title strings.
     */
    private DialogShareBinding host;
    private ShareHandler channels;

    public ShareItemsViewModel(DialogShareBinding host) {
        this.host = host;
    }

    /**
     * 填充布局item
     */
    public void buildItems() {
        // setChannels must have been called before any bit is set here, or reading a listener from
        // channels throws NullPointerException. Items are appended and nothing is removed first,
        // so a second call adds a second copy of every entry. Display order follows the order of
        // the checks below, not the order of the bits: a mask of 21 (1 + 4 + 16) yields the bit-1
        // item, then the bit-16 item, then the bit-4 item. A mask of 0 leaves the list unchanged.
        int mask=this.shareFlags.get();
        // 微信好友
        if ((mask & 1) != 0) {
            ShareItem item = new ShareItem();
            item.iconRes = R.drawable.share_pengyou_selector;
            item.title = host.getRoot().getContext().getResources().getString(R.string.shared_weixin);
            item.clickListener = channels.wxMomentsListener;
            items.add(item);
        }
        // 微信朋友圈
        if ((mask & 2) != 0) {
            ShareItem item = new ShareItem();
            item.iconRes = R.drawable.share_pengyouquan_selector;
            item.title = host.getRoot().getContext().getResources().getString(R.string.shared_pengyouquan);
            item.clickListener = channels.wxSessionListener;
            items.add(item);
        }
        // QQ
        if ((mask & 8) != 0) {
            ShareItem item = new ShareItem();
            item.iconRes=R.drawable.share_qq_selector;
            item.title = host.getRoot().getContext().getResources().getString(R.string.shared_qq);
            item.clickListener = channels.wxTimelineListener;
            items.add(item);
        }
        // QQ 空间
        if ((mask & 16) != 0) {
            ShareItem item = new ShareItem();
            item.iconRes=R.drawable.share_qqspace_selector;
            item.title = host.getRoot().getContext().getResources().getString(R.string.shared_qq_kongjian);
            item.clickListener = channels.qqListener;
            items.add(item);
        }
        // 微博
        if ((mask & 4) != 0) {
            ShareItem item = new ShareItem();
            item.iconRes=R.drawable.share_weibo_selector;
            item.title = host.getRoot().getContext().getResources().getString(R.string.shared_weibo);
            item.clickListener = channels.weiboListener;
            items.add(item);
        }
        // 点评
        if ((mask & 256) != 0) {
            ShareItem item = new ShareItem();
            item.iconRes=R.drawable.share_dianping_selector;
            // Title and listener depend on dianpingBiz. When it is null, the entry uses
            // shared_add_expers with nearbyCommentListener. Otherwise it uses shared_change_expers
            // with commentMenuListener.
            if (dianpingBiz==null){
                item.title=host.getRoot().getContext().getResources().getString(R.string.shared_add_expers);
                item.clickListener=channels.nearbyCommentListener;
            }else{
                item.title=host.getRoot().getContext().getResources().getString(R.string.shared_change_expers);
                item.clickListener=channels.commentMenuListener;
            }
            items.add(item);
        }
        // 举报
        if ((mask & 32) != 0) {
            ShareItem item = new ShareItem();
            item.iconRes=R.drawable.share_add_black_selector;
            item.title = host.getRoot().getContext().getResources().getString(R.string.shared_report);
            item.clickListener = channels.reportListener;
            items.add(item);
        }
        // 删除
        if ((mask & 1024)!=0){
            ShareItem item = new ShareItem();
            item.iconRes=R.drawable.share_delete_dynamic_selector;
            item.title = host.getRoot().getContext().getResources().getString(R.string.common_delete);
            item.clickListener = channels.blacklistListener;
            items.add(item);
        }
        // 拉黑
        if ((mask & 64) != 0) {
            ShareItem item = new ShareItem();
            item.iconRes=R.drawable.shared_add_black_selector;
            item.title = host.getRoot().getContext().getResources().getString(R.string.add_black);
            item.clickListener = channels.blacklistListener;
            items.add(item);
        }
        // 解除拉黑
        if ((mask & 128) != 0) {
            ShareItem item = new ShareItem();
            item.iconRes=R.drawable.share_del_black_selector;
            item.title = host.getRoot().getContext().getResources().getString(R.string.delete_black);
            item.clickListener = channels.blacklistListener;
            items.add(item);
        }
    }

    /**
     * Call this before buildItems. Listeners are copied into the items at build time, so replacing
     * the handler afterwards does not change items already built.
     */
    public void setChannels(ShareHandler channels) {
        this.channels = channels;
    }
}
