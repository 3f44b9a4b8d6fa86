package chat.adapter

import android.provider.ContactsContract
import com.chat.uikit.enity.MailListEntity
import com.chat.uikit.search.MailListActivity
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * Reads the phone book of the mail list screen's device: one entry a phone number, with its
 * contact's name and the number without spaces or dashes.
 */
open class PhoneBookReader(@JvmField val activity: MailListActivity) : ObservableOnSubscribe<List<MailListEntity>> {
    override fun subscribe(emitter: ObservableEmitter<List<MailListEntity>>) {
        val list = ArrayList<MailListEntity>()
        val cursor = activity.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
            null, null, null,
        )
        cursor?.use {
            while (it.moveToNext()) {
                val entity = MailListEntity()
                entity.name = it.getString(0) ?: ""
                entity.phone = (it.getString(1) ?: "").replace(" ", "").replace("-", "")
                list.add(entity)
            }
        }
        emitter.onNext(list)
        emitter.onComplete()
    }
}
