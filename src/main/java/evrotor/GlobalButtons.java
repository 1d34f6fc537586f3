/*
 * Callback through which fragments report a press of their menu button.
 */
package evrotor;

interface GlobalButtons {

    void menuPressed();
}
