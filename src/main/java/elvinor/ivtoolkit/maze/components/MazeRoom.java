package elvinor.ivtoolkit.maze.components;

import java.util.Arrays;

/**
 * A room of a maze, given by its coordinates; rooms with the same coordinates are equal.
 */
public class MazeRoom {
    private final int[] coordinates;

    public MazeRoom(int... coordinates) {
        // The array is kept as given, so changing it later changes equality and hash, including
        // for rooms already in sets.
        this.coordinates = coordinates;
    }

    public int[] getCoordinates() {
        return coordinates;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MazeRoom && Arrays.equals(coordinates, ((MazeRoom) o).coordinates);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(coordinates);
    }
}
