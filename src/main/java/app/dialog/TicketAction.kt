package app.dialog

/**
 * What the ticket dialog does with its ticket, told apart by position (TicketContentClickListener
 * reads the ordinal): open its URL, exchange it, give it away, or mark it used once confirmed.
 */
enum class TicketAction { OPEN_URL, EXCHANGE, GIFT, USE }
