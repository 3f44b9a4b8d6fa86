/*
 * Handles a popup choice that restarts the app, and a module-list result that either fills the
 * activity's adapter or shows a toast.
 */
package app.files

import android.content.Intent
import android.os.Process
import app.popup.IndexClickListener
import com.chat.base.entity.AppModule
import com.chat.uikit.setting.AppModulesActivity
import java.util.ArrayList

class AppModuleListener(val activity: AppModulesActivity) : IndexClickListener {
    override fun onClick(which: Int) {
        // Only index 1 does anything; any other index is ignored.
        if (which == 1) {
            // Relaunch the app and end the current process.
            val startIntent = activity.packageManager.getLaunchIntentForPackage(activity.application.packageName)!!
            startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(startIntent)
            Process.killProcess(Process.myPid())
        }
    }

    fun showModules(code: Int, msg: String?, list: ArrayList<AppModule>?) {
        val activity = activity
        // Only code 200 counts as success; otherwise msg must be non-null or the !! throws.
        if (code == 200) {
            activity.adapter.setList(list)
        } else {
            activity.showToast(msg!!)
        }
    }
}
