package com.cydalin.business.center.monitor;

/**
 * 频率回调
 */
public interface FrequencyCallback {
    /**
     * 定时回调
     * @param task
     * @return true 需要继续定时回调，否则定时回调结束
     */
    boolean onTick(FrequencyTask task, PollFrequency frequency);
}
