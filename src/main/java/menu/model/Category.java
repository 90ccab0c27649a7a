package menu.model;

/**
 * One answer option of a question: its text and whether it is right ("CORRECT") or not ("WRONG").
 */
public final class Category {

    public String text;
    public String result;
}
