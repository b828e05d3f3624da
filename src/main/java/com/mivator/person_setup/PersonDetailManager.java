/*
 * Fetches one user's detail record and, when the response reports success, turns it into the
 * profile rows and interest tags held by a ProfileViewModel. requestPersonDetail adds a side
 * effect to the network observable from PersonDetailRequest, so rows are built only after a caller
 * subscribes and a response arrives. Rows are appended in a fixed order: a contact group first,
 * then a basic-info group, and in each group the first row that is present is marked as the
 * group's top. The manager is a lazily created, process-wide singleton and keeps no per-call
 * state.
 */
package com.mivator.person_setup;

import android.text.TextUtils;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.mivator.helper.InputValidator;
import com.mivator.login.model.entity.UserProfile;
import com.mivator.person_setup.entity.ProfileItemEntity;
import com.mivator.person_setup.model.ProfileViewModel;
import com.mivator.person_setup.persondetail.PersonDetailResponse;
import com.mivator.userdetail.entity.UserHome;

import java.util.ArrayList;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class PersonDetailManager {

    /**
     * volatile together with the second null check inside the lock makes every thread see one
     * fully built instance.
     */
    private static volatile PersonDetailManager instance;

    public static PersonDetailManager getInstance() {
        if (instance == null) {
            synchronized (PersonDetailManager.class) {
                if (instance == null) {
                    instance = new PersonDetailManager();
                }
            }
        }
        return instance;
    }

    /**
     * Appends rows to the existing viewModel.items and never clears it, so resetting the list
     * between loads is the caller's job.
     */
    private void buildProfileItems(ProfileViewModel viewModel, UserHome entity) {
        viewModel.user.setUserDetailEntity(entity.user);
        // When contact is null the whole contact group is skipped and no contact row gets a top
        // marker.
        UserProfile contact = entity.homeData.contact;
        // hasContact makes only the first non-empty contact field carry setShowTop(true); for
        // example, with mobile empty but email and qq set, email gets the group header and qq does
        // not.
        boolean hasContact = false;
        if (contact != null) {
            if (!TextUtils.isEmpty(contact.mobile)) {
                ProfileItemEntity item = new ProfileItemEntity("手机", contact.mobile, "联系方式");
                // Only contact rows get type 1; basic-info rows never call setType.
                item.setType(1);
                viewModel.items.add(item);
                item.setShowTop(true);
                hasContact = true;
            }

            if (!TextUtils.isEmpty(contact.email)) {
                ProfileItemEntity item = new ProfileItemEntity("邮箱", contact.email, "联系方式");
                item.setType(1);
                viewModel.items.add(item);
                if (!hasContact) {
                    item.setShowTop(true);
                    hasContact = true;
                }
            }

            if (!TextUtils.isEmpty(contact.qq)) {
                ProfileItemEntity item = new ProfileItemEntity("QQ", contact.qq, "联系方式");
                item.setType(1);
                viewModel.items.add(item);
                if (!hasContact) {
                    item.setShowTop(true);
                    hasContact = true;
                }
            }
            if (!TextUtils.isEmpty(contact.weixin)) {
                ProfileItemEntity item = new ProfileItemEntity("微信", contact.weixin, "联系方式");
                item.setType(1);
                viewModel.items.add(item);
                if (!hasContact) {
                    item.setShowTop(true);
                    hasContact = true;
                }
            }
            if (!TextUtils.isEmpty(contact.blogurl)) {
                ProfileItemEntity item = new ProfileItemEntity("微博地址", contact.blogurl, "联系方式");
                item.setType(1);
                viewModel.items.add(item);
                // blogurl is the last contact field, so the flag is not updated after it.
                if (!hasContact) {
                    item.setShowTop(true);
                }
            }
        }
        // The basic-info group uses the same first-present-row-is-top rule as the contact group.
        boolean hasBasic = false;
        if (entity.user.profile != null) {
            if (entity.user.profile.gender != null) {
                // gender is null-checked, so it is a boxed value; 0 shows 女 and any other non-null
                // value shows 男.
                ProfileItemEntity item = new ProfileItemEntity("性别", entity.user.profile.gender == 0 ? "女" : "男", "基本资料");
                viewModel.items.add(item);
                item.setShowTop(true);
                hasBasic = true;
            }

            if (!TextUtils.isEmpty(entity.user.profile.height)) {
                ProfileItemEntity item = new ProfileItemEntity("身高", entity.user.profile.height, "基本资料");
                viewModel.items.add(item);
                if (!hasBasic) {
                    item.setShowTop(true);
                    hasBasic = true;
                }
            }
            if (!TextUtils.isEmpty(entity.user.profile.weight)) {
                ProfileItemEntity item = new ProfileItemEntity("体重", entity.user.profile.weight, "基本资料");
                viewModel.items.add(item);
                if (!hasBasic) {
                    item.setShowTop(true);
                    hasBasic = true;
                }
            }
            // The birthday row appears only when birthdayStatus is 0; any other status hides it
            // even when a birthday is set.
            if (!TextUtils.isEmpty(entity.user.profile.birthday) && entity.user.profile.birthdayStatus == 0) {
                ProfileItemEntity item = new ProfileItemEntity("生日", entity.user.profile.birthday, "基本资料");
                viewModel.items.add(item);
                if (!hasBasic) {
                    item.setShowTop(true);
                    hasBasic = true;
                }
            }
            // The location row is keyed on province alone, but its text comes from formatLocation
            // applied to the whole profile.
            if (!TextUtils.isEmpty(entity.user.profile.province)) {
                ProfileItemEntity item = new ProfileItemEntity("所在地", ViewBindingAdapters.formatLocation(entity.user.profile), "基本资料");
                viewModel.items.add(item);
                if (!hasBasic) {
                    item.setShowTop(true);
                }
            }
        }

        if (entity.user.profile != null && entity.user.profile.interest != null) {
            String interets = entity.user.profile.interest;
            if (!TextUtils.isEmpty(interets)) {
                loadInterests(viewModel, interets);
            }
        }
    }

    /**
     * Replaces the interest list instead of appending to it, so repeated loads do not duplicate
     * tags.
     */
    private void loadInterests(ProfileViewModel viewModel, String value) {
        ArrayList<String> tagLists = InputValidator.splitTags(value);
        viewModel.interests.clear();
        viewModel.interests.addAll(tagLists);
    }

    /**
     * Always requests fresh data (fromCache false); doOnNext runs on each emitted response before
     * downstream subscribers see it, and a response with success false leaves the view model
     * untouched.
     */
    public rx.Observable<PersonDetailResponse> requestPersonDetail(final ProfileViewModel viewModel, String userId, HttpCallback<PersonDetailResponse> callback) {
        return PersonDetailRequest.fetchPersonDetail(userId, false, callback).doOnNext(new rx.functions.Action1<PersonDetailResponse>() {
            @Override
            public void call(PersonDetailResponse entity) {
                if (entity.success) {
                    buildProfileItems(viewModel, entity.userHome);
                }
            }
        });
    }
}
