/*
 * Offers to upload the phone's address book. The button checks the cached user: with a bound
 * mobile it shows a progress dialog, reads contacts through ContactUtils and sends them in an
 * "UPLOAD_ADDRESS" message with the upload setting set to true. Without a bound mobile it opens
 * XyBindPhoneActivity with a flag extra instead. The broadcast result cancels the dialog and
 * finishes with RESULT_OK on success, or toasts the error.
 */
package com.mivator.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.XyKeyValueModel;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.model.entity.IosUserMobileAddressbook;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.ui.util.ContactUtils;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;

import java.util.ArrayList;

public class ContactsActivity extends BaseActivity implements View.OnClickListener {

    private Dialog mLoadingDialog;

    @Override
    protected void findViewById() {
        findViewById(R.id.turn_on_btn_id).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void init() {
        setActionBarTitleId(R.string.contact_string);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
        case R.id.turn_on_btn_id:
            User user = UserCacheUtil.getUser(XYApplication.getInstance());
            // A null binding mobile means no phone is bound, so the user is sent to bind one
            // before any contacts are read.
            if(user.getBindingMobile() != null){
                processDialog();
                ArrayList<IosUserMobileAddressbook> list = ContactUtils.getContactList(this);
                upLoadContacts(list);
            }else{
                Intent intent = new Intent(ContactsActivity.this, XyBindPhoneActivity.class);
                intent.putExtra("INTENT_FLAG_UPLOAD_ADDRESS", "INTENT_FLAG_UPLOAD_ADDRESS");
                startActivity(intent);
            }
            break;
        default:
            break;
        }
    }
    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }    
    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("UPLOAD_ADDRESS");
    }
    
    @Override
    public void onReceive(String action, int status, Bundle bundle) {
            // The dialog is cancelled for any received action, but only "UPLOAD_ADDRESS" is
            // registered in the filter.
            cancelLoadingDialog();
            if (status == 0) {
                if(action.equals("UPLOAD_ADDRESS")){
                    setResult(RESULT_OK);
                    finish();
                }
                
            } else {
                String error = bundle.getString("VALUE");
                if (LocalStringUtils.isEmpty(error)) {
                    error = getString(R.string.common_failed);
                }
                ToastUtil.showShortToastMessage(this, error);
            }
    }
    private void upLoadContacts(ArrayList<IosUserMobileAddressbook> addressBook){
        Bundle data = new Bundle();
        data.putString("manager_tag", SettingManager.TAG);
        data.putSerializable("VALUE", addressBook);  
        // The "UploadAddressState" setting fetched from the cached user settings gets boolValue
        // true before it is sent as "VALUE_1" with the contacts.
        XyKeyValueModel uploadAddressState = (XyKeyValueModel) UserCacheUtil.getUserSetting().get("UploadAddressState");
        uploadAddressState.boolValue = true;
        data.putParcelable("VALUE_1", uploadAddressState);
        XYApplication.sendMessageToCore("UPLOAD_ADDRESS", data, 1);
    }
    
    private void processDialog() {
        // The dialog is created on first use and the same instance is shown again on later taps.
        if (null == mLoadingDialog) {
            mLoadingDialog = DialogFactory.createIndeterminateProgressDialog(this, null, null, true, true);
        }
        mLoadingDialog.show();
    }
    private void cancelLoadingDialog() {
        // Cancelling only a showing dialog makes a result that arrives with no dialog up do
        // nothing here.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.cancel();
        }
    }
}
