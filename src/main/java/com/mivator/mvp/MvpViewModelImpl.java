/*
 * View model that is both the bound data source and the presenter's view. The presenter sets the
 * name, and the change notification makes binding read it back through getMvpName.
 */
package com.mivator.mvp;

import android.content.Context;
import android.util.Log;

import com.mivator.main.BR;

public class MvpViewModelImpl extends MvpViewModel implements MvpContract.MvpView {
    /**
     * Initial value, shown until setMvpName is called.
     */
    private String mvpName="11";
    private Context context;

    public MvpViewModelImpl(Context context)
    {
        this.context=context;
    }
    @Override
    public String getMvpName() {
        Log.d("MvpViewModelImpl", "getMvpName: ");

        return this.mvpName;
    }

    @Override
    public void setMvpName(String mvpName) {
        this.mvpName = mvpName;

        // data binding property id of the bound name
        notifyPropertyChanged(BR.mvpName);
    }
}
