/*
 * Immutable key built from an Api, an Options and a name, so that keys with equal parts compare
 * equal and share a hash bucket. The hash is computed once in the constructor and returned by
 * hashCode, so if a part's own hash changes after construction the stored value goes stale.
 */
package app.exam.api;

import com.google.android.gms.common.api.Api;

import java.util.Arrays;

import common.ObjectUtils;
import playback.core.Options;

/**
 * Key made of three values, with its hash computed once.
 */
public final class CacheKey {

    public final Api<?> first;

    public final Options config;

    public final String name;
    public final int hash;

    public CacheKey(Api<?> first, Options config, String name) {
        this.first = first;
        this.config = config;
        this.name = name;

        // Arrays.hashCode hashes a null element as 0, so any of the three parts may be null here.
        this.hash = Arrays.hashCode(new Object[]{first, config, name});
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof CacheKey)) {
            return false;
        }

        CacheKey that = (CacheKey) other;
        // Compares the same three fields the hash was built from, keeping equals consistent with
        // the stored hash.
        return ObjectUtils.equal(this.first, that.first) &&
                ObjectUtils.equal(this.config, that.config) &&
                ObjectUtils.equal(this.name, that.name);
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
