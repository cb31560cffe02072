package ads.core.impl;

import ads.core.impl.c92;

public class ConfigFlags {
    /** Whether a native ad hands out its ad view; off unless set in the flag store. */
    public static final ConfigFlag<Boolean> adViewAccess = new ConfigFlag<>("adViewAccess", false);
    public final c92 config;

    public ConfigFlags(c92 config) {
        this.config = config;
    }

    public boolean a() {
        return false;
    }

    public boolean b() {
        return this.config.F;
    }

    public boolean c() {
        return this.config.N;
    }

    public boolean d() {
        return this.config.E;
    }
}
