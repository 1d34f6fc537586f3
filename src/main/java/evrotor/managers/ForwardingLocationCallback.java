/*
 * Subclass of LocationCallback that adds nothing, keeping the base class's behavior.
 */
package evrotor.managers;

import com.google.android.gms.location.LocationCallback;

public class ForwardingLocationCallback extends LocationCallback {
}
