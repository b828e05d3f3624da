/*
 * Checked exception that adds nothing to Exception, so any method that throws it must declare it
 * and callers must catch or rethrow it.
 */
package com.mivator.service.model.vo.login;

public class TokenExpireException extends Exception{

	private static final long serialVersionUID = 4394496676976135931L;


}
