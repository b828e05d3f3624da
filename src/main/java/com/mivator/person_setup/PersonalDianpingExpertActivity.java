/*
 * Read-only display of the logged-in user's expert tags. handleIntent joins user.expertTags with
 * the 、 separator into the text box, or shows the myself_dianping_expert string when there are
 * none. It relies on the binding created in initLayout.
 */
package com.mivator.person_setup;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityPersonalDianpingExpertBinding;

import java.util.ArrayList;

//大众点评达人
public class PersonalDianpingExpertActivity extends BaseActivity{
    private ActivityPersonalDianpingExpertBinding binding;
    @Override
    protected void handleIntent(Intent intent) {
        User user= LoginRepository.getInstance().getUser();
        // The cast requires expertTags to be an ArrayList or null; any other List type throws
        // ClassCastException here.
        ArrayList<String> expertTags = (ArrayList<String>) user.expertTags;
        String expertDataText="";
        if (expertTags==null||expertTags.isEmpty()){
            expertDataText=getResources().getString(R.string.myself_dianping_expert);
        }else{
            StringBuilder sb=new StringBuilder();
            for (int i = 0; i < expertTags.size(); i++) {
                // No separator is added after the last tag, so [a, b, c] gives a、b、c.
                sb.append(expertTags.get(i)).append(i==(expertTags.size()-1)?"":"、");
            }
            expertDataText=sb.toString();

        }
         binding.expertEdit.setText(expertDataText);
    }

    @Override
    protected void initLayout() {
        binding= DataBindingUtil.setContentView(this, R.layout.activity_personal_dianping_expert);
    }
}
