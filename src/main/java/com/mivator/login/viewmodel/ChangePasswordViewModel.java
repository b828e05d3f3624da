/*
 * Stateless class that ChangePasswordFragment binds to its layout's activity variable.
 */
package com.mivator.login.viewmodel;

public class ChangePasswordViewModel {

}
