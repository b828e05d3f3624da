/*
 * Carries a single image URL string in a public mutable field.
 */
package com.mivator.dianping.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class ShangJiaGalleryEntity implements IEntity {
    public String imageUrl;
}
