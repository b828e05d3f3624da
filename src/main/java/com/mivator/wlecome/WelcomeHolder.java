/*
 * Holds the welcome data in one WelcomeEntity instance and exposes its chat hosts as an
 * Observable.
 */
package com.mivator.wlecome;

import com.mivator.wlecome.entity.WelcomeEntity;

import rx.Observable;
import rx.functions.Func1;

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
    // The held reference is never reassigned; the new entity is handed to
    // EntityUtils.copyProperties with it, so objects returned earlier by getEntity stay the same
    // instance.
    EntityUtils.copyProperties(this.entity, entity);
    }

    public Observable<List<String>> observeChatHosts() {
        return Observable
                .just("")
                .map(new Func1<String, List<String>>() {
                    @Override
                    public List<String> call(String s) {
                        // The list is read when the single item is emitted, at subscription time
                        // rather than when the Observable is built.
                        return getChatServerHosts();
                    }
                });
    }
}
