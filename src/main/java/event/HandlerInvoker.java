package event;

/**
 * A handler registered by name with the EventDispatcher; returns its result or null.
 */
public interface HandlerInvoker {
    Object invoke(Object param);
}
