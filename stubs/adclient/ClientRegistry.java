// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// Process-wide holder of the client that builds loaders.
package adclient;

public final class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();

    public final ClientFactory clientFactory = new ClientFactory();

    private ClientRegistry() {
    }
}
