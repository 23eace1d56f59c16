/*
 * Background thread that decides whether a connected box needs an app upgrade or a firmware check.
 * On its first pass, run parses the status DeviceCenter already holds. If that fails, checkStatus
 * queries the box live, up to three times. A dependent app version that needs upgrading reports
 * type 1 and stops the thread. Otherwise needsCheck starts firmware polling about every 5 seconds,
 * which reports type 0 with the version on the first success, or type 0 with null once more than
 * 10 failures are counted. Each report path clears the listener, so later paths find it null.
 */
package com.cydalin.business.device;

import android.os.SystemClock;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.device.cbox.CBoxUtils;
import com.cydalin.business.device.cbox.bean.CBoxStatusResPayload;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class CboxStatusChecker extends Thread{

    //时间间隔
    private long lastRequestTime=-1;

    /**
     * True from startChecking until stopChecking. The run loop exits once it is cleared.
     */
    AtomicBoolean running =new AtomicBoolean(false);
    AtomicBoolean needsCheck=new AtomicBoolean(false);
    /**
     * Makes run apply the cached status once, on its first pass.
     */
    private AtomicBoolean initPending=new AtomicBoolean(false);
    CboxVersionListener listener;
    CBoxDevice cbox;
    /**
     * Failed firmware responses. It is volatile because the callback increments it while the loop
     * reads it.
     */
    volatile int retryCount=0;


    public CboxStatusChecker(CBoxDevice cbox,CboxVersionListener listener) {
        this.cbox=cbox;
        this.listener=listener;
    }

    final void checkStatus(final int startCount) {
        // After the third failed query (startCount 3) it falls back to firmware polling instead of
        // giving up. Trace: an unparseable cached status calls checkStatus(0), then failures lead
        // to 1, 2 and 3, which sets needsCheck.
        if(startCount>2){
            needsCheck.set(true);
        }else{
            if(!cbox.isRemoteConnected()){
                stopChecking();
            }else{
                cbox.queryRealTimeStatus(new ResultCallback() {
                    void onStatusResult(int status, String res)
                    {
                        Logger.info("ValidationService","query status:"+status+" data:"+res);
                        if(200==status && res!=null){
                            CBoxStatusResPayload paylaod=(CBoxStatusResPayload) cbox.transformRealTimeStatus(res);
                            if(paylaod==null){
                                // A parse failure or a non-200 reply retries at once, with no
                                // delay.
                                checkStatus(startCount+1);
                            }else if(cbox!=null && CBoxUtils.isAppNeedUpgrade(paylaod.dep_app_ver))
                            {
                                if(listener!=null){
                                    listener.onCboxVersionGot(cbox,null,1);
                                    // Cleared so no other path can report a second time.
                                    listener=null;
                                }
                                needsCheck.set(false);
                                stopChecking();
                            }else{
                                needsCheck.set(true);
                            }
                        }else {
                            checkStatus(startCount+1);
                        }
                    }

                    @Override
                    public void onResultCallback(int status, Object res)
                    {
                        onStatusResult(status, (String)res);
                    }
                });
            }
        }
    }

    /**
     * Tries the status DeviceCenter already holds before any live query.
     */
    private void applyStatusPayload()
    {
        String cboxRealTime= DeviceCenter.getInstance().getRealTimeStatus(cbox.id);
        CBoxStatusResPayload payload=(CBoxStatusResPayload) cbox.transformRealTimeStatus(cboxRealTime);
        if(payload==null){
            checkStatus(0);
        }else{
            if(CBoxUtils.isAppNeedUpgrade(payload.dep_app_ver))
            {
                if(listener!=null){
                    listener.onCboxVersionGot(cbox,null,1);
                    listener=null;
                }
                needsCheck.set(false);
                stopChecking();
            }else{
                needsCheck.set(true);
            }
        }
    }
    private CboxVersionListener takeListener(){
        // Swaps the listener out under the lock, so of two concurrent callers only one gets it.
        synchronized(this){
            CboxVersionListener l=listener;
            listener=null;
            return l;
        }
    }
   private void requestFirmwareVersion(){
       if(!cbox.isRemoteConnected()){
           stopChecking();
       }else{
           // Stamped before sending, so the loop's 5-second gate counts from the request.
           lastRequestTime=SystemClock.elapsedRealtime();
           cbox.reqFirmwareVer("firmware", new ResultCallback() {
               void onVersionResult(int status, String data)
               {
                   Logger.info("ValidationService", "reqVer cbox:" + String.valueOf(cbox) + "status:" + status + "data:" + data);
                   if(200==status && data!=null){
                       CboxVersionListener l=takeListener();
                       if(l!=null){
                           l.onCboxVersionGot(cbox,data,0);
                       }
                       stopChecking();
                   }else{
                       // A failure is only counted. The next request comes from the run loop.
                       retryCount++;
                   }
               }

               @Override
               public void onResultCallback(int status, Object data)
               {
                   onVersionResult(status, (String)data);

               }
           });
       }
    }

    /**
     * A Thread can be started only once, so a stopped checker cannot be restarted. The running
     * flag also guards against a second start.
     */
    public void startChecking(){
        if (!running.get()) {
            running.set(true);
            needsCheck.set(false);
            initPending.set(true);
            start();
            retryCount=0;
        }
    }

    public void stopChecking(){
        if (running.get()) {
            running.set(false);
            // Interrupting wakes the loop's sleep so it sees running is false.
            interrupt();
        }
    }
    @Override public void run() {
        while (running.get()) {
            if(cbox==null){
                Logger.info("ValidationService","cbox is null");
                running.set(false);
                return;
            }
            if(initPending.get()){
                applyStatusPayload();
                initPending.set(false);
            }
            if (needsCheck.get()) {
                final long curTime=SystemClock.elapsedRealtime();
                // Skips when the last request is 5 s old or less. For example, a request at 10000
                // with the current time 14000 is skipped.
                if (lastRequestTime >= 0 && curTime-lastRequestTime <= 5 * 1000) {
                    continue;
                }else{
                    Logger.info("ValidationService","check:"+retryCount);
                    // Requests continue while failures are 10 or fewer. The 11th failure leads to
                    // the null-version report.
                    if(retryCount<=10){
                        requestFirmwareVersion();
                    }else {
                        CboxVersionListener l=takeListener();
                        if(l!=null){
                            l.onCboxVersionGot(cbox,null,0);
                        }
                        stopChecking();
                    }
                }
                try {
                    Thread.sleep(5 * 1000);
                } catch (InterruptedException e) {
                    Logger.error("ValidationService", "cboxthread error" + e.getMessage());
                }
            }
        }
    }
}
