package app.viewmodel

/**
 * Mode 0 in AccountCollector; sign-in link sending uses 1, link sign-in uses 2.
 */
private suspend fun accountFlowLambda(data: AccountViewModel, email: String) {
    data.accountRepo.
    
    sendPasswordReset(email).
    
    collect(AccountCollector(data, 0))
}
