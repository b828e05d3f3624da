package com.common.http;

import com.mivator.config.AppConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the tasks of com.mivator.http one after another on its own thread; getRefer is the
 * server their paths are joined to.
 */
public class HttpEngine {

    private static HttpEngine instance;

    /**
     * A single thread runs tasks in the order they were added, never two at once.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized HttpEngine getInstance() {
        if (instance == null) {
            instance = new HttpEngine();
        }
        return instance;
    }

    public String getRefer() {
        return AppConfig.SERVER;
    }

    public void addTask(final BaseTask<?> task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the caller's thread; a task that never returns blocks every later one.
                task.doTask();
            }
        });
    }
}
