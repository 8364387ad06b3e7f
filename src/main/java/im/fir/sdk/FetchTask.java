package im.fir.sdk;

/**
 * Holds the three values given at construction and, when run, hands them to FirClient.fetch.
 */
final class FetchTask implements Runnable {
    final FirClient client;
    final VersionRequest request;
    final CallbackHolder holder;

    FetchTask(FirClient client, VersionRequest request, CallbackHolder holder) {
        this.client = client;
        this.request = request;
        this.holder = holder;
    }

    @Override
    public final void run() {
        FirClient.fetch(client, request, holder);
    }
}
