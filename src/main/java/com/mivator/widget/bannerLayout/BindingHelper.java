package com.mivator.widget.bannerLayout;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.ViewDataBinding;
import android.os.Looper;

import java.lang.reflect.Field;

/**
 * Helpers for binding errors and main thread checks.
 */
public class BindingHelper {

    /**
     * Retrieves the name corresponding to a binding integer.
     *
     * @param context The Context
     * @param bindingInt The binding constant value
     * @return The textual name of the constant.
     */
    static String findBindingName(Context context, int bindingInt) {
        try {
            // The BR class is looked up in the application's package, so a BR class from another
            // package is not searched.
            Class<?> brClass = Class.forName(context.getApplicationInfo().packageName + ".BR");
            Field[] brFields = brClass.getFields();
            for (Field brField : brFields) {
                if (brField.getInt(null) == bindingInt) {
                    return brField.getName();
                }
            }
        } catch (Exception e) {
            // ignore, we'll throw below
        }
        // Reached when no field matches; callers use the numeric id instead.
        throw new Resources.NotFoundException("" + bindingInt);
    }

    /**
     * @throws IllegalStateException if the current thread is not the main thread.
     */
    static void checkMainThread() {
        // Compares threads rather than loopers, so a thread with its own looper still fails the
        // check.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("You must only modify the ObservableList on the main thread.");
        }
    }

    /**
     * @throws IllegalStateException always, naming the variable that could not be bound in the layout.
     */
    static void throwBindingError(ViewDataBinding binding,int bindingVariable,int layoutRes) {
        Context context = binding.getRoot().getContext();
        String resourceName = context.getResources().getResourceName(layoutRes);
        String bindingName;
        try {
            // A name that cannot be found falls back to the numeric id, so the error message is
            // always built.
            bindingName = findBindingName(context, bindingVariable);
        } catch (Resources.NotFoundException e) {
            bindingName = "" + bindingVariable;
        }
        throw new IllegalStateException("Could not bind variable '" + bindingName + "' in layout '" + resourceName + "'");
    }
}
