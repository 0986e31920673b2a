/*
 * Lists the nine categories that a ReevaluateModel entry is keyed by.
 */
package zennetro.tarotdivinations.newyear.old

enum class ReevalType {
    Health,
    Love,
    Career,
    Finance,
    Rel,
    SelfRel,
    Spiritual,
    Focus,
    Overall
}
