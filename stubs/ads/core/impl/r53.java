// Stand-in for the ad SDK's injection factory under its obfuscated name: a provider made by the injection code.
package ads.core.impl;

public interface r53<T> extends z53<T> {
}
