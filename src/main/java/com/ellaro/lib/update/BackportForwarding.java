/*
 * Declares an empty final class with no members or behavior.
 */
package com.ellaro.lib.update;

public final class BackportForwarding {
}
