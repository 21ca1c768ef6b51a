/*
 * Launches the Play in-app review flow: construction requests ReviewInfo in the background, and
 * startReview uses it if it has arrived or otherwise requests it again and launches when that
 * completes.
 */
package com.drasato.stylist.utilities

import android.app.Activity
import android.content.Context

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

class ReviewHelper(context: Context) {

    private val manager = ReviewManagerFactory.create(context)

    private var info: ReviewInfo? = null

    init {
        // Prefetch review info so the flow can be launched right away later
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { result ->
            info = if (result.isSuccessful) result.result else null
        }
    }

    fun startReview(activity: Activity) {
        if (info != null) {
            manager.launchReviewFlow(activity, info!!)
        } else {
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { result ->
                info = if (result.isSuccessful) {
                    manager.launchReviewFlow(activity, result.result)
                    result.result
                } else null
            }
        }
    }

    companion object {
        /**
         * startReview runs right after construction, so it uses the prefetched info only if that
         * request has already completed; otherwise a second request is made.
         */
        fun showAlert(activity: Activity) {
            ReviewHelper(activity).startReview(activity)
        }
    }
}
