/*
 * Shows the signed-in user's profile and lets the user edit it. init reads the cached User and
 * fills the text rows and a grid of profile images (logos); each row opens an editor screen, and
 * onActivityResult writes the returned text back into that row. Tapping a grid cell opens a dialog
 * whose buttons call back into onClick. From there a camera shot or an album pick goes through
 * cropping, rotation and scaling, then a PROFILE_LOGO_UPDATE message to the core; view,
 * set-default and delete are the other dialog actions. Core replies arrive in onReceive, and
 * mDelImgId, the selected logo id (0 when adding), ties each request to its reply.
 */
package com.mivator.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.adapter.LogosAdapter;
import com.mivator.application.XYApplication;
import com.mivator.image.BitmapCache;
import com.mivator.image.crop.Crop;
import com.mivator.main.R;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.service.common.ConstCode;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserLogo;
import com.mivator.service.util.BitmapUtils;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ActivityIntentUtil;
import com.mivator.ui.util.ImageCompressUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.FileUtils;
import com.mivator.utils.UserCacheUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人设置
 */
public class PersonalSetupActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag; pickPic also passes it to the album picker launcher.
     */
    private static final String TAG = PersonalSetupActivity.class.getSimpleName();

    /**
     * Logo id that marks the grid's add-photo cell rather than a real image; the item click
     * listener and onReceive compare ids against it.
     */
    public static final int ADD_PHOTO = 404;
    public static final int RESULT_REQUEST_CODE_LOOK = 10;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, so each
     * editor's result updates its own row.
     */
    public static final int REQUEST_CODE_GET_NICKNAME = 1;
    public static final int REQUEST_CODE_GET_TITLE = 2;
    public static final int REQUEST_CODE_GET_INTRO = 3;
    public static final int REQUEST_CODE_GET_CAMERA_CUT = 7;
    public static final int REQUEST_CODE_GET_NATIVE_ALBUM_CUT = 8;
    public static final int REQUEST_CODE_GET_VERIFIED = 9;
    public static final int PERSONAL_IMAGE_ADD_CODE = 6;
    /**
     * Directory prefix, with its trailing slash, for the crop output files that beginCrop creates.
     */
    private static final String PHOTO_DIR = ConstCode.DISK_TAKE_PHOTO_PATH + "/";

    /**
     * Request code for the interests editor; its result is also written into the user object.
     */
    private static final int REQUEST_CODE_GET_INTEREST = 0;

    /**
     * Progress overlay shown while a logo request or an image read is pending; onReceive or
     * beginCrop's delayed task dismisses it.
     */
    private XyProgressBar mLoadingBar = null;
    private TextView mNickNameTxt;//昵称
    private TextView mTitleTxt;//称号
    private TextView mIntroTxt;//简介
    private TextView mInterestsTxt;//兴趣
    private TextView mVerifiedTxt;//认证

    private ImageView introArrow;
    private ImageView interestsArrow;
    private ImageView titleArrow;

    /**
     * User read from the cache in init; when it is null the grid and info rows are never filled.
     */
    private User user;
    private RequestQueue mQueue;
    private ImageLoader mImageLoader;
    /**
     * photoPath and imageUri are set by takePic; imageUri must still be set when the camera result
     * (request 9161) arrives, because cropping starts from it.
     */
    private String photoPath;
    private Uri imageUri; // 拍照图片
    /**
     * Dialog most recently built by initPopWindow; each call replaces it, and it is dismissed
     * after a button action or a core reply.
     */
    private AlertDialog mDialog;
    /**
     * Last cropped image, after rotation and scaling, that was handed to processUploadImg.
     */
    private Bitmap mBitmap;

    private GridView mGridView;
    private LogosAdapter mAdapter;
    // 刪除的图像Id
    private int mDelImgId;

    /**
     * Logos backing the grid. This is the user's own list object cast to ArrayList, so removing
     * the add-photo cell from it also changes that user's list.
     */
    private ArrayList<UserLogo> mUserLogos;

    /**
     * Long press on the number field opens a copy dialog with the view's text. The cast works
     * because the listener is only attached to a TextView. Returning false leaves the event
     * unconsumed.
     */
    private OnLongClickListener copyXyNumLongClick = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            TextView options = (TextView) v;
            DialogFactory.showCopyDialog(context, options.getText().toString());
            return false;
        }
    };

    @Override
    protected void findViewById() {
        // Every row below sends its taps to onClick; the text views and arrows found here are
        // later written by init, onResume and onActivityResult.
        findViewById(R.id.personal_setup_nickname_id).setOnClickListener(this);
        findViewById(R.id.personal_setup_title_id).setOnClickListener(this);
        findViewById(R.id.personal_setup_intro_id).setOnClickListener(this);
        findViewById(R.id.personal_setup_contact_id).setOnClickListener(this);
        findViewById(R.id.personal_setup_profile_id).setOnClickListener(this);
        findViewById(R.id.personal_setup_interests_id).setOnClickListener(this);
        findViewById(R.id.item_xyverified_id).setOnClickListener(this);
        findViewById(R.id.item_xymember_id).setOnClickListener(this);
        findViewById(R.id.xynum_string_id).setOnLongClickListener(copyXyNumLongClick);
        mNickNameTxt = (TextView) findViewById(R.id.personal_nickname_txt_id);
        mTitleTxt = (TextView) findViewById(R.id.personal_title_txt_id);
        mIntroTxt = (TextView) findViewById(R.id.personal_intro_txt_id);
        mInterestsTxt = (TextView) findViewById(R.id.personal_setup_interests_txt_id);
        mVerifiedTxt = (TextView) findViewById(R.id.xyverified_string_id);
        titleArrow = (ImageView) findViewById(R.id.title_arrow_icon);
        introArrow = (ImageView) findViewById(R.id.intro_arrow_icon);
        interestsArrow = (ImageView) findViewById(R.id.interests_arrow_icon);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_setup;
    }

    @Override
    protected void init() {
        // Any exception during setup is logged and swallowed, which can leave the screen only
        // partly filled.
        try {
            setActionBarTitleId(R.string.personal_setting_string);
            mLoadingBar = new XyProgressBar(context);

            user = UserCacheUtil.getUser(this);
            if (user != null) {
                /** 显示相册 */
                mGridView = (GridView) findViewById(R.id.gridview);
                // Tapping the add-photo cell resets mDelImgId to 0, so an upload appends a new
                // logo. Tapping a real logo stores its id, so view, replace, set-default and
                // delete all act on that logo.
                mGridView.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (ADD_PHOTO == mUserLogos.get(position).getId()) {
                            Logger.v(TAG, "--" + mDelImgId);
                            mDelImgId = 0;
                            initPopWindow("album");
                        } else {
                            mDelImgId = mUserLogos.get(position).getId();
                            initPopWindow("modifyAlbum");
                        }
                    }
                });

                // The Volley queue and cached image loader are kept in fields for the activity's
                // lifetime.
                mQueue = Volley.newRequestQueue(getBaseContext());
                mImageLoader = new ImageLoader(mQueue, new BitmapCache());

                mUserLogos = (ArrayList<UserLogo>) user.getLogos();
                mAdapter = new LogosAdapter(PersonalSetupActivity.this);
                mGridView.setAdapter(mAdapter);
                // The adapter gets the same list the click listener reads by position, so grid
                // positions match mUserLogos indexes.
                mAdapter.updateData(mUserLogos);
                String veriReason = user.getVerifiedReason();
                // The verified row appears only when a non-empty reason exists.
                if (!LocalStringUtils.isEmpty(veriReason)) {
                    findViewById(R.id.item_xyverified_id).setVisibility(View.VISIBLE);
                    mVerifiedTxt.setText(veriReason);
                } else {
                    findViewById(R.id.item_xyverified_id).setVisibility(View.GONE);
                }
                TextView xyNum = (TextView) findViewById(R.id.xynum_string_id);
                xyNum.setText(UserCacheUtil.getUser(this).getXynumber());

                //星云会员信息
                TextView xyMemberType = (TextView) findViewById(R.id.xymember_string_id);
                // A pay flag of exactly 1 shows the member text in blue with the filled star; any
                // other value shows the non-member text and star.
                if (UserCacheUtil.getUser(this).getPayUser() == 1) {
                    xyMemberType.setText(R.string.personal_is_vip);
                    xyMemberType.setTextColor(getResources().getColor(R.color.xy_blue));
                    ((ImageView) findViewById(R.id.item_xymember_start)).setImageResource(R.drawable.star_yan);
                } else {
                    xyMemberType.setText(R.string.personal_is_not_vip);
                    xyMemberType.setTextColor(getResources().getColor(R.color.xy_black));
                    ((ImageView) findViewById(R.id.item_xymember_start)).setImageResource(R.drawable.star_blue_no);
                }

                // Title, introduction and interest rows are hidden when their value is empty.
                setInfo(titleArrow, mTitleTxt, user.getTitle());
                setInfo(introArrow, mIntroTxt, user.getIntroduction());
                setInfo(interestsArrow, mInterestsTxt, user.getProfile().getInterest());
            }
        } catch (Exception e) {
            Logger.e(TAG, "init", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The nickname is re-read from the cache on every resume, so edits made elsewhere show up.
        // Names longer than 12 characters are cut to 12 plus "...", e.g. a 15-character name shows
        // its first 12 characters and the ellipsis. An empty nickname opens the re-login dialog
        // instead.
        String nickName = UserCacheUtil.getUserNickName();
        if (!TextUtils.isEmpty(nickName)) {
            if (nickName.length() > 12) {
                nickName = nickName.substring(0, 12) + "...";
            }
            Logger.e(TAG, "nickName:" + nickName);
            mNickNameTxt.setText(nickName);
        } else {
            UserCacheUtil.showReloginDialog(this);
        }
    }

    /**
     * Non-empty text is set and shown; empty or null text hides the view. The arrow argument is
     * not touched.
     */
    private void setInfo(ImageView arrow, TextView tvInfo, String info) {
        if (!TextUtils.isEmpty(info)) {
            tvInfo.setText(info);
            tvInfo.setVisibility(View.VISIBLE);
        } else {
            tvInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles both the screen rows and the dialog buttons, because initPopWindow registers
        // this activity as the listener for those buttons.
        switch (v.getId()) {
            case R.id.item_xyverified_id: {
                // The verified editor reuses PersonalNicknameActivity; the TYPE extra tells it
                // which field to edit.
                Intent intentVerif = new Intent(this, PersonalNicknameActivity.class);
                intentVerif.putExtra("TYPE", REQUEST_CODE_GET_VERIFIED);
                startActivityForResult(intentVerif, REQUEST_CODE_GET_VERIFIED);
            }
            break;
            case R.id.item_xymember_id: {
                // The member row opens a detail screen with a fixed ID packed in a bundle under
                // VALUE.
                Intent intent = new Intent(this, ShowDetailFragmentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("ID", 1388551);
                intent.putExtra("VALUE", bundle);
                startActivity(intent);
            }
            break;
            case R.id.personal_setup_nickname_id: {
                Intent intentNick = new Intent(this, PersonalNicknameActivity.class);
                intentNick.putExtra("TYPE", REQUEST_CODE_GET_NICKNAME);
                startActivityForResult(intentNick, REQUEST_CODE_GET_NICKNAME);
            }
            break;
            case R.id.personal_setup_title_id: {
                Intent intentTitle = new Intent(this, PersonalTitleActivity.class);
                startActivityForResult(intentTitle, REQUEST_CODE_GET_TITLE);
            }
            break;
            case R.id.personal_setup_intro_id: {
                Intent intentIntro = new Intent(this, PersonalIntroActivity.class);
                startActivityForResult(intentIntro, REQUEST_CODE_GET_INTRO);
            }
            break;
            case R.id.personal_setup_contact_id: {
                Intent intentContact = new Intent(this, PersonalContactActivity.class);
                startActivity(intentContact);
            }
            break;
            case R.id.personal_setup_profile_id: {
                Intent intentProfile = new Intent(this, PersonalProfileActivity.class);
                startActivity(intentProfile);
            }
            break;
            case R.id.personal_setup_interests_id: {
                Intent intentInters = new Intent(this, PersonalInterestsActivity.class);
                startActivityForResult(intentInters, REQUEST_CODE_GET_INTEREST);
            }
            break;
            // The take-photo and pick-from-album buttons are both followed by the dialog dismissal
            // at the end of this method.
            case R.id.profile_pop_id_1:
                takePic();
                break;
            case R.id.profile_pop_id_2:
                pickPic();
                break;
            case R.id.profile_pop_id_3: {
                // Finds the grid index of the selected logo so the viewer opens on it; if the id
                // is absent it falls back to 0. Example: ids [5, 9, 404] with mDelImgId 9 gives 1.
                int pos = 0;
                if (mUserLogos != null && mUserLogos.size() > 0) {
                    for (int i = 0; i < mUserLogos.size(); i++) {
                        UserLogo userLogo = mUserLogos.get(i);
                        if (userLogo != null && userLogo.getId() == mDelImgId) {
                            pos = i;
                        }
                    }
                }
                Intent intentPos = new Intent(this, PhotoAlbumActivity.class);
                Bundle preBundle = new Bundle();
                preBundle.putInt("POSITION", pos);
                // The viewer receives at most the first 8 logo URLs (see getImageUrlList).
                preBundle.putStringArrayList("VALUE", getImageUrlList(mUserLogos));
                intentPos.putExtra("VALUE", preBundle);
                startActivity(intentPos);
            }
            break;
            case R.id.profile_pop_id_5: {
                // Builds the new order by swapping the selected logo with the first one. Example:
                // ids [3, 7, 9] with mDelImgId 9 gives [9, 7, 3]. If the first logo is selected,
                // the order is unchanged.
                mLoadingBar.show();
                ArrayList<Integer> ids = new ArrayList<Integer>();
                User user = UserCacheUtil.getUser(this);
                if (user != null) {
                    List<UserLogo> logos = user.getLogos();
                    int firstId = logos.get(0).getId();
                    for (UserLogo logo : logos) {
                        if (logo.getId() == firstId) {
                            ids.add(mDelImgId);
                        } else if (logo.getId() == mDelImgId) {
                            ids.add(firstId);
                        } else {
                            ids.add(logo.getId());
                        }
                    }
                    Bundle headBundle = new Bundle();
                    headBundle.putString("manager_tag", SettingManager.TAG);
                    headBundle.putIntegerArrayList("VALUE", ids);
                    XYApplication.sendMessageToCore("PROFILE_LOGO_SORT", headBundle);
                }
            }
            break;
            case R.id.profile_pop_id_4: {
                // With exactly two grid cells, deletion is refused with a toast, and the early
                // return skips the dismissal below, so the dialog stays open.
                if (mGridView.getCount() == 2) {
                    ToastUtil.showShortToastMessage(this, "无法删除,您必须保留一张美美的自拍！");
                    return;
                }
                // The reply arrives as PROFILE_LOGO_DELETE in onReceive, which removes mDelImgId
                // from the adapter on success.
                mLoadingBar.show();
                Bundle delBundle = new Bundle();
                delBundle.putString("manager_tag", SettingManager.TAG);
                delBundle.putInt("VALUE", mDelImgId);
                XYApplication.sendMessageToCore("PROFILE_LOGO_DELETE", delBundle);
            }
            break;
        }
        // A view tagged with a User opens the modify dialog and uses the view's id as the logo id.
        // Otherwise every dialog button closes the dialog after its action runs.
        if (null != v.getTag() && v.getTag() instanceof User) {
            mDelImgId = v.getId();
            initPopWindow("modifyAlbum");
        } else if (v.getId() == R.id.profile_pop_id_1 || v.getId() == R.id.profile_pop_id_2
                                   || v.getId() == R.id.profile_pop_id_3 || v.getId() == R.id.profile_pop_id_4
                                   || v.getId() == R.id.profile_pop_id_5) {
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    private void takePic() {
        // The photo file is named after the current time in milliseconds. The camera opens with
        // request code 9161, which onActivityResult matches to crop from imageUri.
        photoPath = ConstCode.DISK_TAKE_PHOTO_PATH + "/" + System.currentTimeMillis() + ".jpg";
        imageUri = Uri.fromFile(new File(photoPath));
        ActivityIntentUtil.openCamera(this, photoPath, 9161);
    }

    private void pickPic() {
        ActivityUtil.toPhotoAlbumnActivityByActivity(this, TAG);
    }

    /**
     * Inflates a fresh layout on each call. "album" hides the title and shows only the take-photo
     * and pick buttons. Any other type also shows view, set-default and delete; its title is set
     * twice, and the later text wins. Buttons not set here keep the layout's own visibility.
     */
    private void initPopWindow(String type) {
        LayoutInflater miniLayout = LayoutInflater.from(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = miniLayout.inflate(R.layout.listview_item_personal_profile_pop, null);
        builder.setView(view);
        if ("album".equals(type)) {
            ((TextView) view.findViewById(R.id.profile_pop_title)).setVisibility(View.GONE);
            ((Button) view.findViewById(R.id.profile_pop_id_1)).setVisibility(View.VISIBLE);
            ((Button) view.findViewById(R.id.profile_pop_id_2)).setVisibility(View.VISIBLE);

            ((Button) view.findViewById(R.id.profile_pop_id_1)).setText("拍照");
            ((Button) view.findViewById(R.id.profile_pop_id_2)).setText("选择本地相册");

            ((Button) view.findViewById(R.id.profile_pop_id_1)).setOnClickListener(this);
            ((Button) view.findViewById(R.id.profile_pop_id_2)).setOnClickListener(this);
        } else {
            ((TextView) view.findViewById(R.id.profile_pop_title)).setText(R.string.personal_logo_modify);
            ((Button) view.findViewById(R.id.profile_pop_id_1)).setVisibility(View.VISIBLE);
            ((Button) view.findViewById(R.id.profile_pop_id_2)).setVisibility(View.VISIBLE);
            ((Button) view.findViewById(R.id.profile_pop_id_3)).setVisibility(View.VISIBLE);

            ((Button) view.findViewById(R.id.profile_pop_id_1)).setText("拍照");
            ((Button) view.findViewById(R.id.profile_pop_id_2)).setText("选择本地相册");
            ((Button) view.findViewById(R.id.profile_pop_id_3)).setText("查看头像");

            ((Button) view.findViewById(R.id.profile_pop_id_1)).setOnClickListener(this);
            ((Button) view.findViewById(R.id.profile_pop_id_2)).setOnClickListener(this);
            ((Button) view.findViewById(R.id.profile_pop_id_3)).setOnClickListener(this);


            ((TextView) view.findViewById(R.id.profile_pop_title)).setText("选择操作");
            ((Button) view.findViewById(R.id.profile_pop_id_5)).setVisibility(View.VISIBLE);
            ((Button) view.findViewById(R.id.profile_pop_id_4)).setVisibility(View.VISIBLE);

            ((Button) view.findViewById(R.id.profile_pop_id_5)).setText("设置为默认头像");
            ((Button) view.findViewById(R.id.profile_pop_id_4)).setText("删除该图片");

            ((Button) view.findViewById(R.id.profile_pop_id_5)).setOnClickListener(this);
            ((Button) view.findViewById(R.id.profile_pop_id_4)).setOnClickListener(this);
        }
        mDialog = builder.create();
        mDialog.show();
        // A tap outside the dialog dismisses it.
        mDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK and the album picker's code 900 are handled. Null data leaves value null,
        // which setInfo treats as empty and hides the row.
        if (resultCode == Activity.RESULT_OK) {
            String value = null;
            if (data != null) {
                value = data.getStringExtra("VALUE");
            }
            switch (requestCode) {
                case REQUEST_CODE_GET_TITLE:
                    setInfo(titleArrow, mTitleTxt, value);
                    break;
                case REQUEST_CODE_GET_NICKNAME:
                    // The nickname is set without the 12-character cut; onResume runs after this
                    // on return and replaces it with the cached, truncated name.
                    mNickNameTxt.setText(value);
                    break;
                case REQUEST_CODE_GET_INTRO:
                    setInfo(introArrow, mIntroTxt, value);
                    break;
                case REQUEST_CODE_GET_INTEREST:
                    setInfo(interestsArrow, mInterestsTxt, value);
                    // The new interest is also stored on the user object held by this screen.
                    user.setInterest(value);
                    break;
                case REQUEST_CODE_GET_VERIFIED:
                    mVerifiedTxt.setText(value);
                    break;
                // The camera writes into the file chosen in takePic, so cropping starts from the
                // saved imageUri rather than from the result data.
                case 9161: {
                    Uri originalUri = imageUri;
                    beginCrop(originalUri);
                    break;
                }
                case Crop.REQUEST_CROP: {

                    // The cropped file is loaded and rotated when BitmapUtils reports a positive
                    // degree. It is then passed to scaleToAdapterWh with 640 by 640 before upload.
                    Uri originalUri = Crop.getOutput(data);
                    int degree = BitmapUtils.getBitmapDegree(this, originalUri);
                    mBitmap = BitmapUtils.loadBitmap(this, originalUri);

                    if (degree > 0) {
                        mBitmap = BitmapUtils.rotateBitmapByDegree(mBitmap, degree);
                    }
                    mBitmap = BitmapUtils.scaleToAdapterWh(mBitmap, 640, 640);
                    processUploadImg(mBitmap);
                    break;
                }
            }
        } else if (resultCode == 900) {
            // The album picker's result (code 900, request 9162) carries a list of ImageItem under
            // VALUE; only the first item is used.
            switch (requestCode) {
                case 9162:
                    // 列表返回
                    if (data != null) {
                        try {
                            ArrayList<ImageItem> imageList = data.getParcelableArrayListExtra("VALUE");
                            ImageItem im = imageList.get(0);
                            String path = im.imagePath;
                            String direcotry = ConstCode.DISK_TAKE_PHOTO_PATH;
                            File oldPhotoFile = new File(path);
                            // 图片旋转的角度
                            int degree = BitmapUtils.getBitmapDegree(oldPhotoFile);
                            FileInputStream fis = new FileInputStream(oldPhotoFile);
                            Bitmap bitmap = ImageCompressUtil.compressBySize(fis, 640, 640);
                            // 将图片按照之前的角度回旋转
                            if (degree > 0) {
                                bitmap = BitmapUtils.rotateBitmapByDegree(bitmap, degree);
                            }
                            
                            File photoFile = FileUtils.saveBitmap(bitmap, "logo_" + System.currentTimeMillis(), direcotry);
                            if (null == photoFile) {
                                photoFile = new File(path);
                            }
                            bitmap.recycle();
                            Uri originalUri = Uri.fromFile(photoFile);
                            beginCrop(originalUri);
                        } catch (Exception e) {
                            Logger.e(TAG, "上传新头像，压缩质量", e);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 开始裁剪照片
     */
    private void beginCrop(final Uri source) {
        // The progress bar shows first. After 100 ms it is dismissed and the crop starts, writing
        // a new file in PHOTO_DIR as a square of at most 640 pixels; the result returns under
        // Crop.REQUEST_CROP.
        mLoadingBar.setProgressText(R.string.read_image_info_loading);
        mLoadingBar.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadingBar.dismiss();
                String filePath = PHOTO_DIR + System.currentTimeMillis() + ".jpg";
                Uri outputUri = Uri.fromFile(new File(filePath));
                new Crop(source).output(outputUri).withMaxSize(640, 640).asSquare().start(PersonalSetupActivity.this);
            }
        }, 100);
    }

    private void processUploadImg(Bitmap bitmap) {
        // A null image closes the screen instead of uploading.
        if (null == bitmap) {
            finish();
            return;
        }
        String itemLogoName = "logo_" + System.currentTimeMillis();
        // The image is saved as logo_ plus milliseconds. Its path, its name and mDelImgId go to
        // the core, and the reply handler reads mDelImgId to tell a replacement from an addition
        // (0).
        File logoPhotoFile = FileUtils.saveBitmap(bitmap, itemLogoName);
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", SettingManager.TAG);
        bundle.putString("VALUE", logoPhotoFile.getAbsolutePath());
        bundle.putString("VALUE_1", itemLogoName);
        bundle.putInt("VALUE_2", mDelImgId);
        XYApplication.sendMessageToCore("PROFILE_LOGO_UPDATE", bundle);
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        // Type 0 means success. On an update reply, VALUE holds the new URL and VALUE_1 the new
        // id.
        if (action.equals("PROFILE_LOGO_UPDATE")) {
            if (type == 0) {
                User user = UserCacheUtil.getUser(this);
                if (user != null) {
                    String itemLogoUrl = bundle.getString("VALUE");
                    int itemLogoId = bundle.getInt("VALUE_1");
                    List<UserLogo> logos = user.getLogos();
                    mUserLogos = (ArrayList<UserLogo>) logos;
                    UserLogo userLogo = new UserLogo();
                    userLogo.setLogourl(itemLogoUrl);
                    userLogo.setId(itemLogoId);
                    //删除最后一个tag
                    if (mUserLogos.get(mUserLogos.size() - 1).getId() == ADD_PHOTO) {
                        mUserLogos.remove(mUserLogos.get(mUserLogos.size() - 1));
                    }
                    if (mDelImgId != 0) {
                        for (UserLogo userlogo : mUserLogos) {
                            if (userlogo.getId() == mDelImgId) {
                                userlogo.setLogourl(itemLogoUrl);
                                userlogo.setId(itemLogoId);
                            }
                        }
                    } else {
                        mUserLogos.add(userLogo);
                    }
                    mAdapter.updateData(mUserLogos);
                }
            } else {
                String content = bundle.getString("VALUE");
                if (LocalStringUtils.isEmpty(content)) {
                    content = getString(R.string.common_failed);
                }
            }
        } else if (action.equals("PROFILE_LOGO_DELETE")) {
            if (type == 0) {
                // A successful delete removes the logo whose id is mDelImgId from the adapter.
                mAdapter.delData(mDelImgId);
            } else {
                String content = bundle.getString("VALUE");
                if (LocalStringUtils.isEmpty(content)) {
                    content = getString(R.string.common_failed);
                }
            }
        } else if (action.equals("PROFILE_LOGO_SORT")) {
            if (type == 0) {
                // A successful sort reloads the logo list from the cached user.
                User user = UserCacheUtil.getUser(this);
                if (user != null) {
                    List<UserLogo> logos = user.getLogos();
                    mUserLogos = (ArrayList<UserLogo>) logos;
                    mAdapter.updateData(mUserLogos);
                }
            } else {
                // A failed sort shows the reply's text in a toast, or the generic failure string
                // when that text is empty.
                String content = bundle.getString("VALUE");
                if (LocalStringUtils.isEmpty(content)) {
                    content = getString(R.string.common_failed);
                }
                ToastUtil.showShortToastMessage(this, content);
            }
        }
        // After any reply handled here, both the progress bar and the action dialog are dismissed.
        mLoadingBar.dismiss();
        mDialog.dismiss();
    }

    /**
     * Collects the non-empty URLs among the first 8 logos. Example: 10 logos give at most 8 URLs,
     * fewer if some are blank. Null or empty input gives an empty list.
     */
    private ArrayList<String> getImageUrlList(List<UserLogo> userLogos) {
        ArrayList<String> urlList = new ArrayList<String>();
        if (userLogos != null && userLogos.size() > 0) {

            int end = 0;
            if (userLogos.size() > 8) {
                end = 8;
            } else {
                end = userLogos.size();
            }

            for (int i = 0; i < end; i++) {
                if (!TextUtils.isEmpty(userLogos.get(i).getLogourl())) {
                    urlList.add(userLogos.get(i).getLogourl());
                }
            }
            return urlList;
        } else {
            return urlList;
        }
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        // These three actions are exactly the ones onReceive handles.
        filter.addAction("PROFILE_LOGO_UPDATE");
        filter.addAction("PROFILE_LOGO_DELETE");
        filter.addAction("PROFILE_LOGO_SORT");
    }

    @Override
    protected void onActionBarLeftClick() {
        // The action bar's left button closes the screen.
        finish();
    }
}
