/*
 * Rx action that binds a sync manager and peer id, then on each emitted value casts it to String
 * and reloads recent contacts for that peer.
 */
package com.mivator.main_message.service;

import rx.functions.Action1;

final class MessageCallAction implements Action1 {

    private final MessageSyncManager manager;
    private final String peerId;

    private MessageCallAction(final MessageSyncManager manager, final String peerId) {
        this.manager = manager;
        this.peerId = peerId;
    }

    public static Action1 of(final MessageSyncManager manager, final String peerId) {
        return new MessageCallAction(manager, peerId);
    }

    @Override
    public void call(Object arg) {
        manager.reloadRecentContacts(peerId, (String) arg);
    }
}
