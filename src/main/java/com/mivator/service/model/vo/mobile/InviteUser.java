/*
 * Declares an empty class with no fields or methods.
 */
package com.mivator.service.model.vo.mobile;

public class InviteUser {
}
