/*
 * Wraps EglBase.create() in one static factory method.
 */
package rtc.egl;

import org.webrtc.EglBase;

/**
 * Makes the EGL base an RTC session shares with its renderers.
 */
public class EglFactory {
    public static EglBase createEglBase() {
        return EglBase.create();
    }
}
