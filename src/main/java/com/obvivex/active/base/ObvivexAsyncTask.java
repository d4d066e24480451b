package com.obvivex.active.base;

import com.obvivex.log.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务: execute() runs doInBackground() on a worker thread; results go back through the task's
 * Handler.
 */
public abstract class ObvivexAsyncTask {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public void execute() {
        EXECUTOR.execute(this::run);
    }

    /** Runs doInBackground() on a thread of its own and waits for it, at most millis. */
    public void executeAndWait(long millis) throws InterruptedException {
        Thread thread = new Thread(this::run);
        thread.start();
        thread.join(millis);
    }

    private void run() {
        try {
            doInBackground();
        } catch (RuntimeException e) {
            Logger.w(getClass(), e);
        }
    }

    protected abstract void doInBackground();
}
