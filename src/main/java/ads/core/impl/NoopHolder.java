/*
 * Declares an empty final class with no members beyond the default constructor.
 */
package ads.core.impl;

public final class NoopHolder {}
