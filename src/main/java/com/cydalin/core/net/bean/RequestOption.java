/*
 * Bundles the HTTP method, a Volley retry policy and an https flag for one request. Callers
 * outside this package build it through Builder, because the constructor is package-private.
 * Builder starts from defaults, and build() creates a DefaultRetryPolicy only if a retry setting
 * was touched. Otherwise the option carries a null policy.
 */
package com.cydalin.core.net.bean;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;

public class RequestOption {
    private int method;
    /**
     * Null when the builder had no retry setting, so every reader of getRetryPolicy must handle
     * null.
     */
    private RetryPolicy retryPolicy;
    private boolean isHttps;

    RequestOption(RetryPolicy retryPolicy, boolean isHttps, int method) {
        this.isHttps = isHttps;
        this.method = method;
        this.retryPolicy = retryPolicy;
    }

    public int getMethod() {
        return method;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public boolean isHttps() {
        return isHttps;
    }

    public void setHttps(boolean https) {
        isHttps = https;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public static class Builder {
        /**
         * The default is 10*1000 = 10000 ms. It only takes effect if one of the three retry
         * setters is called.
         */
        private int timeoutMs = 10*1000;
        private int maxNumRetries = 1;
        private float backoffMultiplier = 1f;
        private boolean isHttps = false;
        private int method = Request.Method.POST;
        /**
         * Any of timeOut, maxNumRetries or backoffMultiplier sets this, even when called with the
         * default value. It decides whether build creates a policy.
         */
        private boolean isHasRetryPolicy = false;

        public Builder timeOut(int timeoutMs){
            this.timeoutMs = timeoutMs;
            isHasRetryPolicy = true;
            return this;
        }

        public Builder maxNumRetries(int maxNumRetries){
            this.maxNumRetries = maxNumRetries;
            isHasRetryPolicy = true;
            return this;
        }

        public Builder backoffMultiplier(float backoffMultiplier){
            this.backoffMultiplier = backoffMultiplier;
            isHasRetryPolicy = true;
            return this;
        }

        public Builder https(boolean https){
            this.isHttps = https;
            return this;
        }

        public Builder method(int method){
            this.method=method;
            return this;
        }

        /**
         * Example: new Builder().timeOut(5000).build() gives DefaultRetryPolicy(5000, 1, 1f) with
         * POST and no https. new Builder().build() gives a null policy.
         */
        public RequestOption build(){
            RetryPolicy retryPolicy;
            if (isHasRetryPolicy){
                retryPolicy = new DefaultRetryPolicy(timeoutMs,maxNumRetries,backoffMultiplier);
            }else{
                retryPolicy = null;
            }
            return new RequestOption(retryPolicy,isHttps,method);
        }

    }
}
