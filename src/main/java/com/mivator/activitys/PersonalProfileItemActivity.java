/*
 * Edits one profile field, chosen by the TYPE int passed in the intent, saves it through the core
 * service, and returns the new value to the caller. init shows either the one-line editor or the
 * three shape fields and fills them from VALUE_1. The right title button checks the input, shows a
 * progress dialog and posts USER_BASIC_INFO_MODIFY with a string TYPE key. When the reply's error
 * is 0, onReceive finishes with RESULT_OK and a VALUE extra; otherwise it shows the reply's
 * message. Leaving by back or the left button first compares the input with the cached profile and
 * asks before throwing changes away.
 */
package com.mivator.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserProfile;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;
import com.common.utils.KeyboardUtils;
import com.mivator.utils.UserCacheUtil;

import java.util.regex.Pattern;

/**
 * 个人资料item界面
 */
public class PersonalProfileItemActivity extends BaseActivity {

    private EditText mEditText;

    /**
     * Type code from the intent's TYPE extra. It picks the visible editor, the TYPE string sent to
     * the core, and the field compared when going back.
     */
    private int mType;

    private static int PERSONAL_PROFILE_REQUEST_CODE = 1;

    private static int PERSONAL_PROFILE_REQUEST_ENGLISH = 2;

    private static int PERSONAL_PROFILE_REQUEST_SHAPE = 7;
    
    /**
     * These sub-codes are not compared; the shape editor uses PERSONAL_PROFILE_REQUEST_SHAPE. mType arrives from the intent "TYPE"
     * extra.
     */
    private static int PERSONAL_PROFILE_REQUEST_SHAPE_1 = 71;
    
    private static int PERSONAL_PROFILE_REQUEST_SHAPE_2 = 72;
    
    private static int PERSONAL_PROFILE_REQUEST_SHAPE_3 = 73;
    
    private static int PERSONAL_PROFILE_REQUEST_SCHOOL = 12;
    
    private static int PERSONAL_PROFILE_REQUEST_LANGUAGE = 13;
    
    private static int PERSONAL_PROFILE_REQUEST_DELEGATE = 14;
    
    private static int PERSONAL_PROFILE_REQUEST_COMPANY = 15;
    
    private static int PERSONAL_PROFILE_REQUEST_BROKER_COMPANY = 16;
    
    private static int PERSONAL_PROFILE_REQUEST_BROKER = 17;

    /**
     * Created on the first save and reused after that; dismissed when the modify reply arrives.
     */
    private XyProgressBar mLoadingDialog = null;
    
    /**
     * Discard-changes warning, built once and shown again on later back presses.
     */
    private Dialog mCleanCacheDialog = null;
    
    /**
     * Containers made visible in init: the common editor for text types and the three shape rows
     * for the shape type.
     */
    private View personal_profile_common_id, personal_profile_shape1_id, personal_profile_shape2_id, personal_profile_shape3_id;
    
    private EditText personal_profile_shape1_txt_id, personal_profile_shape2_txt_id, personal_profile_shape3_txt_id;
    
    /**
     * Shape value as sent to the core, kept so onReceive can return the same "a b c" string on
     * success.
     */
    private String mShapeVal;
    
