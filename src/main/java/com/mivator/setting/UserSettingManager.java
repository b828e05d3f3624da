/*
 * Wraps the SettingRequests calls so that a successful response also updates the locally held user
 * in LoginRepository and, for logo edits, the screen's ProfileEditState. Methods that return an
 * Observable add their side effects with doOnNext, so those run only once the caller subscribes.
 * The void methods subscribe themselves and report back only through the HttpCallbacks handed to
 * the requests. The toggle methods flip a control flag back when the server rejects the change,
 * and the image flows continue to the logo request only when the upload reports success.
 */
package com.mivator.setting;

import com.mivator.login.callback.UserDataCallback;
import com.mivator.service.model.vo.user.UpdateUserProfile;
import com.mivator.login.model.entity.UserControlEntity;
import com.mivator.login.model.entity.UserLogo;
import com.mivator.login.repository.LoginApi;
import com.mivator.login.repository.LoginRepository;
import com.mivator.person_setup.PersonalSetupActivity;
import com.mivator.person_setup.model.ProfileEditState;
import com.mivator.person_setup.response.DicAreaCallback;
import com.mivator.sendnews.SendNewsApi;
import com.mivator.sendnews.response.UploadImageResponse;
import com.mivator.setting.response.BooleanResponse;
import com.mivator.setting.response.UserLogoListResponse;
import com.mivator.setting.response.UserLogoResponse;
import com.mivator.setting.response.SettingResponse;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

/**
 * 设置manager
 */
public class UserSettingManager {


    /**
     * Lazily created singleton; volatile lets the double-checked locking in getInstance publish a
     * fully built instance to other threads.
     */
    private static volatile UserSettingManager instance;


    public static UserSettingManager getInstance() {
        if (instance == null) {
            synchronized (UserSettingManager.class) {
                if (instance == null) {
                    instance = new UserSettingManager();
                }
            }
        }
        return instance;
    }

    /**
     * Local logos are removed only when the server reports response.success.
     */
    public Observable<BooleanResponse> deleteLogo(final ProfileEditState editState, final int logoId, final HttpCallback<BooleanResponse> callback) {

        return SettingRequests.deleteLogo(logoId, callback).doOnNext(new Action1<BooleanResponse>() {
            @Override
            public void call(BooleanResponse response) {
                if (!response.success) {
                    return;
                }

                // The id is looked up in the global user's logos; when it is not found there,
                // neither the repository nor the edit state changes, even after a successful
                // delete.
                List<UserLogo> logos = LoginRepository.getInstance().getUser().logos;
                Iterator<UserLogo> iterator = logos.iterator();
                while (iterator.hasNext()) {
                    UserLogo next = iterator.next();
                    if (next.id == logoId) {

                        // remove local logo
                        List<UserLogo> oldList = editState.user.logos;
                        // The new list is built from editState.user.logos minus logoId and then
                        // set as the global list, so the global logos follow the edit state's
                        // copy. For example, edit ids 3, 7, 9 with logoId 7 become 3, 9.
                        ArrayList<UserLogo> newList = new ArrayList<>();
                        for (UserLogo logo : oldList) {
                            if (logoId != logo.getId()) {
                                newList.add(logo);
                            }
                        }

                        // update global user state
                        LoginRepository.getInstance().setLogos(newList);

                        // update edit state
                        editState.logos.remove(next);

                        // Stops at the first logo with this id, so at most one entry is removed
                        // from editState.logos.
                        break;
                    }
                }

            }
        });
    }

