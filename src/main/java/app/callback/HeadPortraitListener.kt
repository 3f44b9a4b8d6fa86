package app.callback

/**
 * The avatar menu's choices (pick a new avatar, view it large) and the media the user then picked.
 */
interface HeadPortraitListener {
    fun openHeadPortrait(url: String?)

    fun openLargeHeadPortrait()

    /** The picked items, each a [ChooseResult], in the order they were picked. */
    fun onMediaChosen(list: ArrayList<*>)
}
