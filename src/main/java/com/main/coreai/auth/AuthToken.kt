package com.main.coreai.auth

/**
 * The Authorization header sent with every request to the AI server; empty until set.
 */
class AuthToken private constructor() {
    var authorizationHeader: String = ""

    companion object {
        val instance = AuthToken()
    }
}
