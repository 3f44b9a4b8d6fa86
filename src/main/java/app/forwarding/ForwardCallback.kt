package app.forwarding

/**
 * Names what a handled result came from: [target] is its source object (for kind 13, the image a
 * QR code was read from).
 */
class ForwardCallback(@JvmField val target: Any?, @JvmField val kind: Int)
