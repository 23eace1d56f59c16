/*
 * Remote link for a device: always valid, holds nothing beyond the base state, and duplicates as a
 * fresh Waiting connection.
 */
package com.cydalin.core.device;

public class RemoteConnection extends Connection {
    public RemoteConnection(Device owner) {
        super(owner);

        type = ConnectionMode.Remote;
    }

    @Override
    public Connection duplicate(Device toOwner) {
        return new RemoteConnection(toOwner);
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
