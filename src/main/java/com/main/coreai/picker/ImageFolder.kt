package com.main.coreai.picker

/**
 * A folder holding photos: its path, its name, the first photo as cover and the photo count.
 */
class ImageFolder(val path: String?, val name: String?, val coverPath: String?, val count: Int)
