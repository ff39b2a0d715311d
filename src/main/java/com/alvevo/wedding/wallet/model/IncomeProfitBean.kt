package com.alvevo.wedding.wallet.model

/**
 * The income part of the wallet answer; the app reads none of its fields.
 */
class IncomeProfitBean
