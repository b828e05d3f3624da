package com.mivator.login.viewmodel;

/************************************
 * 找回密码 第二步
 ************************************/
public class RetrievePasswordViewModel {
}
