// Stand-in for Media3 MediaLoadData: data of one load: dataType 1 media, 2 media initialization, 4 manifest.
package unnamed;

public class LoadData {
    public int dataType;
}
