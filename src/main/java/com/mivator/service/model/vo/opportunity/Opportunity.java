/*
 * Declares an empty class with no fields or methods.
 */
package com.mivator.service.model.vo.opportunity;

public class Opportunity {
}
