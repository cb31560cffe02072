// Stand-in for the ad SDK's injection provider: hands out an instance.
package ads.core.impl;

public interface InstanceProvider<T> {
    T provide();
}
