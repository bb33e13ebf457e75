/*
 * FileProvider subclass that adds no behaviour and gives the cropper package its own provider
 * class.
 */
package com.main.coreai.cropper

import androidx.core.content.FileProvider

class CropFileProvider : FileProvider()
