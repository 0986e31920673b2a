/*
 * Maps each animation style to a display name read from string resources through the given
 * context, under the JVM class name set here.
 */
@file:JvmName("CardAnimationsStyleKt")

package td.cardanimations.model

import android.content.Context

import td.cardanimations.R

fun CardAnimationsStyle.getName(context: Context): String {
    return when (this) {
        CardAnimationsStyle.STANDARD -> context.getString(R.string.anim_standard_name)
        CardAnimationsStyle.FLIP -> context.getString(R.string.anim_flip_name)
        CardAnimationsStyle.OPACITY -> context.getString(R.string.anim_opacity_name)
    }
}
