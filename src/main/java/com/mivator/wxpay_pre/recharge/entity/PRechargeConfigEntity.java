/*
 * Observable holder for the recharge configuration the server returns, parsed by
 * RechargeConfigResponse and bound to the recharge screens through RechargeViewModel.config. State
 * lives in public fields that the getters and setters mirror. Only the setters for exchangeUrl,
 * availableAmount, imageUrl and tips call notifyPropertyChanged, so only those four push updates
 * to bound views. Writing a field directly, or using any other setter, changes the value without
 * telling data binding. setEntity loads another instance's values into this same object, so
 * bindings holding this reference keep it.
 */
package com.mivator.wxpay_pre.recharge.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;

import java.util.List;

import main.mmwork.com.mmworklib.utils.EntityUtils;
import main.mmwork.com.mmworklib.utils.IEntity;

public class PRechargeConfigEntity extends BaseObservable implements IEntity {

    public String exchangeUrl;
    public int availableAmount;
    public String feeTips;
    public String fromUserid;
    public List<Integer> iapOptions;
    public List<String> iapBundles;
    public int imageHeight;
    public String imageUrl;
    public int imageWidth;
    public List<Integer> options;
    public List<String> optionMsgs;
    public List<String> iapOptionsMsgs;
    public String tips;
    public int defaultPayType;

    public String getExchangeUrl() {
        return exchangeUrl;
    }

    public int getAvailableAmount() {
        return availableAmount;
    }

    public String getFeeTips() {
        return feeTips;
    }

    public String getFromUserid() {
        return fromUserid;
    }

    public List<Integer> getIapOptions() {
        return iapOptions;
    }

    public List<String> getIapBundles() {
        return iapBundles;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public List<Integer> getOptions() {
        return options;
    }

    public List<String> getOptionMsgs() {
        return optionMsgs;
    }

    public String getTips() {
        return tips;
    }

    public List<String> getIapOptionsMsgs() {
        return iapOptionsMsgs;
    }

    public int getDefaultPayType() {
        return defaultPayType;
    }

    /**
     * Declared apart from the other fields but kept the same way: a plain field, a getter, and a
     * setter that sends no change notification.
     */
    public String h5Url;
    public String getH5Url() {
        return h5Url;
    }

    /**
     * Copies from entity into this object instead of swapping references, so anything already
     * bound to this instance, such as RechargeViewModel.config, sees the new values on the same
     * object.
     */
    public void setEntity(PRechargeConfigEntity entity) {
        EntityUtils.copyProperties(this, entity);
    }

    public void setExchangeUrl(String exchangeUrl) {
        this.exchangeUrl = exchangeUrl;
        // Notifies data binding so views bound to exchangeUrl redraw. The setters without this
        // call leave bound views showing old values until something else refreshes them.
        notifyPropertyChanged(BR.exchangeUrl);
    }

    public void setAvailableAmount(int availableAmount) {
        this.availableAmount = availableAmount;
        notifyPropertyChanged(BR.availableAmount);
    }

    public void setFeeTips(String feeTips) {
        this.feeTips = feeTips;
    }

    public void setFromUserid(String fromUserid) {
        this.fromUserid = fromUserid;
    }

    public void setIapOptions(List<Integer> iapOptions) {
        this.iapOptions = iapOptions;
    }

    public void setIapBundles(List<String> iapBundles) {
        this.iapBundles = iapBundles;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(BR.imageUrl);
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setOptions(List<Integer> options) {
        this.options = options;
    }

    public void setOptionMsgs(List<String> optionMsgs) {
        this.optionMsgs = optionMsgs;
    }

    public void setTips(String tips) {
        this.tips = tips;
        notifyPropertyChanged(BR.tips);
    }

    public void setIapOptionsMsgs(List<String> iapOptionsMsgs) {
        this.iapOptionsMsgs = iapOptionsMsgs;
    }

    public void setDefaultPayType(int defaultPayType) {
        this.defaultPayType = defaultPayType;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
