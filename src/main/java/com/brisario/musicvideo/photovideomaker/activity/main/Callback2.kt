package com.brisario.musicvideo.photovideomaker.activity.main

/**
 * Listener with a single no-argument completion hook, onComplete2.
 */
interface Callback2 {
    fun onComplete2()
}
