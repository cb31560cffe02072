/*
 * Builder for n61 messages in which each setter stores one a03 value and marks it present in the
 * zzb bitfield. Before it writes, each setter calls h() once if e is true and then clears e, so
 * the first mutation after e is set triggers h() and later ones skip it. Each setter returns this,
 * so calls can be chained.
 */
package ads.core.impl;

import ads.core.impl.a03;
import ads.core.impl.g23;
import ads.core.impl.hn0;
import ads.core.impl.n61;
import ads.core.impl.y03;

/**
 * Builder for {@link n61} messages.
 */
public final class NativeAdBuilder extends y03<n61, NativeAdBuilder> implements g23 {
    public NativeAdBuilder() {
        super(n61.zzi);
    }

    public final NativeAdBuilder setName(a03 name) {
        // This check must come before touching d_4, because h() may change which message d_4
        // refers to.
        if (this.e) {
            this.h();
            this.e = false;
        }
        n61 message = this.d_4;
        // Presence bits are 1 for name, 2 for description, 4 for image URL and 8 for icon, so
        // calling setName and then setIcon leaves zzb at 9.
        message.zzb |= 1;
        message.zze = name;
        return this;
    }

    public final NativeAdBuilder setDescription(a03 description) {
        if (this.e) {
            this.h();
            this.e = false;
        }
        n61 message = this.d_4;
        message.zzb |= 2;
        message.zzf = description;
        return this;
    }

    public final NativeAdBuilder setImageUrl(a03 imageUrl) {
        if (this.e) {
            this.h();
            this.e = false;
        }
        n61 message = this.d_4;
        message.zzb |= 4;
        message.zzg = imageUrl;
        return this;
    }

    public final NativeAdBuilder setIcon(a03 icon) {
        if (this.e) {
            this.h();
            this.e = false;
        }
        n61 message = this.d_4;
        message.zzb |= 8;
        message.zzh = icon;
        return this;
    }

    /**
     * Ignores its hn0 argument and starts from n61.zzi, the same as the no-argument constructor.
     */
    public NativeAdBuilder(hn0 ignored) {
        super(n61.zzi);
    }
}
