/*
 * Plays the video at the path a subclass supplies in the layout's video_player view, restarting it
 * in a loop once prepared.
 */
package com.drasato.stylist.ui.common

import android.os.Bundle
import android.view.View
import android.widget.VideoView

import androidx.fragment.app.Fragment

import com.drasato.stylist.R

abstract class VideoBackgroundFragment : Fragment() {

    abstract val videoFilePath: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the layout has no video_player view, nothing is played and no error is raised.
        view.findViewById<VideoView?>(R.id.video_player)?.apply {
            setVideoPath(videoFilePath)
            setOnPreparedListener { mp ->
                mp.isLooping = true
                mp.start()
            }
        }
    }

}
