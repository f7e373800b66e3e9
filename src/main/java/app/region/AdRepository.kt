package app.region

/** The login screen's helper that Koin hands out (LoginViewModelProvider kind 0); its checks run inline there. */
class AdRepository
