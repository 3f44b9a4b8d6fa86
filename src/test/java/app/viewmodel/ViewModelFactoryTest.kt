/*
 * Checks a factory that builds view models from per-class initializers, and the creation extras
 * passed to it. When two initializers are registered for the same class, the later one is used,
 * and each create call runs it again. A class with no initializer is refused with an
 * IllegalArgumentException that names the class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Test

class ViewModelFactoryTest {
    class Counter(val label: String) : ViewModel()
    class Other : ViewModel()

    @Test
    fun theLastMatchingInitializerBuildsEachRequest() {
        val factory = ViewModelFactory(
            ViewModelInitializer(Counter::class.java) { Counter("first") },
            ViewModelInitializer(Counter::class.java) { Counter("last") }
        )
        val extras = MutableCreationExtras()
        val one = factory.create(Counter::class.java, extras)
        assertEquals("last", one.label)
        /**
         * Each call gets a new instance, so the factory does not hand back what it built before.
         */
        assertNotSame(one, factory.create(Counter::class.java, extras))
    }

    @Test
    fun aClassWithoutInitializerIsRefused() {
        val factory = ViewModelFactory(ViewModelInitializer(Counter::class.java) { Counter("x") })
        val error = assertThrows(IllegalArgumentException::class.java) {
            factory.create(Other::class.java, MutableCreationExtras())
        }
        assertEquals("No initializer set for given class ${Other::class.java.name}", error.message)
    }

    @Test
    fun extrasAreCopiedIn() {
        val initial = MutableCreationExtras()
        initial.extras["key"] = 7
        // Extras built from existing extras carry over their entries.
        assertEquals(7, MutableCreationExtras(initial).extras["key"])
    }
}
