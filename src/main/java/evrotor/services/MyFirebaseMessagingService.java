/*
 * Declares an empty class in the services package, with no members.
 */
package evrotor.services;

public class MyFirebaseMessagingService {
}
