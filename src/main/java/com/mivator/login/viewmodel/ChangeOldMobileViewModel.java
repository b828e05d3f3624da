package com.mivator.login.viewmodel;

/************************************
 * 修改手机第一步
 ************************************/
public class ChangeOldMobileViewModel {
}
