// Source of a length in bytes.
package unnamed;

public interface LengthProvider {
    int getLength();
}
