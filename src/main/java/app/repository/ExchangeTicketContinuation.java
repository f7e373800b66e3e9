/*
 * Keeps resume state for TicketExchangeRepository.exchangeTicket. invokeSuspend records the value
 * it is resumed with and calls exchangeTicket again with null and this object.
 */
package app.repository;

public final class ExchangeTicketContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final TicketExchangeRepository owner;
    public Object result;

    public ExchangeTicketContinuation(TicketExchangeRepository ticketExchangeRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = ticketExchangeRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.exchangeTicket(null, this);
    }
}
