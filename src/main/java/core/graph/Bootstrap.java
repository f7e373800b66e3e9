/*
 * Gives implementers the shared SingletonFactory instance alongside the inherited CALLBACK.
 */
package core.graph;

public interface Bootstrap extends ConstantsHolder {
    SingletonFactory factory = SingletonFactory.INSTANCE;
}
