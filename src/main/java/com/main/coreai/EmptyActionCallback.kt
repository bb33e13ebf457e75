/*
 * A no-argument callback whose body does nothing when invoked.
 */
package com.main.coreai

val EmptyActionCallback: () -> Unit = {
}
