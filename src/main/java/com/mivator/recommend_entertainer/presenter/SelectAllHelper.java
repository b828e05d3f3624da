/*
 * Acts as the presenter for the recommendation screen, and the layout binds to its two public
 * listeners. The select-all toggle checks or unchecks the entities in the shared view model and
 * switches the count text's label. The confirm button collects the checked user ids, sends one
 * bulk-follow request, marks the screen as shown for the logged-in user and opens the main
 * activity. Both listeners read the model.entities list that the activity fills.
 */
package com.mivator.recommend_entertainer.presenter;

import android.view.View;
import android.widget.CompoundButton;

import com.mivator.login.repository.LoginRepository;
import com.mivator.main.Navigator;
import com.mivator.main.R;
import com.mivator.main.databinding.RecommendEntertainerBinding;
import com.mivator.recommend_entertainer.RecommendEntertainerRepository;
import com.mivator.recommend_entertainer.prefs.RecommendPrefs;
import com.mivator.recommend_entertainer.response.FollowResponse;
import com.mivator.recommend_entertainer.viewmodel.RecommendViewModel;
import com.mivator.recommend_entertainer.entity.RecommendEntertainerInfoEntity;

import java.util.ArrayList;
import java.util.Iterator;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class SelectAllHelper {

    private RecommendViewModel model;
    private RecommendEntertainerBinding binding;

    public SelectAllHelper(RecommendEntertainerBinding binding, RecommendViewModel model) {
        this.binding = binding;
        this.model = model;
    }

    /**
     * Checking the toggle sets every item and shows the deselect label. Unchecking clears the
     * items only when all of them are currently checked. For example, with three items of which
     * two are checked, unchecking leaves the items and the label as they were.
     */
    public CompoundButton.OnCheckedChangeListener isAllChecked = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            Iterator<RecommendEntertainerInfoEntity> itemIterator = model.entities.iterator();
            if (b) {
                binding.countText.setText(R.string.disselect_all);
                while (itemIterator.hasNext()) {
                    RecommendEntertainerInfoEntity item = itemIterator.next();
                    item.setIsChecked(true);
                }
            } else {
                if (areAllChecked()) {
                    binding.countText.setText(R.string.select_all);
                    while (itemIterator.hasNext()) {
                        RecommendEntertainerInfoEntity item = itemIterator.next();
                        item.setIsChecked(false);
                    }
                }
            }
        }
    };

    /**
     * Counts the checked items and compares that count with the size, and an empty list gives
     * false. Example: 5 items with 5 checked gives true, and 5 items with 4 checked gives false.
     */
    public boolean areAllChecked() {
        boolean allChecked = false;
        int size = model.entities.size();

        if (size != 0) {
            int checkedItemCount = 0;
            for (int i = 0; i < size; i++) {
                if (model.entities.get(i).isChecked) {
                    checkedItemCount++;
                }
            }
            allChecked = (checkedItemCount == size);
        }
        return allChecked;
    }

    public View.OnClickListener confirmClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            ArrayList<String> userids = new ArrayList<>();
            // Only checked entries are collected, and with none checked the request is still sent
            // with an empty list.
            for (int i = 0, size = model.entities.size(); i < size; i++) {
                RecommendEntertainerInfoEntity entity = model.entities.get(i);
                if (entity.isChecked) {
                    userids.add(entity.userid);
                }
            }
            RecommendEntertainerRepository.getInstance().fetchLotFollows(userids, new HttpCallback<FollowResponse>() {
                @Override
                public void onFailure(int errNo, String errMsg) {
                    System.out.println("--onfailed----" + errMsg);
                }

                @Override
                public void onSuccess(FollowResponse obj) {
                    System.out.println("----onSuccess---" + obj.toString());
                }
            }).subscribe();

            // These two calls sit outside the callbacks, so the screen is marked shown and left
            // whether or not the follow succeeds.
            RecommendPrefs.markShown(LoginRepository.getInstance().getUserId());
            Navigator.startMainActivity(ThreadUtils.getAppContext());
        }
    };

}
