package app.reflect

import kotlin.jvm.internal.w_2
import kotlin.jvm.internal.z_2

import org.junit.Assert.assertEquals
import org.junit.Test

class PropertyReferenceTest {
    class Holder {
        var value = "first"
    }

    @Test
    fun mutableReferenceReadsAndWritesThroughAccessors() {
        val holder = Holder()
        val ref = w_2(holder, Holder::class.java, "value", "getValue()Ljava/lang/String;", 0)
        assertEquals("first", ref.get())
        ref.set("second")
        assertEquals("second", holder.value)
        assertEquals("second", ref.get())
    }

    @Test
    fun readOnlyReferenceInvokeReturnsGet() {
        val holder = Holder()
        val ref = object : z_2(holder, Holder::class.java, "value", "getValue()Ljava/lang/String;", 0) {
            override fun get(): Any? = holder.value
        }
        holder.value = "changed"
        assertEquals("changed", ref.invoke())
    }
}
