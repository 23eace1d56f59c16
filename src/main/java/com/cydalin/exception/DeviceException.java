/*
 * ApiException with fixed status 413 that also carries a device id, appended in toString.
 */
package com.cydalin.exception;

public class DeviceException extends ApiException {
    private String devId;

    public DeviceException(String devId, String message) {
        super(413, message);
        this.devId = devId;
    }

    @Override
    public String toString() {
        return  super.toString() + ", devId:" + devId;
    }
}
