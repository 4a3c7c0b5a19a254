// Stand-in for Media3 MediaCodecUtil.ScoreProvider: scores an item; higher is better, 0 unusable.
package unnamed;

public interface Scorer {
    int score(Object item);
}
