/*
 * Presenter that, when loaded, pushes a fixed name into its view after a delay.
 */
package com.mivator.mvp;

import com.mivator.home.rsp.entity.TimeLineEntity;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class MvpPresenterImpl implements MvpContract.MvpPresenter {

    MvpContract.MvpView view;

    MvpPresenterImpl(MvpContract.MvpView view, TimeLineEntity time)
    {
        this.view=view;
    }

    @Override
    public void load() {

        // Runs on the main thread 3000 ms later, so the bound name changes three seconds after
        // load().
        ThreadUtils.postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                view.setMvpName("adadsads");
            }
        }, 3000);
    }
}
