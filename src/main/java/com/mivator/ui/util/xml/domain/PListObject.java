/*
 * Base for plist values that records which PListObjectType a value is; the shown subclasses set it
 * in their constructors.
 */
package com.mivator.ui.util.xml.domain;

import java.io.Serializable;

public class PListObject implements Cloneable, Serializable {

    /**
     * 序列化的Id
     */
    private static final long serialVersionUID = -5258056855425643835L;
    private PListObjectType   type;

    public PListObjectType getType() {
        return type;
    }

    public void setType(PListObjectType type) {
        this.type = type;
    }

}
