/*
 * Keeps resume state for UserRepository.checkAuthIsVerified. invokeSuspend records the resumed
 * value in result and re-enters checkAuthIsVerified with false and this object, returning whatever
 * that call returns.
 */
package app.repository;

public final class CheckAuthIsVerifiedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final UserRepository owner;
    public Object result;

    /**
     * super(continuation) keeps the caller's continuation as the completion that ContinuationImpl
     * resumes.
     */
    public CheckAuthIsVerifiedContinuation(UserRepository userRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkAuthIsVerified(false, this);
    }
}
