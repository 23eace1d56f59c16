/*
 * Empty marker interface with no methods; implementing it adds no behavior.
 */
package com.cydalin.common.marker;

public interface Tag {
}
