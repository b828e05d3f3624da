package com.mivator.widget.searchbar;

/**
 * Command-style base type with a single operation to perform.
 */
public abstract class BaseAction {

    /**
     * Performs the action.
     */
    public abstract void execute();
}
