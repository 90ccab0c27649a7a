/*
 * Checks equality and hashing of CacheKey, which is built from an Api, its Options and a name.
 */
package app.exam.api;

import static org.junit.Assert.*;

import com.google.android.gms.common.api.Api;
import org.junit.Test;
import playback.core.Options;

public class CacheKeyTest {
    /**
     * Options whose hash the test can change after a key has been made.
     */
    private static final class MutableOptions implements Options {
        int hash;

        @Override
        public int hashCode() {
            return hash;
        }
    }

    private static Api<Options> api() {
        // Each call makes a new Api, so keys from two calls differ in their first part.
        return new Api<>("maps", new Api.AbstractClientBuilder<Api.Client, Options>() {}, new Api.ClientKey<>());
    }

    @Test
    public void equalExactlyWhenItsThreePartsAreEqual() {
        Api<Options> api = api();
        Options options = new MutableOptions();
        CacheKey key = new CacheKey(api, options, "maps");
        CacheKey same = new CacheKey(api, options, "maps");
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
        assertNotEquals(key, new CacheKey(api(), options, "maps"));
        assertNotEquals(key, new CacheKey(api, null, "maps"));
        assertNotEquals(key, new CacheKey(api, options, "drive"));
        assertNotEquals(key, "maps");
        assertNotEquals(key, null);
        // Null parts compare equal to null parts.
        assertEquals(new CacheKey(null, null, null), new CacheKey(null, null, null));
    }

    @Test
    public void hashIsFixedWhenMade() {
        MutableOptions options = new MutableOptions();
        CacheKey key = new CacheKey(null, options, "maps");
        int hash = key.hashCode();
        options.hash = 42;
        assertEquals(hash, key.hashCode());
        // A key made after the change takes the new hash, so the first key fixed its hash when it
        // was constructed.
        assertNotEquals(hash, new CacheKey(null, options, "maps").hashCode());
    }
}
