package im.fir.sdk;

/**
 * Holds a string, an int and a callback, and when run passes all three with the outer c to
 * c.access$3400.
 */
final class f implements Runnable {
    final c d;
    final String a;
    final int b;
    final VersionCheckCallback c_2;

    f(c outer, String text, int number, VersionCheckCallback callback) {
        d = outer;
        a = text;
        b = number;
        c_2 = callback;
    }

    @Override
    public final void run() {
        c.access$3400(d, a, b, c_2);
    }
}
