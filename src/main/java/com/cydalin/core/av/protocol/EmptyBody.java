/*
 * Declares no fields or methods.
 */
package com.cydalin.core.av.protocol;

public class EmptyBody {
}
