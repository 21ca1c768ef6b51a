/*
 * Gson model of a try-on category: its analytics ID, display names in a string-keyed map, and its
 * clothes types.
 */
package com.drasato.stylist.content

import com.google.gson.annotations.SerializedName

data class TryOnEntity(

    @SerializedName("categoryAnalyticsID")
    val categoryID         : String,

    @SerializedName("categoryDisplayName")
    val categoryName       : Map<String, String>,

    val clothesTypes: Array<ClotheTypeEntity>,

)
