// Stand-in for the ad SDK's signal context under its obfuscated name: finds the static methods signal tasks call.
package ads.core.impl;

import java.lang.reflect.Method;

public class p03 {
    /** The public no-argument method, or null when there is none. */
    public Method a(String className, String methodName) {
        try {
            return Class.forName(className).getMethod(methodName);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
