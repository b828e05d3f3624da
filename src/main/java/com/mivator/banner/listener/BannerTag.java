/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package com.mivator.banner.listener;

public interface BannerTag {
}
