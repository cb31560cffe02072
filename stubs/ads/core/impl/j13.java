// Stand-in for protobuf-lite's Internal.ProtobufList (shaded in the ad SDK).
package ads.core.impl;

import java.util.List;

/**
 * Adds none of ProtobufList's methods, such as makeImmutable and isModifiable.
 */
public interface j13<E> extends List<E> {
}
