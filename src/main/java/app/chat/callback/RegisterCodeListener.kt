package app.chat.callback

import com.chat.login.ui.WKRegisterActivity

/** Waits for the MFA server's answer to "send the register code" for the register screen. */
class RegisterCodeListener(@JvmField val activity: WKRegisterActivity)
