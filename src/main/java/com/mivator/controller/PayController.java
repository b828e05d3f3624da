/*
 * Singleton that relays payment outcomes: notifyPayResult hands a PTransNoEntity to the payment
 * listener, and notifyFinish calls every registered finish listener. The payment set holds at most
 * one listener, because registering clears it first, while the finish set keeps every
 * registration.
 */
package com.mivator.controller;

import com.mivator.entity.PTransNoEntity;
import com.mivator.listener.IPayListner;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PayController {
	private static PayController instance;
	// 微信支付结果
	private Set<IPayListner> mSet = new HashSet<IPayListner>();
	private Set<IFinishWXPayListener> mFinishSet = new HashSet<IFinishWXPayListener>();
	private Iterator<IPayListner> it;

	private PayController() {

	}

	public static final synchronized PayController getInstance() {
		if (null == instance) {
			instance = new PayController();
		}
		return instance;

	}
	public void regisListener(IPayListner mListener) {
		// Clearing first means a new registration replaces any earlier one.
		mSet.clear();
		mSet.add(mListener);
	}

	public void unRegListener(IPayListner mListener) {
		mSet.remove(mListener);
	}

	public void regisFinishListener(IFinishWXPayListener mListener) {
		mFinishSet.add(mListener);
	}

	public void unRegFinishListener(IFinishWXPayListener mListener) {
		mFinishSet.remove(mListener);
	}

	public void notifyPayResult(PTransNoEntity entity) {
		it = mSet.iterator();
		while (it.hasNext()) {
			IPayListner listner = it.next();
			// The live iterator is passed along, which lets a listener remove itself through
			// it.remove() while the loop runs.
			listner.onNotify(entity, it);
		}
	}
	
	public void notifyFinish(){
		for(IFinishWXPayListener mListener:mFinishSet){
			mListener.onFinish();
		}
	}
}
