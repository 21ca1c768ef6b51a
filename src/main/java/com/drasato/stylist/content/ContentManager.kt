package com.drasato.stylist.content

const val MD5_FILE = "md5.json"
const val CONFIG_FILE = "config.json"

/**
 * True only when all three blocks are null or empty.
 */
val ConfigJsonEntities.isEmpty get() = tryOnBlock.isNullOrEmpty() && chooseStyleBlock.isNullOrEmpty() && describeYourOutfitsBlock.isNullOrEmpty()
val ConfigJsonEntities.isNotEmpty get() = !isEmpty
