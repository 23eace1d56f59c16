package com.cydalin.core.coap.transport;

/**
 * The session key of one device (the hub for its sub-devices). A key is Valid for validity
 * seconds after it is set; a request for a new one is a trial, named by the time it started.
 */
public class DeviceKey {
    private final String devId;
    private String key;
    private short validity;
    private long setTime;
    private long trialTime;
    private KeyState state;

    public DeviceKey(String devId) {
        this.devId = devId;
        this.state = KeyState.Invalid;
    }

    public DeviceKey(String devId, String key, short validity) {
        this.devId = devId;
        setKey(key);
        this.validity = validity;
    }

    public String getDevId() {
        return devId;
    }

    public synchronized String getKey() {
        return key;
    }

    /** A non-null key becomes Valid from now; null drops the key. */
    public synchronized void setKey(String key) {
        this.key = key;
        this.setTime = System.currentTimeMillis();
        this.state = key == null ? KeyState.Invalid : KeyState.Valid;
    }

    public synchronized short getValidity() {
        return validity;
    }

    public synchronized void setValidity(short validity) {
        this.validity = validity;
    }

    public synchronized KeyState getState() {
        if (state == KeyState.Valid && validity > 0
                && System.currentTimeMillis() - setTime > validity * 1000L) {
            state = KeyState.Expired;
        }
        return state;
    }

    public KeyState getKeyState() {
        return getState();
    }

    public synchronized void setState(KeyState state) {
        this.state = state;
    }

    /** Marks the key as being requested; the trial is named by its start time. */
    public synchronized void startTrial() {
        trialTime = System.nanoTime();
        state = KeyState.Acquiring;
    }

    public synchronized long getTrialTime() {
        return trialTime;
    }

    @Override
    public String toString() {
        return "Key{" + devId + " " + getState() + " v=" + validity + "}";
    }
}
