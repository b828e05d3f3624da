/*
 * Implemented by hosts of switchable fragments, which each register on start.
 */
package com.common.base.fragment;

public interface SwitchFragmentInterface {
    /**
     * 注册可切换的Fragment
     * 
     * @param fragment
     */
    void registerSwitchFragment(BaseSwitchFragment fragment);
}
