package com.mivator.ui.util.xml.domain;

/**
 * The kinds of plist values.
 */
public enum PListObjectType {
    STRING, INTEGER, DATE
}
