/*
 * Declares an empty class with no fields or methods.
 */
package com.mivator.service.model.vo.favor;

public class FavorParam {
}
