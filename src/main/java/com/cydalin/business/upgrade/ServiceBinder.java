/*
 * Gives a bound client direct access to the UpdateService that created this binder.
 */
package com.cydalin.business.upgrade;

import android.os.Binder;

public class ServiceBinder extends Binder {
	final UpdateService service;

	public ServiceBinder(UpdateService service) {
		this.service = service;
	}

	public UpdateService getService() {
		return service;
	}
}
