/*
 * Keeps resume state for UserRepository.updateDeviceToken. invokeSuspend saves the resumed value
 * and calls updateDeviceToken again with a null list and this object.
 */
package app.repository;

import java.util.List;

public final class UpdateDeviceTokenContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final UserRepository owner;
    public UserRepository repository;
    public Object result;
    /**
     * items and repository are left unset by this class.
     */
    public List items;

    public UpdateDeviceTokenContinuation(UserRepository userRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateDeviceToken((List)null, this);
    }
}
