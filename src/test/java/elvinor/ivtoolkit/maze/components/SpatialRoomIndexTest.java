package elvinor.ivtoolkit.maze.components;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;

public class SpatialRoomIndexTest {
    private static Set<MazeRoom> rooms(MazeRoom... rooms) {
        return new HashSet<>(Arrays.asList(rooms));
    }

    /** Checks the answer in both orders, so that each side gets to be the smaller one */
    private static void assertOverlap(boolean expected, Set<MazeRoom> left, Set<MazeRoom> right) {
        // MazeComponent has one abstract method, so a lambda returning the set serves as a
        // component.
        MazeComponent<?> leftComponent = () -> left;
        MazeComponent<?> rightComponent = () -> right;
        assertEquals(expected, SpatialRoomIndex.hasOverlap(leftComponent, rightComponent));
        assertEquals(expected, SpatialRoomIndex.hasOverlap(rightComponent, leftComponent));
    }

    @Test
    public void componentsOverlapOnlyWhenTheyShareARoom() {
        Set<MazeRoom> corridor = rooms(new MazeRoom(0, 0, 0), new MazeRoom(1, 0, 0));
        assertOverlap(true, corridor, rooms(new MazeRoom(1, 0, 0)));
        assertOverlap(false, corridor, rooms(new MazeRoom(2, 0, 0)));
    }

    @Test
    public void componentWithoutRoomsNeverOverlaps() {
        // An empty room set overlaps nothing, whichever argument it is.
        assertOverlap(false, rooms(), rooms(new MazeRoom(0, 0, 0)));
    }

    @Test
    public void largeComponentsCompareMortonCodes() {
        Set<MazeRoom> row = rooms(new MazeRoom(1, 0, 1));
        // Sixteen rooms along x plus (1, 0, 1) make seventeen, so this side is the larger one.
        for (int x = 0; x <= 15; x++) {
            row.add(new MazeRoom(x, 0, 0));
        }
        // each differs from a room of the row only in y, only in z, or only in the sign of x; the first also swaps y and z
        Set<MazeRoom> neighbours = rooms(new MazeRoom(1, 1, 0), new MazeRoom(2, 0, 1), new MazeRoom(-1, 0, 0));
        assertOverlap(false, row, neighbours);

        // a fourth coordinate, and rooms past the Morton grid that clamp to one cell, still tell rooms apart
        row.add(new MazeRoom(600, 0, 0));
        assertOverlap(false, row, rooms(new MazeRoom(1, 0, 0, 1), new MazeRoom(700, 0, 0)));

        // Room (15, 0, 0) is already in the row, so one shared room turns the answer true.
        neighbours.add(new MazeRoom(15, 0, 0));
        assertOverlap(true, row, neighbours);
    }
}
