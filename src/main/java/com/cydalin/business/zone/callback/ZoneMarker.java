/*
 * Empty marker interface with no methods; implementing it adds no behavior.
 */
package com.cydalin.business.zone.callback;

public interface ZoneMarker {
}
