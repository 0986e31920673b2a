/*
 * Pairs one ReevalType with two card strings named for consecutive years.
 */
package zennetro.tarotdivinations.newyear.old

data class ReevaluateModel(
    val reevalType: ReevalType,
    val card2023: String,
    val card2024: String
)
