/*
 * Holds one text value; the constructor also takes name and assetPath but does not store them.
 */
package app.chat.adapter

class TaggedText(
    name: String,
    val text: String,
    assetPath: String
) {
}
