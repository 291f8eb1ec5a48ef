/*
 * Checks that flags are kept per app and that an unset app gives null. Of two entries with one
 * name, the later wins: "a" true then false leaves false.
 */
package app.gatekeeper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GateKeeperStoreTest {
    @Test
    fun storesFlagsPerAppAndTheLastDuplicateWins() {
        val store = GateKeeperStore()
        assertNull(store.getGateKeepers("app"))
        store.setGateKeepers("app", listOf(GateKeeper("a", true), GateKeeper("b", false), GateKeeper("a", false)))
        assertEquals(setOf(GateKeeper("a", false), GateKeeper("b", false)), store.getGateKeepers("app")!!.toSet())
        assertNull(store.getGateKeepers("other"))
    }
}
