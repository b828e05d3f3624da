/*
 * Empty class with no state that is not Serializable.
 */
package com.mivator.service.model.entity;

public class XyServeParam {
}
