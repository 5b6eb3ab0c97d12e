package app.dialog;

/**
 * Holds the Callback type that objects handed back to a screen implement (see ActivityHolder).
 */
public final class CallbackHost {

    /**
     * Only a holder for the nested interface, so it is never built.
     */
    private CallbackHost() {
    }

    /**
     * Marks an object that carries a reference back to its screen; it declares no methods.
     */
    public interface Callback {
    }
}
