/*
 * Holds a plist string in a Stringer, tagged with the STRING type at construction; setValue
 * appends text to the builder newBuilder returns, and getValue returns the text of getBuilder's
 * builder.
 */
package com.mivator.ui.util.xml.domain;

public class String extends PListObject implements IPListSimpleObject<java.lang.String> {

    /** default serial version */
    private static final long serialVersionUID = -8134261357175236382L;

    protected Stringer        str;

    /**
     * 构造函数.
     */
    public String(){
        super();

        setType(PListObjectType.STRING);
        str = new Stringer();
    }

    @Override
    public java.lang.String getValue() {
        return str.getBuilder().toString();
    }

    @Override
    public void setValue(java.lang.String val) {
        this.str.newBuilder().append(val);
    }
}
