/*
 * Shows the gifts from a reward-prepare result passed in by the launcher, lets the user pick one
 * gift and a count, and sends it as a reward to one recipient. initLayout reads the extras, then
 * builds the views, turning the gift list into pages of grids inside a ViewPager. A grid click
 * marks one gift selected across all pages. The send button checks the cost against the available
 * amount, confirms in a dialog, then sends through DaShangNetManager. Depending on the launch tag,
 * the reply either opens a chat or returns a result to the caller, and the recharge screen can
 * update the shown balance.
 */
package com.mivator.dashang.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.activity.BaseActivity;
import com.common.utils.ActivityIntentUtil;
import rx.subscriptions.CompositeSubscription;
import com.common.utils.SystemUtils;
import com.common.utils.ToastUtil;
import com.mivator.dashang.DaShangNetManager;
import com.mivator.dashang.entity.RewardPrepareEntity;
import com.mivator.dashang.response.RewardRechargePayResponse;
import com.mivator.helper.ListPartitioner;
import com.mivator.main.R;
import com.mivator.main_message.adapter.ChatBottomViewPagerAdapter;
import com.mivator.play.activity.live.GiftGridAdapter;
import com.mivator.play.entity.LiveGiftEntity;
import com.mivator.widget.viewpager.PageIndicator;
import com.mivator.wxpay_pre.recharge.RechargeLauncher;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class DaShangActivity extends BaseActivity implements View.OnClickListener {

    private ImageView leftImage;

    private FrameLayout giftFrame;
    private EditText giftNumEdit;
    private ViewPager giftViewPager;
    private PageIndicator pageIndicator;// 页码标识
    private ChatBottomViewPagerAdapter pagerAdapter;// 打赏礼物适配器

    private TextView rechargeText; // 充值
    private TextView tipsText; // 提示
    private TextView middleText;// 打赏文字
    private TextView balanceText; // 星币余额

    private EditText messageEdit; // 留言
    private Button sendButton;

    // 底层页面数据
    private ArrayList<ArrayList<LiveGiftEntity>> giftPages = new ArrayList<>(); // 礼物
    /**
     * One adapter per page, in page order, so a page's index is also its adapter's index.
     */
    private List<GiftGridAdapter> gridAdapters = new ArrayList<>();
    private LiveGiftEntity selectedGift; // 选中的礼物
    /**
     * Parsed from the count field when send is pressed, and read later by confirmListener when the
     * request is built.
     */
    private int giftCount; // 礼物数量

    /**
     * Launch tag from the extras; the values 200 and 100 decide what happens after a successful
     * send.
     */
    private Integer tagType = -1;
    private String toUserId;
    private String toUserNickname;
    private boolean giftSelected = false;

    /**
     * Index of the page now shown, kept by pageChangeListener and used by grid clicks to find the
     * right adapter.
     */
    private int currentPage;
    RewardPrepareEntity rewardPrepare; // 由启动方通过Intent传入

    /**
     * Holds the send subscriptions so that onDestroy can end them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private void readIntentExtras(){
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when TAG is absent, which skips both branches and leaves rewardPrepare
        // null. initViews reads rewardPrepare right after this, so launchers must pass tag 200 or
        // 100 together with VALUE.
        tagType = bundle.getInt("TAG");
        if (tagType > 0) {
            // Tags 200 and 100 read the same three extras; they differ only later, in
            // rewardCallback.
            if (tagType == 200) {
                toUserId = bundle.getString("KEY_TO_USER_ID");
                toUserNickname = bundle.getString("KEY_TO_USER_NICKNAME");
                rewardPrepare = (RewardPrepareEntity) bundle.getSerializable("VALUE");
            } else if (tagType == 100) {
                toUserId = bundle.getString("KEY_TO_USER_ID");
                toUserNickname = bundle.getString("KEY_TO_USER_NICKNAME");
                rewardPrepare = (RewardPrepareEntity) bundle.getSerializable("VALUE");
            }
        }
    }

    private void initViews() {
        giftFrame = (FrameLayout) findViewById(R.id.lay_frame_gift);
        giftViewPager = (ViewPager) findViewById(R.id.gift_viewpager);
        pageIndicator = (PageIndicator) findViewById(R.id.indicator);
        pagerAdapter = new ChatBottomViewPagerAdapter(giftViewPager);
        giftViewPager.setAdapter(pagerAdapter);// 将礼物数据与页面绑定
        giftViewPager.setOnPageChangeListener(pageChangeListener);

        middleText = (TextView) findViewById(R.id.middle_text);
        tipsText = (TextView) findViewById(R.id.tips_tv);
        balanceText = (TextView) findViewById(R.id.balance_tv);
        messageEdit = (EditText) findViewById(R.id.message_et);
        rechargeText = (TextView) findViewById(R.id.recharge_tv);
        rechargeText.setOnClickListener(this);
        sendButton = (Button) findViewById(R.id.dashan_send_btn);
        sendButton.setOnClickListener(this);
        sendButton.setEnabled(false);
        giftNumEdit = (EditText) findViewById(R.id.gift_num_et);
        giftNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String msg = s.toString();
                // A count of just "0" is cleared, so the field never starts at zero. Longer text
                // such as "05" is kept and later parses to 5.
                if (s.toString().length() == 1 && msg.equals("0")) {
                    s.clear();
                }
                // 设置光标在最后一位
                giftNumEdit.setSelection(s.toString().length());
            }
        });
        giftNumEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The view still handles the touch itself, and then the cursor is forced to the
                // end. Returning true marks the event as consumed.
                v.onTouchEvent(event);
                giftNumEdit.setSelection(giftNumEdit.getText().length());
                return true;
            }
        });

        leftImage = (ImageView)findViewById(R.id.left_image);
        leftImage.setOnClickListener(this);
        /**************************底层布局逻辑*********************************/
        giftPages = (ArrayList) ListPartitioner
                .partition(rewardPrepare.gifts, 8);// 将礼物分页
        // initGiftPages builds one grid page per partitioned sublist, so it must run after
        // giftPages is set.
        initGiftPages();
        // The amount is shown divided by 10 with integer division, so 1234 displays as 123.
        int balance = rewardPrepare.availableAmount / 10;
        balanceText.setText(getResources().getString(R.string.balance) + " " + balance);
        messageEdit.setHint(rewardPrepare.message);
        tipsText.setText(rewardPrepare.tips + "");
        middleText.setText(getResources().getString(R.string.give_away) + " " + toUserNickname);
    }

    /*************************** 礼物页码数据设置 ******************************/
    private void initGiftPages() {
        int giftSize = giftPages.size();
        List<View> giftViewList = new ArrayList<>();// 礼物页面View列表
        for (int i = 0; i < giftSize; i++) {
            // An existing page view and its adapter are reused when the pager already has one at
            // this index. Otherwise a grid is inflated, given itemClickListener, and later a new
            // adapter.
            GridView gridView = (GridView) pagerAdapter.getPage(i);
            if (gridView == null) {
                gridView = (GridView) LayoutInflater.from(this)
                        .inflate(R.layout.layout_gift_grid, null);
                gridView.setOnItemClickListener(itemClickListener);
            }
            GiftGridAdapter gridAdapter = (GiftGridAdapter) gridView
                    .getAdapter();
            ArrayList<LiveGiftEntity> gifts = giftPages.get(i);
            if (gridAdapter != null) {
                gridAdapter.updateGifts(gifts);
            } else {
                gridAdapter = new GiftGridAdapter(DaShangActivity.this,
                        gifts);
            }
            // Appended in page order, so adapter indexes match page indexes as long as this list
            // starts empty.
            gridAdapters.add(gridAdapter);
            gridView.setAdapter(gridAdapter);
            giftViewList.add(gridView);
            if (giftViewList.size() > 0) {
                // The pages are reset on every pass, so after the last pass the pager holds one
                // view per page and shows the first.
                pagerAdapter.setPages(giftViewList);// 设置礼物界面页面
                pagerAdapter.notifyDataSetChanged();
                giftViewPager.setAdapter(pagerAdapter);
                giftViewPager.setCurrentItem(0);
                // The indicator is attached only once a second page exists; a single page gets
                // none.
                if (giftViewList.size() > 1) {
                    pageIndicator.setViewPager(giftViewPager);// 设置页面指示指针
                }
            }
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 页码改变监听器
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position; // 滑动到某一页时，更新当前页码
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The clicked position is resolved through the current page's adapter. With eight
            // gifts per page, a click at position 2 on page 1 picks that page's third gift, the
            // eleventh overall.
            selectedGift = (LiveGiftEntity) gridAdapters
                    .get(currentPage).getItem(position);
            // Only the clicked gift on the current page stays marked. Every gift on the other
            // pages is unmarked, and each page's grid is redrawn.
            for (int i = 0; i < giftPages.size(); i++) {
                ArrayList<LiveGiftEntity> gifts = giftPages.get(i);
                if (currentPage == i) {
                    for (int j = 0; j < gifts.size(); j++) {
                        if (j == position) {
                            gifts.get(j).isSelect = true;
                        } else {
                            gifts.get(j).isSelect = false;
                        }
                    }
                } else {
                    for (LiveGiftEntity giftEntity : gifts) {
                        giftEntity.isSelect = false;
                    }
                }
                gridAdapters.get(i).notifyDataSetChanged();
            }
            giftSelected = true;
            giftFrame.setBackground(new ColorDrawable(getResources().getColor(R.color
                    .back_merge_color)));
            if (selectedGift.isSelect) {
                sendButton.setEnabled(true);
            } else {
                sendButton.setEnabled(false);
            }
            gridAdapters.get(currentPage).notifyDataSetChanged();
        }
    };

    DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // 留言
            String msg = messageEdit.getText().toString().trim();

            // An empty or blank message is replaced by a default text before sending.
            if (msg == null || msg.length() <= 0) msg = "看好你，支持你！";

            // Sent as type 5, which makes DaShangApi fill id as well as userid with the recipient.
            // isshow is false, and the count is the one parsed in onClick. The subscription is
            // kept so that onDestroy can end it.
            subscriptions.add(
                    DaShangNetManager.getInstance().sendGift(rewardCallback, false, 5, toUserId,
                            selectedGift.giftNo, giftCount, msg)
                            .subscribe());
        }
    };

    HttpCallback<RewardRechargePayResponse> rewardCallback = new HttpCallback<RewardRechargePayResponse>() {

        @Override
        public void onFailure(int errorCode, String msg) {
            ToastUtil.showShortToastMessage(DaShangActivity.this, msg);
        }

        @Override
        public void onSuccess(RewardRechargePayResponse t) {
            // Only a successful reply with returnCode 1 leaves the screen. Other return codes show
            // returnMsg, and a reply with success false shows nothing here.
            if (t.success) {
                if (t.payEntity.returnCode == 1) {
                    // Tag 200 opens the one-to-one chat with the pay result and the gift
                    // thumbnail. Tag 100 instead returns the pay result, the recipient and the
                    // gift's chat picture to the caller under the DASHANG_ACTIVITY extra, with TAG
                    // set to 4.
                    if (tagType == 200) {
                        // 跳转到单聊页面
                        ActivityIntentUtil.startSingleConversation(DaShangActivity.this, t.payEntity,
                                toUserId, toUserNickname, selectedGift.getThumbPic());
                        finish();
                    } else if (tagType == 100) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("TAG", 4);
                        bundle.putSerializable("VALUE", t.payEntity);
                        bundle.putString("KEY_TO_USER_ID", toUserId);
                        bundle.putString("KEY_TO_USER_NICKNAME", toUserNickname);
                        bundle.putString("KEY_GIFT_THUMB_PIC_URL", selectedGift.getChatPic());
                        intent.putExtra("DASHANG_ACTIVITY", bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    ToastUtil.showLongToastMessage(ThreadUtils.getAppContext(), t.payEntity.returnMsg);
                }
            }
        }
    };

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_dashang);
        // The content view is set first so that findViewById works. Extras are read before
        // initViews because initViews reads rewardPrepare and toUserNickname.
        readIntentExtras();
        initViews();
    }

    public boolean hasGiftSelected() {
        return giftSelected;
    }

    // 充值页面返回后刷新余额
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 258 is the request code passed to RechargeLauncher.start in this screen. The balance
        // changes only when that screen ends with RESULT_CANCELED and a non-zero VALUE, which
        // replaces the available amount and is shown divided by 10.
        if (requestCode == 258
                && resultCode == RESULT_CANCELED && data != null) {
            int amount = data.getIntExtra("VALUE", 0);
            if (amount != 0) {
                rewardPrepare.availableAmount = amount;
                int balance = rewardPrepare.availableAmount / 10;
                balanceText.setText(getResources().getString(R.string.balance) + " " + balance);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.recharge_tv) {
            // 充值，跳转到充值页面
            RechargeLauncher.start(DaShangActivity.this, 258);
        } else if (id == R.id.dashan_send_btn) {
            // 打赏
            String giftNumStr = giftNumEdit.getText().toString();
            messageEdit.getText().toString();
            // Sending needs both a non-empty count and a selected gift. A count without a gift
            // asks the user to pick a gift, and an empty count asks for a count.
            if (giftNumStr != null && giftNumStr.length() > 0 && selectedGift != null) {
                int amountPerGift = selectedGift.getFee();
                try {
                    // A count beyond the int range fails to parse and is reported as too large,
                    // leaving giftCount unchanged.
                    giftCount = Integer.parseInt(giftNumStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToastMessage(DaShangActivity.this, "输入的数量过大！");
                    return;
                }
                // The cost is the fee times the count, in the same unit as availableAmount, and
                // the dialog shows it divided by 10. For example, fee 100 and count 3 compare 300
                // and show 30.
                if (rewardPrepare.availableAmount >= (amountPerGift * giftCount)) {
                    SystemUtils.showDialogSafely(this, "确定支付？", amountPerGift
                                    * giftCount / 10 + " 星币",
                            confirmListener);
                } else {
                    // Too little balance offers the recharge screen with the same request code,
                    // 258, that onActivityResult checks.
                    SystemUtils.showTwoButtonDialog(this, getResources().getString(R.string.live_gift_no_money),
                            getResources().getString(R.string.live_gift_to_rechange), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    RechargeLauncher.start(DaShangActivity.this, 258);
                                }
                            });
                }
            } else if (giftNumStr != null && giftNumStr.length() > 0) {
                if (selectedGift == null) {
                    ToastUtil.showShortToastMessage(DaShangActivity.this, "未选择礼物，请选择");
                }

            }
            else {
                ToastUtil.showShortToastMessage(DaShangActivity.this, "礼物数量不能为空");
            }
        } else if (id == R.id.left_image) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the send subscriptions added by confirmListener.
        if(subscriptions != null)
            subscriptions.unsubscribe();
    }
}
