/*
 * Forwards a click on its view to UserCardController.chatAt. The private constructor makes create
 * the only way to build one, bound to the controller passed in.
 */
package com.mivator.live.action;

import android.view.View;

final class ChatAtClickListener implements View.OnClickListener {

	private final UserCardController controller;

	private ChatAtClickListener(UserCardController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View view) {
		controller.chatAt(view);
	}

	public static View.OnClickListener create(UserCardController controller) {
		return new ChatAtClickListener(controller);
	}
}
