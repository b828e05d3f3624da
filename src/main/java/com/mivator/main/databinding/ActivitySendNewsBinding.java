/*
 * Binds the publish-news screen to a PublishViewModel, its model, and to a PublishPresenter, its
 * listener, including three nested layouts that have their own bindings. Setters and
 * observable-field callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits in one step, reads the model chain, and pushes the values into
 * the views. It then flushes the nested bindings. The model drives the location text, the
 * visibility of the image area and the emotion input, and the image grid adapter; the presenter
 * supplies click listeners, the text watcher and the soft-input listener.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.widget.emotioninput.SendEmotionInputWidget;
import com.common.widget.emotioninput.EmotionInputDetector;
import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserControlEntity;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.sendnews.viewmodel.PublishViewModel;
import com.mivator.sendnews.picker.PublishPresenter;
import com.mivator.widget.CustomImageView;
import com.mivator.widget.InnerGridView;
import com.mivator.widget.base.HeaderTitleLayout;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

/**
 * Binding for the layout activity_send_news.
 */
public class ActivitySendNewsBinding extends ViewDataBinding {

    /**
     * Describes the three nested layouts: status in the root view (slot 0) goes to slot 11, video
     * progress in slot 6 goes to slot 12, and third-platform in the bottom layout (slot 2) goes to
     * slot 13.
     */
    private final static IncludedLayouts includedLayouts;
    /**
     * Maps the resource IDs of views that carry no binding tag to slots 14–20 of the bindings
     * array, so they can be found by ID alone.
     */
    private final static SparseIntArray viewIds;

    private PublishViewModel sendNewsViewModel;

    private PublishPresenter sendNewsHandler;


