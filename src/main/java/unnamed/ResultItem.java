package unnamed;

public final class ResultItem {

   /**
    * Drawn as separate columns on a results row.
    */
   public String title;

   public String name;

   public String detail;

   public String url;
}
