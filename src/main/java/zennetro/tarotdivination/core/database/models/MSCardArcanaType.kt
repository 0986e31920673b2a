package zennetro.tarotdivination.core.database.models

import java.io.Serializable

/**
 * Indicates whether the card is from the Major or the Minor arcana.
 */
enum class MSCardArcanaType(val type: Int) : Serializable {

    /**
     * No arcana type.
     */
    NONE(0),

    /**
     * Indicates a card drawn from the major deck cards.
     */
    MAJOR(1),

    /**
     * Indicates a card drawn from the minor deck cards.
     */
    MINOR(2)
}
