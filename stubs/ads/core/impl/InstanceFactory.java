// Stand-in for the ad SDK's injection factory: a provider made by the injection code.
package ads.core.impl;

public interface InstanceFactory<T> extends InstanceProvider<T> {
}
