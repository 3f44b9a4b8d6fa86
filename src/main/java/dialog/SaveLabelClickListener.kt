package dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.widget.EditText
import com.chat.base.config.ChatConfig
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

/**
 * OK on the "save as label" dialog: stores the typed name with the chosen uids among the user's
 * labels (the "wk_label_store" list that MiscHelpers.loadLabels reads), then runs [onSure]. An empty name
 * saves nothing.
 */
class SaveLabelClickListener(
    private val input: EditText,
    private val activity: Activity,
    private val uids: ArrayList<String>,
    private val onSure: Runnable
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val name = input.text.toString().trim()
        if (name.isEmpty()) return
        val prefs = activity.applicationContext.getSharedPreferences("wk_label_store", Context.MODE_PRIVATE)
        val uid = ChatConfig.getUid()
        val key = "labels_" + if (TextUtils.isEmpty(uid)) "anonymous" else uid
        val labels = try {
            JSONArray(prefs.getString(key, "[]"))
        } catch (e: JSONException) {
            JSONArray()
        }
        val label = JSONObject()
        label.put("id", UUID.randomUUID().toString())
        label.put("name", name)
        label.put("uids", JSONArray(uids))
        labels.put(label)
        prefs.edit().putString(key, labels.toString()).apply()
        onSure.run()
    }
}
