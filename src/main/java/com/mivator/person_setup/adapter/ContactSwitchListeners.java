/*
 * Maps five contact-method toggles onto one shared list of key strings. Each listener adds its key
 * ("phone", "email", "qq", "weixin" or "blogurl") to the TextFieldState list when checked and
 * removes it when unchecked, so the list holds the currently selected methods. The caller passes
 * that state in and keeps owning it, and because the list is observable, bound views see each
 * change.
 */
package com.mivator.person_setup.adapter;

import android.widget.CompoundButton;

import com.mivator.main.databinding.PersonalContactBinding;
import com.mivator.person_setup.model.TextFieldState;

/**
 * 联系方式开关侦听
 */
public class ContactSwitchListeners {
    /**
     * The listeners mutate this object's text list in place, so whoever built this object reads
     * the selections from the same instance.
     */
    private TextFieldState contactState;
    private PersonalContactBinding helper;
    public ContactSwitchListeners(TextFieldState contactState, PersonalContactBinding helper){
        this.contactState = contactState;
        this.helper = helper;
    }

    public CompoundButton.OnCheckedChangeListener phoneListener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The contains check keeps each key at most once, even if the callback reports checked
            // twice in a row.
            if(isChecked){
                if(!contactState.text.contains("phone")){
                    contactState.text.add("phone");
                }
            }else{
                // Removal is guarded the same way. Removing an absent key from the list would only
                // return false, so the check just skips a no-op call.
                if(contactState.text.contains("phone")){
                    contactState.text.remove("phone");
                }
            }
        }
    };

    /**
     * Same add-or-remove pattern, for the "email" key.
     */
    public CompoundButton.OnCheckedChangeListener emailListener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                if(!contactState.text.contains("email")){
                    contactState.text.add("email");
                }
            }else{
                if(contactState.text.contains("email")){
                    contactState.text.remove("email");
                }
            }
        }
    };

    /**
     * Same pattern, for the "qq" key.
     */
    public CompoundButton.OnCheckedChangeListener qqListener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                if(!contactState.text.contains("qq")){
                    contactState.text.add("qq");
                }
            }else{
                if(contactState.text.contains("qq")){
                    contactState.text.remove("qq");
                }
            }
        }
    };

    /**
     * Same pattern, for the "weixin" key.
     */
    public CompoundButton.OnCheckedChangeListener weixinListener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                if(!contactState.text.contains("weixin")){
                    contactState.text.add("weixin");
                }
            }else{
                if(contactState.text.contains("weixin")){
                    contactState.text.remove("weixin");
                }
            }
        }
    };

    /**
     * The blog toggle stores "blogurl", not "blog", so any code reading the list must compare
     * against this exact key.
     */
    public CompoundButton.OnCheckedChangeListener blogListener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                if(!contactState.text.contains("blogurl")){
                    contactState.text.add("blogurl");
                }
            }else{
                if(contactState.text.contains("blogurl")){
                    contactState.text.remove("blogurl");
                }
            }
        }
    };
}
