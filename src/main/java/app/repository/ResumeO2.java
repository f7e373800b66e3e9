package app.repository;

import java.util.List;

/**
 * Only owner and result are set here; items and repository are left for updateDeviceToken.
 */
public final class ResumeO2 extends s5.c_2 {
    public int label;
    public final UserRepository owner;
    public UserRepository repository;
    public Object result;
    public List items;

    public ResumeO2(UserRepository userRepository, s5.c_2 continuation) {
        super(continuation);
        this.owner = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        // The String cast selects the updateDeviceToken overload that takes a string.
        return this.owner.updateDeviceToken((String)null, this);
    }
}
