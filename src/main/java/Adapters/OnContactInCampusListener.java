package Adapters;

import java.util.List;

/**
 * Callbacks from on-campus contact rows. phones holds one or two numbers, phone1 first.
 */
public interface OnContactInCampusListener {
    void emailPressed(String email);
    void callPressed(List<String> phones);
}
