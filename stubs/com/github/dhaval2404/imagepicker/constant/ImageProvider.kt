// Stand-in for com.github.dhaval2404:imagepicker's ImageProvider: where the picture comes from.
package com.github.dhaval2404.imagepicker.constant

enum class ImageProvider { GALLERY, CAMERA, BOTH }
