// Stand-in for an item of the ad SDK's work queue: no members are used.
package ads.core.impl;

public class QueuedItem {
}
