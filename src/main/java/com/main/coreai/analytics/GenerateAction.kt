/*
 * Actions on the result screen, reported through eventResultButton.
 */
package com.main.coreai.analytics

enum class GenerateAction {
    RE_GENERATE, CREATE_MORE
}
