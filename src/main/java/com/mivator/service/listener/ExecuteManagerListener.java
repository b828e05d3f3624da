/*
 * Contract for receivers of a named action with Bundle arguments.
 */
package com.mivator.service.listener;

import android.os.Bundle;

public interface ExecuteManagerListener {

    public void execute(String action, Bundle bundle);
    
}
