package elvinor.ivtoolkit.maze.components;

import java.util.Set;

/**
 * A part of a maze; the library's caller implements it.
 */
public interface MazeComponent<C> {
    /**
     * The rooms that the component occupies
     */
    Set<MazeRoom> rooms();
}
