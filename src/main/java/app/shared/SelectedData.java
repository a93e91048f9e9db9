/*
 * Process-wide mutable selection shared through static fields; RoomClickListener writes
 * selectedNumber.
 */
package app.shared;

import java.util.ArrayList;

public class SelectedData {
    public static String selectedNumber = "";
    public static ArrayList<String> selectedNumbers = new ArrayList<>();
}
