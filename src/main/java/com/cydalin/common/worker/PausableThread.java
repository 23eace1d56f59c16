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

    AtomicBoolean held;

    public PausableThread(String name) {
        super(name);
        held = new AtomicBoolean(true);
    }

    public void hold() {
        if (!held.get()) {
            held.set(true);
            // Interrupt wakes a thread parked in waitForWakeup; the interrupt flag stays set
            // afterwards.
            interrupt();
        }
    }

    public void proceed() {
        if (held.get()) {
            held.set(false);
            LockSupport.unpark(this);//唤醒之后回到结束proceed() 立即执行唤醒线程
        }
    }

    protected boolean isHeld() {
        return held.get();
    }

    /**
     * Park can return spuriously or on interrupt, so callers recheck isHeld after it returns.
     */
    protected void waitForWakeup() {
        LockSupport.park(this);//暂停当前线程
    }

}
