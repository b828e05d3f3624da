package com.mivator.wlecome;

import com.mivator.wlecome.entity.WelcomeEntity;

import d.c_2;
import d.c.f_2;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.utils.EntityUtils;

public class WelcomeHolder {
    private WelcomeEntity entity = new WelcomeEntity();

    private ArrayList<String> getChatServerHosts() {
        return entity.chatServerHosts;
    }

    public WelcomeEntity getEntity() {
        return entity;
    }

    public void setEntity(WelcomeEntity entity) {
    EntityUtils.copyProperties(this.entity, entity);
    }

    public c_2<List<String>> observeChatHosts() {
        return c_2
                .b("")
                .e(new f_2<String, List<String>>() {
                    @Override
                    public List<String> call(String s) {
                        return getChatServerHosts();
                    }
                });
    }
}
