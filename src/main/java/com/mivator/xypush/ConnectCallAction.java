/*
 * Rx action that casts the emitted value to a host list and starts the owner's connection from the
 * first host; the cast is unchecked, so the value must be a List of strings.
 */
package com.mivator.xypush;

import java.util.List;

/**
 * Passes the fetched host list on to the client's connect.
 */

final class ConnectCallAction implements rx.functions.Action1 {

    private final ChatRoomClient owner;

    private ConnectCallAction(ChatRoomClient owner){
        this.owner = owner;
    }

    public static rx.functions.Action1 of(ChatRoomClient owner){
        return new ConnectCallAction(owner);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object chatHost) {
        owner.connectFromStart( (List<String>) chatHost);
    }
}
