package im.fir.sdk;

/**
 * Holds a string, an int and a callback, and when run passes all three with the outer FirClient to
 * FirClient.deliver.
 */
final class DeliverTask implements Runnable {
    final FirClient client;
    final String body;
    final int status;
    final VersionCheckCallback callback;

    DeliverTask(FirClient client, String body, int status, VersionCheckCallback callback) {
        this.client = client;
        this.body = body;
        this.status = status;
        this.callback = callback;
    }

    @Override
    public final void run() {
        FirClient.deliver(client, body, status, callback);
    }
}