    /**
     * Pending-work bits, always changed under synchronized(this): 0x1 user, 0x4 busy, 0x8 count,
     * 0x20 user control, 0x40 images, 0x80 view model, 0x100 presenter, 0x200 hideVideo, 0x400
     * full rebind. 0x2 and 0x10 come from the nested bindings. Bits from 0x800 up record which way
     * a conditional went. The -1 start value is replaced by 0x400 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1;

    public final LinearLayout contentLayout;
    public final Button addVoiceButton;
    public final SendEmotionInputWidget emotionInput;
    public final EditText contentEdit;
    public final InnerGridView imageGrid;
    public final CustomImageView addImageView;
    public final ImageView addCommentArrow;
    public final ImageView addressIcon;
    public final PublishVideoProgressBinding videoProgress;
    public final ScrollView scrollView;
    private final RelativeLayout topLayout;
    private final LinearLayout bottomLayout;
    private final Publish3rdPlatformBinding thirdPlatform;
    private final RelativeLayout hidableLayoutOne;
    private final RelativeLayout hidableLayoutTwo;
    public final RelativeLayout privacySettingLayout;
    public final PublishStatusBinding publishStatus;
    public final HeaderTitleLayout titleBar;
    public final TextView addressText;
    public final TextView locationText;
    public final TextView titleText;


    static {
        // The array has 21 slots: 0–10 are views tagged in the layout, 11–13 are the nested
        // bindings, and 14–20 are views found by ID.
        includedLayouts = new IncludedLayouts(21);
        includedLayouts.setIncludes(0, new String[]{"layout_publish_status"},
                new int[]{11}, new int[]{R.layout.layout_publish_status});
        includedLayouts.setIncludes(6, new String[]{"layout_publish_video_progress"},
                new int[]{12}, new int[]{R.layout.layout_publish_video_progress});
        includedLayouts.setIncludes(2, new String[]{"layout_publish_3rd_platform"},
                new int[]{13}, new int[]{R.layout.layout_publish_3rd_platform});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ll, 14);
        viewIds.put(R.id.btn_add_voice, 15);
        viewIds.put(R.id.tv_title, 16);
        viewIds.put(R.id.iv_address_icon, 17);
        viewIds.put(R.id.tv_address, 18);
        viewIds.put(R.id.iv_add_comment_arrow, 19);
        viewIds.put(R.id.publish_privacy_setting_id, 20);
    }

    public ActivitySendNewsBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 is the number of observable local fields. Ids 0–6 are used by updateRegistration
        // and dispatched in onFieldChange.
        super(bindingComponent, root, 7);
        // mapBindings walks the inflated tree and fills each slot from the view tags, the include
        // table and viewIds, so the slot indexes below must match those tables.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, includedLayouts, viewIds);
        this.contentLayout = (LinearLayout) bindings[8];
        // Tagged views have their binding tag cleared once they are mapped; views taken from
        // viewIds never had one, so they are left alone.
        this.contentLayout.setTag(null);
        this.addVoiceButton = (Button) bindings[15];
        this.emotionInput = (SendEmotionInputWidget) bindings[10];
        this.emotionInput.setTag(null);
        this.contentEdit = (EditText) bindings[3];
        this.contentEdit.setTag(null);
        this.imageGrid = (InnerGridView) bindings[4];
        this.imageGrid.setTag(null);
        this.addImageView = (CustomImageView) bindings[7];
        this.addImageView.setTag(null);
        this.addCommentArrow = (ImageView) bindings[19];
        this.addressIcon = (ImageView) bindings[17];
        this.videoProgress = (PublishVideoProgressBinding) bindings[12];
        this.scrollView = (ScrollView) bindings[14];
        this.topLayout = (RelativeLayout) bindings[0];
        this.topLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[2];
        this.bottomLayout.setTag(null);
        this.thirdPlatform = (Publish3rdPlatformBinding) bindings[13];
        this.hidableLayoutOne = (RelativeLayout) bindings[5];
        this.hidableLayoutOne.setTag(null);
        this.hidableLayoutTwo = (RelativeLayout) bindings[6];
        this.hidableLayoutTwo.setTag(null);
        this.privacySettingLayout = (RelativeLayout) bindings[20];
        this.publishStatus = (PublishStatusBinding) bindings[11];
        this.titleBar = (HeaderTitleLayout) bindings[1];
        this.titleBar.setTag(null);
        this.addressText = (TextView) bindings[18];
        this.locationText = (TextView) bindings[9];
        this.locationText.setTag(null);
        this.titleText = (TextView) bindings[16];
        setRootTag(root);
        // This must run after every field is assigned, because invalidateAll also reaches into the
        // three nested bindings.
        invalidateAll();
    }

    public static ActivitySendNewsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag the layout gives it; any other view, or an untagged one,
        // makes this throw instead of producing a binding with the wrong slots.
        if (!"layout/activity_send_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySendNewsBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so only 0x400 is left. Every mask tested in
                // executeBindings includes 0x400, so that one bit recomputes every value.
                dirtyFlags = 1024L;
        }
        // The nested bindings are invalidated as well, so that the flush at the end of
        // executeBindings redraws them.
        publishStatus.invalidateAll();
        videoProgress.invalidateAll();
        thirdPlatform.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A binding counts as pending if its own bits are set or if any of the three nested
        // bindings still has work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (publishStatus.hasPendingBindings()) {
            return true;
        }
        if (videoProgress.hasPendingBindings()) {
            return true;
        }
        if (thirdPlatform.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes generic variable ids to the typed setters. An unknown id returns false and
        // changes nothing; a value of the wrong type fails at the cast.
        switch(variableId) {
            case BR.listener :
                setSendNewsHandler((PublishPresenter) variable);
                return true;
            case BR.model :
                setViewModel((PublishViewModel) variable);
                return true;
            default :
                return false;
        }
    }

    public void setSendNewsHandler(PublishPresenter sendNewsHandler) {
        this.sendNewsHandler = sendNewsHandler;
        synchronized(this) {
            // 0x100 appears only in mask 0x500, so a new presenter re-wires only the listeners,
            // not the model values.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewModel(PublishViewModel ViewModel) {
        this.sendNewsViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every mask derived from the model, so a new model recomputes the
            // location text, the images, the count and busy, and the model handed to the nested
            // bindings.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUserChanged((User) object, fieldId);
            case 1 :
                return onVideoProgressChanged((PublishVideoProgressBinding) object, fieldId);
            case 2 :
                return onBooleanFieldChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onIntFieldChanged((ObservableInt) object, fieldId);
            case 4 :
                return onPublishStatusChanged((PublishStatusBinding) object, fieldId);
            case 5 :
                return onUserControlChanged((UserControlEntity) object, fieldId);
            case 6 :
                return onImageListChanged((ObservableList<ImageItem>) object, fieldId);
        }
        return false;
    }
    private boolean onUserChanged(User User, int fieldId) {
        switch (fieldId) {
            // A change to the user's control property marks 0x20, the same bit as a change inside
            // the control object, so the location text is recomputed either way.
            case BR.control :
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            case BR._all :
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onVideoProgressChanged(PublishVideoProgressBinding VideoProgress, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onBooleanFieldChanged(ObservableBoolean BooleanField, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onIntFieldChanged(ObservableInt IntField, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onPublishStatusChanged(PublishStatusBinding PublishStatus, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    private boolean onUserControlChanged(UserControlEntity UserControl, int fieldId) {
        switch (fieldId) {
            // hideVideo sets 0x200, which appears only in mask 0x6a1, so it triggers a recompute
            // of the location text.
            case BR.hideVideo :
                synchronized(this) {
                        dirtyFlags |= 0x200L;
                }
                return true;
            case BR._all :
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    private boolean onImageListChanged(ObservableList<ImageItem> ImageList, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives while the views
        // are being written therefore sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String loginUserInfoControlHidePosition1LocationTextResourcesGetStringLOCATIONONSTRINGLoginUserInfoControlHidePosition1LocationTextResourcesGetStringLOCATIONOFFSTRING = null;
        boolean loginUserInfoControlHidePosition1I = false;
        int integerlevelEmptyGONEINTEGERlevelEmptyVISIBLE = 0;
        android.databinding.ObservableList<ImageItem> imageList = null;
        boolean busyGet = false;
        com.mivator.login.model.entity.UserControlEntity loginUserInfoControl = null;
        com.mivator.sendnews.viewmodel.PublishViewModel sendNewsViewModel = this.sendNewsViewModel;
        ItemBinding imageBinding = null;
        android.databinding.ObservableBoolean busy = null;
        int integerlevelEmpty = 0;
        int busyGetGONEVISIBLE = 0;
        com.mivator.login.model.entity.User loginUserInfo = null;
        int LoginUserInfoControlHidePosition1 = 0;
        com.mivator.sendnews.picker.PublishPresenter sendNewsHandler = this.sendNewsHandler;
        android.databinding.ObservableInt integer = null;
        boolean integerlevelEmptyInteger = false;
        android.view.View.OnClickListener sendNewsHandlerAddCommentClickListener = null;
        TextWatcher sendNewsHandlerTextWatcher = null;
        EmotionInputDetector.SoftInputListener sendNewsHandlerInputDetectorListener = null;
        android.view.View.OnClickListener sendNewsHandlerSendClickListener = null;

        // 0x6ed is the union of the four model-derived masks below (0x6a1, 0x4c0, 0x488, 0x484),
        // so this block is skipped when only the presenter changed.
        if ((dirtyFlags & 0x6edL) != 0) {
            if ((dirtyFlags & 0x6a1L) != 0) {
                if (sendNewsViewModel != null) {
                    // read sendNewsViewModel.currentUser
                    loginUserInfo = sendNewsViewModel.currentUser;
                }
                // Moves the observer for slot 0 to the current user, which may be null, so that
                // later user changes reach onUserChanged. Slot 5 does the same for the control
                // object just below.
                updateRegistration(0, loginUserInfo);
                if (loginUserInfo != null) {
                    // read sendNewsViewModel.currentUser.control
                    loginUserInfoControl = loginUserInfo.getControl();
                }
                updateRegistration(5, loginUserInfoControl);


                if (loginUserInfoControl != null) {
                    // read sendNewsViewModel.currentUser.control.hidePositionFlag
                    LoginUserInfoControlHidePosition1 = loginUserInfoControl.getHidePositionFlag();
                }

                // read (sendNewsViewModel.currentUser.control.hidePositionFlag) == (1)
                loginUserInfoControlHidePosition1I = (LoginUserInfoControlHidePosition1) == (1);
                // The chosen branch is recorded in bit 0x1000 (flag equals 1) or 0x800 (otherwise)
                // of the local copy. A flag of 1 gives location_off_string. Any other value, or a
                // null model, user or control (which leaves the flag at 0), gives
                // location_on_string.
                if((dirtyFlags & 0x6a1L) != 0) {
                    if(loginUserInfoControlHidePosition1I) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read (sendNewsViewModel.currentUser.control.hidePositionFlag) == (1) ? @string/location_off_string : @string/location_on_string
                loginUserInfoControlHidePosition1LocationTextResourcesGetStringLOCATIONONSTRINGLoginUserInfoControlHidePosition1LocationTextResourcesGetStringLOCATIONOFFSTRING = loginUserInfoControlHidePosition1I ? locationText.getResources().getString(R.string.location_off_string) : locationText.getResources().getString(R.string.location_on_string);

            }
            // With a null model, both the item binding and the list stay null and are passed to
            // setAdapter that way. Slot 6 observes the list so that list changes set 0x40.
            if ((dirtyFlags & 0x4c0L) != 0) {



                    if(sendNewsViewModel != null) {
                        // read sendNewsViewModel.itemBinding
                        imageBinding = sendNewsViewModel.itemBinding;
                        // read sendNewsViewModel.images
                        imageList = sendNewsViewModel.images;
                    }
                    updateRegistration(6, imageList);
            }
            // A null model or count leaves the value at 0, which counts as empty.
            if ((dirtyFlags & 0x488L) != 0) {
                    if(sendNewsViewModel != null) {
                        // read sendNewsViewModel.count
                        integer = sendNewsViewModel.count;
                    }
                    updateRegistration(3, integer);


                    if (integer != null) {
                        // read sendNewsViewModel.count.get()
                        integerlevelEmpty = integer.get();
                    }


                    // read (sendNewsViewModel.count.get()) == (0)
                    integerlevelEmptyInteger = (integerlevelEmpty) == (0);
                    // A count of 0 records bit 0x4000 and hides both layouts (GONE); a count of 3,
                    // for example, records 0x2000 and shows them (VISIBLE).
                    if((dirtyFlags & 0x488L) != 0) {
                        if(integerlevelEmptyInteger) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    // read (sendNewsViewModel.count.get()) == (0) ? View.GONE : View.VISIBLE
                    integerlevelEmptyGONEINTEGERlevelEmptyVISIBLE = integerlevelEmptyInteger ? View.GONE : View.VISIBLE;
            }
            // This reads the busy flag and observes it in slot 2; a null model or flag leaves
            // busyGet false.
            if ((dirtyFlags & 0x484L) != 0) {



                    if(sendNewsViewModel != null) {
                        // read sendNewsViewModel.busy
                        busy = sendNewsViewModel.busy;
                    }
                    updateRegistration(2, busy);


                    if (busy != null) {
                        // read sendNewsViewModel.busy.get()
                        busyGet = busy.get();
                    }

                // This is the reverse of the count rule: busy true records 0x10000 and shows the
                // emotion input (VISIBLE), while false or missing records 0x8000 and hides it
                // (GONE).
                if((dirtyFlags & 0x484L) != 0) {
                    if(busyGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                // read sendNewsViewModel.busy.get() ? View.VISIBLE : View.GONE
                busyGetGONEVISIBLE = busyGet ? View.VISIBLE : View.GONE;

            }
        }
        // With a null presenter, all four listeners stay null and are applied as null below.
        if ((dirtyFlags & 0x500L) != 0) {
            if (sendNewsHandler != null) {
                // read sendNewsHandler.addCommentClickListener
                sendNewsHandlerAddCommentClickListener = sendNewsHandler.addCommentClickListener;
                // read sendNewsHandler.textWatcher
                sendNewsHandlerTextWatcher = sendNewsHandler.textWatcher;
                // read sendNewsHandler.inputDetectorListener
                sendNewsHandlerInputDetectorListener = sendNewsHandler.inputDetectorListener;
                // read sendNewsHandler.sendClickListener
                sendNewsHandlerSendClickListener = sendNewsHandler.publishClickListener;
            }
        }
        if ((dirtyFlags & 0x484L) != 0) {

            this.emotionInput.setVisibility(busyGetGONEVISIBLE);
        }
        // 0x400 is set only by invalidateAll, so the emoticon panel, auto-close and title bar
        // images and text are applied on a full rebind only.
        if ((dirtyFlags & 0x400L) != 0) {

            this.emotionInput.showEmoticonPanel(true);
            this.emotionInput.setAotuCloseInput(true);
            this.titleBar.setLeftImageViewResource(getDrawableFromResource(titleBar, R.drawable.closepage));
            this.titleBar.setMiddleText(titleBar.getResources().getString(R.string.publishcommon_string));
            this.titleBar.setRightImageViewResource(getDrawableFromResource(titleBar, R.drawable.send_news_selector));
        }
        if ((dirtyFlags & 0x488L) != 0) {

            // Both layouts share one computed visibility, so they always show or hide together.
            this.hidableLayoutOne.setVisibility(integerlevelEmptyGONEINTEGERlevelEmptyVISIBLE);
            this.hidableLayoutTwo.setVisibility(integerlevelEmptyGONEINTEGERlevelEmptyVISIBLE);
        }
        if ((dirtyFlags & 0x4c0L) != 0) {

            // Gives the grid an adapter built from the model's item binding and its observable
            // image list.
            BindingCollectionAdapters.setAdapter(this.imageGrid, imageBinding, imageList);
        }
        if ((dirtyFlags & 0x6a1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationText, loginUserInfoControlHidePosition1LocationTextResourcesGetStringLOCATIONONSTRINGLoginUserInfoControlHidePosition1LocationTextResourcesGetStringLOCATIONOFFSTRING);
        }
        if ((dirtyFlags & 0x500L) != 0) {

            // The content area and the add-image view get the same add-comment listener.
            this.contentLayout.setOnClickListener(sendNewsHandlerAddCommentClickListener);
            this.emotionInput.setOnInputDetecotorListener(sendNewsHandlerInputDetectorListener);
            // This adds the presenter's watcher to the edit text's list of watchers; it does not
            // replace one.
            this.contentEdit.addTextChangedListener(sendNewsHandlerTextWatcher);
            this.addImageView.setOnClickListener(sendNewsHandlerAddCommentClickListener);
            // The same presenter is handed to all three nested bindings, so their controls report
            // to it.
            this.videoProgress.setPublishHandler(sendNewsHandler);
            this.thirdPlatform.setPublishHandler(sendNewsHandler);
            this.publishStatus.setHandler(sendNewsHandler);
            this.titleBar.setRightListener(sendNewsHandlerSendClickListener);
        }
        if ((dirtyFlags & 0x480L) != 0) {

            // This runs whenever the model changes or on a full rebind; the video-progress and
            // third-platform layouts get the same model instance.
            this.videoProgress.setUploadViewModel(sendNewsViewModel);
            this.thirdPlatform.setPublishModel(sendNewsViewModel);
        }
        // The nested bindings are flushed last, so the presenter and model set above take effect
        // within this same pass.
        publishStatus.executePendingBindings();
        videoProgress.executePendingBindings();
        thirdPlatform.executePendingBindings();
    }
}
