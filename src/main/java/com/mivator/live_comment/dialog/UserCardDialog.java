/*
 * Shows a centered card dialog for one member of a live room, sized to the screen height minus the
 * status bar. The constructor runs init, which fills a LiveMember with the room, broadcast, target
 * and viewer ids and copies in any supplied UserCardEntity. init then starts loadUserCard, keeps
 * its subscription, and inflates one or two page views into a CardPagerAdapter. onCreate inflates
 * the main layout, sizes the window and binds cardData and a UserCardController to it. Only after
 * that does updatePager attach the adapter. When the window detaches, the pending load is
 * unsubscribed, and onDismissRequested closes the dialog.
 */
package com.mivator.live_comment.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import rx.subscriptions.CompositeSubscription;
import com.mivator.live.LiveRoomManager;
import com.mivator.live.action.UserCardController;
import com.mivator.live.entity.UserCardEntity;
import com.mivator.live.response.UserCardResponse;
import com.mivator.live_comment.model.LiveMember;
import com.mivator.main.R;
import com.mivator.main.databinding.CardFirstInfoBinding;
import com.mivator.main.databinding.CardSecondInfoBinding;
import com.mivator.main.databinding.UserCardBinding;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.EntityUtils;
import main.mmwork.com.mmworklib.utils.ScreenUtils;

public class UserCardDialog extends AppCompatDialog implements DialogInterface.OnDismissListener, Dismissable{

    /**
     * Holds the load started in init so that onDetachedFromWindow can cancel it when the dialog's
     * window goes away.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private UserCardBinding binding;
    /**
     * The same object is bound to both page layouts, the main layout and the controller, so all of
     * them read one set of member fields.
     */
    private LiveMember cardData;
    private CardPagerAdapter pagerAdapter;
    private UserCardController presenter;

    private HttpCallback<UserCardResponse> responseCallback = new HttpCallback<UserCardResponse>() {
        @Override
        public void onSuccess(UserCardResponse entity) {

        }

        @Override
        public void onFailure(int errCode, String errMsg) {

        }
    };

    /**
     * Delegates with broadcastId 0 for callers that have no broadcast.
     */
    public UserCardDialog(Context context, int roomId, String targetUserId, String userId, UserCardEntity entity) {
        this(context, roomId, 0, targetUserId, userId, entity);
    }

    public UserCardDialog(Context context, int roomId, int broadcastId, String targetUserId, String userId, UserCardEntity entity) {
        super(context, R.style.over_sheet_bottom_dialog);

        init(roomId, broadcastId, targetUserId, userId, entity);
    }

    public static UserCardDialog create(Context context, int roomId, int broadcastId, String targetUserId, String userId, UserCardEntity entity) {
        return new UserCardDialog(context, roomId, broadcastId, targetUserId, userId, entity);
    }

    public static UserCardDialog create(Context context, int roomId, String targetUserId, String userId, UserCardEntity entity) {
        return new UserCardDialog(context, roomId, targetUserId, userId, entity);
    }

    /**
     * Runs from the constructor, before onCreate, so cardData and pagerAdapter already exist when
     * onCreate and updatePager use them.
     */
    private void init(int roomId, int broadcastId, String targetUserId, String userId, UserCardEntity entity) {
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(this);

        cardData = new LiveMember();
        cardData.roomId = roomId;
        cardData.memberId = targetUserId;
        cardData.broadcastId = broadcastId;
        cardData.userId = userId;
        // A null entity only skips the copy step; the load below still runs with whatever userCard
        // LiveMember starts with.
        if (entity != null) {
            EntityUtils.copyProperties(cardData.userCard, entity);
        }
        // cardData.userCard is passed along with the callback, and the returned subscription is
        // kept for cancellation.
        subscriptions.add(LiveRoomManager.getInstance().loadUserCard(roomId, targetUserId, cardData.userCard, responseCallback));

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Page views are inflated without a parent and collected in cardData.pages, which the
        // adapter is built from; the first page is always present.
        CardFirstInfoBinding firstInfoBinding = CardFirstInfoBinding.inflate(inflater, null, false);
        firstInfoBinding.setUserCard(cardData);
        cardData.pages.add(firstInfoBinding.getRoot());
        // Whether a second page exists is decided once, here, so the adapter holds one or two
        // pages for the life of the dialog.
        if (cardData.hasSecondPage()) {
            CardSecondInfoBinding secondInfoBinding = CardSecondInfoBinding.inflate(inflater, null, false);
            secondInfoBinding.setUserCard(cardData);
            cardData.pages.add(secondInfoBinding.getRoot());
        }
        pagerAdapter = new CardPagerAdapter(cardData.pages);
    }

    /**
     * Shows the radio group only when the viewer's userId equals the card's memberId. userId must
     * be non-null because equals is called on it.
     */
    private void updatePager(){
        if (cardData.userId.equals(cardData.memberId)) {
            binding.radiogroup.setVisibility(View.VISIBLE);
        } else {
            binding.radiogroup.setVisibility(View.GONE);
        }
        // Needs binding, so this method may only run after onCreate has inflated it.
        binding.viewpager.setAdapter(pagerAdapter);
    }

    @Override
    public void onDismissRequested() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        binding = UserCardBinding.inflate(inflater, null, false);

        int screenWidth = ScreenUtils.getScreenWidth();
        // For example, a 1920px screen with a 60px status bar gives a window 1860px tall at full
        // screen width.
        int screenHeight = ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth, screenHeight);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth;
        lp.height = screenHeight;
        // The window attributes and the content LayoutParams get the same size, so the root view
        // fills the window exactly.
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setContentView(binding.getRoot(), layoutParams);

        // The controller gets this dialog, which can be closed through onDismissRequested.
        presenter = new UserCardController(cardData, binding, this);
        binding.setVm(cardData);
        binding.setLiveUserHandler(presenter);

        updatePager();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (subscriptions != null){
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
