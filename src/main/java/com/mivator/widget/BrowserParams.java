/*
 * Serializable, so it can travel in an Intent extra; callers add entries straight into the map
 * getParams returns, which is the field itself.
 */
package com.mivator.widget;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Extra request headers a page opens with.
 */
public class BrowserParams implements Serializable {

    private static final long serialVersionUID = 1L;

    private HashMap<String, String> params = new HashMap<String, String>();

    public HashMap<String, String> getParams() {
        return params;
    }
}
