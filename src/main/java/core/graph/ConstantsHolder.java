/*
 * CALLBACK is SingletonFactory's shared VerifyCallback; reading Bootstrap.factory first throws if
 * it is null.
 */
package core.graph;

public interface ConstantsHolder {

    VerifyCallback CALLBACK = createInstances();

    static VerifyCallback createInstances() {
        Bootstrap.factory.getClass();
        return SingletonFactory.stateInstance;
    }
}
