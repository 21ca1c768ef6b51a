/*
 * Makes every screen built on it portrait-only by setting the requested orientation at the start
 * of each onCreate, ahead of the subclass's own setup. Subclasses call super.onCreate before
 * setting their layout, as ShopActivity does, so the lock is already in place.
 */
package com.drasato.stylist.ui.common

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the screens that stay in portrait: the orientation is locked before the content is
 * created, so turning the device (or coming back from the camera) does not rebuild the screen.
 * The constructors are AppCompatActivity's: an optional content layout id, 0 for none.
 */
open class LockActivity : AppCompatActivity {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
    }
}
