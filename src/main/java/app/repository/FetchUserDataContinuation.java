/*
 * Keeps resume state for UserRepository.fetchUserData. invokeSuspend saves the resumed value and
 * calls fetchUserData again with this object alone.
 */
package app.repository;

public final class FetchUserDataContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final UserRepository owner;
    public Object result;

    /**
     * super(continuation) records the completion that ContinuationImpl resumes.
     */
    public FetchUserDataContinuation(UserRepository userRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchUserData(this);
    }
}
