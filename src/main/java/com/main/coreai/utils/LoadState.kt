package com.main.coreai.utils

/**
 * One state of a running load; data is the payload (for progress, whether loading shows).
 */
class LoadState<T>(val data: T?)
