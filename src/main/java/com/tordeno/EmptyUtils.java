/*
 * Declares an empty final class with no members.
 */
package com.tordeno;

public final class EmptyUtils {
}
