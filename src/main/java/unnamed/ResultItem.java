/*
 * Holds one high-score entry's rank, name, score and time as display strings.
 */
package unnamed;

public final class ResultItem {

   public String rank;

   public String name;

   public String score;

   public String time;
}