    /**
     * 处理排序logo
     *
     * @param ids ids
     */
    public Observable<UserLogoListResponse> sortLogos(final ProfileEditState editState, List<Integer> ids, HttpCallback<UserLogoListResponse> callback) {
        return SettingRequests.sortLogos(ids, callback).doOnNext(new Action1<UserLogoListResponse>() {
            @Override
            public void call(UserLogoListResponse response) {
                // On success the server's order wins: the global logos are set to response.logos
                // and the edit list is rebuilt from them. A placeholder with ADD_LOGO_ID is then
                // appended, so it ends the list after the real logos.
                if (response.success) {
                    LoginRepository.getInstance().setLogos(response.logos);
                    editState.logos.clear();
                    editState.logos.addAll(response.logos);
                    UserLogo logo = new UserLogo();
                    logo.setId(PersonalSetupActivity.ADD_LOGO_ID);
                    editState.logos.add(logo);
                }

            }
        });
    }

    /**
     * 上传基本信息
     */
    public Observable<SettingResponse> updateProfile(String nickName, UpdateUserProfile profile, HttpCallback<SettingResponse> callback) {
        return SettingRequests.updateProfile(nickName, profile, callback)
                .doOnNext(new Action1<SettingResponse>() {
                    @Override
                    public void call(SettingResponse response) {
                        // Copies the nickname and profile from the returned user into the current
                        // user before persisting, so the stored copy matches what the server
                        // accepted; a failed response leaves the local user untouched.
                        if (response.success) {
                            LoginRepository.getInstance().getUser().setNickname(response.user.nickname);
                            LoginRepository.getInstance().getUser().setProfile(response.user.profile);
                            LoginRepository.getInstance().persistCurrentUser();
                        }

                    }
                });

    }


    public Observable<SettingResponse> updateProfileField(String field,
                                                   Object a, Object b, HttpCallback<SettingResponse> callback) {


        return SettingRequests.updateProfileField(field, a, b, callback)
                .doOnNext(new Action1<SettingResponse>() {

                    @Override
                    public void call(SettingResponse response) {
                        if (response.success) {
                            // The response user replaces the cached login, so the current token is
                            // copied into it first; the saved user then keeps the active session
                            // token.
                            response.user.token = LoginRepository.getInstance().getToken();
                            // update login cache
                            LoginRepository.getInstance().saveUser(response.user);

                        }

                    }
                });
    }

    /**
     * Same as the four-argument form with no second value; the repository update is repeated here
     * because this path calls SettingRequests directly rather than going through that overload.
     */
    public Observable<SettingResponse> updateProfileField(String field,
                                                   Object a, HttpCallback<SettingResponse> callback) {
        return SettingRequests.updateProfileField(field, a, callback)
                .doOnNext(new Action1<SettingResponse>() {

                    @Override
                    public void call(SettingResponse response) {
                        if (response.success) {
                            response.user.token = LoginRepository.getInstance().getToken();
                            // update login cache
                            LoginRepository.getInstance().saveUser(response.user);

                        }

                    }
                });
    }

    /**
     * 新增 logo
     *
     * @param id logo id
     */
    public Observable<UserLogoResponse> addLogo(String id, HttpCallback<UserLogoResponse> callback) {
        // Passing -1 keeps logoId out of the request, so the server adds a logo instead of
        // replacing one; no local state is updated from the response.
        return SettingRequests.addLogo(id, -1, callback).doOnNext(new Action1<UserLogoResponse>() {
            @Override
            public void call(UserLogoResponse response) {
                if (response.success) {

                }
            }

        });
    }

    /**
     * Passes straight through; the area list needs no local state update.
     */
    public Observable<DicAreaCallback> getAreaList(HttpCallback<DicAreaCallback> callback) {


        return SettingRequests.getAreaList(callback);
    }

    /**
     * 推送开关
     */
    public void toggleRpush(final UserControlEntity control, final HttpCallback<SettingResponse> callback) {

        // updateControl persists the user on success, and its doOnNext runs before the revert
        // below. The chain is subscribed here, so the caller learns the outcome only through
        // callback.
        updateControl(control, callback)
                .doOnNext(new Action1<SettingResponse>() {
                    @Override
                    public void call(SettingResponse response) {
                        // Undoes the change on failure: 0 is set back to 1 and any other value to
                        // 0. For example, a switch set to 1 that the server rejects returns to 0.
                        if (!response.success) {
                            // revert
                            if (control.getRpush() == 0) {
                                control.setRpush(1);
                            } else {
                                control.setRpush(0);
                            }
                            return;
                        }


                    }
                }).subscribe();
    }

