package com.cydalin.core.command.api;

/**
 * Source of message sequence numbers.
 */
public interface SequenceGenerator<T> {
    T next();
}
