/*
 * Processing callbacks: two error kinds, each with a nullable message, or the result files of a
 * finished run.
 */
package com.drasato.stylist.processing

import java.io.File

/**
 * Results of OutfitProcessingManager.startProcessing, delivered on the main thread.
 */
interface ProcessingListener {
    fun onError(msg: String?)
    fun onNetworkError(msg: String?)
    fun onFinish(result: List<File>)
}
