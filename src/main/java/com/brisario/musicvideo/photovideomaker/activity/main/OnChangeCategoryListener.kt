package com.brisario.musicvideo.photovideomaker.activity.main

/**
 * Told by a template page when the end of its category is reached, so the host moves on to the
 * next category.
 */
interface OnChangeCategoryListener {
    fun onChangeCategory()
}
