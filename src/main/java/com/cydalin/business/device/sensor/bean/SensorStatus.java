/*
 * Status of a temperature and humidity sensor, filled by
 * TemperHumidityDevice.transformRealTimeStatus with humid and temper rounded to one decimal place.
 */
package com.cydalin.business.device.sensor.bean;

import com.cydalin.core.command.ResPayload;

public class SensorStatus extends ResPayload {
    public int signal;
    public int battery;
    public float temper;
    public float humid;

    @Override
    public String toString() {
        return "SensorStatus [signal=" + signal + ", battery=" + battery
                + ", temper=" + temper + ", humid=" + humid + "]";
    }
}
