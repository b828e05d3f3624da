/*
 * Holds one outcome flag, which ReleaseResponse sets from the response code.
 */
package com.mivator.black;

public class OperationResult {

    /**
     * 成功表示
     */
    public boolean success;

}
