/*
 * Bindable pair of share toggles for WeChat and Weibo. Each setter updates its field, persists the
 * choice through LoginRepository and then notifies data binding.
 */
package com.mivator.sendnews.entity;

import android.databinding.BaseObservable;

import com.mivator.login.repository.LoginRepository;
import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.IEntity;

public class ShareEntity extends BaseObservable implements IEntity {

    public boolean shareWeiXin = false;
    public boolean shareWeiBo = false;

    /**
     * Unlike isShareWeiXin, this returns the field as it stands and does not consult
     * LoginRepository.
     */
    public boolean isShareWeiBo() {
        return shareWeiBo;
    }

    public boolean isShareWeiXin() {
        // Each read overwrites shareWeiXin with the bound state held by LoginRepository, so a
        // value written straight to the field is replaced the next time the getter runs.
        shareWeiXin = LoginRepository.getInstance().isWeixinBound();
        return shareWeiXin;
    }

    public void setShareWeiBo(boolean shareWeiBo) {
        this.shareWeiBo = shareWeiBo;
        LoginRepository.getInstance().saveWeiboBound(shareWeiBo);
        notifyPropertyChanged(BR.shareWeiBo);
    }

    public void setShareWeiXin(boolean shareWeiXin) {
        this.shareWeiXin = shareWeiXin;
        LoginRepository.getInstance().saveWeixinBound(shareWeiXin);
        notifyPropertyChanged(BR.shareWeiXin);
    }
}
