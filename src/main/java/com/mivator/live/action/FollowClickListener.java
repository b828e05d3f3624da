/*
 * Forwards a click on its view to UserCardController.follow. The private constructor makes create
 * the only way to build one, bound to the given controller.
 */
package com.mivator.live.action;

import android.view.View;

final class FollowClickListener implements View.OnClickListener {

	private final UserCardController controller;

	private FollowClickListener(UserCardController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View view) {
		controller.follow(view);
	}

	public static View.OnClickListener create(UserCardController controller) {
		return new FollowClickListener(controller);
	}
}
