/*
 * Marker interface with no members, implemented by the three card-spread row classes.
 */
package zennetro.tarotdivinations.start.fragment.spreads.updated.model

interface StartCardsModel  // marker
