/*
 * Holds one shared SingletonFactory and one shared VerifyCallback, created at class
 * initialization.
 */
package core.graph;

public final class SingletonFactory {
    public static final SingletonFactory INSTANCE = new SingletonFactory();

    public static final VerifyCallback stateInstance = new VerifyCallback();
}
