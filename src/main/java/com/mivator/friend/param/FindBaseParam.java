package com.mivator.friend.param;

import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * Boxed fields, so each one can be left null as unset.
 */
public class FindBaseParam implements RequestParam {

    /**
     * Kept separate from page and size, which are also present.
     */
    public Integer oStart;
    public String filter;
    public Integer skillid;
    public Integer tradeid;
    public Integer areaid;
    public Integer gender;
    public Integer page;
    public Integer size;
    public String con;
    public String userid;
}
