/*
 * Holds a g43 item list, an o43 config, int flags and three a03 values beside a bitfield, and
 * answers runtime requests through r using one integer code. The static block registers the shared
 * default instance in b13.zzb under this class when the class is initialized. Depending on the
 * code, r returns the memoized byte, a q23 built from the default instance and an object array, a
 * new message, a new m43 or the default instance, and any other code stores whether arg0 was null.
 */
package ads.core.impl;

import ads.core.impl.a03;
import ads.core.impl.b13;
import ads.core.impl.g23;
import ads.core.impl.g43;
import ads.core.impl.j13;
import ads.core.impl.m43;
import ads.core.impl.o43;
import ads.core.impl.p23;
import ads.core.impl.q23;

/**
 * Protocol buffer message.
 */
public final class AppOpenAdProto
  extends b13<AppOpenAdProto, m43>
  implements g23 {
  /**
   * Returned for code 6 and registered in b13.zzb by the static block.
   */
  public static final AppOpenAdProto DEFAULT_INSTANCE = new AppOpenAdProto();
  public int bitField0_;
  public j13<g43> items_ = (j13<g43>) (j13) p23.f;
  public o43 adConfig_;
  public int flags_;
  public a03 headerText_ = a03.d_4;
  public a03 footerText_ = a03.d_4;
  public a03 trackingUrl_ = a03.d_4;

  public AppOpenAdProto() {}

  /**
   * Starts at 2; code 1 returns it, and code 2 or any code above 6 overwrites it with 0 or 1.
   */
  public byte memoizedIsInitialized = 2;

  // Dispatches on the requested runtime operation.
  @Override
  public final Object r(
    int methodToInvoke,
    Object arg0,
    Object arg1) {
    // Shifts to a zero-based index: 0 returns the memoized byte, 2 the q23, 3 a new message, 4 a
    // new m43, 5 the default instance.
    int index = methodToInvoke - 1;
    if (index != 0) {
      int flag = 1;
      if (index != 2) {
        if (index != 3) {
          if (index != 4) {
            if (index != 5) {
              // For example, methodToInvoke 2 gives index 1 and lands here; a null arg0 stores 0,
              // any other value stores 1.
              memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) flag;
              return null;
            }
            return AppOpenAdProto.DEFAULT_INSTANCE;
          }
          return new m43();
        }
        return new AppOpenAdProto();
      }
      Object[] objects = {
        "",
        "",
        "",
        g43.class,
        "",
        "",
        "",
        ""
      };
      AppOpenAdProto defaultInstance = AppOpenAdProto.DEFAULT_INSTANCE;
      Object managed =
        new q23(defaultInstance, "", objects);

      return managed;
    }
    return memoizedIsInitialized;
  }

  static {
    b13.zzb.put(AppOpenAdProto.class, DEFAULT_INSTANCE);
  }
}
