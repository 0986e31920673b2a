/*
 * Lists spread kinds, each with an ext string; ONE and UNKNOWN share an empty one.
 */
package zennetro.tarotdivinations.utils

enum class SpreadTypes(val ext: String) {
    ONE(""), THREE("tsthree"), FOUR("tsfour"), FIVE("tsfive"), CHAKRAS("tschakras"),
    RELATIONSHIPS("tsrelationships"), PERSON("tsperson"), MONEY("tsfinance"), FREESTYLE("tsfree"), UNKNOWN("")
}
