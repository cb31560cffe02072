/*
 * Declares a final class with no fields or methods of its own.
 */
package ads.core.impl;

public final class EmptyHolder {
}
