/*
 * Remembers the c.C().J() flag at creation. On a resume where the flag has since turned true, it
 * records the change and calls onPremiumUnlocked.
 */
package com.brisario.musicvideo.photovideomaker.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ads.control.b.c

abstract class BaseFragment : Fragment() {

    private var isPremium: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isPremium = c.C().J()
    }

    override fun onResume() {
        super.onResume()
        // The !isPremium check makes the callback fire only on the false-to-true change, not on
        // every resume.
        if (c.C().J() && !isPremium) {
            isPremium = c.C().J()
            onPremiumUnlocked()
        }
    }

    abstract fun onPremiumUnlocked()
}
