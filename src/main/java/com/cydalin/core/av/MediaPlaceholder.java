/*
 * Declares an empty public class with no members.
 */
package com.cydalin.core.av;

public class MediaPlaceholder {
}
