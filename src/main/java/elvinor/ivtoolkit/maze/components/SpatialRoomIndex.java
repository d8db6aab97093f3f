package elvinor.ivtoolkit.maze.components;

import gnu.trove.set.hash.TLongHashSet;

import java.util.Set;

/**
 * Provides spatial indexing for room overlap detection between components.
 * Uses spatial hashing for large sets and direct comparison for small sets.
 * Rooms are hashed via Morton encoding; the class holds no state.
 */
public class SpatialRoomIndex {
    /**
     * Ten bits per axis keeps the interleaved code within the low 30 bits of a long.
     */
    private static final int GRID_SIZE_BITS = 10; // 2^10 = 1024 grid cells per dimension
    private static final int GRID_SIZE = 1 << GRID_SIZE_BITS;
    private static final int COORD_MASK = GRID_SIZE - 1;

    /**
     * Detects whether two components share any room, picking the comparison by set size
     */
    public static boolean hasOverlap(MazeComponent<?> left, MazeComponent<?> right) {
        Set<MazeRoom> leftRooms = left.rooms();
        Set<MazeRoom> rightRooms = right.rooms();

        // Quick checks
        if (leftRooms.isEmpty() || rightRooms.isEmpty()) {
            // A component with no rooms never overlaps anything, even another empty component.
            return false;
        }

        // Choose algorithm based on collection size
        int largerSize = Math.max(leftRooms.size(), rightRooms.size());
        // Both sets hold at most 16 rooms here, so no index is built.
        if (largerSize <= 16) {
            return hasDirectOverlap(leftRooms, rightRooms);
        } else {
            return hasSpatialOverlap(leftRooms, rightRooms);
        }
    }

    /**
     * Direct comparison for small sets
     */
    private static boolean hasDirectOverlap(Set<MazeRoom> left, Set<MazeRoom> right) {
        // Iterating the smaller set bounds the contains calls by its size.
        if (left.size() <= right.size()) {
            for (MazeRoom leftRoom : left) {
                if (right.contains(leftRoom)) {
                    return true;
                }
            }
        } else {
            for (MazeRoom rightRoom : right) {
                if (left.contains(rightRoom)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Spatial hashing for large sets using Morton encoding
     */
    private static boolean hasSpatialOverlap(Set<MazeRoom> left, Set<MazeRoom> right) {
        // Index the smaller set
        Set<MazeRoom> smaller = left.size() <= right.size() ? left : right;
        Set<MazeRoom> larger = left.size() <= right.size() ? right : left;

        // Create spatial index for smaller set
        TLongHashSet spatialIndex = new TLongHashSet(smaller.size());

        // Index smaller collection using Morton encoding
        for (MazeRoom room : smaller) {
            spatialIndex.add(encodeRoom(room));
        }

        // Check larger collection against spatial index; codes can collide, so a hit is confirmed on the rooms
        for (MazeRoom room : larger) {
            // The code only filters; clamped, out-of-range or fourth-and-later coordinates can
            // share a code, so contains decides.
            if (spatialIndex.contains(encodeRoom(room)) && smaller.contains(room)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Encodes a room's first three coordinates into a Morton code
     */
    private static long encodeRoom(MazeRoom room) {
        // An empty coordinate array throws ArrayIndexOutOfBoundsException on the x read.
        int[] coords = room.getCoordinates();

        // Bounds-check and clamp coordinates to grid bounds
        int x = Math.max(0, Math.min(COORD_MASK, coords[0] + (GRID_SIZE >> 1)));
        // The 512 offset maps -512 to 0 and 511 to 1023; 600 clamps like 511. A missing axis
        // encodes as 0, the same as -512.
        int y = coords.length > 1 ? Math.max(0, Math.min(COORD_MASK, coords[1] + (GRID_SIZE >> 1))) : 0;
        int z = coords.length > 2 ? Math.max(0, Math.min(COORD_MASK, coords[2] + (GRID_SIZE >> 1))) : 0;

        // Morton encoding via bit spreading
        return mortonEncode3D(x, y, z);
    }

    /**
     * 3D Morton encoding using bit spreading technique
     */
    private static long mortonEncode3D(int x, int y, int z) {
        // Shifts interleave the axes: x=1 gives 1, y=1 gives 2, z=1 gives 4.
        return (spreadBits(x) | (spreadBits(y) << 1) | (spreadBits(z) << 2));
    }

    /**
     * Spreads the bits of a 10-bit integer for 3D Morton encoding
     * This is the standard bit manipulation technique for Morton codes
     */
    private static long spreadBits(int value) {
        long v = value & COORD_MASK; // Ensure 10 bits
        v = (v | (v << 16)) & 0x30000FF;
        v = (v | (v << 8))  & 0x300F00F;
        v = (v | (v << 4))  & 0x30C30C3;
        v = (v | (v << 2))  & 0x9249249;
        return v;
    }
}
