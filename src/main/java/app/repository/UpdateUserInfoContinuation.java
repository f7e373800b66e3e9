/*
 * Keeps resume state for UserRepository.updateUserInfo. invokeSuspend saves the value it is
 * resumed with, sets bit 31 of label and calls updateUserInfo again with null, false and this
 * object.
 */
package app.repository;

import java.util.HashMap;

public final class UpdateUserInfoContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * The strings, maps, arrays and Pair arrays are left unset by this class.
     */
    public String body;
    public Object[] args;
    public HashMap headers;
    public int label;
    public final UserRepository owner;
    public UserRepository repository;
    public Object result;
    public HashMap params;
    public kotlin.Pair[] extras;
    public String url;
    public kotlin.Pair[] requests;
    public String method;
    public Object[] values;

    public UpdateUserInfoContinuation(UserRepository userRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        // The result of the re-entered call is returned unchanged to whoever resumed this object.
        return this.owner.updateUserInfo(null, false, this);
    }
}
