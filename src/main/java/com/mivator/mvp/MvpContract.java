/*
 * Groups the view and presenter interfaces that connect the presenter to its view model.
 */
package com.mivator.mvp;

public class MvpContract {


    interface MvpView
    {
        void setMvpName(String text);
    }


    interface MvpPresenter
    {
        void load();
    }
}
