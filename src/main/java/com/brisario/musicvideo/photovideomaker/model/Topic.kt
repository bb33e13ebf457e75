/*
 * Pairs a topic name and its selection flag with its view.
 */
package com.brisario.musicvideo.photovideomaker.model

import android.view.View

data class Topic(
    var name: String,
    var isSelected: Boolean,
    var view: View
)
