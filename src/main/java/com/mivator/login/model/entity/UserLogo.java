/*
 * Observable avatar entry with an id, an image URL and an owner id. Only setLogourl notifies
 * bindings. Java serialization skips the transient listener, so a deserialized logo has none until
 * one is set again.
 */
package com.mivator.login.model.entity;

import android.databinding.BaseObservable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.IEntity;

/** One of a user's avatars. */
public class UserLogo extends BaseObservable implements IEntity {
    /**
     * A boxed Integer, so id may be null; User.recycleLogo unboxes it when it compares.
     */
    public Integer id;
    public String logourl;
    public String userid;
    /** Told when the avatar's picture has loaded; set by whoever shows it. */
    public transient RequestListener<String, GlideDrawable> listener;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
        notifyPropertyChanged(BR.logourl);
    }

    public String getUserid() {
        return userid;
    }
}
