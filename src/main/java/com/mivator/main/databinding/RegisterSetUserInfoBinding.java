/*
 * Binds the registration user-info screen. It loads the chosen avatar image, sets the nickname
 * field's hint from the user's pinyin name, and attaches the presenter's click, touch and
 * text-watcher listeners. Setters and observed-field callbacks OR bits into mDirtyFlags and
 * request a rebind, and executeBindings later consumes them section by section. Bits 0x1, 0x2 and
 * 0x4 track the logo field, the logo object and the user in observable slots 0 to 2. 0x8 and 0x10
 * track the presenter and view model, 0x20 the logo URL property, and 0x40 a full refresh.
 */
package com.mivator.main.databinding;

import android.databinding.ViewDataBinding;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.login.presenter.RegisterSetUserInfoPresenter;
import com.mivator.login.viewmodel.UserInfoViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class RegisterSetUserInfoBinding extends ViewDataBinding {
	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Seven views that need no bound values are found by id and placed at slots 5 to 11.
	 */
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.tv_change_userlogo, 5);
		sViewsWithIds.put(R.id.layout_nickname, 6);
		sViewsWithIds.put(R.id.iv_nickname_prompt, 7);
		sViewsWithIds.put(R.id.layout_gender, 8);
		sViewsWithIds.put(R.id.iv_gender_prompt, 9);
		sViewsWithIds.put(R.id.iv_arrow, 10);
		sViewsWithIds.put(R.id.tv_error_msg, 11);
	}

	// views
	private final android.widget.LinearLayout rootLayout;
	public final android.widget.EditText etNickname;
	public final android.widget.ImageView ivArrow;
	public final com.mivator.widget.CustomImageView ivUserLogo;
	public final android.widget.ImageView ivGenderPrompt;
	public final android.widget.ImageView ivNicknamePrompt;
	public final android.widget.RelativeLayout layoutGender;
	public final android.widget.RelativeLayout layoutNickname;

	public final android.widget.TextView tvChangeUserLogo;
	public final android.widget.TextView tvErrorMsg;
	public final android.widget.TextView tvGender;
	public final android.widget.TextView tvNickname;
	// variables
	private RegisterSetUserInfoPresenter mPresenter;
	private com.mivator.login.viewmodel.UserInfoViewModel mViewModel;

	// runtime
	private long mDirtyFlags = -1;

	public RegisterSetUserInfoBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		// Uses 3 observable slots, matching the updateRegistration indexes 0 to 2.
		super(bindingComponent, root, 3);

		// There are 12 views in total. Slots 0 to 4 are cleared with setTag(null) below; slots 5
		// to 11 come from sViewsWithIds and are left as they are.
		final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
		this.etNickname = ((android.widget.EditText) bindings[2]);
		this.etNickname.setTag(null);

		this.ivArrow = ((android.widget.ImageView) bindings[10]);
		this.ivUserLogo = ((com.mivator.widget.CustomImageView) bindings[1]);
		this.ivUserLogo.setTag(null);

		this.ivGenderPrompt = ((android.widget.ImageView) bindings[9]);
		this.ivNicknamePrompt = ((android.widget.ImageView) bindings[7]);
		this.layoutGender = ((android.widget.RelativeLayout) bindings[8]);
		this.layoutNickname = ((android.widget.RelativeLayout) bindings[6]);
		this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
		this.rootLayout.setTag(null);

		this.tvChangeUserLogo = ((android.widget.TextView) bindings[5]);
		this.tvErrorMsg = ((android.widget.TextView) bindings[11]);
		this.tvGender = ((android.widget.TextView) bindings[4]);
		this.tvGender.setTag(null);

		this.tvNickname = ((android.widget.TextView) bindings[3]);
		this.tvNickname.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// Replaces pending bits with 0x40, which every mask (0x48, 0x77, 0x73, 0x54) contains,
			// so the next pass redoes the listeners, the avatar and the hint.
			mDirtyFlags = 0x40L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		switch (variableId) {
			// The presenter arrives as BR.listener and the view model as BR.modelView; any other
			// id returns false.
			case BR.listener:
				setPresenter((RegisterSetUserInfoPresenter) variable);
				break;
			case BR.modelView:
				setViewModel((com.mivator.login.viewmodel.UserInfoViewModel) variable);
				break;
			default: {
				variableSet = false;
			}
		}
		return variableSet;
	}

	/**
	 * Bit 0x8 falls only in mask 0x48, so a new presenter re-attaches the listeners and does not
	 * reload the avatar or the hint.
	 */
	public void setPresenter(RegisterSetUserInfoPresenter presenter) {
		this.mPresenter = presenter;
		synchronized (this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(BR.listener);
		super.requestRebind();
	}

	/**
	 * Bit 0x10 falls in masks 0x73 and 0x54, so a new view model reloads the avatar and the
	 * nickname hint.
	 */
	public void setViewModel(UserInfoViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(BR.modelView);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Takes and clears the flags together so that changes arriving during the pass are kept
		// for the next one.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		android.view.View.OnClickListener presenterGenderClickListener = null;
		android.view.View.OnClickListener presenterAvatarClickListener = null;
		com.mivator.login.presenter.RegisterSetUserInfoPresenter presenter = mPresenter;
		com.mivator.login.viewmodel.UserInfoViewModel viewModel = mViewModel;
		android.text.TextWatcher presenterNicknameTextWatcher = null;
		android.databinding.ObservableField<com.mivator.login.model.entity.UserLogo> viewModelLogo = null;
		android.view.View.OnClickListener presenterSubmitClickListener = null;
		android.view.View.OnTouchListener presenterAvatarTouchListener = null;

		// 0x8: presenter changed
		if ((dirtyFlags & 0x48L) != 0 && presenter != null) {
			presenterGenderClickListener = presenter.genderClickListener;
			presenterAvatarClickListener = presenter.avatarClickListener;
			presenterNicknameTextWatcher = presenter.nicknameTextWatcher;
			presenterSubmitClickListener = presenter.submitClickListener;
			presenterAvatarTouchListener = presenter.avatarTouchListener;
		}
		java.lang.String userPinyinnameGet;
		java.lang.String userLogoUrl;
		// 0x77 covers every bit except the presenter's, so a presenter-only pass skips both reads.
		if ((dirtyFlags & 0x77L) != 0) {

			// The avatar mask 0x73 covers full refresh, the logo URL property, the view model, the
			// logo object and the logo field. It leaves out the user bit 0x4, so user changes
			// never reload the image.
			if ((dirtyFlags & 0x73L) != 0) {

				// read viewModel.logo
				if (viewModel != null) {
					viewModelLogo = viewModel.logo;
				}
				// Observes the ObservableField itself in slot 0, so setting a new logo reaches
				// onChangeViewModelUserLogo. The current UserLogo is then observed in slot 1, so
				// its logourl changes reach onChangeUserLogo.
				updateRegistration(0, viewModelLogo);

				// read viewModel.logo.get()
				com.mivator.login.model.entity.UserLogo viewModelLogoGet;
				if (viewModelLogo != null) {
					viewModelLogoGet = viewModelLogo.get();
				} else {
					viewModelLogoGet = null;
				}
				updateRegistration(1, viewModelLogoGet);

				// With no logo, null is passed as the URL, and the result goes to ImageLoader
				// below.
				userLogoUrl = ImageUrlUtils2.getSizedUrl(viewModelLogoGet != null ? viewModelLogoGet.getLogourl() : null, "150");
			} else {
				userLogoUrl = null;
			}
			// The hint mask 0x54 is full refresh 0x40, view model 0x10 and user 0x4.
			if ((dirtyFlags & 0x54L) != 0) {

				// read viewModel.user
				com.mivator.login.model.entity.User userViewModelUserGet;
				if (viewModel != null) {
					userViewModelUserGet = viewModel.user;
				} else {
					userViewModelUserGet = null;
				}
				updateRegistration(2, userViewModelUserGet);

				// read viewModel.user.pinyinname
				if (userViewModelUserGet != null) {
					userPinyinnameGet = userViewModelUserGet.getPinyinname();
				} else {
					userPinyinnameGet = null;
				}
			} else {
				userPinyinnameGet = null;
			}
		} else {
			userLogoUrl = null;
			userPinyinnameGet = null;
		}

		if ((dirtyFlags & 0x54L) != 0) {
			// Receives null when there is no view model or no user.
			RegisterSetUserInfoPresenter.setNicknameHint(this.etNickname, userPinyinnameGet);
		}
		if ((dirtyFlags & 0x48L) != 0) {
			// addTextChangedListener appends to the view's watcher list, so every pass through
			// this block adds the watcher once more. tvGender receives the submit listener, and
			// tvNickname receives both the watcher and the gender click listener.
			this.etNickname.addTextChangedListener(presenterNicknameTextWatcher);
			this.etNickname.setOnTouchListener(presenterAvatarTouchListener);
			this.ivUserLogo.setOnClickListener(presenterAvatarClickListener);
			this.tvGender.setOnClickListener(presenterSubmitClickListener);
			this.tvNickname.addTextChangedListener(presenterNicknameTextWatcher);
			this.tvNickname.setOnClickListener(presenterGenderClickListener);
		}
		if ((dirtyFlags & 0x73L) != 0) {
			ImageLoader.loadImage(this.ivUserLogo, userLogoUrl);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 2:
				return onChangeViewModelUser(((com.mivator.login.model.entity.User) object), fieldId);
			case 0:
				return onChangeViewModelUserLogo(((android.databinding.ObservableField<com.mivator.login.model.entity.UserLogo>) object), fieldId);
			case 1:
				return onChangeUserLogo(((com.mivator.login.model.entity.UserLogo) object), fieldId);
		}
		return false;
	}

	/**
	 * Only whole-object user changes (0x4) refresh the hint; single-property changes return false.
	 */
	private boolean onChangeViewModelUser(com.mivator.login.model.entity.User ViewModelUser, int fieldId) {
		switch (fieldId) {
			case BR._all: {
				synchronized (this) {
					mDirtyFlags |= 0x4L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Fires when viewModel.logo is set. Bit 0x1 reruns the avatar section, which re-registers slot
	 * 1 on the new UserLogo.
	 */
	private boolean onChangeViewModelUserLogo(android.databinding.ObservableField<com.mivator.login.model.entity.UserLogo> ViewModelLogo, int fieldId) {
		switch (fieldId) {
			case BR._all: {
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * A whole-object change sets 0x2 and a logourl change sets 0x20; both fall only in the avatar
	 * mask 0x73.
	 */
	private boolean onChangeUserLogo(com.mivator.login.model.entity.UserLogo UserLogo, int fieldId) {
		switch (fieldId) {
			case BR._all: {
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
			}
			case BR.logourl: {
				synchronized (this) {
					mDirtyFlags |= 0x20L;
				}
				return true;
			}
		}
		return false;
	}

	public static RegisterSetUserInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
		// Accepts only a root tagged with this layout's tag string and throws RuntimeException for
		// any other view.
		if (!"layout/activity_register_set_user_info_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new RegisterSetUserInfoBinding(bindingComponent, view);
	}
}
