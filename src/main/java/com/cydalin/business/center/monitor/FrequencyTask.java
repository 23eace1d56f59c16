/*
 * Repeats a set of FrequencyCallback ticks on a Handler at the interval of its PollFrequency.
 * schedule posts the task once. run then invokes every callback and re-posts itself after
 * frequency.getValue() milliseconds, as long as at least one callback returned true and the task
 * is still active. Otherwise the chain stops and scheduled drops to false.
 */
package com.cydalin.business.center.monitor;

import android.os.Handler;

import com.cydalin.common.util.Logger;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * 频率执行任务
 */
public class FrequencyTask implements Runnable{
    private ArrayList<FrequencyCallback> callbacks = new ArrayList<>(2);
    private AtomicBoolean scheduled = new AtomicBoolean(false);
    private AtomicBoolean active = new AtomicBoolean(true);//是否活动
    private PollFrequency frequency;
    private Handler handler;

    public FrequencyTask(PollFrequency frequency, Handler handler){
        this.frequency = frequency;
        this.handler = handler;
    }

    /**
     * 重置状态
     */
    public void reset(){
        scheduled.set(false);
        active.set(true);
        callbacks.clear();
    }

    /**
     * 添加回调
     * @param callback
     */
    public void addCallback(FrequencyCallback callback){
        if(callback != null)
            callbacks.add(callback);
    }

    /**
     * 开始定时任务
     */
    public void schedule() {
        // The scheduled check stops a second schedule call from posting a duplicate run while one
        // is pending.
        if (!scheduled.get() && handler != null) {
            handler.post(this);
            scheduled.set(true);
        }
        active.set(true);
    }

    /**
     * 是否活动
     * @return
     */
    public boolean isActive() {
        return active.get();
    }

    @Override
    public void run() {
        scheduled.set(true);
        Logger.debug("MonitorCt", "====#freq#====" + frequency);
        if(!active.get()){//非活动,则退出
            scheduled.set(false);
            return;
        }

        boolean result = false;
        for(FrequencyCallback callback : callbacks){
            // The ternary calls onTick on every callback before combining the results, so a
            // callback returning true does not skip the rest. For example, results false, true,
            // false give result true.
            result = callback.onTick(this,frequency)?true:result;
        }

        if(result && handler != null && active.get()){
            scheduled.set(true);
            handler.postDelayed(this,frequency.getValue());
        }else{
            scheduled.set(false);
        }
    }


}
