/*
 * Lets the user edit their "good at" skill list as one space-separated text field and sends
 * changes to the core as a "USER_BASIC_INFO_MODIFY" message of type "skills". init joins the
 * cached user's skills with getStrings, and both the back key and the left action bar button go
 * through processBackEvent. That method compares the field with the same joined string to choose
 * between finishing and asking whether to discard. Saving checks the skill count, shows a loading
 * dialog and waits for onReceive, which the broadcast filter below routes here.
 */
package com.mivator.activitys;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;

import java.util.List;

/**
 * 修改个人擅长技能的页面
 */
public class PersonalSkillActivity extends BaseActivity {

    private EditText mEditText;
    /**
     * Discard-confirmation dialog, built on the first changed back press and reused after that.
     */
    private Dialog mCleanCacheDialog = null;

    /**
     * Null until the first save request builds it; onReceive closes it when the reply arrives.
     */
    private Dialog mLoadingDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_skill;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The right action bar text acts as the save button, shown in blue.
        mActionBarRightTxtView.setText(R.string.common_save);
        mActionBarRightTxtView.setVisibility(View.VISIBLE);
        mActionBarRightTxtView.setTextColor(getResources().getColor(R.color.xy_blue));
    }

    @Override
    protected void init() {
        setActionBarTitleId(R.string.personal_skill_modify);
        mEditText = (EditText) findViewById(R.id.personal_skill_edit_id);
        User user = UserCacheUtil.getUser(this);
        // Uses the same join as processBackEvent, so untouched text compares equal: ["a","b"]
        // becomes "a b ", trailing space included.
        String skillNames = getStrings(user.getGoodAt());
        mEditText.setText(skillNames);
        CharSequence text = mEditText.getText();
        // Moves the cursor to the end of the loaded text.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @Override
    protected void onActionBarLeftClick() {
        processBackEvent();
    }

    /**
     * Any difference from the joined cached skills counts as a change, including a removed
     * trailing space: cached ["java"] gives "java ", so a field reading "java" shows the dialog.
     */
    private void processBackEvent() {
        String skills = mEditText.getText().toString();
        User user = UserCacheUtil.getUser(this);
        if (!skills.equals(getStrings(user.getGoodAt()))) {
            if (mCleanCacheDialog == null) {
                mCleanCacheDialog = DialogFactory.createWarningDialog(this, 0, 0, null,
                        getString(R.string.common_giveup),
                        getString(R.string.common_ok),
                        getString(R.string.common_no),
                        0, listener);
            }
            mCleanCacheDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Only OK finishes the page; cancel and middle do nothing here, so the user stays on the
     * edited text.
     */
    DialogFactory.WarningDialogListener listener = new DialogFactory.WarningDialogListener() {
        @Override
        public void onWarningDialogOK(int requestCode) {
            finish();
        }

        @Override
        public void onWarningDialogCancel(int requestCode) {

        }

        @Override
        public void onWarningDialogMiddle(int requestCode) {

        }
    };

    /**
     * Runs the discard check when the back key is released and consumes back key events; other
     * events go on to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and up back events are consumed, so the default back handling never
        // finishes the page; the discard check runs once, on release.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                processBackEvent();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    protected void onActionBarRightTextClick() {
        String skills = mEditText.getText().toString();
        User user = UserCacheUtil.getUser(this);
        // Unchanged text finishes at once, with no request sent.
        if (!skills.equals(getStrings(user.getGoodAt()))) {
            Bundle bundle = new Bundle();
            // manager_tag routes the message to SettingManager; TYPE and VALUE carry the field
            // name and the raw text.
            bundle.putString("manager_tag", SettingManager.TAG);
            bundle.putString("TYPE", "skills");
            bundle.putString("VALUE", skills);
            // A true result means too many skills, so nothing is sent and the loading dialog is
            // not shown.
            if (checkSkillsNum(skills)) {
                ToastUtil.showShortToast(this, R.string.input_skill_count_limit);
            } else {
                if (mLoadingDialog == null) {
                    mLoadingDialog = DialogFactory.createIndeterminateProgressDialog(this, null, null, true, false);
                }
                mLoadingDialog.show();
                // The loading dialog stays up until onReceive handles the reply for this action.
                XYApplication.sendMessageToCore("USER_BASIC_INFO_MODIFY", bundle);
            }
        } else {
            finish();
        }
    }

    /**
     * Appends every skill followed by one space; an empty list gives "". The list must be
     * non-null, since the for-each loop dereferences it.
     */
    private String getStrings(List<String> skills) {
        String skillNames = "";
        for (String skill : skills) {
            skillNames += skill + " ";
        }
        return skillNames;
    }

    /**
     * String.split drops trailing empty strings, so "a b " gives 2 pieces, but a double space
     * counts as an extra empty piece: "a  b" gives 3. More than 12 pieces (for example 13 skills)
     * returns true.
     */
    private boolean checkSkillsNum(String skills) {
        String[] all = skills.split(" ");
        if (all.length > 12) {
            return true;
        }
        return false;
    }

    @Override
    public void onReceive(String action, int requestType, Bundle extras) {
        if (action.equals("USER_BASIC_INFO_MODIFY")) {
            // A requestType of 0 is success: the dialog closes and the page finishes. Any other
            // value shows the message from VALUE, or the generic failure text when it is empty.
            if (requestType == 0) {
                mLoadingDialog.cancel();
                finish();
            } else {
                if (mLoadingDialog != null) {
                    mLoadingDialog.cancel();
                }
                String msg = extras.getString("VALUE");
                if (LocalStringUtils.isEmpty(msg)) {
                    msg = getString(R.string.common_failed);
                }
                ToastUtil.showShortToastMessage(this, msg);
            }
        }
    }


    @Override
    protected boolean isRegisterBroadcast() {
        // Registering for broadcasts, together with the filter action below, is what lets
        // onReceive see the save reply.
        return true;
    }


    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("USER_BASIC_INFO_MODIFY");
    }

    /**
     * Empty because init looks up the edit field itself.
     */
    @Override
    protected void findViewById() {

    }

}
