/*
 * Holds a single Context in a public static field that any class can read or replace.
 */
package com.mivator.service;

import android.content.Context;

public class CoreContext {

    public static Context CoreContext;

}
