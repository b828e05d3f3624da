/*
 * A single-method callback that reports which entity in a list was clicked.
 */
package com.mivator.dianping.listener;

import main.mmwork.com.mmworklib.utils.IEntity;

public interface EntityClickListener {
    void onItemClick(IEntity entity);
}
