/*
 * Drops every entry that carries an additional card, keeping the others.
 */
package zennetro.tarotdivinations.interpretation

import zennetro.tarotdivinations.flow.FlowDescModel

fun List<FlowDescModel>.withoutAdditional() = filter { it.additionalCard == null }
