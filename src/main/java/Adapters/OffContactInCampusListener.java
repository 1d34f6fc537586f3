/*
 * Callbacks for off-campus contact rows: opening a link or dialling numbers.
 */
package Adapters;

import java.util.List;

public interface OffContactInCampusListener {
    void webPressed(String link);
    void callPressed(List<String> phones);
}
