package app.chat.prompt

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import cn.txjdsk.tongxin.R
import com.chat.base.entity.AppInfo

/**
 * The dialog that asks the user to let a third-party app use the account. authorizeButton's
 * listener sends the authorisation; the dialog is dismissed once the reply came back. dismissAction,
 * while set, runs when the dialog is dismissed.
 */
class AuthPromptHolder(context: Context, appInfo: AppInfo) : Dialog(context) {
    @JvmField
    val authorizeButton: Button = Button(context)

    @JvmField
    var dismissAction: Runnable? = null

    init {
        setOnDismissListener { dismissAction?.run() }
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val message = TextView(context)
        message.text = context.getString(R.string.auth_prompt, appInfo.app_name)
        layout.addView(message)
        authorizeButton.setText(R.string.authorize)
        layout.addView(authorizeButton)
        setContentView(layout)
    }
}
