package com.cydalin.base;

import com.cydalin.common.util.Logger;

/**
 * Base Runnable for dealing with exceptions related on run().
 */
public abstract class BaseRunnable implements Runnable {

    @Override
    public void run() {

        // Exceptions from runTask never reach the executor thread and are handed to onError
        // instead.
        try {
            runTask();

        } catch (Exception e) {
            Logger.error("BaseRunnable", "runnable exception!");
            // A failure inside onError is only logged, so run never throws an Exception; Errors
            // still propagate.
            try {
                onError(e);

            } catch (Exception e1) {
                Logger.error("BaseRunnable", "runnable on dealing with exception!");
            }
        }
    }

    /**
     *  Real task to execute, that may throw exceptions directly here.
     */
    protected abstract void runTask();

    /**
     *  Deal with exceptions.
     */
    protected abstract void onError(Exception e);
}
