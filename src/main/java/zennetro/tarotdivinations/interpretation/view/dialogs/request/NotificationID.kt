/*
 * Hands out increasing ids from one atomic counter shared across threads; the first call returns
 * 101.
 */
package zennetro.tarotdivinations.interpretation.view.dialogs.request

import java.util.concurrent.atomic.AtomicInteger

object NotificationID {
    private val notificationId: AtomicInteger = AtomicInteger(100)

    fun getId(): Int = notificationId.incrementAndGet()
}
