/*
 * Gson model of one clothes type, where typeID and typeName are read from the keys typeAnalyticsID
 * and typeDisplayName.
 */
package com.drasato.stylist.content

import com.google.gson.annotations.SerializedName

data class ClotheTypeEntity(
    @SerializedName("typeAnalyticsID") val typeID: String,
    @SerializedName("typeDisplayName") val typeName: Map<String, String>,
    val typePreview: String,
    val category: String,

    )
