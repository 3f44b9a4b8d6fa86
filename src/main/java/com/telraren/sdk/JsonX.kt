package com.telraren.sdk

import org.json.JSONObject

object JsonX {
    /** JSON text of the map with its keys sorted, so equal maps give equal text. */
    fun canonical(map: Map<String, String>): String = JSONObject(map.toSortedMap() as Map<*, *>).toString()
}