    @Override
    protected void findViewById() {
        mEditText = (EditText) findViewById(R.id.personal_profile_edit_id);
        personal_profile_common_id = findViewById(R.id.personal_profile_common_id);
        personal_profile_shape1_txt_id  = (EditText) findViewById(R.id.personal_profile_shape1_txt_id);
        personal_profile_shape2_txt_id  = (EditText) findViewById(R.id.personal_profile_shape2_txt_id);
        personal_profile_shape3_txt_id  = (EditText) findViewById(R.id.personal_profile_shape3_txt_id);
        
        personal_profile_shape1_id = findViewById(R.id.personal_profile_shape1_id);
        personal_profile_shape2_id = findViewById(R.id.personal_profile_shape2_id);
        personal_profile_shape3_id = findViewById(R.id.personal_profile_shape3_id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_profile_item;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Hides the default right image and shows actionBarRightImage3 in its place.
        actionBarRightImage.setVisibility(View.GONE);
        actionBarRightImage3.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isShowRightImage() {
        return true;
    }

    @Override
    protected void init() {
        Bundle bundle = getIntent().getExtras();
        // TYPE picks the editor, VALUE_1 is the current text to fill in, and VALUE is a string
        // resource id used as the title.
        mType = bundle.getInt("TYPE");
        String text = bundle.getString("VALUE_1");
        int titleId = bundle.getInt("VALUE");
        setActionBarTitleId(titleId);
        // All text types share the single EditText and differ only in the TYPE string sent when
        // saving.
        if (mType == PERSONAL_PROFILE_REQUEST_CODE || mType == PERSONAL_PROFILE_REQUEST_ENGLISH) {
          personal_profile_common_id.setVisibility(View.VISIBLE);
          mEditText.setText(text);
        } else if (mType == PERSONAL_PROFILE_REQUEST_SCHOOL){
            personal_profile_common_id.setVisibility(View.VISIBLE);
            mEditText.setText(text);
        } else if (mType == PERSONAL_PROFILE_REQUEST_LANGUAGE){
            personal_profile_common_id.setVisibility(View.VISIBLE);
            mEditText.setText(text);
        } else if (mType == PERSONAL_PROFILE_REQUEST_DELEGATE){
            personal_profile_common_id.setVisibility(View.VISIBLE);
            mEditText.setText(text);
        } else if (mType == PERSONAL_PROFILE_REQUEST_COMPANY){
            personal_profile_common_id.setVisibility(View.VISIBLE);
            mEditText.setText(text);
        } else if (mType == PERSONAL_PROFILE_REQUEST_BROKER_COMPANY){
            personal_profile_common_id.setVisibility(View.VISIBLE);
            mEditText.setText(text);
        } else if (mType == PERSONAL_PROFILE_REQUEST_BROKER){
            personal_profile_common_id.setVisibility(View.VISIBLE);
            mEditText.setText(text);
        }  else if (mType == PERSONAL_PROFILE_REQUEST_SHAPE){
            personal_profile_shape1_id.setVisibility(View.VISIBLE);
            personal_profile_shape2_id.setVisibility(View.VISIBLE);
            personal_profile_shape3_id.setVisibility(View.VISIBLE);
            // For the shape type, VALUE_1 holds comma-separated parts; for example "88,60,90"
            // fills the fields with 88, 60 and 90. It needs at least three parts, or the indexing
            // throws.
            String[] shapes = text.split(",");
            personal_profile_shape1_txt_id.setText(shapes[0]);
            personal_profile_shape2_txt_id.setText(shapes[1]);
            personal_profile_shape3_txt_id.setText(shapes[2]);
            personal_profile_shape1_txt_id.setSelection(shapes[0].length());
            // Returns early so the cursor step below, which targets the common editor, is skipped.
            return;
        }
        // Puts the cursor after the filled-in text; skipped when the text is null or empty.
        if (!TextUtils.isEmpty(text)) {
            mEditText.setSelection(text.length());
        }
    }

    @Override
    protected void onActionBarRightClick() {
        // Hides the keyboard before the progress dialog or a toast appears.
        KeyboardUtils.hideKeyboardIfActive(context);
        Bundle bundle = new Bundle();
        // manager_tag sends the request to SettingManager; VALUE is the trimmed text, and the
        // shape branch below replaces it.
        bundle.putString("manager_tag", SettingManager.TAG);
        bundle.putString("VALUE", mEditText.getText().toString().trim());
        if (mType == PERSONAL_PROFILE_REQUEST_CODE) {
            bundle.putString("TYPE", "realname");
        } else if (mType == PERSONAL_PROFILE_REQUEST_ENGLISH) {
            bundle.putString("TYPE", "english");
        } else if (mType == PERSONAL_PROFILE_REQUEST_SCHOOL) {
            bundle.putString("TYPE", "school");
        } else if (mType == PERSONAL_PROFILE_REQUEST_LANGUAGE) {
            bundle.putString("TYPE", "language");
        } else if (mType == PERSONAL_PROFILE_REQUEST_DELEGATE) {
            bundle.putString("TYPE", "delegate");
        } else if (mType == PERSONAL_PROFILE_REQUEST_COMPANY) {
            bundle.putString("TYPE", "company");
        } else if (mType == PERSONAL_PROFILE_REQUEST_BROKER_COMPANY) {
            bundle.putString("TYPE", "broker_company");
        } else if (mType == PERSONAL_PROFILE_REQUEST_BROKER) {
            bundle.putString("TYPE", "broker");
        } else if (mType == PERSONAL_PROFILE_REQUEST_SHAPE) {
            bundle.putString("TYPE", "shape");
            String shape1 = personal_profile_shape1_txt_id.getText().toString();
            String shape2 = personal_profile_shape2_txt_id.getText().toString();
            String shape3 = personal_profile_shape3_txt_id.getText().toString();
            // Empty shape fields are sent as 0; for example "88", "" and "90" give "88 0 90".
            if(TextUtils.isEmpty(personal_profile_shape1_txt_id.getText().toString())){
                shape1 = "0";
            }
            if(TextUtils.isEmpty(personal_profile_shape2_txt_id.getText().toString())){
                shape2 = "0";
            }
            if(TextUtils.isEmpty(personal_profile_shape3_txt_id.getText().toString())){
                shape3 = "0";
            }
            mShapeVal = shape1+" "+shape2+" "+shape3;
            if(TextUtils.isEmpty(mShapeVal.toString().trim())){
                mShapeVal = "0 0 0";
                bundle.putString("VALUE", mShapeVal);
                return;
            }else{
                // The digits check runs on the three parts joined without spaces, for example
                // "88090", so a non-digit in any field stops the save before anything is sent.
                boolean isNumber = Pattern.compile("^[0-9]+$").matcher(shape1+shape2+shape3).find();
                if(!isNumber){
                    ToastUtil.showShortToastMessage(this, "请输入数字");
                    return;
                }else{
                    bundle.putString("VALUE", mShapeVal);
                }
            }
        }
        
        // The progress dialog stays up until onReceive gets the reply.
        if (mLoadingDialog == null) {
            mLoadingDialog = new XyProgressBar(context);
        }
        mLoadingDialog.show();
        // The result comes back later as a USER_BASIC_INFO_MODIFY broadcast, handled in onReceive.
        XYApplication.sendMessageToCore("USER_BASIC_INFO_MODIFY", bundle);

    }

    @Override
    public void onReceive(String action, int error, Bundle results) {
        // The reply carries the TYPE string back, which tells a shape save apart from a text save.
        String type = results.getString("TYPE");
        if (action.equals("USER_BASIC_INFO_MODIFY")) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            // Error 0 means success. The value returned is the one sent for shapes, and the
            // untrimmed editor text for other types.
            if (error == 0) {
                Intent data = new Intent();
                if ("shape".equals(type)) {
                    data.putExtra("VALUE", mShapeVal);
                } else {
                    data.putExtra("VALUE", mEditText.getText().toString());
                }
                // RESULT_OK plus VALUE is what PersonalProfileActivity.onActivityResult reads.
                setResult(RESULT_OK, data);
                finish();
            } else {
                // On failure the screen stays open so the user can try again; the reply's VALUE
                // holds the error text.
                String message = results.getString("VALUE");
                if (LocalStringUtils.isEmpty(message)) {
                    message = getString(R.string.common_failed);
                }
                ToastUtil.showShortToastMessage(PersonalProfileItemActivity.this, message);
            }
        }
    }

    @Override
    protected void onActionBarLeftClick() {
        processBackEvent();
    }
    
    private void processBackEvent(){
        User user = UserCacheUtil.getUser(PersonalProfileItemActivity.this);
        UserProfile pro = user.getProfile();
        String modifeInfo = mEditText.getText().toString();
        String updateShape = null;
        String oldShape = null;
        
        // Both shape strings use the "a b c" form. The stored ints print as, for example, "88 0
        // 90", while an empty field here gives two spaces side by side and so counts as a change.
        updateShape = personal_profile_shape1_txt_id.getText().toString()+" "+personal_profile_shape2_txt_id.getText().toString()+" "+personal_profile_shape3_txt_id.getText().toString();
        oldShape = String.valueOf(pro.getShape1())+" "+String.valueOf(pro.getShape2())+" "+String.valueOf(pro.getShape3());
        // For the real-name type the text is compared with the nickname. A null stored field counts
        // as a change.
        if((mType == PERSONAL_PROFILE_REQUEST_CODE && !user.getNickname().equals(modifeInfo))
            || (mType == PERSONAL_PROFILE_REQUEST_ENGLISH && !modifeInfo.equals(pro.getEnglishname()))
            || (mType == PERSONAL_PROFILE_REQUEST_SCHOOL && !modifeInfo.equals(pro.getSchool()))
            || (mType == PERSONAL_PROFILE_REQUEST_LANGUAGE && !modifeInfo.equals(pro.getLanguage()))
            || (mType == PERSONAL_PROFILE_REQUEST_DELEGATE && !modifeInfo.equals(pro.getDelegate()))
            || (mType == PERSONAL_PROFILE_REQUEST_COMPANY && !modifeInfo.equals(pro.getCompany()))
            || (mType == PERSONAL_PROFILE_REQUEST_BROKER_COMPANY && !modifeInfo.equals(pro.getBrokerCompany()))
            || (mType == PERSONAL_PROFILE_REQUEST_SHAPE && !updateShape.equals(oldShape))
            || (mType == PERSONAL_PROFILE_REQUEST_BROKER && !modifeInfo.equals(pro.getBroker()))) {
            // The warning is built on first need; OK in its listener closes the screen without
            // saving.
            if (mCleanCacheDialog == null) {
                mCleanCacheDialog = DialogFactory.createWarningDialog(PersonalProfileItemActivity.this, 0, 0, null, getString(R.string.common_giveup),
                        getString(R.string.common_ok), getString(R.string.common_no), 0, listener);
            }
            mCleanCacheDialog.show();
        }else{
            // Nothing changed, so the screen closes without asking and without setting a result.
            finish();
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the same unsaved-changes check as the title bar's left button,
        // and is consumed so the check decides whether the screen closes.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            processBackEvent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        // Only the modify reply is needed here, to end the save started by the right button.
        filter.addAction("USER_BASIC_INFO_MODIFY");
    }

    /**
     * OK in the discard warning closes the screen without saving; the other buttons keep the user
     * editing.
     */
    DialogFactory.WarningDialogListener listener = new DialogFactory.WarningDialogListener() {

        @Override
        public void onWarningDialogOK(int id) {
            finish();
        }

        @Override
        public void onWarningDialogCancel(int id) {
        }

        @Override
        public void onWarningDialogMiddle(int id) {
        }

    };
}