    /**
     * 处理更新性别
     */
    public void updateGender(String nickName, int gender, HttpCallback<SettingResponse> callback) {
        // The int gender is sent as its decimal text (0 becomes "0") in an otherwise empty
        // profile; nickName follows updateProfile's rule that an empty value is not sent.
        UpdateUserProfile profile = new UpdateUserProfile();
        profile.setGender(gender + "");
        updateProfile(nickName, profile, callback)
                .subscribe();
    }

    /**
     * 先上传图片并添加新的logo
     */
    public void uploadImageAndAddLogo(String path, String mediatype, final HttpCallback<UserLogoResponse> imageCallback) {
        // The upload gets no callback, so a failed upload is dropped by the filter and
        // imageCallback is never called. Only a successful upload starts addLogo, which is
        // subscribed inside this step.
        SendNewsApi.uploadImage(path, mediatype, null)
                .filter(new Func1<UploadImageResponse, Boolean>() {
                    @Override
                    public Boolean call(UploadImageResponse uploadImageResponse) {
                        return uploadImageResponse.success;
                    }
                })
                .doOnNext(new Action1<UploadImageResponse>() {
                    @Override
                    public void call(UploadImageResponse uploadImageResponse) {
                        addLogo(uploadImageResponse.pictureId, imageCallback).subscribe();
                    }
                })
                .subscribe();

    }

    /**
     * 先上传图片并替换第一个logo
     */
    public void uploadImageAndReplaceLogo(String path, String mediatype, HttpCallback uploadcallback, final HttpCallback<UserLogoResponse> imageCallback) {
        // Unlike the add flow, the upload reports to uploadcallback; concatMap then runs the
        // replacement request for each successful upload in order.
        SendNewsApi.uploadImage(path, mediatype, uploadcallback)
                .filter(new Func1<UploadImageResponse, Boolean>() {
                    @Override
                    public Boolean call(UploadImageResponse uploadImageResponse) {
                        return uploadImageResponse.success;
                    }
                })
                .concatMap(new Func1<UploadImageResponse, Observable<?>>() {
                    @Override
                    public Observable<?> call(UploadImageResponse uploadImageResponse) {
                        // Replaces the current user's first logo, so the user must already have at
                        // least one logo; otherwise get(0) throws and the chain fails.
                        UserLogo userLogo = LoginRepository.getInstance().getUser().getLogos().get(0);
                        int id = userLogo.getId();
                        return recycleLogo2(uploadImageResponse.pictureId, id, imageCallback);
                    }
                })
                .subscribe();
    }

    /**
     * 推送消息
     */
    public void togglePushDynamic(final UserControlEntity control, final HttpCallback<SettingResponse> callback) {

        // Uses the same revert rule as toggleRpush, applied to pushDynamic.
        updateControl(control, callback)
                .doOnNext(new Action1<SettingResponse>() {
                    @Override
                    public void call(SettingResponse response) {
                        if (!response.success) {
                            // revert
                            if (control.getPushDynamic() == 0) {
                                control.setPushDynamic(1);
                            } else {
                                control.setPushDynamic(0);
                            }
                            return;
                        }
                    }
                })
                .subscribe();

    }

    /**
     * 上传图片并设置logo
     */
    public void uploadImageAndSetLogo(String path, final int logoId, final HttpCallback<UserLogoResponse> callback) {
        // The logo id, as text, fills uploadImage's second argument. After a successful upload,
        // recycleLogo2 replaces the logo with logoId by the new picture.
        SendNewsApi.uploadImage(path, logoId + "", null)
                .filter(new Func1<UploadImageResponse, Boolean>() {
                    @Override
                    public Boolean call(UploadImageResponse uploadImageResponse) {
                        return uploadImageResponse.success;
                    }
                })
                .concatMap(new Func1<UploadImageResponse, Observable<?>>() {
                    @Override
                    public Observable<?> call(UploadImageResponse uploadImageResponse) {
                        return recycleLogo2(uploadImageResponse.pictureId, logoId, callback);
                    }
                })
                .subscribe();

    }

