/*
 * Runs the profile step after registration. The user picks an avatar and a gender from bottom
 * dialogs and enters a nickname, and submit sends an avatar upload plus a gender and name update
 * through UserSettingManager. listenKeyboard installs a KeyboardHeightWatcher listener that
 * records whether the soft keyboard is up; while it is, the avatar and gender dialogs are posted
 * with a delay instead of shown at once, so the keyboard can close first. Each delayed Runnable is
 * kept as a single instance so cancelPendingTasks can remove it. The loading dialog opened on
 * submit is closed by the update callbacks, and a successful gender update starts the main
 * activity.
 */
package com.mivator.login.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.common.utils.KeyboardHeightWatcher;
import com.common.utils.KeyboardUtils;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.login.fragment.RegisterSetUserInfoActivity;
import com.mivator.login.viewmodel.UserInfoViewModel;
import com.mivator.main.Navigator;
import com.mivator.main.R;
import com.mivator.main.databinding.RegisterSetUserInfoBinding;
import com.mivator.sendnews.ChoosePhotoNavigator;
import com.mivator.sendnews.response.UploadImageResponse;
import com.mivator.setting.UserSettingManager;
import com.mivator.setting.response.SettingResponse;
import com.mivator.setting.response.UserLogoResponse;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class RegisterSetUserInfoPresenter {

    private RegisterSetUserInfoBinding binding;
    private TextLoadingDialog loadingDialog;
    private Dialog avatarDialog;
    private Dialog genderDialog;
    private UserInfoViewModel userInfoModel;
    /**
     * Updated only by the listener that listenKeyboard installs. If listenKeyboard is never called
     * this stays false, and the avatar and gender dialogs always open immediately.
     */
    private boolean keyboardVisible = false;
    /**
     * Each task is created on first use and then reused, so the instance that gets posted is the
     * same one later passed to removeCallbacks in cancelPendingTasks.
     */
    private ShowAvatarDialogTask showAvatarTask;
    private ShowGenderDialogTask showGenderTask;
    private TakePhotoTask takePhotoTask;

    public RegisterSetUserInfoPresenter(RegisterSetUserInfoBinding binding, UserInfoViewModel userInfoModel) {
        this.binding = binding;
        this.userInfoModel = userInfoModel;
        // Created once with the root view's context and reused by showLoading and hideLoading.
        loadingDialog = TextLoadingDialog.create(binding.getRoot().getContext());
    }

    /**
     * Makes etNickname focusable again, because the avatar and gender clicks turn that off. It
     * also selects the nickname prompt icon and moves focus to the field. Returning false leaves
     * the touch unconsumed for the view's own handling.
     */
    public View.OnTouchListener avatarTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            binding.ivNicknamePrompt.setSelected(true);
            binding.etNickname.setFocusable(true);
            binding.etNickname.setFocusableInTouchMode(true);
            binding.etNickname.requestFocus();
            binding.etNickname.requestFocusFromTouch();
            return false;
        }
    };

    public View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            KeyboardUtils.hideKeyboard(((RegisterSetUserInfoActivity)view.getContext()));
            binding.ivNicknamePrompt.setSelected(false);
            binding.etNickname.setFocusable(false);
            // When the keyboard is recorded as visible, the dialog is posted with a delay of 500
            // so the keyboard hidden above can close first; otherwise the dialog opens at once.
            if (keyboardVisible) {
                if (null == showAvatarTask) {
                    showAvatarTask = new ShowAvatarDialogTask();
                }

                ThreadUtils.postToMainDelayed(showAvatarTask, 500);
            } else {
                showAvatarDialog(binding.getRoot().getContext());
            }
        }
    };

    public View.OnClickListener genderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Follows the same sequence as the avatar click: hide the keyboard, release nickname
            // focus, then post or open the gender dialog depending on keyboardVisible.
            KeyboardUtils.hideKeyboard(((RegisterSetUserInfoActivity)view.getContext()));
            binding.ivNicknamePrompt.setSelected(false);
            binding.etNickname.setFocusable(false);
            if (keyboardVisible) {
                if (null == showGenderTask) {
                    showGenderTask = new ShowGenderDialogTask();
                }

                ThreadUtils.postToMainDelayed(showGenderTask, 500);
            } else {
                showGenderDialog(((Context)(binding.getRoot().getContext())));
            }
        }
    };

    public TextWatcher nicknameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

        @Override
        public void afterTextChanged(Editable editable) {
            // Each nickname edit re-evaluates whether the submit view may be enabled.
            updateSubmitButton();
        }
    };

    public View.OnClickListener submitClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            KeyboardUtils.hideKeyboardIfActive(view.getContext());
            // Loading opens before any request is sent. It is dismissed by updateInfoCallback or
            // mUserBaseInfoCallback.
            showLoading();
            // The avatar is uploaded only when an image has been chosen. uploadImageCallback only
            // logs, while updateInfoCallback closes the loading dialog and shows or hides the
            // error.
            if (userInfoModel.image.get() != null) {
                UserSettingManager.getInstance().uploadImageAndReplaceLogo(userInfoModel.image.get().getImagePath(), userInfoModel.image.get().getImageId(),
                        uploadImageCallback, updateInfoCallback);
            }
            String hintname = binding.etNickname.getHint().toString();
            //if('xy'开头的昵称、userInfoModel.user.pinyinname不为空,并且与设置的昵称不一样)
            String pinyinname = "";
            // With no user on the model, pinyinname stays empty, and the condition below then
            // sends an empty name.
            if(userInfoModel.user != null){
                pinyinname = userInfoModel.user.pinyinname;
            }
            String nickname = binding.etNickname.getText().toString().trim();
            // The typed nickname is sent only when all of these hold: the hint starts with "xy" in
            // any case, pinyinname is non-empty, and the trimmed nickname is non-empty and differs
            // from pinyinname. For example, hint "Xy01…", pinyinname "abc" and nickname "Tom" send
            // "Tom", while nickname "abc" or an empty field send "".
            if(hintname.toLowerCase().startsWith("xy")
                    && !TextUtils.isEmpty(pinyinname)
                    && !TextUtils.isEmpty(nickname)
                    && !pinyinname.equals(nickname)){
                hintname = nickname;
            }else {
                hintname = "";
            }
            // tvNickname holds the label chosen in the gender dialog. The update is sent only once
            // a gender has been picked, and it carries the model's position value along with the
            // name chosen above.
            String gender = binding.tvNickname.getText().toString().trim();

            if(!TextUtils.isEmpty(gender)) {
                UserSettingManager.getInstance().updateGender(
                     /*nickname*/hintname, userInfoModel.position.get(), mUserBaseInfoCallback);
            }
        }
    };

    /**
     * Only logs. The loading dialog and error line for the avatar path are handled by
     * updateInfoCallback.
     */
    private HttpCallback<UploadImageResponse> uploadImageCallback = new HttpCallback<UploadImageResponse>() {

        @Override
        public void onSuccess(UploadImageResponse response) {
            Log.d("RegisterSetUserInfoListener", "upLoadImageCallback==>onSucessed...");
        }

        @Override
        public void onFailure(int code, String msg) {
            Log.d("RegisterSetUserInfoListener", "upLoadImageCallback==>onFailed...");
        }
    };

    private HttpCallback<UserLogoResponse> updateInfoCallback = new HttpCallback<UserLogoResponse>() {

        @Override
        public void onSuccess(UserLogoResponse response) {
            Log.d("RegisterSetUserInfoListener", "callback==>onSucessed...");
            hideLoading();
            hideErrorMessage();
        }

        @Override
        public void onFailure(int code, String msg) {
            Log.d("RegisterSetUserInfoListener", "callback==>code="+code+", msg="+msg);
            hideLoading();
            showErrorMessage(msg);
        }
    };

    /**
     * Response handler for updateGender. onFailure closes the loading dialog and shows the server
     * message.
     */
    private HttpCallback<SettingResponse> mUserBaseInfoCallback = new HttpCallback<SettingResponse>() {
        @Override
        public void onSuccess(SettingResponse rsp) {
            Log.d("RegisterSetUserInfoListener", "mUserBaseInfoCallback==>onSucessed...");
            hideLoading();
            hideErrorMessage();
            // Hiding the loading dialog and the error happens even on a non-success response.
            // Navigation to the main screen needs success.
            if (rsp != null && rsp.success) {
                // The root view's context must be an Activity for this cast and for starting the
                // main screen from it.
                Activity activity = ((Activity)(binding.getRoot().getContext()));
                Navigator.startMainActivity(activity);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            Log.d("RegisterSetUserInfoListener", "mUserBaseInfoCallback==>onFailed...code+"+code+", msg="+msg);
            hideLoading();
            showErrorMessage(msg);
        }
    };

    /**
     * Must be called with the host activity for keyboardVisible to change at all. The reported
     * heights are ignored; only show and hide are recorded.
     */
    public void listenKeyboard(Activity activity) {
        KeyboardHeightWatcher.attach(activity, new KeyboardHeightWatcher.KeyboardHeightListener() {
            @Override
            public void onKeyboardShow(int i) {
                keyboardVisible = true;
            }

            @Override
            public void onKeyboardHide(int i) {
                keyboardVisible = false;
            }
        });
    }

    /**
     * Reads the context from the binding when it runs rather than when it is posted.
     */
    private class ShowAvatarDialogTask implements Runnable {
        @Override
        public void run() {
            showAvatarDialog(binding.getRoot().getContext());
        }
    }

    private class ShowGenderDialogTask implements Runnable {

        @Override
        public void run() {
            showGenderDialog(binding.getRoot().getContext());
        }
    }

    /**
     * Posted after the avatar dialog is dismissed from tvTakePhoto. The root context must be a
     * RegisterSetUserInfoActivity, whose takePhoto this calls.
     */
    private class TakePhotoTask implements Runnable {

        @Override
        public void run() {
            ((RegisterSetUserInfoActivity)binding.getRoot().getContext()).takePhoto();
        }
    }


    private void showAvatarDialog(Context context) {
        // The dialog is built once, on the first call, with that call's context; later calls only
        // show it. It is a full-width, content-height sheet anchored to the bottom with no decor
        // padding.
        if (null == avatarDialog) {
            avatarDialog = new Dialog(context, R.style.Dialog_Fullscreen);
            avatarDialog.setCancelable(true);
            avatarDialog.setCanceledOnTouchOutside(true);
            Window window = avatarDialog.getWindow() ;
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);//窗口显示的位置在底部
            window.setWindowAnimations(R.style.dialog_animation);
            window.getDecorView().setPadding(0, 0, 0, 0);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogLayout = inflater.inflate(R.layout.change_userlogo_dialog, null);
            TextView tvTakePhoto = (TextView)dialogLayout.findViewById(R.id.tv_take_photo);
            TextView tvChooseAlbum = (TextView)dialogLayout.findViewById(R.id.tv_choose_album);
            TextView tvCancel = (TextView)dialogLayout.findViewById(R.id.tv_cancel);

            tvTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed first, and the photo action is posted after a delay
                    // of 500 through the reused takePhotoTask, which cancelPendingTasks can
                    // remove.
                    dismissAvatarDialog();

                    if (null == takePhotoTask) {
                        takePhotoTask = new TakePhotoTask();
                    }

                    ThreadUtils.postToMainDelayed(takePhotoTask, 500);
                }
            });

            tvChooseAlbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissAvatarDialog();
                    // The album picker starts right after the dismiss, from the clicked view's
                    // context cast to RegisterSetUserInfoActivity.
                    ChoosePhotoNavigator.startChoosePhoto(((RegisterSetUserInfoActivity)view.getContext()), 1,
                            "RegisterSetUserInfoListener", 900);
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissAvatarDialog();
                }
            });
            //设置dialog的布局
            avatarDialog.setContentView(dialogLayout);
        }

        if (avatarDialog != null) {
            avatarDialog.show();
        }
    }

    private void dismissAvatarDialog() {
        // This is called only from the dialog's own buttons, so avatarDialog has already been
        // built when it runs.
        if (avatarDialog.isShowing()) {
            avatarDialog.dismiss();
        }
    }

    /**
     * Sets the hint to the given name followed by the change_user_nickname string from the
     * application context; a null EditText is ignored. The submit path and updateSubmitButton
     * later test whether this hint starts with "xy".
     */
    public static void setNicknameHint(EditText etNickname, String name) {
        if (null != etNickname) {
            String hint = name + ThreadUtils.getAppContext().getResources().getString(
                    R.string.change_user_nickname) ;
            etNickname.setHint(hint);
        }
    }

    private void showGenderDialog(Context context) {
        // Built once and reused like the avatar dialog. Cancel only dismisses it.
        if (null == genderDialog) {
            genderDialog = new Dialog(context, R.style.Dialog_Fullscreen);
            genderDialog.setCancelable(true);
            genderDialog.setCanceledOnTouchOutside(true);
            Window window = genderDialog.getWindow() ;
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);//窗口显示的位置在底部
            window.setWindowAnimations(R.style.dialog_animation);
            window.getDecorView().setPadding(0, 0, 0, 0);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            LayoutInflater inflater = LayoutInflater.from(context);

            //设置dialog的布局
            View dialogLayout = inflater.inflate(R.layout.gender_choose_dialog, null);

            TextView tvMan = (TextView)dialogLayout.findViewById(R.id.tv_man);
            TextView tvGirl = (TextView)dialogLayout.findViewById(R.id.tv_girl);

            TextView tvCancel = (TextView)dialogLayout.findViewById(R.id.tv_cancel);

            tvMan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the chosen label into tvNickname, which submit and updateSubmitButton
                    // read as the gender. It then stores position 1 for tvMan; tvGirl below stores
                    // 0.
                    binding.tvNickname.setText(tvMan.getText().toString().trim());
                    userInfoModel.position.set(1);
                    if (genderDialog.isShowing()) {
                        genderDialog.dismiss();
                    }
                }
            });

            tvGirl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.tvNickname.setText(tvGirl.getText().toString().trim());
                    userInfoModel.position.set(0);
                    if (genderDialog.isShowing()) {
                        genderDialog.dismiss();
                    }
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (genderDialog.isShowing()) {
                        genderDialog.dismiss();
                    }
                }
            });

            genderDialog.setContentView(dialogLayout);
        }

        if (genderDialog != null) {
            genderDialog.show();
        }
    }

    /**
     * Null or empty messages leave the error line untouched; any other message is shown prefixed
     * with an asterisk.
     */
    public void showErrorMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            binding.tvErrorMsg.setVisibility(View.VISIBLE);
            binding.tvErrorMsg.setText("*" + message);
        }
    }

    public void hideErrorMessage() {
        // INVISIBLE keeps the line's space in the layout.
        binding.tvErrorMsg.setVisibility(View.INVISIBLE);
    }

    private void updateSubmitButton() {
        String gender = binding.tvNickname.getText().toString().trim();
        String nickname = binding.etNickname.getText().toString().trim();
        // tvGender is enabled when a gender label is present and either a nickname is typed or the
        // hint starts with "xy", ignoring case. For example, with a gender set, an empty nickname
        // and hint "abc…", it stays disabled.
        if (!TextUtils.isEmpty(gender) && (!TextUtils.isEmpty(nickname)
                || binding.etNickname.getHint().toString().toLowerCase().startsWith("xy"))) {
            binding.tvGender.setEnabled(true);
        } else {
            binding.tvGender.setEnabled(false);
        }
    }

    private void showLoading() {
        // The isShowing checks make repeated show or hide calls no-ops, since both update
        // callbacks from one submit can call hideLoading.
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void cancelPendingTasks() {
        // Only tasks created so far can be pending. Removal works because each task is one reused
        // instance.
        if (null != takePhotoTask) {
            ThreadUtils.removeCallbacks(takePhotoTask);
        }

        if (null != showGenderTask) {
            ThreadUtils.removeCallbacks(showGenderTask);
        }

        if (null != showAvatarTask) {
            ThreadUtils.removeCallbacks(showAvatarTask);
        }
    }
}
