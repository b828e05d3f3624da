/*
 * Fragment for the registration step that edits user info; it hides the host activity's switch
 * control and answers false to canSwitch. onCreate builds the view model, seeds its userLogo from
 * an optional "logourl" argument and registers a receiver for the
 * "com.mivator.main.UPDATE_USER_LOGO_INFO_ACTION" broadcast. onCreateView makes the presenter over
 * the binding and that same view model. On the broadcast the receiver asks the presenter to save
 * the user, then copies the current user and any "imageitem" or "userlogo" extras into the view
 * model. onDestroy unregisters the receiver and releases the presenter.
 */
package com.mivator.login.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.BaseSwitchFragment;
import com.mivator.login.LoginRegisterActivity;
import com.mivator.login.manager.UserManager;
import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserLogo;
import com.mivator.login.presenter.RegisterUserInfoPresenter;
import com.mivator.login.viewmodel.RegisterUserInfoViewModel;
import com.mivator.main.databinding.FragmentRegisterUserInfoBinding;
import com.mivator.media.cache.model.ImageItem;

public class RegisterSetUserInfoFragment extends BaseSwitchFragment {

    private LogoUpdateReceiver logoReceiver;
    private RegisterUserInfoPresenter presenter;
    private RegisterUserInfoViewModel userInfoModel;
    private FragmentRegisterUserInfoBinding binding;

    public RegisterSetUserInfoFragment() {
    }

    /**
     * Arguments start as an empty Bundle, so on this path getString("logourl") in onCreate returns
     * null and no logo is seeded.
     */
    public static RegisterSetUserInfoFragment newInstance() {
        RegisterSetUserInfoFragment fragment = new RegisterSetUserInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 隐藏switch按钮
     */
    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        super.onViewReady(rootView, savedInstanceState);
        ((LoginRegisterActivity)getContext()).setSwitchVisible(false);
    }

    @Override
    public boolean canSwitch() {
        return false;
    }

    private class LogoUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Only this action is acted on; any other action passes through with no effect.
                if (intent.getAction().equals("com.mivator.main.UPDATE_USER_LOGO_INFO_ACTION")) {
                    Log.d("RegisterSetUserInfoFragment", "onReceive==>save user");
                    // presenter is created in onCreateView while the receiver is live from
                    // onCreate, so a broadcast arriving before the view exists skips the save.
                    if(presenter!=null){
                        presenter.saveUser();
                    }

                    Bundle bundle = intent.getExtras();
                    if(bundle!=null){
                        // The user comes from UserManager, not from the extras, and replaces the
                        // view model's user only when non-null.
                        User user = UserManager.getInstance().getUser();
                        if(user!=null){
                            userInfoModel.user = user;
                        }
                        // Each extra is applied only if present, so a broadcast carrying just one
                        // of them leaves the other view model field unchanged.
                        ImageItem imageItem = bundle.getParcelable("imageitem");
                        if(imageItem!=null){
                            userInfoModel.imageItem.set(imageItem);
                        }
                        UserLogo userLogo = (UserLogo) bundle.getSerializable("userlogo");
                        if(userLogo!=null){
                            userInfoModel.userLogo.set(userLogo);
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfoModel = new RegisterUserInfoViewModel();
        String logoUrl = getArguments().getString("logourl");
        if(logoUrl!=null){
            UserLogo userLogo =new UserLogo();
            userLogo.setLogourl(logoUrl);
            if(userInfoModel.userLogo!=null){
                userInfoModel.userLogo.set(userLogo);
            }
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivator.main.UPDATE_USER_LOGO_INFO_ACTION");
        logoReceiver = new LogoUpdateReceiver();
        // Registered on the host context, so onDestroy has to unregister it through getContext()
        // as well.
        getContext().registerReceiver(logoReceiver, filter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRegisterUserInfoBinding.inflate(inflater, container, false);
        // userInfoModel was built in onCreate, which runs before onCreateView, so the presenter,
        // the binding and the receiver all work on the same instance.
        presenter = new RegisterUserInfoPresenter(binding,userInfoModel);
        // The presenter is attached to the activity taken from the root view's context, cast to
        // LoginRegisterActivity.
        presenter.attachActivity((LoginRegisterActivity)binding.getRoot().getContext());
        binding.setViewModel(userInfoModel);
        binding.setPresenter(presenter);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(logoReceiver!=null){
            getContext().unregisterReceiver(logoReceiver);
        }
        // presenter stays null if onCreateView never ran, in which case release is skipped.
        if(presenter!=null){
            presenter.release();
        }
    }
}
