/*
 * Keeps the suspended state of UserRepository.addFavorite. invokeSuspend stores the value it is
 * resumed with, marks the label as a resumption and calls addFavorite again with this object as
 * its continuation.
 */
package app.repository;

public final class AddFavoriteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String kind;
    public int label;
    public final UserRepository owner;
    public UserRepository repository;
    public Object result;
    public String scope;
    public String path;

    public AddFavoriteContinuation(UserRepository userRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        // Apart from this object, every argument is null or false.
        return this.owner.addFavorite((String)null, (String)null, (String)null, false, this);
    }
}
