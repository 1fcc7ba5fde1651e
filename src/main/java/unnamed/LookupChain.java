/*
 * Resolves a key by checking this node and then each parent in turn, returning the value of the
 * first match. Nearer nodes therefore shadow the same key further up the chain. EMPTY is a shared
 * root node whose key and value are empty.
 */
package unnamed;

/** Key/value node; lookups walk from this node up through its parents. */
public final class LookupChain {

   public static final LookupChain EMPTY;

   public LookupChain parent;

   public String key;

   public String value;

   public LookupChain(LookupChain parent, String key, String value) {
      this.parent = parent;
      this.key = key;
      this.value = value;
   }

   public final String lookup(String key) {
      LookupChain lookupChain = this;
      do {
         // The key must be non-null, since equals is called on it.
         if (key.equals(lookupChain.key)) {
            return lookupChain.value;
         }
      } while((lookupChain = lookupChain.parent) != null);
      return null;
   }

   static {
      EMPTY = new LookupChain(null, "", "");
   }
}
