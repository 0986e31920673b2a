/*
 * Maps a nullable integer to an arcana type: 1 is MAJOR, 2 is MINOR, and null or any other value
 * is NONE.
 */
@file:JvmName("MSCardArcanaTypeKt")

package zennetro.tarotdivination.core.database.models

fun Int?.toArcanaType(): MSCardArcanaType =
    if (this == null || this != MSCardArcanaType.MAJOR.type) {
        if (this == null || this != MSCardArcanaType.MINOR.type) MSCardArcanaType.NONE
        else MSCardArcanaType.MINOR
    } else MSCardArcanaType.MAJOR
