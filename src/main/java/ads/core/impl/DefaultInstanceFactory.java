/*
 * Factory whose provide call returns a new DefaultInstance every time.
 */
package ads.core.impl;

public final class DefaultInstanceFactory implements InstanceFactory {

    @Override
  public final Object provide() {
        return new DefaultInstance();
    }
}
