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

    DeliverTask(FirClient outer, String text, int number, VersionCheckCallback callback) {
        client = outer;
        body = text;
        status = number;
        this.callback = callback;
    }

    @Override
    public final void run() {
        FirClient.deliver(client, body, status, callback);
    }
}
