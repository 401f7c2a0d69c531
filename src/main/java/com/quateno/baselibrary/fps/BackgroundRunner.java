/*
 * Runs one piece of blocking work off the caller's thread with a time limit and reports the
 * outcome on the caller's looper. execute hands a job to the dispatch thread. That thread submits
 * the callback's onSuccess to the task thread and waits on its Future. The Bundle given to
 * onSuccess is the same one later given to onComplete, so onSuccess fills it and onComplete reads
 * it. Each outcome is posted through a Handler on the looper captured by the latest execute call.
 * A runner from createShutdownOnDone shuts both executors down once its run ends.
 */
package com.quateno.baselibrary.fps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BackgroundRunner {

    /**
     * Single thread that runs onSuccess, so tasks from several execute calls run one after
     * another.
     */
    protected ExecutorService taskExecutor;
    /**
     * Single thread that waits on each task in turn, so a second execute's task is not even
     * submitted until the first completes or times out.
     */
    protected ExecutorService dispatchExecutor;
    boolean shutdownAfterRun;
    /**
     * Milliseconds, so 20000 is 20 seconds; public and mutable, so a change applies to every later
     * executeWithDefaultTimeout call on any runner.
     */
    public static int defaultTimeout=20000;
    /**
     * Shared by all pending jobs of this runner and overwritten by each execute call; posts read
     * it when they happen, not when the job was queued.
     */
    Looper callbackLooper;

    private BackgroundRunner(boolean shutdownOnDone){
        shutdownAfterRun = shutdownOnDone;
        taskExecutor = Executors.newSingleThreadExecutor();
        dispatchExecutor = Executors.newSingleThreadExecutor();
    }

    public static BackgroundRunner createShutdownOnDone(){
        return new BackgroundRunner(true);
    }

    public static BackgroundRunner createPersistent(){
        return new BackgroundRunner(false);
    }

    public void execute(final long timeout, final BackgroundTaskCallback callback){
        if (taskExecutor==null || dispatchExecutor==null)
            return;
        // The caller must be on a looper thread, because Looper.myLooper() returns null elsewhere
        // and every Handler below needs a looper.
        callbackLooper = Looper.myLooper();

        dispatchExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // One bundle per run, written by onSuccess on the task thread and then handed to
                // onComplete on the looper.
                final Bundle bundle = new Bundle();
                try{ // tasks running on the executor can cause a rejected execution exception if the executor is shutdown in the mean time
                    Future<?> f = taskExecutor.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Runs on the task thread, not the looper, so blocking work such
                                // as network I/O belongs here.
                                callback.onSuccess(bundle);
                            } catch (final ExecutionException e) {
                                if (callback!=null) {
                                    new Handler(callbackLooper).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onFailure(e);
                                        }
                                    });
                                }
                            }
                        }
                    });
                    // On timeout the task is not cancelled here and keeps running; only the
                    // shutdownNow in finally interrupts it, and only for shutdown-on-done runners.
                    f.get(timeout, TimeUnit.MILLISECONDS); // wait for the task to complete and throw timeout exception if appropriate
                    // Reached only when get returned normally, so onComplete is never posted after
                    // a timeout or interruption.
                    if (callback!=null) {
                        new Handler(callbackLooper).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete(bundle);
                            }
                        });
                    }
                } catch (RejectedExecutionException e){

                } catch (final InterruptedException e) {
                    if (callback!=null) {
                        new Handler(callbackLooper).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onInterrupted(e);
                            }
                        });
                    }
                } catch (final ExecutionException e){
                    if (callback!=null) {
                        new Handler(callbackLooper).post((new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(e);
                            }
                        }));
                    }
                } catch (final TimeoutException e){
                    if (callback!=null) {
                        new Handler(callbackLooper).post((new Runnable() {
                            @Override
                            public void run() {
                                callback.onTimeout( e);
                            }
                        }));
                    }
                }
                finally {
                    // Runs after the outcome is posted, so the posted callback can still run after
                    // shutdown, because it executes on the looper rather than on these executors.
                    if (shutdownAfterRun)
                        shutdown();
                }
            }
        });
    }

    /**
     * Uses the static defaultTimeout as read at call time.
     */
    public void executeWithDefaultTimeout(BackgroundTaskCallback callback){
        execute(defaultTimeout, callback);
    }

    /**
     * shutdownNow interrupts the running task and drops queued jobs; a later execute throws
     * RejectedExecutionException to its caller from dispatchExecutor.execute.
     */
    public void shutdown(){
        taskExecutor.shutdownNow();
        dispatchExecutor.shutdownNow();
    }

}
