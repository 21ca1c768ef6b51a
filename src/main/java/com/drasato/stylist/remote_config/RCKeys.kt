/*
 * Names of the remote config parameters. Property names can differ from their keys, e.g. ss_wt
 * reads "onboarding".
 */
package com.drasato.stylist.remote_config

class RCKeys {
    companion object {
        const val ss_wt = "onboarding"
        const val ss_internal = "app_ss"
        const val free_generation_count = "free_generation_count"
        const val free_regeneration_count = "free_regeneration_count"
        const val experiment = "Experiment"
        const val generation_request = "generation_request" //Generation default request
    }
}
