package im.fir.sdk;

/**
 * Holds the three values given at construction and, when run, hands them to FirClient.fetch.
 */
final class FetchTask implements Runnable {
    final FirClient client;
    final VersionRequest request;
    final CallbackHolder holder;

    FetchTask(FirClient outer, VersionRequest first, CallbackHolder second) {
        client = outer;
        request = first;
        holder = second;
    }

    @Override
    public final void run() {
        FirClient.fetch(client, request, holder);
    }
}
