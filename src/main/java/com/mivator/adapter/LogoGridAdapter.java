package com.mivator.adapter;

import android.content.Context;

import com.mivator.service.cache.model.UserLogoModel;

import java.util.List;

/**
 * The avatars grid of the profile screen: an AvatarsAdapter over the user's logos.
 */
public class LogoGridAdapter extends AvatarsAdapter {

    /**
     * Adds nothing to AvatarsAdapter; the logos go straight to it.
     */
    public LogoGridAdapter(Context context, List<UserLogoModel> logos) {
        super(context, logos);
    }
}
