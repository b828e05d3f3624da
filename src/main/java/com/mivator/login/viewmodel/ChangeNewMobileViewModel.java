package com.mivator.login.viewmodel;

/************************************
 * 修改手机号 第二步
 ************************************/
public class ChangeNewMobileViewModel {
}
