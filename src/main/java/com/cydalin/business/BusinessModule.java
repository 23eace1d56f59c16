/*
 * Abstract base type with no members; subclasses add all behaviour.
 */
package com.cydalin.business;

public abstract class BusinessModule {
}
