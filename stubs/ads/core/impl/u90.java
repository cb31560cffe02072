// Stand-in for an ad SDK session type under its obfuscated name.
package ads.core.impl;

public class u90 {
}
