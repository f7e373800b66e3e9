/*
 * Keeps resume state for UserRepository.verifyCompanyInfo. invokeSuspend records the resumed value
 * and re-enters verifyCompanyInfo with four null arguments and this object.
 */
package app.repository;

public final class VerifyCompanyInfoContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final UserRepository owner;
    public Object result;

    public VerifyCompanyInfoContinuation(UserRepository userRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        // Only the continuation carries data; the four leading arguments are null.
        return this.owner.verifyCompanyInfo(null, null, null, (String)null, this);
    }
}
