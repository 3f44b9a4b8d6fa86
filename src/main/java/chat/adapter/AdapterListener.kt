package chat.adapter

import com.chat.uikit.enity.MailListEntity
import com.chat.uikit.search.MailListActivity
import com.lxj.xpopup.impl.LoadingPopupView
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Shows the phone book that [AdapterHolder] read on the mail list screen and closes the loading
 * popup; a failed read shows its message.
 */
class AdapterListener(
    @JvmField val activity: MailListActivity,
    @JvmField val loadingView: LoadingPopupView,
) : Observer<List<MailListEntity>> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(list: List<MailListEntity>) {
        loadingView.dismiss()
        MailListActivity.handleMailList(activity, 200, "", list)
    }

    override fun onError(e: Throwable) {
        loadingView.dismiss()
        MailListActivity.handleMailList(activity, 0, e.message, null)
    }

    override fun onComplete() {
    }
}
