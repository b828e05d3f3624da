/*
 * Empty class with no state that does not implement Serializable.
 */
package com.mivator.service.model.entity;

public class UserServeItem {
}
