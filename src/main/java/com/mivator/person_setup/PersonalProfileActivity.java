/*
 * Shows the user's profile and lets each row be changed. Gender is edited in place through a
 * two-button popup that sends the choice through UserSettingManager. Height, weight, birthday and
 * home city open PersonalProfileItemSliderActivity. Each launch passes a title resource, the
 * current value and a type code that doubles as the request code. onActivityResult copies the
 * returned "VALUE" string into the row matching that code. context, progressDialog and alertDialog
 * are shared between the click handlers and updateCallback.
 */
package com.mivator.person_setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivator.activity.BaseActivity;
import com.common.utils.ToastUtil;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.login.model.entity.UserProfile;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.ListviewItemPersonalProfileBinding;
import com.mivator.person_setup.model.CurrentUserHolder;
import com.mivator.setting.UserSettingManager;
import com.mivator.setting.response.SettingResponse;

import rx.functions.Action1;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 功能说明：修改用户信息
 */
public class PersonalProfileActivity extends BaseActivity {

    /**
     * Set in handleIntent and used by the click handlers and showEditPopup, so those need
     * handleIntent to have run first.
     */
    private Context context;
    private ListviewItemPersonalProfileBinding binding;
    private CurrentUserHolder presenter;
    private TextLoadingDialog progressDialog;
    /**
     * Holds the most recently created popup so that updateCallback can close it once a gender
     * update returns.
     */
    private AlertDialog alertDialog;

