// Stand-in for an ad SDK class under its obfuscated name: no members are used.
package ads.core.impl;

public class y6 {
}
