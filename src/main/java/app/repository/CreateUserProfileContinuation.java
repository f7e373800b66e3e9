/*
 * Keeps resume state for UserRepository.createUserProfile. invokeSuspend saves the resumed value
 * and calls createUserProfile again with this object as its continuation.
 */
package app.repository;

public final class CreateUserProfileContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * An int counter kept across suspensions; this class never reads or changes it.
     */
    public int attempt;
    public int label;
    public final UserRepository owner;
    /**
     * extras, requests and the string fields are left unset here.
     */
    public kotlin.Pair[] extras;
    public String key;
    public String kind;
    public UserRepository repository;
    public Object result;
    public String scope;
    public String token;
    public String path;
    public String name;
    public String tag;
    public kotlin.Pair[] requests;
    public String mode;

    public CreateUserProfileContinuation(UserRepository userRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        // Seven null arguments and a 0 come before this object; only the continuation carries
        // data.
        return this.owner.createUserProfile(null, null, null, null, null, null, null, 0, this);
    }
}
