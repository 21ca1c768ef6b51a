/*
 * Gson target for the "onboarding" JSON. Because all parameters have defaults, missing fields keep
 * these values.
 */
package com.drasato.stylist.remote_config

data class SsWtConfig(
    val wt_type: Int = 1,
    val wtss_type: String = "v2",
    val list: Array<String> = arrayOf("com.utilities.stylelab.1week3dtrial"),
    val focus: String = "com.utilities.stylelab.1week3dtrial"
) //{"wt_type":1,list:["id1","id2"],"focus":"id1"}
