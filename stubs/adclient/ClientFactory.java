// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// The client that makes loader builders; here everything runs in the app's own process.
package adclient;

public final class ClientFactory {
    LoaderService newLoaderService(String adUnitId) {
        return new LoaderService(adUnitId);
    }
}
