/*
 * Base for one device link that owns a connect state; subclasses set type and define validity and
 * copying. setState swaps the state under the object's lock and, only on a real change, tells the
 * owning device's connectListener on the app executor, passing the previous state.
 */
package com.cydalin.core.device;

import com.cydalin.main.AppContext;

public abstract class Connection {
    /**
     * Every new connection starts Waiting.
     */
    protected DeviceConnectState state = DeviceConnectState.Waiting;

    protected ConnectionMode type;
    final Device device;

    public Connection(Device owner) {
        device = owner;
    }

    public DeviceConnectState getState() {
        synchronized (this) {
            return state;
        }
    }

    public abstract Connection duplicate(Device toOwner);

    public void copyFrom(Connection source) {
    }

    public abstract boolean isValid();

    public ConnectionMode getType() {
        return type;
    }

    public void setState(DeviceConnectState pState) {
        if (pState == null) return;

        synchronized (this) {
            if (!pState.equals(state)) {
                final DeviceConnectState oldState = state;

                state = pState;

                // The listener runs later on the executor, outside this lock; oldState is captured
                // so it reports the value replaced here even if state changes again.
                AppContext.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (device.connectListener != null) {
                            device.connectListener.onStateChanged(device, type, oldState);
                        }
                    }
                });
            }
        }
    }

    @Override
    public String toString() {
        return "C" +
                " [type=" + type +
                ", con=" + state +
                "]";
    }
}
