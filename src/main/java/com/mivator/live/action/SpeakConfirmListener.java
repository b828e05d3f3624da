/*
 * Dialog button listener that forwards every click, whichever button was pressed, to
 * UserCardController.confirmMute with the same dialog and button index. create is the only way to
 * build one.
 */
package com.mivator.live.action;

import android.content.DialogInterface;

final class SpeakConfirmListener implements DialogInterface.OnClickListener {

	private final UserCardController controller;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		controller.confirmMute(dialog, which);
	}

	private SpeakConfirmListener(UserCardController controller) {
		this.controller = controller;
	}

	public static DialogInterface.OnClickListener create(UserCardController controller) {
		return new SpeakConfirmListener(controller);
	}
}
