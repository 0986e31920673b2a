/*
 * Serializable spread kinds sent as the "spread_type" Intent extra. Only MySpread carries data:
 * the id passed in by MySpreadHistoryContract.
 */
package zennetro.tarotdivinations.history.data.model

import java.io.Serializable

sealed class NewHistorySpreadType: Serializable {
    class OneCard: NewHistorySpreadType()
    class ThreeCards: NewHistorySpreadType()
    class FreestyleSpread: NewHistorySpreadType()
    class MySpread(val id: Int): NewHistorySpreadType()
    class ALL: NewHistorySpreadType()

}
