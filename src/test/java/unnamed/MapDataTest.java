package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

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
        assertEquals("2 3 1 2 3 4 5 6 ", map.serializedMatrix);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        map.write(new DataOutputStream(bytes));

        MapData read = new MapData("level");
        read.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertArrayEquals(matrix, read.getMatrix());
        assertArrayEquals(cube, read.getCube());
        assertArrayEquals(flags, read.getFlags());
    }
}
