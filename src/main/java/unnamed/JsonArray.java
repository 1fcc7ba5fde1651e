/*
 * Parses a bracketed value list from a tokener into a Vector and gives indexed access that rejects
 * missing entries. The constructor reads '[' and then alternates a value and a separator until it
 * reaches ']'. Either ',' or ';' counts as a separator.
 */
package unnamed;

import java.util.Vector;

public final class JsonArray {

   public Vector values = new Vector();

   public JsonArray() {
   }

   public JsonArray(JsonTokener tokener) throws JsonException {
      this();
      if(tokener.nextClean() != '[') {
         throw tokener.syntaxError("A JSONArray text must start with '['");
      } else if(tokener.nextClean() != ']') {
         tokener.back();

         while(true) {
            // A separator where a value is expected stores a null element, so "[1,,2]" gives 1,
            // null, 2.
            if(tokener.nextClean() == ',') {
               tokener.back();
               this.values.addElement(null);
            } else {
               tokener.back();
               this.values.addElement(tokener.nextValue());
            }

            switch(tokener.nextClean()) {
            case ',':
            case ';':
               // A trailing separator before ']' is accepted, so "[1,]" holds one element.
               if(tokener.nextClean() == ']') {
                  return;
               }

               tokener.back();
               break;
            case ']':
               return;
            default:
               throw tokener.syntaxError("Expected a ',' or ']'");
            }
         }
      }
   }

   public final Object get(int index) throws JsonException {
      Object value;
      if(index >= 0 && index < this.values.size()) {
         value = this.values.elementAt(index);
      } else {
         value = null;
      }

      // Out-of-range indexes and stored nulls both throw, so get never returns null.
      if(value == null) {
         throw new JsonException("JSONArray[" + index + "] not found.");
      } else {
         return value;
      }
   }

   public final int size() {
      return this.values.size();
   }
}
