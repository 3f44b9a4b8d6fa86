package inject;

/**
 * Hands out the instance it was made with.
 */
public interface InstanceProvider {
    Object get();
}
