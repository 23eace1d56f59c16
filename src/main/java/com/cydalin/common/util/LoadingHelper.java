/*
 * Shows toasts and a single spinner ProgressDialog on behalf of one Activity. Both show methods
 * share the progressDialog field. It is built on first use, later calls only change its message,
 * and dismissProgress drops it so the next show builds a fresh one. Both toast methods share
 * lastToastTime, so at most one toast appears per 3 seconds across them.
 */
package com.cydalin.common.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

public class LoadingHelper {
	
	private  ProgressDialog progressDialog  = null;
	long lastToastTime = 0;
	private Activity activity;
	
	public LoadingHelper(Activity activity)
	{
		this.activity = activity;
	}

	public   void dismissProgress(){
		// The dialog is released only while it is showing. A dialog that is already hidden is
		// kept, and nothing happens once the activity is destroyed.
		if(!activity.isDestroyed() && progressDialog!=null){
			if(progressDialog.isShowing()){
				progressDialog.cancel();
				progressDialog = null;
			}
		}
	}

	public   void showThrottledToast(int res){
	    // For example, a toast at t=0 lets a call at t=2500 ms be dropped, while a call at t=3100
	    // ms shows.
	    if (System.currentTimeMillis() - lastToastTime > 3000) {
            lastToastTime = System.currentTimeMillis();
            Toast.makeText(activity, res, Toast.LENGTH_SHORT).show();
	    }
	}
	
	public   void showProgress(String message) {
		if(!activity.isFinishing()  ){
			// An existing dialog keeps the cancelable setting it was created with, so this and
			// showCancelableProgress affect that setting only on creation.
			if(progressDialog==null){
				progressDialog = new ProgressDialog(activity);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setCancelable(true);
				WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
				progressDialog.getWindow().setGravity(Gravity.CENTER);
		        progressDialog.getWindow().setAttributes(lp);
			}
		    progressDialog.setMessage(message);
			progressDialog.show();
		}
	}

	public   void showCancelableProgress(String message, boolean cancelable) {
		if(!activity.isFinishing()   ){
			if(progressDialog==null){
				progressDialog = new ProgressDialog(activity);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setCancelable(cancelable);
				WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
				lp.gravity = Gravity.CENTER;
				progressDialog.getWindow().setGravity(Gravity.CENTER);
		        progressDialog.getWindow().setAttributes(lp);
			}
			progressDialog.setMessage(message);
			progressDialog.show();
		}
	}
	
	   public   void showThrottledToastText(String message) {
		    if(!activity.isFinishing()){
	            if (System.currentTimeMillis() - lastToastTime > 3000) {
	                lastToastTime = System.currentTimeMillis();
	                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	            }
		    }
	    }

	
	public boolean isProgressShowing() {
		if (progressDialog != null && progressDialog.isShowing()) {
			return true;
		}
		return false;
	}
	
}
