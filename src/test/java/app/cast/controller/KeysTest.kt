/*
 * Pins the equality rules of two key types: a sized key is equal and hashes alike by its first
 * argument only, and a class key by its class.
 */
package app.cast.controller

import app.reflect.KClassKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class KeysTest {
    @Test
    fun sizedKeysCompareByKeyAlone() {
        assertEquals(SizedKey(3, 10, true), SizedKey(3, 20, false))
        assertEquals(SizedKey(3, 10, true).hashCode(), SizedKey(3, 20, false).hashCode())
        assertNotEquals(SizedKey(3, 10, true), SizedKey(4, 10, true))
    }

    @Test
    fun kClassKeysCompareByClass() {
        assertEquals(KClassKey(String::class), KClassKey(String::class))
        assertNotEquals(KClassKey(String::class), KClassKey(Int::class))
        // toString gives the Java class name.
        assertEquals("java.lang.String", KClassKey(String::class).toString())
    }
}
