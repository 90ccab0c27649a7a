package playback.core;

import com.google.android.gms.common.api.Api;

/**
 * The options an API client is built with; part of a {@code CacheKey}.
 */
public interface Options extends Api.ApiOptions {
}
