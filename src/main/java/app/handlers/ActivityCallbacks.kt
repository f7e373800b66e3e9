package app.handlers

/** What the screens ask of their host activity (MainActivity). */
interface ActivityCallbacks {
    var isLoginDialogShowing: Boolean

    fun pressedBack()

    fun setLoadingVisible(loadingVisible: Boolean)
}
