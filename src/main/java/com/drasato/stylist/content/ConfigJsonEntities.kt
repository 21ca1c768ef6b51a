/*
 * Holds the three parsed config.json blocks; emptyConfig is the fallback with all three empty.
 */
package com.drasato.stylist.content

data class ConfigJsonEntities(
    val tryOnBlock: Array<TryOnEntity>,
    val chooseStyleBlock: Array<StyleEntity>,
    val describeYourOutfitsBlock: Map<String, String>
) {
    companion object {
        fun emptyConfig() = ConfigJsonEntities(emptyArray(), emptyArray(), mapOf())
    }
}
