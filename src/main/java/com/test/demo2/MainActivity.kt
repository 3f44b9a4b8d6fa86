/*
 * Entry screen that either asks for consent or routes to the next screen. initView reads the
 * "show_agreement_dialog" preference. When it is set, it builds the dialog text with clickable
 * spans over the user-agreement and privacy-policy phrases and shows a confirm dialog whose
 * buttons are handled by MultiCallbackHandler. Otherwise routeToNextScreen picks the next screen
 * from the stored token, the user's name and the RSA public key, then finishes this activity.
 */
package com.test.demo2

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.RelativeLayout
import app.binding.base.HasRootView
import avatar.AvatarInfo
import cn.txjdsk.tongxin.R
import app.res.ColorResolver
import com.chat.base.act.WKWebViewActivity
import com.chat.base.base.WKBaseActivity
import com.chat.base.config.ChatConfig
import com.chat.base.config.PreferencesStore
import com.chat.base.ui.components.NormalClickableContent
import com.chat.base.ui.components.NormalClickableContent.NormalClickableTypes
import com.chat.login.ui.PerfectUserInfoActivity
import com.chat.login.ui.WKLoginActivity
import com.chat.uikit.TabActivity
import com.lorvevan.wukongim.WKIM
import app.chat.forward.ActionDispatcher
import app.chat.ui.MultiCallbackHandler
import app.popup.PopupManager
import span.NormalClickableSpan

class MainActivity : WKBaseActivity() {
    /**
     * Inflated with no parent; the cast throws if the layout root is not a RelativeLayout.
     */
    override fun getViewBinding(): HasRootView {
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
            ?: throw NullPointerException("rootView")
        return ActionDispatcher(view as RelativeLayout, 25)
    }

    override fun initView() {
        super.initView()
        // Defaults to true, so the dialog appears until something stores false under this key.
        val showAgreement = PreferencesStore.getInstance().preferences.getBoolean("show_agreement_dialog", true)
        if (showAgreement) {
            val contentText = getString(R.string.dialog_content)
            val content = SpannableStringBuilder()
            content.append(contentText)

            val userAgreement = getString(R.string.main_user_agreement)
            // indexOf returns -1 when the text is missing from contentText, and setSpan then
            // throws.
            val agreementIndex = contentText.indexOf(userAgreement)
            // The span starts at the phrase and covers six characters, e.g. a match at index 10
            // gives 10..16. The exclusive flags keep text inserted at either edge out of the span.
            content.setSpan(
                NormalClickableSpan(true, ColorResolver.getColor(this, R.color.blue), NormalClickableContent(
                        NormalClickableTypes.Other, ""
                    ), ActionDispatcher(this, 20)
                ), agreementIndex, agreementIndex + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val privacyPolicy = getString(R.string.main_privacy_policy)
            // Found separately, so this phrase has its own -1 case.
            val privacyIndex = contentText.indexOf(privacyPolicy)
            content.setSpan(
                NormalClickableSpan(
                    true, ColorResolver.getColor(this, R.color.blue), NormalClickableContent(
                        NormalClickableTypes.Other, ""
                    ),AvatarInfo(24)
                ), privacyIndex, privacyIndex + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // This activity stays open here, unlike in routeToNextScreen.
            PopupManager.showConfirmDialog(
                this, getString(R.string.dialog_title),
                content,
                false,
                getString(R.string.disagree),
                getString(R.string.agree),
                0,
                MultiCallbackHandler(this)
            )

        } else {
            routeToNextScreen()
        }
    }

    /**
     * Order of checks: no token goes to login; a token with an empty name goes to
     * PerfectUserInfoActivity; a name with no RSA key goes to login; otherwise TabActivity.
     */
    fun routeToNextScreen() {
        if (!TextUtils.isEmpty(ChatConfig.getToken())) { //判断是否登录了
            if (TextUtils.isEmpty(ChatConfig.getUserInfo().name)) {
                startActivity(Intent(this, PerfectUserInfoActivity::class.java))
            } else {
                val key = WKIM.getInstance().getCMDManager().getRSAPublicKey()
                if (TextUtils.isEmpty(key)) {
                    val intent = Intent(this, WKLoginActivity::class.java)
                    // Passes on the "from" extra this activity was started with, or DEFAULT_FROM
                    // when it is absent.
                    intent.putExtra("from", this.intent.getIntExtra("from", DEFAULT_FROM))
                    startActivity(intent)
                } else {
                    startActivity(Intent(this, TabActivity::class.java))
                }
            }
        } else {
            val intent = Intent(this, WKLoginActivity::class.java)
            intent.putExtra("from", this.intent.getIntExtra("from", DEFAULT_FROM))
            startActivity(intent)
        }
        // Runs on every branch, so back navigation does not return to this screen.
        finish()
    }

    /**
     * Opens url in the app's web view screen.
     */
    fun showWebView(url: String) {
        val intent = Intent(this, WKWebViewActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    companion object {
        /**
         * Fallback "from" value when the launching intent has none.
         */
        const val DEFAULT_FROM = 0
    }
}
