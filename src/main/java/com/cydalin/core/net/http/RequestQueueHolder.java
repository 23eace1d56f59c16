/*
 * Keeps one process-wide holder of a Volley RequestQueue, built lazily from the application
 * context captured on the first getInstance call.
 */
package com.cydalin.core.net.http;

import android.content.Context;

import com.android.volley.RequestQueue;

public class RequestQueueHolder {

    private static RequestQueueHolder instance;
    
    private static Context appContext;
    
    private static String tag = RequestQueueHolder.class.getSimpleName();
    
    private RequestQueue requestQueue;
    
    
    private RequestQueueHolder() {
        
    }
    
    
    public static synchronized RequestQueueHolder getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueHolder();
            // Only the first caller's context is kept; contexts passed on later calls are ignored.
            appContext = context.getApplicationContext();
        }
        
        return instance;
    }
    
    
    public RequestQueue getQueue() {
        if (requestQueue == null) {
            // Created on the first call through the Volley factory that RequestHelper inherits,
            // then reused.
            requestQueue = RequestHelper.newRequestQueue(appContext);
        }
        return requestQueue;
    }     
}
