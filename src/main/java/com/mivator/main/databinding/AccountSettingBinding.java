/*
 * Binds the account-binding settings screen. It shows whether a mobile number, Weibo, WeChat and
 * QQ account are attached to the user, with each account's name or a placeholder, and wires the
 * presenter's click listeners onto the mobile controls. Setters and observed-field callbacks only
 * OR bits into mDirtyFlags under the object lock and request a rebind. executeBindings later takes
 * and clears those bits and re-reads only the sections whose masks they hit. Bits 0x1 to 0x10
 * track the observed objects in slots 0 to 4, 0x20 and 0x40 the two variables, 0x80 and 0x100
 * single properties, and 0x200 a full refresh.
 */
package com.mivator.main.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.login.model.entity.MobileNumber;
import com.mivator.login.model.entity.QQProfile;
import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.WechatProfile;
import com.mivator.login.model.entity.WeiboProfile;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.setting.account.AccountBindPresenter;
import com.mivator.setting.model.AccountSettingModel;
import com.mivator.widget.base.HeaderTitleLayout;

public class AccountSettingBinding extends ViewDataBinding {
	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Lets mapBindings find the four label views by id and place them at slots 13 to 16 of its
	 * result array.
	 */
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_telephonenumber, 13);
		sViewsWithIds.put(R.id.tv_weibonumber, 14);
		sViewsWithIds.put(R.id.tv_wechatnumber, 15);
		sViewsWithIds.put(R.id.tv_qq, 16);
	}
	// views
	public final Button btnBindMobile;
	public final Button btnBindQq;
	public final Button btnBindWeibo;
	public final Button btnBindWechat;
	// variables
	private AccountSettingModel mUserViewModel;
	private AccountBindPresenter mPresenter;

	// runtime
	private long mDirtyFlags = -1;
	private final LinearLayout rootLayout;
	private final RelativeLayout layoutBindMobile;

	private final TextView tvBindMobile;
	public final HeaderTitleLayout headerTitle;
	public final TextView tvMobileNumber;
	private final Button btnChangeMobile;
	private final TextView tvWeiboNickname;
	private final TextView tvWechatNickname;
	private final TextView tvQqNickname;
	public final TextView tvQqLabel;
	public final TextView tvTelephoneLabel;
	public final TextView tvWechatLabel;
	public final TextView tvWeiboLabel;

	public AccountSettingBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		// Passes 5 as the number of observable slots, matching the updateRegistration indexes 0 to
		// 4 used in executeBindings.
		super(bindingComponent, root, 5);

		// Collects the layout's 17 views into one array, with indexes 13 to 16 coming from
		// sViewsWithIds. The casts below assume the layout puts each view type at that index.
		final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
		this.btnBindMobile = ((Button) bindings[11]);
		// Clears the tag once the view has been found, as is done for each tagged view below; the
		// four label views found by id are left untouched.
		this.btnBindMobile.setTag(null);

		this.btnBindQq = ((Button) bindings[9]);
		this.btnBindQq.setTag(null);

		this.btnBindWeibo = ((Button) bindings[5]);
		this.btnBindWeibo.setTag(null);

		this.btnBindWechat = ((Button) bindings[7]);
		this.btnBindWechat.setTag(null);

		this.rootLayout = ((LinearLayout) bindings[0]);
		this.rootLayout.setTag(null);

		this.layoutBindMobile = ((RelativeLayout) bindings[10]);
		this.layoutBindMobile.setTag(null);


		this.tvBindMobile = ((TextView) bindings[12]);
		this.tvBindMobile.setTag(null);

		this.btnChangeMobile = ((Button) bindings[3]);
		this.btnChangeMobile.setTag(null);

		this.tvWeiboNickname = ((TextView) bindings[4]);
		this.tvWeiboNickname.setTag(null);

		this.tvWechatNickname = ((TextView) bindings[6]);
		this.tvWechatNickname.setTag(null);

		this.tvQqNickname = ((TextView) bindings[8]);
		this.tvQqNickname.setTag(null);

		this.tvMobileNumber = ((TextView) bindings[2]);
		this.tvMobileNumber.setTag(null);

		this.headerTitle = ((HeaderTitleLayout) bindings[1]);
		this.headerTitle.setTag(null);

		this.tvQqLabel = ((TextView) bindings[16]);

		this.tvTelephoneLabel = ((TextView) bindings[13]);

		this.tvWechatLabel = ((TextView) bindings[15]);


		this.tvWeiboLabel = ((TextView) bindings[14]);


		// Attaches this binding to the root view, then invalidateAll schedules the first pass with
		// every section dirty.
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// This is an assignment, not an OR, so it replaces any pending bits with 0x200. Every
			// section mask contains 0x200, so the next pass refreshes everything, including the
			// header title, which only 0x200 sets.
			mDirtyFlags = 0x200L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any bit left by a setter, a field callback or invalidateAll means executeBindings
			// has not consumed it yet.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Unknown ids return false so the caller knows this layout has no such variable. A value
		// of the wrong type throws ClassCastException from the casts.
		switch (variableId) {
			case BR.viewModel:
				setUserViewModel((AccountSettingModel) variable);
				break;
			case BR.listener:
				setPresenter((AccountBindPresenter) variable);
				break;
			default: {
				variableSet = false;
			}
		}
		return variableSet;
	}

	/**
	 * Bit 0x20 is in every user-dependent mask (0x231, 0x232, 0x234, 0x2b4, 0x238, 0x338), so
	 * swapping the model refreshes all four account rows.
	 */
	public void setUserViewModel(AccountSettingModel userViewModel) {
		this.mUserViewModel = userViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	/**
	 * Bit 0x40 falls only in mask 0x240, so a new presenter re-attaches the three mobile click
	 * listeners and leaves every text and visibility alone.
	 */
	public void setPresenter(AccountBindPresenter presenter) {
		this.mPresenter = presenter;
		synchronized (this) {
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(BR.listener);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Reads and clears the flags together under the lock. A change that arrives while this
		// pass runs then sets fresh bits for the next pass instead of being wiped.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		AccountSettingModel userViewModel = mUserViewModel;
		android.view.View.OnClickListener presenterBindPhoneWithCodeListener = null;
		AccountBindPresenter presenter = mPresenter;
		int btnChangeMobileVisibility = 0;
		android.view.View.OnClickListener presenterRebindPhoneListener = null;
		String btnBindWechatText = null;
		boolean qqBound = false;
		WeiboProfile userViewModelUserWeibo = null;
		int bindMobileVisibility = 0;
		boolean wechatBound = false;
		WechatProfile userViewModelUserWeChat = null;
		android.view.View.OnClickListener presenterBindPhoneListener = null;
		MobileNumber userViewModelUserBindingMobile = null;
		QQProfile userViewModelUserQqProfile = null;
		User userViewModelUser = null;
		boolean weiboBound;
		boolean mobileBound;
		String btnBindWeiboText;
		String btnBindQqText;
		// 0x3bf is every input bit except the presenter's 0x40, so a presenter-only change skips
		// all user reads.
		if ((dirtyFlags & 0x3bfL) != 0) {

			// read userViewModel.user
			if (userViewModel != null) {
				userViewModelUser = userViewModel.user;
			}
			// Registers the user in slot 4, or empties the slot when the user is null, so its
			// property changes reach onChangeUser. This is repeated on every pass that gets here.
			updateRegistration(4, userViewModelUser);

			// The Weibo section mask 0x231 is full refresh 0x200, model 0x20, user 0x10 and Weibo
			// profile 0x1.
			if ((dirtyFlags & 0x231L) != 0) {

				// read userViewModel.user.weibo
				if (userViewModelUser != null) {
					userViewModelUserWeibo = userViewModelUser.getWeibo();
				}
				updateRegistration(0, userViewModelUserWeibo);

				// A null profile means no Weibo account is attached. The high bits ORed in below
				// exist only in this local copy; 0x800000 (bound) later allows the screen name to
				// be read.
				weiboBound = userViewModelUserWeibo != null;
				boolean weiboUnbound = userViewModelUserWeibo == null;
				if ((dirtyFlags & 0x231L) != 0) {
					if (weiboBound) {
						dirtyFlags |= 0x800000L;
					} else {
						dirtyFlags |= 0x400000L;
					}
				}
				if ((dirtyFlags & 0x231L) != 0) {
					if (weiboUnbound) {
						dirtyFlags |= 0x2000000L;
					} else {
						dirtyFlags |= 0x1000000L;
					}
				}
				// Example: getWeibo() returns null, so the button shows bind_yet and the nickname
				// view shows null_text; with a profile the button shows unbind and the nickname
				// view shows the screen name.
				btnBindWeiboText = weiboUnbound ? btnBindWeibo.getResources().getString(R.string.bind_yet)
						: btnBindWeibo.getResources().getString(R.string.unbind);
			} else {
				// The section is not dirty, so the values stay null or false; the Weibo setText
				// calls below use the same mask and are skipped too.
				weiboBound = false;
				userViewModelUserWeibo = null;
				btnBindWeiboText = null;
			}
			// The WeChat mask 0x232 swaps the Weibo bit for 0x2, which a WeChat profile change
			// sets and so does the user's BR.weibo property in onChangeUser. This block has no
			// else branch, so when it is skipped the text stays null and wechatBound stays false,
			// and its setText calls are skipped as well.
			if ((dirtyFlags & 0x232L) != 0) {

				// read userViewModel.user.weChat
				if (userViewModelUser != null) {
					userViewModelUserWeChat = userViewModelUser.getWeChat();
				} else {
					userViewModelUserWeChat = null;
				}
				updateRegistration(1, userViewModelUserWeChat);

				boolean wechatUnbound = userViewModelUserWeChat == null;
				// 0x8000000 (bound) later allows the WeChat nickname to be read.
				wechatBound = userViewModelUserWeChat != null;
				if ((dirtyFlags & 0x232L) != 0) {
					if (wechatUnbound) {
						dirtyFlags |= 0x2000L;
					} else {
						dirtyFlags |= 0x1000L;
					}
				}
				if ((dirtyFlags & 0x232L) != 0) {
					if (wechatBound) {
						dirtyFlags |= 0x8000000L;
					} else {
						dirtyFlags |= 0x4000000L;
					}
				}
				btnBindWechatText = wechatUnbound ? btnBindWechat.getResources().getString(R.string.bind_yet)
						: btnBindWechat.getResources().getString(R.string.unbind);
			}
			// The text mask 0x2b4 includes 0x80 (the number's own mobileNumber property) but the
			// visibility mask 0x234 does not. An edit to the number therefore refreshes only the
			// text, not the visibilities.
			if ((dirtyFlags & 0x2b4L) != 0) {

				// read userViewModel.user.bindingMobile
				if (userViewModelUser != null) {
					userViewModelUserBindingMobile = userViewModelUser.getBindingMobile();
				} else {
					userViewModelUserBindingMobile = null;
				}
				updateRegistration(2, userViewModelUserBindingMobile);

				mobileBound = userViewModelUserBindingMobile != null;
				if ((dirtyFlags & 0x234L) != 0) {
					if (mobileBound) {
						dirtyFlags = dirtyFlags | 0x800L | 0x8000L;
					} else {
						dirtyFlags = dirtyFlags | 0x400L | 0x4000L;
					}
				}
				if ((dirtyFlags & 0x2b4L) != 0) {
					// 0x20000 is set only when a number is attached, and it later allows
					// getMobileNumber() to be called.
					if (mobileBound) {
						dirtyFlags |= 0x20000L;
					} else {
						dirtyFlags |= 0x10000L;
					}
				}
				if ((dirtyFlags & 0x234L) != 0) {
					// 8 and 0 are View.GONE and View.VISIBLE. With a number attached, the change
					// button is hidden and the three bind-mobile views are shown; with none it is
					// the reverse.
					btnChangeMobileVisibility = mobileBound ? 8 : 0;
					bindMobileVisibility = mobileBound ? 0 : 8;
				} else {
					// Only the number text changed (0x80 without 0x234). These zeros are never
					// applied because the visibility block also tests 0x234.
					bindMobileVisibility = 0;
					btnChangeMobileVisibility = 0;
				}
			} else {
				mobileBound = false;
				bindMobileVisibility = 0;
				btnChangeMobileVisibility = 0;
			}
			// The QQ mask 0x338 includes the profile's nickname bit 0x100, while the button-text
			// mask 0x238 does not, so a nickname change updates only the nickname view.
			if ((dirtyFlags & 0x338L) != 0) {

				// read userViewModel.user.qqProfile
				if (userViewModelUser != null) {
					userViewModelUserQqProfile = userViewModelUser.getQqProfile();
				} else {
					userViewModelUserQqProfile = null;
				}
				updateRegistration(3, userViewModelUserQqProfile);

				// 0x80000 (bound) later allows the QQ nickname to be read.
				qqBound = userViewModelUserQqProfile != null;
				if ((dirtyFlags & 0x338L) != 0) {
					if (qqBound) {
						dirtyFlags |= 0x80000L;
					} else {
						dirtyFlags |= 0x40000L;
					}
				}
				if ((dirtyFlags & 0x238L) != 0) {
					boolean qqUnbound = userViewModelUserQqProfile == null;
					if ((dirtyFlags & 0x238L) != 0) {
						if (qqUnbound) {
							dirtyFlags |= 0x200000L;
						} else {
							dirtyFlags |= 0x100000L;
						}
					}
					btnBindQqText = qqUnbound ? btnBindQq.getResources().getString(R.string.bind_yet)
							: btnBindQq.getResources().getString(R.string.unbind);
				} else {
					btnBindQqText = null;
				}
			} else {
				btnBindQqText = null;
			}
		} else {
			// No user-dependent bit is dirty, as in a presenter-only pass. All derived values stay
			// null or false, the QQ profile keeps its null initial value, and every text and
			// visibility block below is skipped.
			userViewModelUserWeChat = null;
			userViewModelUserWeibo = null;
			userViewModelUserBindingMobile = null;
			mobileBound = false;
			btnBindWeiboText = null;
			weiboBound = false;
			btnBindQqText = null;
		}
		// Mask 0x240 is full refresh or presenter change. With a null presenter the three
		// listeners stay null, and the calls below clear the listeners that were set before.
		if ((dirtyFlags & 0x240L) != 0 && presenter != null) {
			presenterBindPhoneWithCodeListener = presenter.bindPhoneWithCodeListener;
			presenterRebindPhoneListener = presenter.rebindPhoneListener;
			presenterBindPhoneListener = presenter.bindPhoneListener;
		}
		// Each name is read only when its bound branch bit was set above, so a null profile is
		// never dereferenced.
		String userViewModelUserBindingMobileMobileNumber = (dirtyFlags & 0x20000L) != 0 && userViewModelUserBindingMobile != null
				? userViewModelUserBindingMobile.getMobileNumber() : null;
		String userViewModelUserWeiboScreenName = (dirtyFlags & 0x800000L) != 0 && userViewModelUserWeibo != null
				? userViewModelUserWeibo.getScreenName() : null;
		String userViewModelUserWeChatNickname = (dirtyFlags & 0x8000000L) != 0 && userViewModelUserWeChat != null
				? userViewModelUserWeChat.getNickname() : null;
		String userViewModelUserQqNickname = (dirtyFlags & 0x80000L) != 0 && userViewModelUserQqProfile != null
				? userViewModelUserQqProfile.getNickname() : null;
		// unbound accounts show the placeholder text instead of a name
		String tvMobileNumberText = (dirtyFlags & 0x2b4L) != 0
				? !mobileBound ? tvMobileNumber.getResources().getString(R.string.null_text) : userViewModelUserBindingMobileMobileNumber
				: null;
		// Outside its mask each text is left null, but the matching setText call is skipped under
		// the same mask, so null never overwrites a view here.
		String tvQqNicknameText = (dirtyFlags & 0x338L) != 0
				? qqBound ? userViewModelUserQqNickname : tvQqNickname.getResources().getString(R.string.null_text)
				: null;
		String tvWeiboNicknameText = (dirtyFlags & 0x231L) != 0
				? weiboBound ? userViewModelUserWeiboScreenName : tvWeiboNickname.getResources().getString(R.string.null_text)
				: null;
		String tvWechatNicknameText = (dirtyFlags & 0x232L) != 0
				? wechatBound ? userViewModelUserWeChatNickname : tvWechatNickname.getResources().getString(R.string.null_text)
				: null;
		// Applies the visibilities only when the mobile object, the user, the model or a full
		// refresh changed.
		if ((dirtyFlags & 0x234L) != 0) {
			this.btnBindMobile.setVisibility(bindMobileVisibility);
			this.layoutBindMobile.setVisibility(bindMobileVisibility);
			this.tvBindMobile.setVisibility(bindMobileVisibility);
			this.btnChangeMobile.setVisibility(btnChangeMobileVisibility);
		}
		if ((dirtyFlags & 0x240L) != 0) {
			this.btnBindMobile.setOnClickListener(presenterBindPhoneWithCodeListener);
			this.layoutBindMobile.setOnClickListener(presenterRebindPhoneListener);
			this.btnChangeMobile.setOnClickListener(presenterBindPhoneListener);
		}
		if ((dirtyFlags & 0x231L) != 0) {
			TextViewBindingAdapter.setText(this.tvWeiboNickname, tvWeiboNicknameText);
			TextViewBindingAdapter.setText(this.btnBindWeibo, btnBindWeiboText);
		}
		if ((dirtyFlags & 0x232L) != 0) {
			TextViewBindingAdapter.setText(this.tvWechatNickname, tvWechatNicknameText);
			TextViewBindingAdapter.setText(this.btnBindWechat, btnBindWechatText);
		}
		if ((dirtyFlags & 0x338L) != 0) {
			TextViewBindingAdapter.setText(this.tvQqNickname, tvQqNicknameText);
		}
		// The QQ button text has its own mask, 0x238, separate from the nickname's 0x338.
		if ((dirtyFlags & 0x238L) != 0) {
			TextViewBindingAdapter.setText(this.btnBindQq, btnBindQqText);
		}
		if ((dirtyFlags & 0x2b4L) != 0) {
			TextViewBindingAdapter.setText(this.tvMobileNumber, tvMobileNumberText);
		}
		// Only a full refresh (0x200) sets the header, so it is set after construction or
		// invalidateAll and never by model changes.
		if ((dirtyFlags & 0x200L) != 0) {
			this.headerTitle.setMiddleText(this.headerTitle.getResources().getString(R.string.bind));
			this.headerTitle.setLeftEnabled(true);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 4:
				return onChangeUser(((com.mivator.login.model.entity.User) object), fieldId);
			case 3:
				return onChangeQqProfile(((com.mivator.login.model.entity.QQProfile) object), fieldId);
			case 2:
				return onChangeMobileNumber(((com.mivator.login.model.entity.MobileNumber) object), fieldId);
			case 0:
				return onChangeWeiboProfile(((com.mivator.login.model.entity.WeiboProfile) object), fieldId);
			case 1:
				return onChangeWechatProfile(((com.mivator.login.model.entity.WechatProfile) object), fieldId);
		}
		return false;
	}

	/**
	 * Maps user properties to section bits: bindMobile to 0x4, qqNick to 0x8, weibo to 0x2 and
	 * weiboName to 0x1. A whole-object change maps to 0x10, which every user mask contains. Any
	 * other property returns false and causes no rebind.
	 */
	private boolean onChangeUser(com.mivator.login.model.entity.User User, int fieldId) {
		switch (fieldId) {
			case BR.bindMobile: {
				synchronized (this) {
					mDirtyFlags |= 0x4L;
				}
				return true;
			}
			case BR.qqNick: {
				synchronized (this) {
					mDirtyFlags |= 0x8L;
				}
				return true;
			}
			case BR.weibo: {
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
			}
			case BR.weiboName: {
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
			case BR._all: {
				synchronized (this) {
					mDirtyFlags |= 0x10L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Only whole-object changes count; a single WeChat property change returns false.
	 */
	private boolean onChangeWechatProfile(com.mivator.login.model.entity.WechatProfile WechatProfile, int fieldId) {
		switch (fieldId) {
			case BR._all: {
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * A whole-object change sets 0x4, which refreshes visibility and text. A mobileNumber change
	 * sets 0x80, which only the text mask 0x2b4 contains.
	 */
	private boolean onChangeMobileNumber(com.mivator.login.model.entity.MobileNumber MobileNumber, int fieldId) {
		switch (fieldId) {
			case BR._all: {
				synchronized (this) {
					mDirtyFlags |= 0x4L;
				}
				return true;
			}
			case BR.mobileNumber: {
				synchronized (this) {
					mDirtyFlags |= 0x80L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * A whole-object change sets 0x8, which refreshes the nickname and the button. A nickname
	 * change sets 0x100, which only the nickname mask 0x338 contains.
	 */
	private boolean onChangeQqProfile(com.mivator.login.model.entity.QQProfile QqProfile, int fieldId) {
		switch (fieldId) {
			case BR._all: {
				synchronized (this) {
					mDirtyFlags |= 0x8L;
				}
				return true;
			}
			case BR.nickname: {
				synchronized (this) {
					mDirtyFlags |= 0x100L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Only whole-object Weibo changes trigger a refresh; single properties return false.
	 */
	private boolean onChangeWeiboProfile(com.mivator.login.model.entity.WeiboProfile WeiboProfile, int fieldId) {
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

	public static AccountSettingBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
		// Accepts only a root whose tag equals this layout's tag string. Any other view, including
		// one with a null tag, throws RuntimeException.
		if (!"layout/activity_account_setting_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new AccountSettingBinding(bindingComponent, view);
	}
}
