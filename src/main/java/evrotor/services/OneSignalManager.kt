package evrotor.services

import com.onesignal.OSPermissionSubscriptionState
import com.onesignal.OneSignal

object OneSignalManager {

    /**
     * Each access fetches a fresh snapshot from OneSignal, so userId and isPushSubscribed always
     * reflect current state rather than a cached value.
     */
    val status: OSPermissionSubscriptionState get() = OneSignal.getPermissionSubscriptionState()

    // Always read from OneSignal; assigning a value has no effect
    var userId: String?
        get() = status.subscriptionStatus.userId
        set(value) {}

    val isPushSubscribed: Boolean
        get() = status.subscriptionStatus.subscribed

    /**
     * Set whether or not to subscribe to push notifications
     * @param subscribe True (subscribe to push), false (unsubscribe)
     */
    fun setSubscriptionToPushNotifications(subscribe: Boolean) {
        OneSignal.setSubscription(subscribe)
    }

    /**
     * Pause in-app messages
     */
    fun pauseInAppMessages() {
        OneSignal.pauseInAppMessages(true)
    }

    /**
     * Un-pause in-app messages
     */
    fun resumeInAppMessages() {
        OneSignal.pauseInAppMessages(false)
    }
}
