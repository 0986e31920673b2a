package zennetro.tarotdivination.core.database.models

/**
 * Defines the type of the spread.
 */
enum class SpreadTypes(val ext: String) {

    /**
     * One card draw.
     */
    ONE(""),

    /**
     * Three card draw.
     */
    THREE("tsthree"),

    /**
     * Four card draw.
     */
    FOUR("tsfour"),

    /**
     * Five card draw.
     */
    FIVE("tsfive"),

    /**
     * Chakras spread.
     */
    CHAKRAS("tschakras"),

    /**
     * A relationship spread.
     */
    RELATIONSHIPS("tsrelationships"),

    /**
     * A person spread.
     */
    PERSON("tsperson"),

    /**
     * Finance and money spread.
     */
    MONEY("tsfinance"),

    /**
     * Freestyle drawing spread.
     */
    FREESTYLE("tsfree"),

    /**
     * Undefined.
     */
    UNKNOWN("")
}
