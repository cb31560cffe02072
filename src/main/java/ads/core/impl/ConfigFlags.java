package ads.core.impl;

import ads.core.impl.c92;

public class ConfigFlags {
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
