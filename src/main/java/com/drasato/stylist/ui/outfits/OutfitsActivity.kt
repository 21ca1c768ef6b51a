/*
 * Hosts the outfits screen: it makes sure the "Outfits" directory exists and adds an
 * OutfitsFragment to the container only if that directory already holds at least one entry;
 * otherwise only the base layout is shown.
 */
package com.drasato.stylist.ui.outfits

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.drasato.stylist.R
import com.drasato.stylist.ui.common.LockActivity
import java.io.File

class OutfitsActivity : LockActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_outfits)
		File(filesDir, "Outfits").run {
			mkdirs()
			// list() returns null on an I/O error, and that case counts as empty.
			if (list()?.isNotEmpty() == true) {
				val fragment = OutfitsFragment()
				with(supportFragmentManager.beginTransaction()) {
					replace(R.id.fragment_container, fragment)
					commitAllowingStateLoss()
				}
			}
		}
	}

	companion object {

		/**
		 * Start the activity
		 * @param context  The context
		 */
		fun start(context: Context) {
			context.startActivity(Intent(context, OutfitsActivity::class.java))
		}

	}

}
