// Stand-in for protobuf-lite's MessageLiteOrBuilder (shaded in the ad SDK): no members are used.
package ads.core.impl;

/**
 * Declares none of MessageLiteOrBuilder's methods, such as isInitialized.
 */
public interface g23 {
}
