/*
 * Checks JsonArray built from a JsonTokener: integers come out as Long, a doubled comma leaves a
 * null slot that still counts toward size, and a nested array becomes a JsonArray. An unclosed
 * array throws a JsonException that names the character where parsing stopped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class JsonArrayTest {
    @Test
    public void anArrayWithAnEmptySlotAndANestedArrayParses() throws Exception {
        JsonArray array = new JsonArray(new JsonTokener("[1, \"a\",, [2, true]]"));
        assertEquals(4, array.size());
        assertEquals(1L, array.get(0));
        assertEquals("a", array.get(1));
        // The empty slot is read from values directly, not through get.
        assertEquals(null, array.values.elementAt(2));
        JsonArray nested = (JsonArray) array.get(3);
        assertEquals(2L, nested.get(0));
        assertEquals(Boolean.TRUE, nested.get(1));
    }

    @Test
    public void anUnclosedArrayIsRefused() {
        try {
            new JsonArray(new JsonTokener("[1,2"));
            fail("no JsonException");
        } catch (JsonException expected) {
            assertEquals("Expected a ',' or ']' at character 5", expected.getMessage());
        }
    }
}
