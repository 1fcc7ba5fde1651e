/*
 * Checks that MapData writes a matrix, a cube and flags to a DataOutputStream and reads them back,
 * replacing arrays it already held. The matrix text is the row count, the column count, then each
 * value, every one followed by a space. A 200 by 200 matrix is too long to write and throws
 * UTFDataFormatException, and a three-byte record is too short to read and throws EOFException.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.UTFDataFormatException;

import org.junit.Test;

public class MapDataTest {
    @Test
    public void aMapWrittenAndReadBackGivesTheSameMatrixCubeAndFlags() throws Exception {
        int[][] matrix = {{1, 2, 3}, {4, 5, 6}};
        int[][][] cube = {{{1, -2}, {3, 4}}, {{5, 6}, {7, 80}}};
        boolean[] flags = {true, false, true};
        MapData map = new MapData("level");
        map.setMatrix(matrix);
        map.setCube(cube);
        map.setFlags(flags);
        // For the 2 by 3 matrix the text is "2 3 " followed by the six values in row order, each
        // with a trailing space.
        assertEquals("2 3 1 2 3 4 5 6 ", map.serializedMatrix);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        map.write(new DataOutputStream(bytes));

        // a map that already holds other arrays gives the ones just read
        MapData read = new MapData("level");
        read.setMatrix(new int[][] {{9}});
        read.setCube(new int[][][] {{{9}}});
        read.setFlags(new boolean[] {false});
        read.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertArrayEquals(matrix, read.getMatrix());
        assertArrayEquals(cube, read.getCube());
        assertArrayEquals(flags, read.getFlags());
    }

    @Test
    public void aMapTooLargeToWriteOrAShortRecordFails() throws Exception {
        MapData map = new MapData("level");
        // The text is "200 200 " plus 40000 copies of "0 ", which is 80008 characters, more than
        // the 65535 bytes a DataOutputStream UTF string can hold.
        map.setMatrix(new int[200][200]);
        try {
            map.write(new DataOutputStream(new ByteArrayOutputStream()));
            fail("wrote " + map.serializedMatrix.length() + " characters");
        } catch (UTFDataFormatException expected) {
        }
        try {
            map.read(new DataInputStream(new ByteArrayInputStream(new byte[3])));
            fail("read a short record");
        } catch (EOFException expected) {
        }
    }
}
