// Data of one load (Media3 MediaLoadData): dataType 1 media, 2 media initialization, 4 manifest.
package unnamed;

public class LoadData {
    public int dataType;
}
