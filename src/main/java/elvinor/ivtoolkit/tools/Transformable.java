/*
 * Declares one operation taking a rotation count, an X-flip flag and a size array.
 */
package elvinor.ivtoolkit.tools;

public interface Transformable
{
    public void transform(int rotations, boolean flipX, int[] size);
}