    /**
     * 返回登录密码修改后的用户信息
     */
    public void updateLoginInfo(String oldPassword, String newPassword, HttpCallback<UserDataCallback> callback) {

        LoginApi.requestResetPassword(oldPassword, newPassword, callback)
                .doOnNext(new Action1<UserDataCallback>() {
                    @Override
                    public void call(UserDataCallback userDataCallback) {
                        // On success, the user returned after the password change is saved as the
                        // cached login; unlike updateProfileField, no token is copied into it
                        // first.
                        if (userDataCallback.success) {
                            LoginRepository.getInstance().saveUser(userDataCallback.user);
                        }
                    }
                })
                .subscribe();
    }


    /**
     * 设置logo
     */
    public Observable<UserLogoResponse> recycleLogo2(String logourl, final int logoId, HttpCallback<UserLogoResponse> callback) {

        // Sends the picture with logoId so the server replaces that logo. Failed responses are
        // filtered out, so the local logos and the avatar URL change only on success.
        return SettingRequests.addLogo(logourl, logoId, callback).filter(new Func1<UserLogoResponse, Boolean>() {
            @Override
            public Boolean call(UserLogoResponse aUserLogoResponse) {
                return aUserLogoResponse.success;
            }
        }).doOnNext(new Action1<UserLogoResponse>() {
            @Override
            public void call(UserLogoResponse aUserLogoResponse) {
                //查询要覆盖的logo是否在第一位，若在第一位则同时更新头像地址
                if (LoginRepository.getInstance().getUser().recycleLogo(logoId, aUserLogoResponse.logo) == 0) {
                    LoginRepository.getInstance().setLogoUrl(aUserLogoResponse.logo.logourl);
                }
            }
        });
    }


    /**
     * 可能认识的人推送开关
     */
    public void togglePushMayknown(final UserControlEntity control, final HttpCallback<SettingResponse> callback) {

        updateControl(control, callback)
                .doOnNext(new Action1<SettingResponse>() {
                    @Override
                    public void call(SettingResponse response) {
                        // Uses the same revert rule as toggleRpush, applied to pushMayknown.
                        if (!response.success) {
                            // revert
                            if (control.getPushMayknown() == 0) {
                                control.setPushMayknown(1);
                            } else {
                                control.setPushMayknown(0);
                            }
                            return;
                        }

                    }
                })
                .subscribe();
    }

    /**
     * 隐藏位置
     */
    public void toggleHidePosition(final UserControlEntity control, final HttpCallback<SettingResponse> callback) {

        updateControl(control, callback)
                .doOnNext(new Action1<SettingResponse>() {
                    @Override
                    public void call(SettingResponse response) {
                        // Uses the same pattern for the hide-position flag: on a failed response,
                        // 0 goes back to 1 and any other value to 0.
                        if (!response.success) {
                            // revert
                            if (control.getHidePositionFlag() == 0) {
                                control.setHidePositionFlag(1);
                            } else {
                                control.setHidePositionFlag(0);
                            }
                            return;
                        }

                    }
                })
                .subscribe();

    }

    /**
     * 设置推送开关
     */
    public Observable<SettingResponse> updateControl(UserControlEntity control, HttpCallback<SettingResponse> callback) {
        // Sends the whole control entity. On success the current user, as held locally, is
        // persisted, and nothing from the response is copied into it.
        return SettingRequests.updateMessagePush(control, callback)
                .doOnNext(new Action1<SettingResponse>() {
                    @Override
                    public void call(SettingResponse response) {

                        if (response.success) {
                            LoginRepository.getInstance().persistCurrentUser();
                        }
                    }
                });
    }


}
