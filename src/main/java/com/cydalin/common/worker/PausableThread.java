package com.cydalin.common.worker;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

/**
 * <pre>
 *     作用描述    ：可暂停的会调
 * </pre>
 *
 */
public class PausableThread extends Thread {

    AtomicBoolean running;

    public PausableThread(String name) {
        super(name);
        running = new AtomicBoolean(true);
    }

    public void resumeWork() {
        if (!running.get()) {
            running.set(true);
            // Interrupt wakes a thread parked in waitForWakeup; the interrupt flag stays set
            // afterwards.
            interrupt();
        }
    }

    public void pause() {
        if (running.get()) {
            running.set(false);
            LockSupport.unpark(this);//唤醒之后回到结束pause() 立即执行唤醒线程
        }
    }

    protected boolean isActive() {
        return running.get();
    }

    /**
     * Park can return spuriously or on interrupt, so callers recheck isActive after it returns.
     */
    protected void waitForWakeup() {
        LockSupport.park(this);//暂停当前线程
    }

}
