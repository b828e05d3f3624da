/*
 * Callback run when the timer task with the given ID fires.
 */
package com.mivator.service.listener;

public interface TimerTaskListener {

    public void taskRun(int taskID);

}
