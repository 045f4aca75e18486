package unnamed;

/** A screen's layout lacks a view it needs. */
public final class FatalError {
    private FatalError() {
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }

    public static void fail(String message) {
        raise(message);
    }
}
