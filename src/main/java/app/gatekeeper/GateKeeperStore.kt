/*
 * Stores GateKeeper lists per app id in concurrent maps.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {
    private val gateKeepersByApp = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    /**
     * Returns null for an unknown app id; order follows map iteration.
     */
    fun getGateKeepers(appId: String): List<GateKeeper>? {
        return gateKeepersByApp[appId]?.values?.toList()
    }

    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        // Built fully, then swapped in; duplicate names keep the last entry.
        val map = ConcurrentHashMap<String, GateKeeper>()
        for (gk in gateKeeperList) {
            map[gk.name] = gk
        }
        gateKeepersByApp[appId] = map
    }
}
