/*
 * Holds one shared version flag, 1 by default, that chooses which pair of primary and secondary
 * key strings the getters return.
 */
package com.brisario.musicvideo.photovideomaker.analytics

object ServerConfig {
    private var version = 1

    // Values other than 1 and 2 are ignored
    fun setVersion(param: Int) {
        if (param == 1) {
            version = 1
        } else if (param == 2) {
            version = 2
        }
    }

    fun getPrimaryKey(): String {
        // Any version other than 1 takes the second key. setVersion stores only 1 or 2, so in
        // practice that means version 2.
        return if (version == 1) "YOUR_PRIMARY_KEY_1" else "YOUR_PRIMARY_KEY_2"
    }

    fun getSecondaryKey(): String {
        return if (version == 1) "YOUR_SECONDARY_KEY_1" else "YOUR_SECONDARY_KEY_2"
    }

    fun isVersionOne(): Boolean = (version == 1)

    fun isVersionTwo(): Boolean = (version == 2)
}
