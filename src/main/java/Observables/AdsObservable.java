/*
 * Pushes each sendAds value to registered observers; setChanged comes first, otherwise
 * notifyObservers sends nothing.
 */
package Observables;

import java.util.Observable;

public class AdsObservable extends Observable {

    public void sendAds(Object param){
        setChanged();
        notifyObservers(param);
        clearChanged();
    }
}
