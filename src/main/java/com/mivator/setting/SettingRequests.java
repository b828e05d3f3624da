/*
 * Builds the request parameter objects for the settings and profile endpoints and sends each one
 * through the shared HttpRequestHelper, returning its Observable of the typed response. Each
 * method fills one parameter object and passes it along with the response class and the caller's
 * callback, adding no side effects of its own. UserSettingManager layers local state updates on
 * top of these calls. getAreaList is the only request that passes true as the last argument to
 * request.
 */
package com.mivator.setting;

import android.text.TextUtils;

import com.mivator.service.model.vo.user.UpdateUserProfile;
import com.mivator.login.model.entity.UserControlEntity;
import com.mivator.person_setup.param.AreaParam;
import com.mivator.person_setup.response.DicAreaCallback;
import com.mivator.setting.param.LogoDeleteParam;
import com.mivator.setting.param.LogoNewParam;
import com.mivator.setting.param.LogoSortParam;
import com.mivator.setting.param.MessagePushParam;
import com.mivator.setting.response.BooleanResponse;
import com.mivator.setting.response.UserLogoListResponse;
import com.mivator.setting.response.UserLogoResponse;
import com.mivator.setting.response.SettingResponse;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class SettingRequests {


    /**
     * 用户设置 删除logo
     *
     * @param id logo id
     */
    public static Observable<BooleanResponse> deleteLogo(int id, HttpCallback<BooleanResponse> callback) {
        LogoDeleteParam param = new LogoDeleteParam();
        param.id = id;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(param, BooleanResponse.class, callback, false);
    }


    /**
     * 设置消息推送开关
     */
    public static Observable<SettingResponse> updateMessagePush(UserControlEntity control, HttpCallback<SettingResponse> callback) {
        MessagePushParam param = new MessagePushParam();
        param.control = control;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(param, SettingResponse.class, callback, false);
    }

    /**
     * 新增 logo
     *
     * @param id     logo 图片路径
     * @param logoId 大于 0 时作为要替换的 logo id 传入
     */
    public static Observable<UserLogoResponse> addLogo(String id, int logoId, HttpCallback<UserLogoResponse> callback) {
        LogoNewParam param = new LogoNewParam();
        param.id = id;
        // Only a positive logoId is sent, as text; for example, 12 sends "12". A value of 0 or a
        // negative value, such as the -1 used for new logos, leaves param.logoId unset, so the
        // call adds a logo rather than replacing one.
        if (logoId > 0) {
            param.logoId = logoId + "";
        }
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(param, UserLogoResponse.class, callback, false);
    }

    /**
     * 编辑用户的基本信息
     *
     * @param nickName 昵称, 仅在需要更新此字段时传入
     * @param profile  基本信息详情
     */
    public static Observable<SettingResponse> updateProfile(String nickName, UpdateUserProfile profile, HttpCallback<SettingResponse> callback) {
        // The profile update travels in the same MessagePushParam type used for the push switches,
        // and a null or empty nickName leaves param.nickname at its default.
        MessagePushParam param = new MessagePushParam();

        if (!TextUtils.isEmpty(nickName)) {
            param.nickname = nickName;
        }
        param.updateProfile = profile;

        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(param, SettingResponse.class, callback, false);
    }

    /**
     * 编辑用户的基本信息
     *
     * @param field 对象字段
     * @param a     字段值
     */
    public static Observable<SettingResponse> updateProfileField(String field, Object a, Object b, HttpCallback<SettingResponse> callback) {


        // Sends a single profile field. The field name decides which slot of the param, or of a
        // fresh UpdateUserProfile, receives the value. That profile is always attached, even when
        // the field lives on the param itself (nickname, mail, verifiedReason) or matches no
        // branch. field must not be null, since field.equals is called on it.
        MessagePushParam param = new MessagePushParam();
        String value = "";
        // The default is empty, so a birthday update without b leaves the birthday status unset.
        String areaCode = "";

        UpdateUserProfile profile = new UpdateUserProfile();

        // contactShows 时字段值为列表
        if (!field.equals("contactShows")) {
            // Any other object is sent as its string form, so a null a becomes the text "null"; b
            // is converted only when present.
            value = String.valueOf(a);
            if (b != null) {
                areaCode = String.valueOf(b);
            }

        } else {
            // For contactShows, a must be an ArrayList, or the cast fails. Its items replace the
            // param's list, while value stays empty and none of the field branches below match.
            param.contactShows.clear();
            param.contactShows.addAll((ArrayList) a);

        }


        if ("nickname".equals(field)) {
            param.nickname = value;
        } else if ("interests".equals(field)) {
            profile.setInterest(value);
        } else if ("gender".equals(field)) {
            // Only the exact text 女 maps to "0"; any other value, including an empty one, becomes
            // "1".
            profile.setGender("女".equals(value) ? "0" : "1");
        } else if ("height".equals(field)) {
            profile.setHeight(value);
        } else if ("weight".equals(field)) {
            profile.setWeight(value);
        } else if ("birthday".equals(field)) {
            profile.setBirthday(value);
            if (!TextUtils.isEmpty(areaCode)) {
                profile.setBirthdayStatus(areaCode);
            }
        } else if ("city_live".equals(field)) {
            // value is read as a province id and a city id separated by a space. For example, "11
            // 1101" sets province 11 and city 1101, while "11" alone sets province 11 and city 0.
            String[] split = value.trim().split(" ");
            profile.setProvinceid(split[0]);
            // 只有省份时城市填 0
            if (split.length > 1) {
                profile.setCityid(split[1]);

            } else {
                profile.setCityid("0");

            }
        } else if ("mobile".equals(field)) {
            profile.setMobile(value);
        } else if ("mail".equals(field)) {
            param.email = value;
        } else if ("qq".equals(field)) {
            profile.setQq(value);
        } else if ("weixin".equals(field)) {
            profile.setWeixin(value);
        } else if ("blogurl".equals(field)) {
            profile.setBlogurl(value);
        } else if ("title".equals(field)) {
            profile.setTitle(value);
        } else if ("verifiedReason".equals(field)) {
            param.verifiedReason = value;
        }

        param.updateProfile = profile;

        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(param, SettingResponse.class, callback, false);
    }

    /**
     * Convenience overload for fields that need no second value; b is null, so a birthday update
     * sends no birthday status.
     */
    public static Observable<SettingResponse> updateProfileField(String field, Object a, HttpCallback<SettingResponse> callback) {
        return SettingRequests.updateProfileField(field, a, null, callback);
    }

    /**
     * 排序logo
     *
     * @param ids logo id列表
     */
    public static Observable<UserLogoListResponse> sortLogos(List<Integer> ids, HttpCallback<UserLogoListResponse> callback) {
        LogoSortParam param = new LogoSortParam();
        // ids is passed as given; UserSettingManager.sortLogos then replaces the local logos with
        // the order the server returns.
        param.ids = ids;

        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(param, UserLogoListResponse.class, callback, false);

    }

    public static Observable<DicAreaCallback> getAreaList(
            HttpCallback<DicAreaCallback> httpCallback) {
        AreaParam param = new AreaParam();
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(param, DicAreaCallback.class, httpCallback, true);
    }
}
