package im.fir.sdk;

/**
 * Holds the three values given at construction and, when run, hands them to c.access$3300.
 */
final class d implements Runnable {
    final c c_2;
    final o a;
    final n b;

    d(c outer, o first, n second) {
        c_2 = outer;
        a = first;
        b = second;
    }

    @Override
    public final void run() {
        c.access$3300(c_2, a, b);
    }
}
