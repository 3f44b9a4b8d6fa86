package chat.adapter

import app.dispatch.MultiActionCallback
import app.dispatch.CallbackDispatcher
import app.util.saveContacts
import com.chat.base.base.WKBaseModel
import com.chat.uikit.enity.MailListEntity
import com.chat.uikit.search.MailListActivity
import com.lxj.xpopup.impl.LoadingPopupView
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import maillist.MailListCallback
import mailmodel.MailListModel
import mailmodel.MailListService

/**
 * Saves the phone book that [PhoneBookReader] read on the mail list screen in user_contact and sends
 * it to the app server, whose answer comes back through MultiActionCallback kind 22; a failed read
 * shows its message.
 */
class PhoneBookUploader(
    @JvmField val activity: MailListActivity,
    @JvmField val loadingView: LoadingPopupView,
) : Observer<List<MailListEntity>> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(list: List<MailListEntity>) {
        loadingView.dismiss()
        saveContacts(list)
        MailListModel.instance.request(
            WKBaseModel.createService(MailListService::class.java).uploadMailList(list),
            CallbackDispatcher(MultiActionCallback(MailListCallback(activity), loadingView, 22), 23),
        )
    }

    override fun onError(e: Throwable) {
        loadingView.dismiss()
        MailListActivity.handleMailList(activity, 0, e.message, null)
    }

    override fun onComplete() {
    }
}
