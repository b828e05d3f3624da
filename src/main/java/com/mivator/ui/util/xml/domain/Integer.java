/*
 * Holds a plist integer, tagged with the INTEGER type at construction, set either directly or by
 * parsing text.
 */
package com.mivator.ui.util.xml.domain;

public class Integer extends PListObject implements IPListSimpleObject<java.lang.Integer> {

    /** default serial version */
    private static final long   serialVersionUID = -5952071046933925529L;

    protected java.lang.Integer intgr;

    /**
     * Default constructor.
     */
    public Integer(){
        super();

        setType(PListObjectType.INTEGER);
    }

    @Override
    public java.lang.Integer getValue() {
        return intgr;
    }

    @Override
    public void setValue(java.lang.Integer val) {
        this.intgr = val;
    }

    @Override
    public void setValue(java.lang.String val) {
        // Surrounding whitespace is trimmed first, so " 42 " gives 42; non-numeric text throws
        // NumberFormatException and null text throws NullPointerException.
        this.intgr = java.lang.Integer.parseInt(val.trim());
    }
}
