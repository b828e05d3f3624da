/*
 * Holds the signed-in user in one lazily created process-wide instance, read from UserManager when
 * loadUserInfo runs and dropped by loginOut. While no user is loaded the getters fall back to
 * defaults: an empty nickname and id, a null token, and isLogin false. Each setter changes the
 * held user, then saves it through UserManager and copies it into UserCache.User.
 */
package com.mivator.controller;

import android.content.Context;
import android.text.TextUtils;

import main.mmwork.com.mmworklib.utils.ThreadUtils;
import com.mivator.service.cache.UserCache;
import com.mivator.service.manager.UserManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.Logger;

public class LoginController {
	private static LoginController instance;
	private User mUser;
	private final String TAG = "LoginController";

	private LoginController() {

	}

	/**
	 * Synchronized so two threads cannot each create their own instance.
	 */
	public static final synchronized LoginController getInstance() {
		if (null == instance) {
			instance = new LoginController();
		}
		return instance;

	}

	 //登入时候加载信息
	public void loadUserInfo() {
		Context mContext = ThreadUtils.getAppContext();
		mUser = UserManager.getUser(mContext);
		Logger.d(TAG, "[loadUserInfo] user:" + mUser);
	}

	public User getUser() {
		return mUser;
	}

	//获取用户昵称
	public String getNickName() {
		String nickName = "";
		if (mUser != null) {
			nickName = mUser.getNickname();
		}
		return nickName;
	}

	//判断是否登入
	public boolean isLogin() {
		if (mUser != null && !TextUtils.isEmpty(mUser.getUserid()))
			return true;
		return false;
	}

	public String getToken() {

		String token = null;
		if (mUser != null) {
			token = mUser.getToken();
		}

		return token;
	}
	
	public String getUserId(){
		String uid="";
		if(mUser!=null){
			uid = mUser.getUserid();
		}
		return uid;
	}

	//退出用户登入
	public void loginOut() {
		mUser = null;
	}

	//设置收益
	public void setIncome(String balanceFee) {
		// Parsed before the null check, so a null or non-numeric string throws and nothing is
		// saved; "12.50" becomes 12.5.
		double income = Double.parseDouble(balanceFee);
		if (mUser != null) {
			mUser.setIncome(income);
		}
		UserManager.saveUserInfo(mUser); // 保存用户信息
		UserCache.User = mUser; 	
	}
	
	//设置昵称
	public void setNickname(String nickname) {
		if (mUser != null) {
			mUser.setNickname(nickname);
		}
		UserManager.saveUserInfo(mUser); // 保存用户信息
		UserCache.User = mUser; 	
	}

}
