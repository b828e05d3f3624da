/*
 * A single-method contract for anything that can reload its own data.
 */
package com.mivator.dianping.listener;

public interface Refreshable {
    void refresh();
}
