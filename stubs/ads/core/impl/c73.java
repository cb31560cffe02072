// Stand-in for the ad SDK's reflective signal task: a() fills the builder d_4 from the method e the context finds.
package ads.core.impl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class c73 {
    public final y03 d_4;
    public final Method e;

    protected c73(p03 context, String className, String methodName, do0 builder, int id, int kind) {
        this.d_4 = builder;
        this.e = context.a(className, methodName);
    }

    public abstract void a() throws IllegalAccessException, InvocationTargetException;
}
