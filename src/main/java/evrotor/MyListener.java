/*
 * Declares one callback, homeButtonPressed, for a home-button press.
 */
package evrotor;

public interface MyListener {
    void homeButtonPressed();
}
