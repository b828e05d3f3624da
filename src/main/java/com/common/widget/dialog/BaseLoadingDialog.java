/*
 * Shows a full-screen, centered loading dialog whose label comes from a subclass, and ties the
 * dialog's lifetime to pending work. Callers pass either an Rx Subscription or an HTTP request
 * object when showing it. The dialog registers itself as its own dismiss listener, so dismissing
 * it unsubscribes the subscription and cancels every request still referenced. The label view
 * exists only after onCreate inflates the layout, so text setters depend on the dialog having been
 * shown once. Showing from a finishing or destroyed Activity is skipped.
 */
package com.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivator.main.R;

import rx.Subscription;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import com.mivator.service.util.Logger;
import main.mmwork.com.mmworklib.utils.WeakList;

public abstract class BaseLoadingDialog extends Dialog implements DialogInterface.OnDismissListener {
    /**
     * Set by showWithSubscription and released in onDismiss once it has been unsubscribed.
     */
    private Subscription subscription;
    /**
     * Requests added by showWithRequest. Its iterator yields weak references, so a request
     * collected elsewhere is just dropped. onDismiss empties the list.
     */
    private WeakList<Object> pendingRequests = new WeakList<>();
    /**
     * Kept so show can check whether an Activity host is still alive.
     */
    private Context context;
    private TextView progressText;
    /**
     * The last label returned by provideText, stored when onCreate runs.
     */
    private String text = "";

    public BaseLoadingDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        initWindow();
    }

    private void initWindow() {
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // The dialog listens to its own dismissal; this is what drives cleanup of subscriptions
        // and requests.
        setOnDismissListener(this);
    }

    private void bindViews() {
        progressText = (TextView) findViewById(R.id.tv_progress);
    }

    private void applyText() {
        // Runs from onCreate, so provideText is read when the dialog is first created. Later label
        // changes have to go through setText.
        text = provideText();
        progressText.setText(text);
    }

    /**
     * Supplies the label placed in the layout when it is built.
     */
    protected abstract String provideText();

    public BaseLoadingDialog setTextRes(int textRes) {
        // Needs onCreate to have run, because progressText is assigned there.
        progressText.setText(getContext().getString(textRes));
        return this;
    }

    public BaseLoadingDialog showWithSubscription(Subscription subscription) {
        try {
            this.subscription = subscription;
            // super.show skips the Activity-state check in this class's show override.
            super.show();
        } catch (Exception ex) {
            // If showing throws, the work is unsubscribed, so it does not outlive a dialog that
            // never appeared.
            if (this.subscription != null) {
                subscription.unsubscribe();
            }
        }
        return this;
    }

    public BaseLoadingDialog showWithRequest(Object request) {
        try {
            pendingRequests.add(request);
            super.show();
        } catch (WindowManager.BadTokenException badToken) {
            pendingRequests.remove(request);
            HttpRequestHelper.cancel(request);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflter = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setContentView(inflter.inflate(R.layout.layout_line_loading, null));
        bindViews();
        applyText();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Logger.d("LoadingDialog", "onDismiss: ");
        // Only a subscription that is still live is unsubscribed and cleared.
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                Logger.d("LoadingDialog", "onDismiss: mSubscription.unsubscribe();");
                subscription.unsubscribe();
                subscription = null;
            }
        }
        // Pending requests are cancelled whether or not a subscription exists.
        Iterator<WeakReference<Object>> iterator = pendingRequests.iterator();

        while (iterator.hasNext()) {
            WeakReference<Object> weakRequest = iterator.next();
            // A null get() means the request was already collected, so there is nothing to cancel.
            // The entry is removed either way.
            if (weakRequest.get() != null) {
                HttpRequestHelper.cancel(weakRequest.get());
            }
            iterator.remove();
        }
    }

    public BaseLoadingDialog setText(String s) {
        // Has no effect before onCreate, because the label view is not bound yet.
        if (progressText != null)
            progressText.setText(s);
        return this;
    }

    @Override
    public void show() {
        try {
            // Only an Activity host is checked, and other contexts show directly. A finishing or
            // destroyed Activity makes show do nothing at all.
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    super.show();
                }
            } else {
                super.show();
            }

        } catch (WindowManager.BadTokenException ex) {
            throw ex;
        }

    }
}
