// Stand-in for a default-constructed ad SDK object: no members are used.
package ads.core.impl;

public class DefaultInstance {
}
