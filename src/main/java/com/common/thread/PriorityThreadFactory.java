/*
 * Creates threads named from a fixed prefix plus a counter starting at 0 (for example "pool-0",
 * "pool-1"); each thread sets its own Android priority as it starts, then runs the task.
 */
package com.common.thread;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityThreadFactory implements ThreadFactory {

    private final String mName;  
    
    private final int mPriority;  
    
    private final AtomicInteger mNumber = new AtomicInteger();  
    
    public PriorityThreadFactory(String name, int priority) {
        this.mName = name;  
        this.mPriority = priority;  
    }  
    
    @Override  
    public Thread newThread(Runnable r) {
      return new Thread(r, mName + '-' + mNumber.getAndIncrement()) {  
          
            @Override  
            public void run() {  
                // Set inside run so the priority applies to the new thread itself, not to
                // whichever thread called newThread.
                Process.setThreadPriority(mPriority);  
                super.run();
            }  
        };  
    }  
}
