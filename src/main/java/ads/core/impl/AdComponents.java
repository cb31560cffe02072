/*
 * Interface pairing a ComponentConfig with a result object of unspecified type.
 */
package ads.core.impl;

public interface AdComponents {
    ComponentConfig getConfig();
    Object getResult();
}
