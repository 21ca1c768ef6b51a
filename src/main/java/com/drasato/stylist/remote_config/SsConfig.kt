/*
 * Gson target for the "app_ss" JSON. Because every parameter has a default, absent fields keep
 * these values.
 */
package com.drasato.stylist.remote_config

data class SsConfig(
    val ss_type: String = "v1",
    val list: Array<String> = arrayOf("com.utilities.stylelab.1week", "com.utilities.stylelab.1year"),
    val focus: String = "com.utilities.stylelab.1week"
) //{"ss_type":"v1",list:["id1","id2"],"focus":"id1"}
