/*
 * Common parent holding the integer id that each learn model subclass passes up.
 */
package zennetro.tarotdivinations.learn.models

abstract class BaseLearnModel(
    val id: Int
)
