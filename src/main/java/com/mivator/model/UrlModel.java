/*
 * Result of a link search. The no-argument constructor means no link: containsUrl is false, url is
 * null and both indexes are 0. The three-argument constructor always sets containsUrl true.
 */
package com.mivator.model;

/**
 * The first web link found in a text, with its position.
 */
public class UrlModel {
    private boolean containsUrl;
    private String url;
    private int startIndex;
    private int endIndex;

    public UrlModel() {
    }

    public UrlModel(String url, int startIndex, int endIndex) {
        this.containsUrl = true;
        this.url = url;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public boolean isContainsUrl() {
        return containsUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }
}
