// Stand-in for the ad SDK's asynchronous transform: turns an input into a pending result.
package ads.core.impl;

public interface AsyncTransform {
    PendingResult render(Object input);
}
