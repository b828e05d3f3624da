package com.mivator.model;

/**
 * A star sign in the profile picker.
 */
public class ConstellationModel {
    public String constellationName;
    /**
     * Every new entry starts unselected. The picker sets the flag itself.
     */
    public boolean isSelected;
}
