/*
 * Opaque grey: alpha 0xFF, and red, green and blue each 0x26, which is 38 of 255, about 15%.
 */
package com.renbera.general.composeconfig.style

import androidx.compose.ui.graphics.Color

val grey_dark_15 = Color(0xFF262626)