    /**
     * The bound profile comes from a new CurrentUserHolder, while itemClickListener reads the
     * profile from LoginRepository instead.
     */
    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.listview_item_personal_profile);
        presenter = new CurrentUserHolder();
        binding.setProfile(presenter.user.profile);
    }

    @Override
    protected void handleIntent(Intent intent) {
        context=this;
        progressDialog = TextLoadingDialog.create(this);

        // All five rows share itemClickListener, which tells them apart by view id.
        View rootView=binding.getRoot();
        rootView.findViewById(R.id.profile_gender_id).setOnClickListener(itemClickListener);
        rootView.findViewById(R.id.profile_height_id).setOnClickListener(itemClickListener);
        rootView.findViewById(R.id.profile_weight_id).setOnClickListener(itemClickListener);
        rootView.findViewById(R.id.profile_city_live_id).setOnClickListener(itemClickListener);
        rootView.findViewById(R.id.profile_birthday_id).setOnClickListener(itemClickListener);

    }

    //更新用户基本信息
    private View.OnClickListener itemClickListener=new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Read again on each click and may be null; in that case each slider row sends a
            // fallback starting value, and the city row sends none.
            UserProfile userProfile = LoginRepository.getInstance().getUser().getProfile();
            Bundle bundle=new Bundle();
            switch (v.getId()){
                case R.id.profile_gender_id:
                    showEditPopup("gender");
                    break;
                case R.id.profile_height_id:
                    // Type 6 is also the request code, which onActivityResult matches to update
                    // the height row. A null profile sends "0".
                    Intent intent=new Intent(context,PersonalProfileItemSliderActivity.class);
                    bundle.putInt("VALUE",R.string.my_profile_height_modify);
                    bundle.putString("VALUE_1",userProfile == null ? "0" : userProfile.getHeight());
                    bundle.putInt("TYPE",6);
                    intent.putExtras(bundle);
                    ((Activity)context).startActivityForResult(intent,6);
                    break;
                case R.id.profile_weight_id:
                    Intent intent1=new Intent(context,PersonalProfileItemSliderActivity.class);
                    bundle.putInt("VALUE",R.string.my_profile_weight_modify);
                    // Passes the stored weight as the weight slider's starting value.
                    bundle.putString("VALUE_1", userProfile == null ? "0" : userProfile.getWeight());
                    bundle.putInt("TYPE",8);
                    intent1.putExtras(bundle);
                    ((Activity)context).startActivityForResult(intent1,8);
                    break;
                case R.id.profile_birthday_id:
                    // Unlike height and weight, a missing profile gives the birthday slider an
                    // empty string rather than "0".
                    Intent intent2=new Intent(context,PersonalProfileItemSliderActivity.class);
                    bundle.putInt("VALUE",R.string.my_profile_birthday_modify);
                    bundle.putString("VALUE_1", userProfile == null ? "" : userProfile.getBirthday());
                    bundle.putInt("TYPE",9);
                    intent2.putExtras(bundle);
                    ((Activity)context).startActivityForResult(intent2,9);
                    break;
                case R.id.profile_city_live_id:
                    Intent intent3=new Intent(context,PersonalProfileItemSliderActivity.class);
                    bundle.putInt("VALUE",R.string.my_profile_city_live_modify);
                    // With no profile, VALUE_1 is left out entirely. Otherwise it is sent as
                    // "province city". A null province field gives the fixed pair 北京 东城区. An empty
                    // city becomes a single space, so province 广东 with no city sends "广东" followed
                    // by two spaces.
                    if(userProfile!=null){
                        String province;
                        String city;
                        if(userProfile.province==null){
                            province="北京";
                            city="东城区";
                        }else{
                            province=userProfile.getProvince();
                            city=TextUtils.isEmpty(userProfile.getCity())?" ":userProfile.getCity();
                        }
                        bundle.putString("VALUE_1",province+" "+city);
                    }
                    bundle.putInt("TYPE",11);
                    intent3.putExtras(bundle);
                    ((Activity)context).startActivityForResult(intent3,11);
                    break;
            }
        }
    };



    /**
     * 更新性别 显示弹出框
     */
    private void showEditPopup(final String key) {
        // Only the "gender" key fills in the title, buttons and listener. For any other key, the
        // popup is still built and shown, but with the layout's default contents.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = layoutInflater.inflate(R.layout.listview_item_personal_profile_pop, null);
        builder.setView(view);
        if("gender".equals(key)) {
            ((TextView)view.findViewById(R.id.profile_pop_title)).setText("修改性别");
            view.findViewById(R.id.profile_pop_id_1).setVisibility(View.VISIBLE);
            view.findViewById(R.id.profile_pop_id_2).setVisibility(View.VISIBLE);
            ((Button)view.findViewById(R.id.profile_pop_id_1)).setText("男");
            ((Button)view.findViewById(R.id.profile_pop_id_2)).setText("女");

            DebouncedClickListener debouncedClickListener=new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // A request is sent only when the button's label differs from the trimmed
                    // genderTitle text and is one of the two offered labels.
                    final Button b=(Button)v;
                    if(!b.getText().toString().equals(binding.genderTitle.getText().toString().trim())){
                        if(("男".equals(b.getText().toString())) || ("女".equals(b.getText().toString()))){
                            progressDialog.show();
                            UserSettingManager.getInstance()
                                    .updateProfileField(key, b.getText().toString(),updateCallback)
                                    .doOnNext(new Action1<SettingResponse>() {
                                        @Override
                                        public void call(SettingResponse settingResponse) {
                                            binding.genderValue.setText(b.getText().toString());
                                        }
                                    })
                                    .subscribe();
                        }
                    }
                }
            };
            view.findViewById(R.id.profile_pop_id_1).setOnClickListener(debouncedClickListener);
            view.findViewById(R.id.profile_pop_id_2).setOnClickListener(debouncedClickListener);
        }

        // Stored in the field rather than a local variable, so that updateCallback can dismiss it.
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);
    }



    /**
     * Both outcomes close the loading dialog and the popup; a failure also shows the message.
     */
    private HttpCallback<SettingResponse> updateCallback = new HttpCallback<SettingResponse>() {
        @Override
        public void onSuccess(SettingResponse response) {
            progressDialog.dismiss();
            alertDialog.dismiss();
        }

        @Override
        public void onFailure(int code, String message) {
            progressDialog.dismiss();
            alertDialog.dismiss();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. The request codes match the TYPE values sent
        // from itemClickListener, and any other code is ignored. For each row, the result is read
        // as a "VALUE" string.
        if(resultCode==RESULT_OK){
            String returnValue=data.getStringExtra("VALUE");
            switch (requestCode){
                case 6:
                    //修改身高
                    binding.heightValue.setText(returnValue);
                    break;
                case 8:
                    //修改体重
                    binding.weightValue.setText(returnValue);
                    break;
                case 9:
                    //修改生日
                    binding.birthdayValue.setText(returnValue);
                    break;
                case 11:
                    //修改常驻城市
                    binding.cityLiveValue.setText(returnValue);
                    break;
            }
        }
    }
}
