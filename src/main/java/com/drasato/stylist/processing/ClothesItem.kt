/*
 * Search result parsed by Gson: image URL, plus optional thumbnail and title.
 */
package com.drasato.stylist.processing

data class ClothesItem (
    val url: String,
    val thumbnail: String?,
    val title: String?
)
