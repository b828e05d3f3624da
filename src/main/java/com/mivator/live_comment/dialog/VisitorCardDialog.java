/*
 * Shows one AudienceEntity as a centered visitor card that the user can dismiss by tapping outside
 * or pressing back. The constructor stores the entity and sets up the window and the dismiss
 * listener; the view itself is inflated only in onCreate, which sizes the window to its content
 * and then binds the entity. The static show method only constructs the dialog, so the caller
 * still has to display it.
 */
package com.mivator.live_comment.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mivator.live.entity.AudienceEntity;
import com.mivator.main.R;
import com.mivator.main.databinding.VisitorCardBinding;

public class VisitorCardDialog extends AppCompatDialog implements DialogInterface.OnDismissListener, Closeable {
	private VisitorCardBinding binding;
	private Context context;
	private AudienceEntity audience;

	public VisitorCardDialog(Context context, AudienceEntity e) {
		super(context, R.style.over_sheet_bottom_dialog);
		this.context = context;

		// setup runs before onCreate, so it can set window flags and listeners but can't touch
		// binding, which is still null at this point.
		setup(e);
	}

	public static VisitorCardDialog show(Context context, AudienceEntity e) {
		VisitorCardDialog dialog = new VisitorCardDialog(context, e);
		return dialog;
	}

	private void setup(final AudienceEntity e) {
		audience = e;

		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		setOnDismissListener(this);
	}

	private void bindContent() {
		// Depends on binding, which exists only after onCreate has inflated it.
		binding.setAudience(audience);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}

	@Override
	public void onCloseRequested() {
		// A close request from the Closeable interface is handled the same way as a normal
		// dismiss.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the explicit wrap-content params below are what give the
		// root view its layout size.
		binding = VisitorCardBinding.inflate(inflater, null, false);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		Window window = getWindow();
		// The window is set to wrap content in both directions so that it shrinks around the card
		// instead of using the theme's default size.
		WindowManager.LayoutParams attr = window.getAttributes();
		attr.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(attr);
		window.setGravity(Gravity.CENTER);
		window.setContentView(binding.getRoot(), params);

		bindContent();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
