/*
 * Shows a popup for picking and sending live-room gifts. The gift list from liveRoom.rewardConfig
 * is partitioned into pages, and each page is a GridView with its own GiftGridAdapter inside a
 * ViewPager. A grid tap toggles isSelect on the shared entities and mirrors the choice into
 * liveRoom.fullscreen, which the send button checks. Sending either posts one gift at once or, for
 * gifts with multiFlag 1, starts a combo counter whose callbacks check the balance at each count
 * and send when it finishes. A successful send updates the balance and then posts a reward chat
 * message through sendCallback.
 */
package com.mivator.play.activity.live;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivator.service.util.Logger;
import com.common.utils.SystemUtils;
import com.common.utils.ToastUtil;
import com.common.widget.RoundProgressBar;
import com.mivator.helper.ListPartitioner;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveGiftLayoutBinding;
import com.mivator.main_message.adapter.ChatBottomViewPagerAdapter;
import com.mivator.play.LiveMessageFactory;
import com.mivator.play.LiveRepository;
import com.mivator.play.entity.LiveGiftEntity;
import com.mivator.play.response.RoomCreateResponse;
import com.mivator.play.response.RoomDetailResponse;
import com.mivator.play.viewmodel.PlayerState;
import com.mivator.widget.DanmakuLifecycle;
import com.mivator.widget.viewpager.PageIndicator;
import com.mivator.wxpay_pre.recharge.RechargeLauncher;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.EntityUtils;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class GiftPopupWindow extends PopupWindow implements View.OnClickListener,DanmakuLifecycle {
    public static final String TAG = GiftPopupWindow.class.getSimpleName();
    private Context context;

    public PlayerState liveRoom;
    private final LiveGiftLayoutBinding binding;

    private ViewPager viewPager;
    private PageIndicator pageIndicator;

    /**
     * selectedGift is the last gift tapped in a grid; pendingGift is the one taken when the send
     * button was pressed, and onCount writes the combo count into it.
     */
    private LiveGiftEntity selectedGift;
    // 现等待发送的礼物
    private LiveGiftEntity pendingGift;
    /**
     * Index of the visible page, kept by pageChangeListener; the item listener needs it because a
     * grid click only gives a position within its own page.
     */
    private int currentPage;
    private TextView feeText;
    private RoundProgressBar progressBar;
    private View lianjiLayout;
    private ChatBottomViewPagerAdapter pagerAdapter;
    /**
     * Pages and adapters share indices: adapters.get(i) shows pages.get(i), and the item listener
     * relies on this when notifying each page.
     */
    private ArrayList<ArrayList<LiveGiftEntity>> pages = new ArrayList<>();
    /**
     * Gates grid taps; the send callbacks set it back to true.
     */
    private boolean canSend = true;
    private List<GiftGridAdapter> adapters = new ArrayList<>();

    public GiftPopupWindow(Context context, PlayerState liveRoom) {

        this.context = context;
        this.liveRoom = liveRoom;
        // Within this class fullscreen tracks whether a gift is selected; it starts false, so the
        // send button does nothing until a tap selects a gift.
        liveRoom.fullscreen.set(false);
        // With no gift list, pages stays empty and no grid is built; otherwise ListPartitioner
        // splits the gifts with a size of 8 into the pager's pages.
        if(liveRoom.rewardConfig.gifts!=null)
            pages = (ArrayList) ListPartitioner.partition(liveRoom.rewardConfig.getGifts(),8);

        LiveGiftLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.live_gift_layout, null, false);
        binding.setRewardViewModel(liveRoom);
        this.binding = binding;
        View rootView = binding.getRoot();
        this.setContentView(rootView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(context.getResources().getDimensionPixelOffset(R.dimen.live_gift_popup_height));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.popwin_anim_style);

        bindViews(rootView);
        // Lifting the finger over the send area stops the combo bar; returning false lets the
        // touch go on to the normal click handling.
        binding.bottomLayoutSend.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_UP:
                        GiftPopupWindow.this.binding.circularSeekBar.stop();
                        break;
                }
                return false;
            }
        });
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    private void bindViews(View rootView) {

        viewPager = (ViewPager) rootView.findViewById(R.id.gift_viewpager);
        pageIndicator = (PageIndicator) rootView.findViewById(R.id.indicator);
        pagerAdapter = new ChatBottomViewPagerAdapter(viewPager);
        viewPager.setAdapter(pagerAdapter);


        // progressBar is the same view as binding.circularSeekBar, found by its id.
        this.lianjiLayout = rootView.findViewById(R.id.lianji_relative);
        this.progressBar = (RoundProgressBar) rootView.findViewById(R.id.circularSeekBar);
        this.feeText = (TextView) rootView.findViewById(R.id.gift_rewardfee);

        binding.sendButton.setOnClickListener(this);
        // The fee text and both gift icons open recharge, as handled in onClick.
        feeText.setOnClickListener(this);
        rootView.findViewById(R.id.gift_icon).setOnClickListener(this);
        rootView.findViewById(R.id.iv_gift_icon).setOnClickListener(this);
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.start();
            }
        });

        viewPager.setOnPageChangeListener(pageChangeListener);
        // Runs after the pager adapter is installed, since fillPages reuses or fills that
        // adapter's pages.
        fillPages();


        progressBar.setLianJiListener(progressListener);
    }

    private void fillPages() {

        int pageCount = pages.size();
        List<View> pageViews = new ArrayList<>();

        for (int i = 0; i < pageCount; i++) {
            // A GridView already held by the pager adapter is reused together with its adapter;
            // only a newly inflated grid needs the item click listener.
            GridView gridView = (GridView) pagerAdapter.getPage(i);
            if (gridView == null) {
                gridView = (GridView) LayoutInflater.from(context).inflate(R.layout.layout_gift_grid, null);
                gridView.setOnItemClickListener(itemClickListener);
            }
            GiftGridAdapter adapter = (GiftGridAdapter) gridView.getAdapter();
            ArrayList<LiveGiftEntity> page = pages.get(i);
            if (null != adapter) {
                adapter.updateGifts(page);
            } else {
                adapter = new GiftGridAdapter(context, page);
            }
            // Added in page order so that adapters lines up with pages.
            adapters.add(adapter);
            gridView.setAdapter(adapter);
            pageViews.add(gridView);
            // A view was just added, so this block runs on every pass: the pager gets the pages
            // built so far, goes back to page 0 and the indicator is attached again.
            if (pageViews.size() > 0) {
                pagerAdapter.setPages(pageViews);
                pagerAdapter.notifyDataSetChanged();
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(0);
                pageIndicator.setViewPager(viewPager);
            }

            pagerAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }
    @Override
    public void onDestroy() {
        // sendCallback is used only for the chat-message request, so that is the request cancelled
        // when the host is destroyed.
        HttpRequestHelper.cancel(sendCallback);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gift_rewardfee:
            case R.id.gift_icon:
            case R.id.iv_gift_icon:
                RechargeLauncher.start(context,1);
                break;
            case R.id.gift_send_btn:
                // With no gift tapped yet nothing happens; the balance check compares one unit's
                // fee with the available amount before anything is sent.
                if (null == selectedGift) {

                } else if (selectedGift.fee > liveRoom.rewardConfig.getAvailableAmount()) {
                    showRechargeDialog();
                } else if (liveRoom.fullscreen.get()) {
                    // 发送礼物
                    pendingGift = selectedGift;

                    // Gifts with multiFlag 1 switch the bottom bar to combo mode and leave the
                    // send to progressListener.onFinish; other gifts are sent once right away.
                    if (pendingGift.multiFlag == 1) {
                        canSend = true;
                        progressBar.start();
                        lianjiLayout.setVisibility(View.VISIBLE);
                        binding.sendButton.setVisibility(View.GONE);
                        // 需要连击
                    } else {
                        // The clone fixes the gift's fields for the request and its callback,
                        // because pendingGift is the same object as the grid entry, whose isSelect
                        // and sendCount keep changing.
                        LiveGiftEntity clone = new LiveGiftEntity();
                        EntityUtils.copyProperties(clone, pendingGift);
                        LiveRepository.getInstance().sendGift(liveRoom.room, liveRoom.rewardConfig, 1, clone, new GiftSendCallback(clone));
                    }
                }
                break;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Logger.d(TAG, position + "");
        }

        @Override
        public void onPageSelected(int position) {
            // Recorded for itemClickListener, which toggles items only on this page.
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private RoundProgressBar.LianJiListener progressListener = new RoundProgressBar.LianJiListener() {
        @Override
        public void onCancel() {
            binding.circularSeekBar.stop();

        }

        @Override
        public boolean onCount(int num) {

            // Checks that num gifts fit the balance. With fee 10, num 3 and 25 available, 30
            // exceeds 25, so the recharge dialog opens and false is returned; otherwise num is
            // saved as the send count.
            int price = pendingGift.fee;
            int rewardfee = GiftPopupWindow.this.liveRoom.rewardConfig.getAvailableAmount();
            int total_num = price * num;
            int left = rewardfee - total_num;
            if (left >= 0) {
                pendingGift.sendCount = num;
                return true;
            } else {
                showRechargeDialog();
                return false;
            }
        }

        @Override
        public void onFinish() {
            // Sends the count accumulated by onCount as one request, then restores the plain send
            // button.
            LiveGiftEntity clone = new LiveGiftEntity();
            EntityUtils.copyProperties(clone, pendingGift);
            lianjiLayout.setVisibility(View.GONE);
            binding.sendButton.setVisibility(View.VISIBLE);
            LiveRepository.getInstance().sendGift(GiftPopupWindow.this.liveRoom.room, GiftPopupWindow.this.liveRoom.rewardConfig, clone.getSendCount(), clone, new GiftSendCallback(clone));
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Taps are ignored while canSend is false, and a running combo bar is stopped first.
            if (canSend) {
                if (binding.circularSeekBar.running)
                    binding.circularSeekBar.stop();
                Adapter adapter = adapterView.getAdapter();
                // selectedGift is set even when this tap deselects the gift; sending is then
                // blocked because fullscreen goes false below.
                selectedGift = (LiveGiftEntity) adapter.getItem(i);
                binding.sendButton.setVisibility(View.VISIBLE);
                lianjiLayout.setVisibility(View.GONE);
                int pageSize = pages.size();
                // Across all pages, only the tapped item on the visible page can end up selected.
                // Tapping it again clears it and every other gift is cleared, so tapping position
                // 2 twice leaves nothing selected.
                for (int pos = 0; pos < pageSize; pos++) {
                    ArrayList<LiveGiftEntity> gifts = pages.get(pos);
                    if (pos == currentPage) {
                        for (int k = 0; k < gifts.size(); k++) {
                            if (k == i) {
                                if (gifts.get(k).isSelect()) {
                                    liveRoom.fullscreen.set(false);
                                    gifts.get(k).isSelect = false;
                                } else {
                                    liveRoom.fullscreen.set(true);
                                    gifts.get(k).isSelect = true;
                                }
                            } else {
                                gifts.get(k).isSelect = false;
                            }
                        }
                    } else {
                        for (LiveGiftEntity gift : gifts) {
                            gift.isSelect = false;
                        }
                    }
                    // Redraws each page so the adapter's dimming and check marks follow the new
                    // isSelect values.
                    adapters.get(pos).notifyDataSetChanged();
                }

            }
        }
    };

    /**
     * Callback for the chat message that announces a sent gift; a failure only shows the server's
     * message.
     */
    private HttpCallback<RoomDetailResponse> sendCallback = new HttpCallback<RoomDetailResponse>() {
        @Override
        public void onFailure(int responseCode, String errMsg) {
            Logger.d(TAG, "send failed  + " + errMsg);
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errMsg);
        }

        @Override
        public void onSuccess(RoomDetailResponse createLiveResponse) {
            Logger.d(TAG, "sendlivemsg success");
        }
    };

    /**
     * Holds the cloned gift so the reward message uses the name, number and count as they were
     * when sent.
     */
    private class GiftSendCallback extends HttpCallback<RoomCreateResponse> {
        private LiveGiftEntity gift;

        GiftSendCallback(LiveGiftEntity gift) {
            this.gift = gift;
        }

        @Override
        public void onFailure(int responseCode, String errMsg) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errMsg);
            // Re-enables grid taps after a failed send.
            canSend = true;
        }

        @Override
        public void onSuccess(final RoomCreateResponse response) {

            if (response.success) {
                // The new balance comes from the response's rechargeFee, so later balance checks
                // use the server's figure.
                if (response.room != null && response.room.userPayInfo != null) {
                    liveRoom.rewardConfig.setAvailableAmount(response.room.userPayInfo.getRechargeFee());
                }
                final LiveCreateEntity room = response.room;

                // With no scheduler, just, flatMap and subscribe run synchronously on the calling
                // thread: the message is built, then posted with the constant 3, the gift count
                // and the room's reward fee.
                Observable.just(room).flatMap(new Func1<LiveCreateEntity, Observable<String>>() {
                    @Override
                    public Observable<String> call(LiveCreateEntity entity) {
                        Logger.d("SHF","shutDown-------rewardNum--"+gift.getSendCount()+"-----"+gift.getGiftName());
                        // Combo gifts carry their sendCount in the message; single gifts use the
                        // plain form.
                        return gift.multiFlag == 1 ? LiveMessageFactory.createRewardMessageWithEven(LoginRepository.getInstance().getUser(), gift.giftName, gift.giftNo, room.rewardFee, room.hostIncome, gift.sendCount) : LiveMessageFactory.createRewardMessage(LoginRepository.getInstance().getUser(), gift.giftName, gift.giftNo, room.rewardFee, room.hostIncome);
                    }
                }).subscribe(new Action1<String>() {
                    @Override
                    public void call(String entity) {
                        LiveRepository.getInstance().sendLiveMessage(room.roomId, 3, gift.sendCount, room.rewardFee, entity, sendCallback);
                        canSend = true;
                    }
                });
            }
        }
    }

    /**
     * context must be an Activity for this cast; confirming opens recharge the same way as tapping
     * the fee text.
     */
    private void showRechargeDialog() {
        SystemUtils.showConfirmDialog(((Activity) context),
                context.getResources().getString(R.string.live_gift_no_money),
                context.getResources().getString(R.string.live_gift_to_rechange),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        RechargeLauncher.start(context,1);
                    }
                });

    }
}
