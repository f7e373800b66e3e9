package app.viewmodel

class UnreadCountUpdate(private val messageViewModel: MessageViewModel2, private val unreadCount: Int) {
    suspend operator fun invoke() {
        val repo = messageViewModel.accountRepo
        val value = Pair("unReadCount", Integer.valueOf(unreadCount - 1))
        repo.updateUserInfo(hashMapOf(value), false)
    }
}
