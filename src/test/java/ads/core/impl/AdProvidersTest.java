/*
 * Plain JUnit tests for provider and task classes: a set-once holder, a one-element set provider,
 * a task runner factory, queue and load-failure tasks, builders that copy before writing once
 * built, a version setter that caches a reflective lookup, and a proto's dispatch method. The
 * static version() and its counter let a test count how often that lookup runs.
 */
package ads.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import org.junit.Test;

public class AdProvidersTest {
    /**
     * Static, so the count survives across instances; the test that uses it clears the cached
     * version afterwards.
     */
    private static int versionCalls;

    public static String version() {
        // Pre-increment means the first call returns "v1".
        return "v" + ++versionCalls;
    }

    @Test
    public void providersSetOnceBuildSingletonSetsAndTaskRunners() {
        SetOnceProvider<String> once = new SetOnceProvider<>();
        // Reading before setOnce throws, and so does a second setOnce, so the value can be set
        // only once.
        assertThrows(IllegalStateException.class, once::zzb);
        SetOnceProvider.setOnce(once, () -> "value");
        assertEquals("value", once.zzb());
        assertThrows(IllegalStateException.class, () -> SetOnceProvider.setOnce(once, () -> "other"));

        dw0 listener = new dw0();
        // The set holds one n31 that pairs the provided listener with ue0.f.
        Set<?> set = (Set<?>) new SingletonSetProvider(new o41(), () -> listener).zzb();
        n31<?> pair = (n31<?>) set.iterator().next();
        assertEquals(1, set.size());
        assertSame(listener, pair.a);
        assertSame(ue0.f, pair.b);

        // A new loader over the module's assets on every call, with the provided executor.
        NativeAdAssets assets = new NativeAdAssets();
        Executor executor = Runnable::run;
        TaskRunnerFactory factory = new TaskRunnerFactory(new NativeAdModule(),
                new NativeAdLoaderFactory(new NativeAssetsModule(assets)), () -> executor);
        TaskRunner<?> runner = (TaskRunner<?>) factory.provide();
        assertSame(assets, ((NativeAdLoader) runner.task).assets);
        assertSame(executor, runner.executor);
        // Each provide() call builds a new NativeAdLoader, but the runners share the same
        // executor.
        assertNotSame(runner.task, ((TaskRunner<?>) factory.provide()).task);
        // A null module together with a plain lambda supplier makes provide() throw
        // ClassCastException.
        assertThrows(ClassCastException.class,
                () -> new TaskRunnerFactory(null, () -> new NativeAdLoader(assets), () -> executor).provide());
    }

    @Test
    public void queueInsertAndLoadFailureTasks() {
        QueueHolder holder = new QueueHolder(1);
        QueuedItem first = new QueuedItem();
        new QueueInsertTask(holder, first).run();
        // Interrupted while waiting: the item is dropped and the interrupt is kept.
        Thread.currentThread().interrupt();
        // Because the interrupt flag is already set, the insert gives up; Thread.interrupted()
        // both checks and clears it, so later tests are not interrupted.
        new QueueInsertTask(holder, new QueuedItem()).run();
        assertTrue(Thread.interrupted());
        assertEquals(Collections.singletonList(first), new ArrayList<>(holder.queue));

        t52 loader = new t52();
        new LoadFailureTask(loader).run();
        // LoadFailureTask leaves an error whose c field is 6 in loader.d_4.a.
        assertEquals(6, loader.d_4.a.c);
    }

    @Test
    public void protoBuildersCopyOnWriteOnceBuilt() throws Exception {
        a03 name = new a03(new byte[]{1});
        a03 icon = new a03(new byte[]{2});
        NativeAdBuilder builder = new NativeAdBuilder().setName(name).setIcon(icon);
        n61 built = builder.d_4;
        // Bits 1 and 8 mark name and icon as set; the unset field keeps the a03.d_4 default.
        assertEquals(1 | 8, built.zzb);
        assertSame(name, built.zze);
        assertSame(icon, built.zzh);
        assertSame(a03.d_4, built.zzf);
        assertEquals(0, n61.zzi.zzb);
        // With e set, the next setter copies d_4 first and clears e, so the earlier object keeps
        // bits 1|8 while the copy gets 1|2|4|8.
        builder.e = true;
        builder.setDescription(name).setImageUrl(icon);
        assertFalse(builder.e);
        assertEquals(1 | 2 | 4 | 8, builder.d_4.zzb);
        assertEquals(1 | 8, built.zzb);

        // The version is looked up once through the context's method and set into the signal builder.
        Method method = AdProvidersTest.class.getMethod("version");
        p03 context = new p03() {
            @Override
            public Method a(String className, String methodName) {
                return method;
            }
        };
        do0 signal = new do0();
        // Clearing the static cache makes the first a() perform the lookup.
        ReflectiveInfoSetter.cachedVersion = null;
        new ReflectiveInfoSetter(context, signal, 1).a();
        p21 first = signal.d_4;
        signal.e = true;
        new ReflectiveInfoSetter(context, signal, 2).a();
        ReflectiveInfoSetter.cachedVersion = null;
        // The second setter used the cached value, so version() ran only once.
        assertEquals(1, versionCalls);
        assertEquals("v1", first.value);
        assertEquals("v1", signal.d_4.value);
        // Because signal.e was true, the second write went into a new p21 instead of the first
        // one.
        assertNotSame(first, signal.d_4);
    }

    @Test
    public void appOpenAdProtoDispatchesItsRuntimeOperations() {
        AppOpenAdProto proto = new AppOpenAdProto();
        // Operation 1 reads a byte state: 2 at first, 0 after operation 2, and 1 after operation 7
        // is given a non-null value.
        assertEquals((byte) 2, proto.r(1, null, null));
        proto.r(2, null, null);
        assertEquals((byte) 0, proto.r(1, null, null));
        proto.r(7, "initialized", null);
        assertEquals((byte) 1, proto.r(1, null, null));
        // Operation 3 returns info that names DEFAULT_INSTANCE and lists classes, with g43 at
        // index 3.
        q23 info = (q23) proto.r(3, null, null);
        assertSame(AppOpenAdProto.DEFAULT_INSTANCE, info.defaultInstance);
        assertSame(g43.class, info.objects[3]);
        assertTrue(proto.r(4, null, null) instanceof AppOpenAdProto);
        // Operation 4 builds a new instance on every call; 5 returns an m43; 6 returns the shared
        // default instance, which is also registered in b13.zzb under this class.
        assertNotSame(proto.r(4, null, null), proto.r(4, null, null));
        assertTrue(proto.r(5, null, null) instanceof m43);
        assertSame(AppOpenAdProto.DEFAULT_INSTANCE, proto.r(6, null, null));
        assertSame(AppOpenAdProto.DEFAULT_INSTANCE, b13.zzb.get(AppOpenAdProto.class));
    }
}
