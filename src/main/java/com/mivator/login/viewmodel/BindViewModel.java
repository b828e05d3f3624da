/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.mivator.login.viewmodel;

public class BindViewModel {

}
