/*
 * One chooseStyleBlock entry of config.json, filled by Gson from matching keys.
 */
package com.drasato.stylist.content

data class StyleEntity(
    val styleID: String,
    val styleName: Map<String, String>,
    val stylePreview: String,
    val description: String
)
