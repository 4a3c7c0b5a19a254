// Stand-in for Media3 PgsParser.CueBuilder: state of one PGS display set being parsed: plane, palette and bitmap.
package unnamed;

public final class PgsCueBuilder {
    public final ParsableBuffer bitmapData = new ParsableBuffer();
    public final int[] colors = new int[256];
    public boolean colorsSet;
    public int planeWidth;
    public int planeHeight;
    public int bitmapX;
    public int bitmapY;
    public int bitmapWidth;
    public int bitmapHeight;
}
