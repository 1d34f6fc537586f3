/*
 * Plain data holder for a content item; it has no parsing logic and its fields are filled by
 * callers.
 */
package evrotor.objects;

import java.util.ArrayList;

public class Node {

    public String nid;

    public String attachment;

    public long postDate;

    public String title;
    public String contact;
    public String details;
    public String[] photos;
    public ArrayList<String> phones;

    public String email;

    public boolean isOpen;
    public String[] categories;
}
