package com.mivator.ui.util.xml.domain;

import java.io.Serializable;

/**
 * The text of a plist string, built up by appending.
 */
public class Stringer implements Serializable {

    private static final long serialVersionUID = 1L;

    private StringBuilder builder = new StringBuilder();

    public StringBuilder getBuilder() {
        return builder;
    }

    /**
     * Drops the text so far and gives the empty builder.
     */
    public StringBuilder newBuilder() {
        // Replaces the builder rather than clearing it, so a builder handed out earlier by
        // getBuilder keeps its text.
        builder = new StringBuilder();
        return builder;
    }
}
